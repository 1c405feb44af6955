package com.blogspot.ixredor.galaxyinvader;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
