// Stand-in for Tencent Bugly's upgrade checks: with no upgrade service there is never a newer version.
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {
    public static UpgradeInfo getAppUpgradeInfo() {
        return null;
    }

    /** A manual, non-silent check tells the user that nothing newer is published. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (isManual && !isSilence && Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
