/*
 * Response whose data holds one VipOderBean for an order detail, with a getter and a setter.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.pojo.VipOderBean;

public class VipOderDetailResponse extends BaseResponse {
    private VipOderBean data;

    public VipOderBean getData() {
        return data;
    }

    public void setData(VipOderBean data) {
        this.data = data;
    }
}
