/*
 * Binds an ad row whose item view is itself a WebView. The constructor configures it once, and
 * each setData call loads the bean's URL and logs it.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zj.eep.pojo.AdBean;
import com.zj.eep.util.LogUtils;
import com.zj.eep.wxapi.BaseViewHolder;

public class AdHolder extends BaseViewHolder<AdBean> {

    private final WebView mItem;


    @Override
    public void setData(AdBean adBean) {

        mItem.loadUrl(adBean.getUrl());
        LogUtils.print(adBean.getUrl() + "url路径" + itemView.toString());


    }

    public AdHolder(View itemView) {
        super(itemView);
        // The adapter must inflate a WebView as the root item view; any other root type throws
        // ClassCastException here.
        mItem = (WebView) itemView;
        WebSettings webSettings = mItem.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        mItem.setHorizontalScrollBarEnabled(false);//水平
        mItem.setVerticalScrollBarEnabled(false);//垂直
    }
}
