/*
 * Contract for fetching the VIP order list from VipOderListParams. OderListListener is answered
 * with the response or with a NetException.
 */
package com.zj.eep.model.i;

import com.zj.eep.model.bean.req.VipOderListParams;
import com.zj.eep.model.bean.res.VipOderListResponse;
import com.zj.eep.model.net.NetException;

public interface VipOderListModel {

    void refreshOderList(VipOderListParams vipOderParams);

    public interface OderListListener {
        void onRefresh(VipOderListResponse response);

        void onRefreshFail(NetException e);
    }
}
