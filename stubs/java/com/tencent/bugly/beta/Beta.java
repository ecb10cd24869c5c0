// Stand-in for Tencent Bugly's upgrade checks: with no upgrade service there is never a newer version.
package com.tencent.bugly.beta;

public class Beta {
    public static UpgradeInfo getAppUpgradeInfo() {
        return null;
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
