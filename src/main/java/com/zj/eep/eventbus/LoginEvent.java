/*
 * EventBus message for a login change. It starts with no user, so posting it without calling
 * setUserBean signals a logout.
 */
package com.zj.eep.eventbus;

import com.zj.eep.pojo.UserBean;

/**
 * @Description: 登录状态改变, userBean 为 null 表示已退出
 */

public class LoginEvent {

    UserBean userBean;

    public LoginEvent() {
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
