package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base type: what the app asks WeChat to do (a PayReq here).
 */
public abstract class BaseReq {
}
