package com.calterix.cn;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
