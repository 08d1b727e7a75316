/*
 * Empty subclass; all of its behaviour comes from WXCallbackActivity.
 */
package com.peltetra.mrzjclient.module.share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
