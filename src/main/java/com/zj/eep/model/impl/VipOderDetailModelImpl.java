/*
 * Posts order-detail params to the resource server through a fresh CommonNet and forwards the
 * outcome to an OderDetailListener.
 */
package com.zj.eep.model.impl;

import com.zj.eep.model.bean.req.VipOderDetailParams;
import com.zj.eep.model.bean.res.VipOderDetailResponse;
import com.zj.eep.model.i.VipOderDetailModel;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;

public class VipOderDetailModelImpl implements VipOderDetailModel {
    OderDetailListener mListener;

    public VipOderDetailModelImpl(OderDetailListener listener) {
        mListener = listener;
    }

    @Override
    public void refreshOderList(VipOderDetailParams params) {
        // A new CommonNet per call; it has no instance state to share between requests.
        CommonNet<VipOderDetailResponse> net = new CommonNet<VipOderDetailResponse>();
        net.post(params, CommonNet.TYPE_RES, new NetCallBack<VipOderDetailResponse>() {
            @Override
            public void onSucceed(VipOderDetailResponse response) {
                // CommonNet only calls onSucceed with a non-null parsed body, so the response is
                // passed on unchecked; with no listener, both outcomes are dropped.
                if (mListener != null) {
                    mListener.onRefresh(response);
                }
            }

            @Override
            public void onFailed(NetException e) {
                if (mListener != null) {
                    mListener.onRefreshFail(e);
                }
            }
        }, VipOderDetailResponse.class);
    }
}
