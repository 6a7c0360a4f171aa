/*
 * Settings switches; the single field is public and also has a setter.
 */
package com.zj.eep.pojo;

/**
 * 设置页开关状态
 */
public class ToggleStatus {

    //允许移动网络下载
    public boolean one;

    public void setOne(boolean one) {
        this.one = one;
    }
}
