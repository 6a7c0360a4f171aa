/*
 * Binds a banner row by passing the whole BannerBean to the BannerView under R.id.banner, whose
 * initData does the rendering.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;

import com.zj.eep.R;
import com.zj.eep.pojo.BannerBean;
import com.zj.eep.widget.BannerView;
import com.zj.eep.wxapi.BaseViewHolder;

public class BannerHolder extends BaseViewHolder<BannerBean> {

    private final BannerView mBannerView;

    public BannerHolder(View itemView) {
        super(itemView);
        mBannerView = (BannerView) findView(R.id.banner);
    }

    @Override
    public void setData(BannerBean bannerBean) {
        mBannerView.initData(bannerBean);
    }
}
