package com.dorrelix.appclient;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
