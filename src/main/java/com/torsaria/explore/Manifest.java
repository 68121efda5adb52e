/*
 * Exposes the app's custom push-receive permission name as a string constant.
 */
package com.torsaria.explore;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.torsaria.explore.permission.MIPUSH_RECEIVE";
  }
}
