package com.soldelor.enterprise;

public final class BuildConfig {
   public static final String APPLICATION_ID = "com.soldelor.enterprise";
   public static final String BASE_URL = "https://api-host.example/api/";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String ERP_URL = "https://erp-host.example/webapi/api/v1/";
   public static final String FLAVOR = "";
   public static final int VERSION_CODE = 27;
   public static final String VERSION_NAME = "1.0.27";
}
