/*
 * Renders a reply as one styled line (name, then " : ", then content) built from spans by the
 * static getSpannableString. editComment separately opens the Cyan post-comment screen for a
 * result. It uses the topic id set through setTopic, so setTopic must be called first or topic_id
 * is sent as 0.
 */
package com.zj.eep.ui.adapter.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity;
import com.zj.eep.R;
import com.zj.eep.pojo.ReplyBean;
import com.zj.eep.util.TextClickListener;
import com.zj.eep.util.TextClickableSpan;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailCommentSecondHolder extends BaseViewHolder<ReplyBean>  {

    private final TextView mReplyContent;

    private long topicId;
    ReplyBean mComment;
    /**
     * Request code 101 sent with the post-comment intent.
     */
    private static final int REQUEST_COMMENT = 101;

    public MovieDetailCommentSecondHolder(View itemView) {
        super(itemView);
        mReplyContent = (TextView) findView(R.id.reply_content);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void setData(ReplyBean comment) {
        mComment=comment;
        // The nickname wins when it is non-empty; otherwise the username is shown.
        String nickName = TextUtils.isEmpty(comment.getNickname()) ? comment.getUsername() : comment.getNickname();
        // Each piece gets its own span with its own color resource, so the name and the rest of
        // the line are styled separately.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getSpannableString(mContext,R.color.second_title,nickName,null));
        builder.append(getSpannableString(mContext,R.color.text_main_color," : ",null));
        // A null piece yields an empty span, so nothing is appended for it.
        builder.append(getSpannableString(mContext,R.color.text_main_color,comment.getContent(),null));
        mReplyContent.setText(builder);
    }

    /**
     * Wraps word in one clickable colored span over its full length. Returns an empty string for a
     * null word.
     */
    public static SpannableString getSpannableString(Context context,int color,String word,TextClickListener clickListener) {
        SpannableString commentSpan;
        if (word == null) {
            commentSpan = new SpannableString("");
        } else {
            commentSpan = new SpannableString(word);
            ClickableSpan textClickableSpan = new TextClickableSpan(color, context, clickListener);
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of the span joins it,
            // while text added at its end does not.
            commentSpan.setSpan(textClickableSpan, 0, word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return commentSpan;
    }

    public void editComment(long replyId, String replyName, long user_id) {
        // The later startActivityForResult casts mContext, so this holder's context must be an
        // Activity.
        Intent intent = new Intent(mContext, CyanPostCommentActivity.class);
        intent.putExtra("topic_id", topicId);
        // 回复的评论ID
        intent.putExtra("reply_id", replyId);
        // 原评论的昵称
        intent.putExtra("reply_nick", replyName);
        // -1 means there is no user id, and then the user_id extra is left out.
        if (user_id != -1) {
            intent.putExtra("user_id", user_id);
        }
        ((Activity) mContext).startActivityForResult(intent, REQUEST_COMMENT);
    }

    public void setTopic(long topicId) {
        this.topicId = topicId;
    }
}
