package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's answer type: its kind (5 = pay) and errCode (0 paid, -1 failed,
 * -2 cancelled), built by the IWXAPI stand-in's handleIntent.
 */
public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
