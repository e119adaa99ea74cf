package kr.co.sysavan.resources;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kr.co.sysavan.ngkiap_kr_android_googlemarket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1300;
  public static final String VERSION_NAME = "13";
}
