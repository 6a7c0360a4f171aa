/*
 * Response whose data holds a single VipOderBean, exposed through a getter only.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.pojo.VipOderBean;

public class OderResponse extends BaseResponse {
    VipOderBean data;

    public VipOderBean getData() {
        return data;
    }
}
