/*
 * Stand-in for com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity (the comment-posting
 * screen of the Sohu Changyan comment SDK, not served here). Plain: an empty activity, so the
 * reply intent has a target.
 */
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;

public class CyanPostCommentActivity extends Activity {
}
