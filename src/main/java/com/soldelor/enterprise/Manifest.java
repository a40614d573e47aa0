/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant.
 */
package com.soldelor.enterprise;

public final class Manifest {
   public static final class permission {
      public static final String JPUSH_MESSAGE = "com.soldelor.enterprise.proder.permission.JPUSH_MESSAGE";
   }
}
