/*
 * Contract for a login request. LoginListener receives either the server's LoginResponse or a
 * NetException describing why login failed.
 */
package com.zj.eep.model.i;

import com.zj.eep.model.bean.res.LoginResponse;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.UserLoginParams;

public interface LoginModel {
    void login(UserLoginParams loginParams);

    public interface LoginListener{
        void loginSucceed(LoginResponse response);
        void loginFail(NetException e);
    }
}
