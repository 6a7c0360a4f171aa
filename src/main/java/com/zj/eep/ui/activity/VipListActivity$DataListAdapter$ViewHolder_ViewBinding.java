/*
 * Looks up the five views of one VIP purchase row inside the row's root view and stores them in
 * the holder's fields, then nulls those fields again when unbind is called, so a holder can be
 * bound once and released once.
 */
package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;

public class VipListActivity$DataListAdapter$ViewHolder_ViewBinding<T extends VipListActivity.DataListAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder between construction and unbind; null means the bindings have been
     * cleared.
     */
    protected T target;

    @UiThread
    public VipListActivity$DataListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source and names the field in the message;
        // layout_root stays a plain View while the other four are cast to TextView.
        target.layout_root = Utils.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
        target.tv_source_name = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tv_source_name'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
        target.tv_order_subject = Utils.findRequiredViewAsType(source, R.id.tv_order_subject, "field 'tv_order_subject'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_root = null;
        target.tv_source_name = null;
        target.tv_create_time = null;
        target.tv_order_price = null;
        target.tv_order_subject = null;

        this.target = null;
    }
}
