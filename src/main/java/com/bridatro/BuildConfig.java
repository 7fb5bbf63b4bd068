package com.bridatro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
