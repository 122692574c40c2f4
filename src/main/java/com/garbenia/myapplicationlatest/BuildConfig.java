package com.garbenia.myapplicationlatest;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.transfer.files.transfer.apps.share.app";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 60;

  public static final String VERSION_NAME = "1.60";

  public static final String BANNER_AD_ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

  public static final String APP_OPEN_ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

  public static final String INTERSTITIAL_AD_ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

  public static final String PRIVACY_POLICY = "https://policy.example/home";
}
