/*
 * Stand-in for com.sohu.cyan.android.sdk.http.response.CommentActionResp (Sohu Changyan comment
 * SDK, not served here). Plain: the answer of CyanSdk.commentAction.
 */
package com.sohu.cyan.android.sdk.http.response;

public class CommentActionResp {
}
