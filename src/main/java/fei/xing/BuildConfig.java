package fei.xing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
