/*
 * Sends a single nickname field; a null nickname produces an empty form.
 */
package com.zj.eep.net.param;

/**
 * 修改用户昵称
 */
public class EditUserInfoParams extends BaseBodyParams {

    String nickname;

    public EditUserInfoParams(String url, String nickname) {
        super(url);
        this.nickname = nickname;
    }
}
