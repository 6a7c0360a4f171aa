/*
 * Login form whose username and password ReqPackage sends as plain form fields; the getters return
 * the values that were given.
 */
package com.zj.eep.net.param;

public class UserLoginParams extends BaseBodyParams {

    String username;
    String password;

    public UserLoginParams(String url, String username, String password) {
        super(url);
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
