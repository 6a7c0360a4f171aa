/*
 * Registration form that sends username, password and repassword as given; nothing here checks
 * that the two passwords match.
 */
package com.zj.eep.net.param;

public class UserRegisterParams extends BaseBodyParams {

    String username;
    String password;
    String repassword;

    public UserRegisterParams(String url, String username, String password, String repassword) {
        super(url);
        this.username = username;
        this.password = password;
        this.repassword = repassword;
    }
}
