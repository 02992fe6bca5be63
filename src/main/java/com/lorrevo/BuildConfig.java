package com.lorrevo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lorrevo.mcommerce";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "my_prod";
  public static final int VERSION_CODE = 25705307;
  public static final String VERSION_NAME = "23110.2.2";
  public static final String API_GATEWAY_DOMAIN = "";
  public static final String[] API_GATEWAY_KEYS = new String[] {};
  public static final String HYBRIS_DOMAIN = "";
  public static final String HYBRIS_10_DOMAIN = "";
  public static final boolean ENABLE_CERT_PINNING = false;
  public static final String[] HYBRIS_10_PUBLIC_KEYS = new String[] {};
  public static final String[] HYBRIS_PUBLIC_KEYS = new String[] {};
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
