/*
 * Feedback form. The submit button trims the text and shows a toast if nothing is left; otherwise
 * it sends the text through the inherited post helper, with this activity as the listener.
 * onResponse parses the reply as a BaseResponse, then closes the page on status 1 or shows the
 * server's info text otherwise.
 */
package com.zj.eep.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.zj.eep.BaseApplication;
import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.common.Constant;
import com.zj.eep.model.bean.req.FeedbackParams;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.util.ToastUtil;

/**
 * 意见反馈：把填写的内容提交到 /api/support/suggest
 */
public class FeedbActivity extends BaseTitleBarActivity implements View.OnClickListener, Response.Listener<String> {

    private EditText mEtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_feedback);
        setTitle(R.string.mine_yijian);
        mEtFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Trimming first makes input of only whitespace, e.g. three spaces, count as
                // empty.
                String content = mEtFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(R.string.feedback_empty);
                } else {
                    post(new FeedbackParams(Constant.UrlParams.SUGGEST, content), CommonNet.TYPE_EEP, this);
                }
                break;
        }
    }

    @Override
    public void onResponse(String result) {
        // The reply is parsed with the shared Gson instance; a body that is not valid JSON makes
        // fromJson throw.
        BaseResponse response = BaseApplication.mGson.fromJson(result, BaseResponse.class);
        // Only status 1 counts as success; any other value, including a missing status read as 0,
        // shows info instead.
        if (response.getStatus() == 1) {
            ToastUtil.show(R.string.feedback_succeed);
            finish();
        } else {
            ToastUtil.show(response.getInfo());
        }
    }
}
