/*
 * Response whose data is a list of VipOderBean for the order list screen, with a getter and a
 * setter.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.pojo.VipOderBean;

import java.util.List;

public class VipOderListResponse extends BaseResponse {
    private List<VipOderBean> data;

    public List<VipOderBean> getData() {
        return data;
    }

    public void setData(List<VipOderBean> data) {
        this.data = data;
    }
}
