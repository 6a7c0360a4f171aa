/*
 * Request body for a password change, carrying the old password and the new one twice.
 */
package com.zj.eep.model.bean.req;

import com.google.gson.annotations.SerializedName;
import com.zj.eep.net.param.BaseBodyParams;

/**
 * @Description: 改变用户密码 参数
 */

public class ChangeUserPwParams extends BaseBodyParams {

    @SerializedName("old_password")
    String oldPw;

    @SerializedName("newpassword")
    String newPw;

    /**
     * Gson writes this field under newpassword_repeat; nothing here checks that it equals newPw.
     */
    @SerializedName("newpassword_repeat")
    String newPwRe;

    public ChangeUserPwParams(String url, String oldPw, String newPw, String newPwRe) {
        super(url);
        this.oldPw = oldPw;
        this.newPw = newPw;
        this.newPwRe = newPwRe;
    }

}
