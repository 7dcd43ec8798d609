/*
 * Keeps one lazily created shared factory that builds RequestWrapper implementations by reflection
 * from their class objects. Each getRequest call returns a new wrapper instance, so no state is
 * shared between callers through this factory. A class that cannot be found, is abstract, or has
 * no no-argument constructor is logged and turns into a null result, so callers must check for
 * null.
 */
package com.dalsarix.global.volley;

import java.lang.reflect.Constructor;

public class RequestFactory extends IRequestFactory {

    private static RequestFactory requestFactory;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the first test from each creating a factory.
     */
    public static RequestFactory instance() {
        if (requestFactory == null) {
            synchronized (RequestFactory.class) {
                if (requestFactory == null) {
                    requestFactory = new RequestFactory();
                }
            }
        }
        return requestFactory;
    }

    @Override
    public <T extends RequestWrapper> T getRequest(Class<T> wrapperClass){
        RequestWrapper wrapper = null;
        try {
            // Resolves the class again by name, so a class that cannot be loaded ends in
            // ClassNotFoundException and a null return rather than a thrown error.
            Class<?> cls = Class.forName(wrapperClass.getName());
            // Throws NoSuchMethodException when the class declares only constructors with
            // parameters, which the catch below turns into a null result.
            Constructor con = cls.getDeclaredConstructor();
            con.setAccessible(true);
            // A runtime exception thrown by the wrapper's constructor is not among the caught
            // types and reaches the caller.
            wrapper = (RequestWrapper) cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Every caught failure leaves wrapper null; otherwise the instance is returned through an
        // unchecked cast to T.
        return wrapper == null ? null : (T) wrapper;
    }
}
