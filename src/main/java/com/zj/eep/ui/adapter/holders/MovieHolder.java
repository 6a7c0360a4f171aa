/*
 * Binds one movie card in a three-column grid. setData sets horizontal margins from the bean's
 * column, loads a rounded poster and fills the name and title. A click opens MovieDetailActivity
 * for the bound movie's id.
 */
package com.zj.eep.ui.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.util.DisplayUtils;
import com.zj.eep.util.ImageLoader;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieHolder extends BaseViewHolder<MovieBean>  implements View.OnClickListener {
    private final ImageView mImg;
    private final TextView mMovieName;
    private final TextView mMovieDescription;
    /**
     * These pixel sizes are computed once, when the class loads, from the application context, so
     * they use the screen density at that moment.
     */
    private static int DP_10 = DisplayUtils.dpToPixel(BaseApplication.getApp(), 10);
    private static int DP_5 = (int) DisplayUtils.dp2px(BaseApplication.getApp(), 5);
    MovieBean mMovieBean;
    RecyclerView.LayoutParams mLayoutParams;

    public MovieHolder(View itemView) {
        super(itemView);
        // The same LayoutParams object is kept and changed on every bind, so the item view must
        // already carry RecyclerView.LayoutParams when the holder is created.
        mLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        mImg = (ImageView) findView(R.id.iv_pic);
        mMovieName = (TextView) findView(R.id.movie_name);
        mMovieDescription = (TextView) findView(R.id.movie_description);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(MovieBean movieBean) {
        mMovieBean=movieBean;
        // Column 0 gets 10dp on the left, column 1 gets 5dp on each side and column 2 gets 10dp on
        // the right; any other value keeps the margins from the previous bind.
        switch (movieBean.column) {
            case 0:
                //左
                mLayoutParams.setMargins(DP_10, 0, 0, 0);
                break;
            case 1:
                //中间
                mLayoutParams.setMargins(DP_5, 0, DP_5, 0);
                break;
            case 2:
                //右
                mLayoutParams.setMargins(0, 0, DP_10, 0);
                break;
            default:
                break;
        }
        // Setting the params back makes the view request a new layout with the changed margins.
        itemView.setLayoutParams(mLayoutParams);
        ImageLoader.loadRoundWithHolderDefault(mContext, movieBean.getLitpic(), mImg);
        mMovieName.setText(movieBean.getName());
        mMovieDescription.setText(movieBean.getTitle());
    }

    @Override
    public void onClick(View view) {
        MovieDetailActivity.start(mContext, mMovieBean.getId());
    }
}
