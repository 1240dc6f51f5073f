/*
 * Holds the push service permission name for this app's package.
 */
package com.elnora.ydh.agents;

public final class Manifest {
  public static final class permission {
    public static final String agents="getui.permission.GetuiService.com.elnora.ydh.agents";
  }
}
