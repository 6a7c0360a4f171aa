/*
 * Request body for creating a payment, holding an order number and a platform channel code.
 */
package com.zj.eep.model.bean.req;

import com.google.gson.annotations.SerializedName;
import com.zj.eep.net.param.BaseBodyParams;

public class CreatePayRequestParams extends BaseBodyParams {
    @SerializedName("order_no")
    private String orderNum;

    /**
     * Serialized by Gson as plat_channel; only this field can be read or changed after
     * construction.
     */
    @SerializedName("plat_channel")
    private int platChannel;

    public CreatePayRequestParams(String url, String orderNum, int platChannel) {
        super(url);
        this.orderNum = orderNum;
        this.platChannel = platChannel;
    }

    public int getPlatChannel() {
        return platChannel;
    }

    public void setPlatChannel(int platChannel) {
        this.platChannel = platChannel;
    }
}
