package com.zenlera.domrutv;

public final class AppConstants {
    public static final Integer FOUR = 4;
    public static final Integer THREE = 3;
    public static final Integer TWO = 2;
    public static final Boolean ENABLED = true;
    /**
     * Null rather than an empty array, so check before iterating.
     */
    public static final String[] NAMES = null;
}
