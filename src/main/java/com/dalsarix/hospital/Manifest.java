/*
 * Holds the package's custom JPush message permission name as a constant.
 */
package com.dalsarix.hospital;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dalsarix.hospital.permission.JPUSH_MESSAGE";
  }
}
