/*
 * Sends a login request and turns the reply into a result for LoginListener; on success it also
 * stores the credentials and the user and broadcasts the login. The params given to login are kept
 * so that saveUserInfo can write the username and password later, so onSucceed relies on login
 * having run first. The model acts as its own network callback.
 */
package com.zj.eep.model.impl;

import android.content.SharedPreferences;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.LoginEvent;
import com.zj.eep.model.bean.res.LoginResponse;
import com.zj.eep.model.i.LoginModel;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.UserLoginParams;
import com.zj.eep.pojo.UserBean;

import org.greenrobot.eventbus.EventBus;

public class LoginModelImpl implements LoginModel, NetCallBack<LoginResponse> {
    private LoginListener mLoginListener;
    /**
     * Set by login and read back in saveUserInfo after a successful reply.
     */
    private UserLoginParams mUserLoginParams;

    public LoginModelImpl(LoginListener listener) {
        mLoginListener = listener;
    }

    @Override
    public void login(UserLoginParams loginParams) {
        mUserLoginParams = loginParams;
        CommonNet<LoginResponse> netUtils = new CommonNet<LoginResponse>();
        netUtils.post(loginParams, CommonNet.TYPE_EEP, this, LoginResponse.class);
    }

    @Override
    public void onSucceed(LoginResponse loginResponse) {
        // With no listener the reply is dropped entirely, including the saving step and the login
        // event.
        if (mLoginListener != null) {
            if (loginResponse != null && loginResponse.getData() != null) {
                if (mLoginListener != null) {
                    // Status 1 in the returned user means an active account; any other value is
                    // reported with the user_disable message.
                    if (loginResponse.getData().getStatus() == 1) {
                        // The listener hears of success before the user is stored and before the
                        // LoginEvent is posted.
                        mLoginListener.loginSucceed(loginResponse);
                        saveUserInfo(loginResponse.getData());
                        postMsg(loginResponse.getData());
                    } else {
                        mLoginListener.loginFail(new NetException(BaseApplication.getApp().getResources().getString(R.string.user_disable)));
                    }
                }
            } else {
                // A null reply or null data is reported with the server_back_null message.
                if (mLoginListener != null) {
                    mLoginListener.loginFail(new NetException(BaseApplication.getApp().getResources().getString(R.string.server_back_null)));
                }
            }
        }
    }

    @Override
    public void onFailed(NetException e) {
        if (mLoginListener != null) {
            mLoginListener.loginFail(e);
        }
    }

    private void saveUserInfo(UserBean userBean) {
        SharedPreferences.Editor editor = BaseApplication.getApp().getShared().edit();
        editor.putString("user_name", mUserLoginParams.getUsername());
        editor.putString("password", mUserLoginParams.getPassword());
        // commit writes the preferences synchronously, so they are saved before the user bean is
        // set.
        editor.commit();
        // Other models read this stored user to decide whether someone is logged in; for example,
        // the VIP check requires its status to be 1.
        UserConfig.getInstance().setUserBean(userBean);
    }

    /**
     * Every EventBus subscriber for LoginEvent receives the new user.
     */
    private void postMsg(UserBean data) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserBean(data);
        EventBus.getDefault().post(loginEvent);
    }
}
