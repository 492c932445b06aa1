package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's response base class: errCode 0 paid, -2 cancelled, -1 failed. */
public abstract class BaseResp {

    /**
     * The SDK's further codes (ERR_SENT_FAILED, ERR_AUTH_DENIED, ERR_UNSUPPORT) are missing from
     * this stub.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
