package com.app.montessori;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Built from the application id, not the Java package name.
     */
    public static final String C2D_MESSAGE = "com.app.genricApp.permission.C2D_MESSAGE";
  }
}
