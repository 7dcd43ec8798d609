package com.dalsarix.hospital;

import android.os.Looper;

import com.dalsarix.global.constant.UrlConstant;
import com.dalsarix.stub.HospitalStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stub hospital server on a free loopback port, the app's central host
 * pointed at it, and a wait that idles the main looper until Volley's reply has been delivered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    protected HospitalStubServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalStubServer.start(0);
        UrlConstant.HOST = server.address();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
