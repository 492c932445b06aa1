package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng's WeChat share callback activity (the Umeng SDK is not served by any registry).
 * WeChat calls it back after a share; here it is a plain activity that does nothing.
 */
public class WXCallbackActivity extends Activity {
}
