/*
 * Purchase list response; each element of the data array becomes a VipListBean record.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.VipListBean;

import java.util.List;

/**
 * 我购买的 vip 列表
 */
public class VipListResponse extends BaseResponse {

    List<VipListBean> data;

    public List<VipListBean> getData() {
        return data;
    }
}
