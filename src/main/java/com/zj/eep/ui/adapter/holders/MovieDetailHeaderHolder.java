/*
 * Binds the header of the movie detail screen: setData stores the MovieBean and fills the poster,
 * name, year, source and title. The play and share views share one click handler. Play hands the
 * first play URL entry to MovieDetailActivity.lotsOfCheckThenPlay, or shows a toast when there are
 * none. Share builds a web link from UserConfig.RESURL and the movie id and opens the Umeng share
 * panel, whose listener reacts only to errors.
 */
package com.zj.eep.ui.adapter.holders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.util.ImageLoader;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailHeaderHolder extends BaseViewHolder<MovieBean>  implements View.OnClickListener {
    ImageView iv_pic;
    private final TextView tv_name;
    TextView tv_year;
    TextView tv_movie_title;
    TextView tv_source_name;
    /**
     * The last bound bean, read by onClick; null until setData runs.
     */
    MovieBean response;
    View ll_play;

    public MovieDetailHeaderHolder(View itemView) {
        super(itemView);
        iv_pic = (ImageView) findView(R.id.iv_pic);
        tv_name = (TextView) findView(R.id.tv_name);
        tv_year = (TextView) findView(R.id.tv_year);
        tv_movie_title = (TextView) findView(R.id.tv_movie_title);
        tv_source_name = (TextView) findView(R.id.tv_source_name);
        ll_play = findView(R.id.ll_play);
        ll_play.setOnClickListener(this);
        findView(R.id.tv_share).setOnClickListener(this);
    }

    @Override
    public void setData(MovieBean response) {
        this.response=response;
        // The poster is loaded only when a picture URL exists; otherwise the image view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(response.getLitpic())) {
            ImageLoader.loadWithHolderDefault(mContext, response.getLitpic(), iv_pic);
        }

        tv_name.setText(response.getName());
        // A year of "0" counts as unknown and shows the label with no value; "2010" shows 年份：2010.
        if (!"0".equals(response.getYear())) {
            tv_year.setText("年份：" + response.getYear());
        } else {
            tv_year.setText("年份：");
        }
        tv_source_name.setText("播放源：" + response.getSource_name());
        tv_movie_title.setText(response.getTitle());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_play:
                // Playback needs a bound bean with at least one play URL entry, and only the first
                // entry is used.
                if (response != null && response.getPlayurls() != null && response.getPlayurls().size() > 0) {
                    String url = response.getPlayurls().get(0).getPath();
                    // If the first entry's path is empty, the click does nothing and shows no
                    // toast.
                    if (!TextUtils.isEmpty(url)) {
                        ((MovieDetailActivity) mContext).lotsOfCheckThenPlay(response.getPlayurls().get(0));

                    }
                } else {
                    ToastUtil.show("当前视频暂时无法播放");
                }
                break;

            case R.id.tv_share:
                // The share link is this base plus the movie id, e.g. id 42 gives RESURL +
                // "/share/video.html?id=42".
                String url = UserConfig.RESURL + "/share/video.html?id=";
                // Sharing is skipped without notice when no bean is bound or it has no picture
                // URL, which is needed for the thumbnail.
                if (response != null && !TextUtils.isEmpty(response.getLitpic())) {
                    UMImage image = new UMImage(mContext, response.getLitpic());
                    String des = response.getDescription();
                    url += response.getId();
                    UMWeb web = new UMWeb(url);
                    web.setTitle(response.getName());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(des);//描述
                    // The panel offers Sina, QQ, WeChat, QZone and WeChat Moments, and reports
                    // back to umShareListener.
                    new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).withMedia(web)
                            .open();
                }
                break;
        }

    }
    /**
     * Only onError acts: it tells the user the share failed and suggests the target app may not be
     * installed.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败,请检查是否安装该第三方应用", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
