package com.galtabex.filmyar;

/** The build's constants that the code reads (Gradle would generate this class). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.galtabex.filmyar";
    public static final int VERSION_CODE = 212;
    public static final String VERSION_NAME = "2.0.12-m";
}
