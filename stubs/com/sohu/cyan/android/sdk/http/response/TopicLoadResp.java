/*
 * Stand-in for com.sohu.cyan.android.sdk.http.response.TopicLoadResp (Sohu Changyan comment SDK,
 * not served here). Plain: a loaded comment topic, of which the app reads the id.
 */
package com.sohu.cyan.android.sdk.http.response;

public class TopicLoadResp {

    public long topic_id;
}
