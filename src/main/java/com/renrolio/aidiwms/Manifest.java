/*
 * Holds the app's TMF Shark permission name as a constant for use in code.
 */
package com.renrolio.aidiwms;

public final class Manifest {
  public static final class permission {
    public static final String TMF_SHARK = "com.renrolio.aidiwms.permission.TMF_SHARK";
  }
}
