// Stand-in for Tencent Bugly's upgrade info (no upgrade service here, so none is ever handed out).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
}
