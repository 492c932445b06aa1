package com.teldavo.easycar.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Package : com.teldavo.easycar.wxapi
 */
public class WXEntryActivity extends WXCallbackActivity{}
