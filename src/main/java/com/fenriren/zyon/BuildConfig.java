package com.fenriren.zyon;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.tvapp";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "2.6";
    public static final String SIGNATURE_HASH = "A3144CE39B596A1FBB0A019298FA51241337B1A15F9785299FDE0EF0FC98FE3E";
    public static final boolean IS_TEST = false;
}
