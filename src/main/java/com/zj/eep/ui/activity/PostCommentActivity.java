/*
 * Lets the user write a comment or a reply on a topic and send it; the caller starts it for a
 * result through newIntent and, on success, gets POST_OK with the new item under the POST key. The
 * title-bar button checks the text and calls post, which picks the comment or reply endpoint from
 * isReply and registers this activity as the network callback. onSucceed then builds a local
 * CommentBean or ReplyBean from the editor text, so the caller can show it without reloading.
 * onFailed only reports the error and leaves the screen open for another try.
 */
package com.zj.eep.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.CommentPostParams;
import com.zj.eep.net.response.CommentPostResponse;
import com.zj.eep.pojo.CommentBean;
import com.zj.eep.pojo.ReplyBean;
import com.zj.eep.util.ToastUtil;

/**
 * PostCommentActivity发表评论
 */
public class PostCommentActivity extends BaseTitleBarActivity implements NetCallBack<CommentPostResponse> {
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Extra key under which onSucceed puts the new CommentBean or ReplyBean.
     */
    public static final String POST = "post";
    /**
     * Result code set only in onSucceed; leaving by back or finish sets no result.
     */
    public static final int POST_OK = 200;
    private int topicId;
    private boolean isReply;
    private String name;

    /**
     * Takes an Activity because it starts for a result and sets the slide-up enter animation;
     * finish applies the matching slide-down exit.
     */
    public static void newIntent(Activity context, int topic_id, boolean isReply, String name, int reqCode) {
        Intent intent = new Intent(context, PostCommentActivity.class);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("is_reply", isReply);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, reqCode);
        context.overridePendingTransition(R.anim.anim_up, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_post_comment);
        topicId = getIntent().getIntExtra("topic_id", 0);
        isReply = getIntent().getBooleanExtra("is_reply", false);
        name = getIntent().getStringExtra("name");
        initView();
    }

    private void post(String content) {
        CommonNet<CommentPostResponse> commonNet = new CommonNet<>();
        String url = "/api/comments/post";
        //如果是回复
        if (isReply) {
            url = "/api/comments/reply";
        }
        // isReply goes into the params as well as choosing the URL.
        commonNet.post(new CommentPostParams(url, topicId, content, isReply), CommonNet.TYPE_RES, this, CommentPostResponse.class);
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.post_comment);
        showRight();
        mTvRight.setText("发表");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // Whitespace-only input is rejected, and the trimmed text is what gets posted.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtil.showShort("请填写回复内容");
                    return;
                }
                showLoadingProgress();
                post(content.trim());
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button background follows the raw text, so whitespace-only text still shows
                // the active background even though the click handler rejects it.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    mTvRight.setBackgroundColor(getResources().getColor(R.color.trans));
                } else {
                    mTvRight.setBackground(getResources().getDrawable(R.drawable.raound_shap_white));
                }

            }
        });
        //弹出键盘
        new Handler().postDelayed(new Runnable(){
            // Runs 100 ms after initView on the main thread and toggles the soft keyboard so it is
            // shown for the editor.
            public void run() {
                InputMethodManager imm = (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);

    }

    /**
     * The response body is not used: topicId becomes the reply's comment id or the comment's id,
     * and the text is read from the editor when the response arrives, trimmed as it was when
     * posted.
     */
    @Override
    public void onSucceed(CommentPostResponse commentPostResponse) {
        ToastUtil.showShort("发表成功");
        hideLoadingProgress();
        Intent intent = new Intent();
        if (isReply) {
            ReplyBean replyBean = new ReplyBean();
            replyBean.setCommentId(topicId);
            replyBean.setNickname(name);
            replyBean.setContent(mEtContent.getText().toString().trim());
            intent.putExtra("post", replyBean);
        } else {
            CommentBean commentBean = new CommentBean();
            commentBean.setId(topicId);
            commentBean.setShortContent(mEtContent.getText().toString().trim());
            // Creation time in whole seconds; integer division drops the milliseconds, e.g. 5432
            // ms becomes 5.
            commentBean.setCreateTime(System.currentTimeMillis() / 1000);
            commentBean.setNickname(name);
            intent.putExtra("post", commentBean);
        }
        setResult(POST_OK, intent);
        finish();
    }

    @Override
    public void onFailed(NetException e) {
        ToastUtil.showShort("发表失败，请稍候重试！");
        hideLoadingProgress();
    }

    /**
     * Back goes through finish, so the slide-down exit animation plays and no result is set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_down);
    }
}
