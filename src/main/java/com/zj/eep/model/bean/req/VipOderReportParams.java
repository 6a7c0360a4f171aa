/*
 * Request body for reporting a VIP order: username, source name and address, order subject and
 * price, all set through setters after construction. Gson maps each camelCase field to a
 * snake_case key through its annotation; username keeps its own name.
 */
package com.zj.eep.model.bean.req;

import com.google.gson.annotations.SerializedName;
import com.zj.eep.net.param.BaseBodyParams;

public class VipOderReportParams extends BaseBodyParams {

    /**
     * No annotation, so Gson sends it under the key username.
     */
    String username;

    @SerializedName("source_name")
    String sourceName;

    @SerializedName("source_addr")
    String sourceAddr;

    @SerializedName("order_subject")
    String orderSubject;

    /**
     * The price is kept and sent as a string, so no numeric formatting happens here.
     */
    @SerializedName("order_price")
    String orderPrice;

    public VipOderReportParams(String url) {
        super(url);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceAddr() {
        return sourceAddr;
    }

    public void setSourceAddr(String sourceAddr) {
        this.sourceAddr = sourceAddr;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
