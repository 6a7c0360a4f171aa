/*
 * Contract for fetching the detail of a VIP order from VipOderDetailParams. OderDetailListener is
 * answered with the response or with a NetException.
 */
package com.zj.eep.model.i;

import com.zj.eep.model.bean.req.VipOderDetailParams;
import com.zj.eep.model.bean.res.VipOderDetailResponse;
import com.zj.eep.model.net.NetException;

public interface VipOderDetailModel {

    void refreshOderList(VipOderDetailParams vipOderParams);

    public interface OderDetailListener {
        void onRefresh(VipOderDetailResponse response);

        void onRefreshFail(NetException e);
    }
}
