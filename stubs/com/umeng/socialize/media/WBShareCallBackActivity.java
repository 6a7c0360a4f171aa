/*
 * Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (the Sina Weibo callback screen of
 * the Umeng share SDK, not served here). Plain: an empty activity for WBShareActivity to extend.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
