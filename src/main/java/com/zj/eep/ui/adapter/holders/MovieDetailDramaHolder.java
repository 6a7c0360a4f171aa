/*
 * Binds one episode tile in a movie's episode list, in a number style or a text style chosen at
 * construction. setData shows either a "more episodes" tile or the episode's label with a VIP
 * badge. It marks episodes whose names are in the given watch history in blue on a selected
 * background. A click on the more tile opens the full list through MovieDetailActivity.open; any
 * other tile goes to lotsOfCheckThenPlay.
 */
package com.zj.eep.ui.adapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.pojo.MovieHistory;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.util.PatternUtils;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailDramaHolder extends BaseViewHolder<MovieBean.MediaFile>  implements View.OnClickListener {

    public TextView tv_name;
    public ImageView iv_bg;
    public ImageView imgIsVip;
    public View layout_root;

    /**
     * True selects the number style: a short label taken from the name, plus number backgrounds.
     */
    boolean isNum;
    MovieBean.MediaFile mediaFile;
    private MovieHistory movieHistory;

    public MovieDetailDramaHolder(View itemView, boolean isNum, MovieHistory  movieHistory ) {
        super(itemView);

        this.isNum = isNum;
        this.movieHistory = movieHistory;
        tv_name = (TextView) findView(R.id.tv_name);
        iv_bg = (ImageView) findView(R.id.iv_bg);
        imgIsVip = (ImageView) findView(R.id.img_is_vip);
        layout_root = findView(R.id.layout_root);
        layout_root.setOnClickListener(this);
    }

    @Override
    public void setData(MovieBean.MediaFile bean) {
        mediaFile=bean;
        if (bean.isShowMore()) {
            imgIsVip.setVisibility(View.GONE);
            if (!isNum) {
                iv_bg.setBackgroundResource(R.drawable.bg_item_text);
                tv_name.setText("更多剧集>>");
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
            } else {
                iv_bg.setBackgroundResource(R.drawable.drama_more);
                tv_name.setText(null);
            }
        } else {
            String name;
            if (isNum) {
                // In number style, the label is whatever PatternUtils.getNum extracts from the
                // name.
                name = PatternUtils.getNum(bean.getName());
            } else {
                name = bean.getName();
            }
            // If extraction yields nothing or "0", the full episode name is used as the label
            // instead.
            if (TextUtils.isEmpty(name) || "0".equals(name)) {
                name = bean.getName();
            }
            if (bean.getVip() == 1) {
                imgIsVip.setVisibility(View.VISIBLE);
            } else {
                imgIsVip.setVisibility(View.GONE);
            }
            tv_name.setText(name);

            if (isNum) {
                iv_bg.setBackgroundResource(R.drawable.bg_item_num);
            }
            // Highlighting runs only with a non-null, non-empty history; otherwise the background
            // and text color stay as set above or as left by the previous bind.
            if (movieHistory != null && movieHistory.getHistory() != null && movieHistory.getHistory().size() > 0) {
                // Matching is by exact episode name against the history list.
                if (movieHistory.getHistory().contains(bean.getName())) {
                    if (!isNum) {
                        iv_bg.setBackgroundResource(R.drawable.bg_item_text_sel);
                    } else {
                        iv_bg.setBackgroundResource(R.drawable.bg_item_num_sel);
                    }
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    if (!isNum) {
                        iv_bg.setBackgroundResource(R.drawable.bg_item_text);
                    } else {
                        iv_bg.setBackgroundResource(R.drawable.bg_item_num);
                    }
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
                }
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Both branches cast mContext, so this holder works only inside MovieDetailActivity.
        if (mediaFile.isShowMore()) {
            ((MovieDetailActivity) mContext).open();
        } else {
            ((MovieDetailActivity) mContext).lotsOfCheckThenPlay(mediaFile);
        }

    }
}
