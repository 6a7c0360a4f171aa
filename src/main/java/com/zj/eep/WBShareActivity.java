/*
 * Adds no code of its own; Weibo share callbacks are handled by the inherited Umeng activity.
 */
package com.zj.eep;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
