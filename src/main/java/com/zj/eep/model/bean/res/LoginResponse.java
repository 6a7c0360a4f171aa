/*
 * Login reply whose data field Gson fills with the logged-in UserBean.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.pojo.UserBean;

public class LoginResponse extends BaseResponse {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
