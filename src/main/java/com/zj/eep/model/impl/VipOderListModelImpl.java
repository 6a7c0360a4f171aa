/*
 * Fetches the order list from the resource server via CommonNet and reports it to an
 * OderListListener, turning a reply without a data object into a refresh failure.
 */
package com.zj.eep.model.impl;

import com.zj.eep.model.bean.req.VipOderListParams;
import com.zj.eep.model.bean.res.VipOderListResponse;
import com.zj.eep.model.i.VipOderListModel;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;

public class VipOderListModelImpl implements VipOderListModel {

    OderListListener mOderListListener;

    public VipOderListModelImpl(OderListListener listener) {
        mOderListListener = listener;
    }

    @Override
    public void refreshOderList(VipOderListParams params) {
        CommonNet<VipOderListResponse> net = new CommonNet<VipOderListResponse>();
        net.post(params, CommonNet.TYPE_RES, new NetCallBack<VipOderListResponse>() {
            @Override
            public void onSucceed(VipOderListResponse vipOderListResponse) {
                // Without a listener the result is dropped entirely.
                if (mOderListListener != null) {
                    // Even a parsed reply may lack its data object; that case goes to
                    // onRefreshFail with a fixed no-data message instead of onRefresh.
                    if (vipOderListResponse == null || vipOderListResponse.getData() == null) {
                        mOderListListener.onRefreshFail(new NetException("没有数据哟！"));
                    } else {
                        mOderListListener.onRefresh(vipOderListResponse);
                    }
                }
            }

            @Override
            public void onFailed(NetException e) {
                // Every failure CommonNet reports, whether network, server status, parsing or
                // refusal to send, arrives here unchanged.
                if (mOderListListener != null) {
                    mOderListListener.onRefreshFail(e);
                }
            }
        }, VipOderListResponse.class);
    }
}
