/*
 * Logged-in user. id, username and status can only be read, while nickname, avatar and token have
 * setters, so the stored copy can be updated after edits.
 */
package com.zj.eep.pojo;

/**
 * 登录用户信息，登录接口的 data，也以 JSON 保存在 SharedPreferences 中
 */
public class UserBean {

    private int id;
    private String username;
    private String nickname;
    private String avatar;
    /**
     * 1 为正常可用的账号
     */
    private int status;
    /**
     * Because the whole bean is stored as JSON, this token is saved along with it.
     */
    private String authorizationToken;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * A new address, such as UploadResponse's data.avatar, can be written here.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }
}
