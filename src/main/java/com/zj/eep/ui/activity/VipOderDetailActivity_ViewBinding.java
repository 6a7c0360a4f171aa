/*
 * Binds the seven detail rows of VipOderDetailActivity from its layout to the activity's fields,
 * then nulls those fields on unbind. Each field is looked up by its own id and cast to
 * VipOderDetailItem, and the lookup fails with the field's name in the message if the id is
 * missing. The binding keeps a reference to the activity until unbind and refuses a second unbind.
 */
package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;
import com.zj.eep.widget.VipOderDetailItem;

/**
 * @className：VipOderDetailActivity_ViewBinding
 * @description：VIP 订单详情  页面ButterKnife
 */

public class VipOderDetailActivity_ViewBinding<T extends VipOderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public VipOderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookups must succeed for all seven ids, because showOderInfo writes to every one of
        // these rows.
        target.mOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'mOrderName'", VipOderDetailItem.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", VipOderDetailItem.class);
        target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", VipOderDetailItem.class);
        target.mOrderReceiver = Utils.findRequiredViewAsType(source, R.id.order_receiver, "field 'mOrderReceiver'", VipOderDetailItem.class);
        target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'mOrderCreateTime'", VipOderDetailItem.class);
        target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", VipOderDetailItem.class);
        target.mOrderChannel = Utils.findRequiredViewAsType(source, R.id.order_channel, "field 'mOrderChannel'", VipOderDetailItem.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOrderName = null;
        target.mOrderNumber = null;
        target.mOrderState = null;
        target.mOrderReceiver = null;
        target.mOrderCreateTime = null;
        target.mOrderPrice = null;
        target.mOrderChannel = null;

        // Releasing the activity reference lets it be collected once the page is gone.
        this.target = null;
    }
}
