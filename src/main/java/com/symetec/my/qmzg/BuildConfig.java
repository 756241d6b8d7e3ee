package com.symetec.my.qmzg;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
    public final static String APPLICATION_ID = "com.symetec.my.qmzg";
    public final static String BUILD_TYPE = "debug";
    public final static String FLAVOR = "tordeno";
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0.0";
}
