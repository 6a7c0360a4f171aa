/*
 * Stand-in for com.sohu.cyan.android.sdk.entity.AccountInfo (Sohu Changyan comment SDK, not served
 * here). Plain: the app's user as the comment service would see it.
 */
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {

    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
