// Stand-in for Tencent Bugly (crash reports and upgrades are an outside service; the served SDK reaches Bugly's servers).
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /** the application context that Beta's checks speak through */
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
