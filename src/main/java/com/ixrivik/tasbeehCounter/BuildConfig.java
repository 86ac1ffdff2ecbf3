package com.ixrivik.tasbeehCounter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
