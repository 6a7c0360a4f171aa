/*
 * Binds a top-level comment row: setData stores the comment and fills the name, relative time,
 * short text and reply count. Clicks on the whole row, the zan view and the reply area all go to
 * one handler. When the holder was built with showTopLine set, a click records the row's adapter
 * position on the comment and opens MovieCommentActivity for a result, so the caller can match the
 * result back to the row.
 */
package com.zj.eep.ui.adapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.pojo.CommentBean;
import com.zj.eep.ui.activity.MovieCommentActivity;
import com.zj.eep.util.DateUtils;
import com.zj.eep.util.LogUtils;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailCommentHolder extends BaseViewHolder<CommentBean>  implements View.OnClickListener {

    private final TextView mTvReply;
    private final ImageView mImgUser;
    private final TextView mReplyTime;
    private final TextView mTvUserName;
    private final TextView mTvZanCount;
    private final TextView mTvReplyCount;

    private long topicId;
    CommentBean mComment;
    /**
     * Request code passed when opening the reply screen; the host activity's onActivityResult
     * receives 101 for it.
     */
    public static final int REQUEST_TO_SECOND=101;
    boolean showTopLine;

    public MovieDetailCommentHolder(View itemView,boolean showTopLine) {
        super(itemView);
        this.showTopLine=showTopLine;
        mTvReply = (TextView) findView(R.id.tv_reply);
        mImgUser = (ImageView) findView(R.id.img_user);
        mReplyTime = (TextView) findView(R.id.reply_time);
        mTvUserName = (TextView) findView(R.id.tv_user_name);
        mTvZanCount = (TextView) findView(R.id.tv_zan_count);
        mTvReplyCount = (TextView) findView(R.id.tv_reply_count);
        findView(R.id.zan).setOnClickListener(this);
        findView(R.id.rl_reply).setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(CommentBean comment) {
        mComment=comment;
        String nickName = comment.getNickname();
        // Falls back to the username when the nickname is null or empty.
        mTvUserName.setText(TextUtils.isEmpty(nickName)?comment.getUsername():nickName);
        // getCreateTime is treated as seconds and scaled to milliseconds as a long, e.g.
        // 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
        mReplyTime.setText(DateUtils.getBbsTime(comment.getCreateTime()*1000L));
        mTvReply.setText(comment.getShortContent());
        // Counts above 99 are capped, so 150 shows "99+" while 99 shows "99".
        if (comment.getReplies()>99){
            mTvReplyCount.setText("99+");
        }else {
            mTvReplyCount.setText(String.valueOf(comment.getReplies()));
        }



    }

    @Override
    public void onClick(View view) {
        if (showTopLine){
            // The position is read at click time rather than at bind time, since rows can move
            // after binding.
            mComment.position=getAdapterPosition();
            LogUtils.print(""+mComment.position);
            // The cast requires the holder's context to be a BaseActivity.
            MovieCommentActivity.newIntent(((BaseActivity) mContext), mComment, REQUEST_TO_SECOND);
        }
    }
}
