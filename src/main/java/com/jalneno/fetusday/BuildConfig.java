package com.jalneno.fetusday;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
