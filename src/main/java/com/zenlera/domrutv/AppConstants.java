/*
 * Compile-time constants: boxed small numbers and a true flag, version parts copied from
 * BuildConfig, and fields that are null, including predefinedCredentials through NAMES.
 */
package com.zenlera.domrutv;

public final class AppConstants {
    public static final Integer FOUR = 4;
    public static final Integer THREE = 3;
    public static final Integer TWO = 2;
    public static final Boolean ENABLED = true;
    public static final String[] NAMES = null;
    public static final int VERSION_MAJOR = BuildConfig.VERSION_MAJOR;
    public static final int VERSION_MINOR = BuildConfig.VERSION_MINOR;
    public static final int VERSION_BUILD = BuildConfig.VERSION_BUILD;
    /**
     * Migration bounds follow the build: the major version for the minimum, the minor version for
     * the last unprocessed one.
     */
    public static final int MIN_REQUIRED_UPGRADE_MIGRATION = BuildConfig.VERSION_MAJOR;
    public static final int LAST_UNPROCESSED_MIGRATION = BuildConfig.VERSION_MINOR;
    public static final boolean pipEnabled = ENABLED;
    public static final String testServer = null;
    public static final String[] predefinedCredentials = NAMES;
}
