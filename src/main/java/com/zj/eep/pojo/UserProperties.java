/*
 * GreenDAO entity for the install channel and the initial resource address. It is built with both
 * values, can be changed through its setters, and declares no id field.
 */
package com.zj.eep.pojo;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 安装渠道与初始资源地址
 */
@Entity
public class UserProperties {

    private String channel;
    private String res;

    public UserProperties(String channel, String res) {
        this.channel = channel;
        this.res = res;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRes() {
        return this.res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
