/*
 * Request for the VIP plan list; it carries only the target url.
 */
package com.zj.eep.net.param;

/**
 * vip 套餐列表, 无其他参数
 */
public class VipPlansParams extends BaseBodyParams {

    public VipPlansParams(String url) {
        super(url);
    }
}
