// Stand-in for the Umeng share SDK's PlatformConfig: sharing is an outside service, so the keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
