// Stand-in for the CSJ (Pangle) ad SDK's CSJAdError: why no ad was given.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private int code;
    private String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
