/*
 * Holds the app's custom permission names as string constants, grouped under Manifest.permission.
 */
package com.zenlera.domrutv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zenlera.domrutv.permission.C2D_MESSAGE";
    public static final String LOCAL_BROADCAST = "com.zenlera.domrutv.permission.LOCAL_BROADCAST";
  }
}
