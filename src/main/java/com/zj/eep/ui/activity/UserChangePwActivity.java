/*
 * Password-change form that checks the three fields locally and, when they pass, posts them
 * through CommonNet with this activity as the callback. A loading indicator is shown before the
 * request and hidden in both onSucceed and onFailed. On success the user bean is cleared and the
 * screen closes, so the app is left without a logged-in user.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.model.bean.req.ChangeUserPwParams;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.util.PatternUtils;
import com.zj.eep.util.ToastUtil;

public class UserChangePwActivity extends BaseTitleBarActivity implements NetCallBack<BaseResponse> {

    @BindView(R.id.et_user_old_pw)
    EditText mEtUserOldPw;
    @BindView(R.id.et_user_new_pw)
    EditText mEtUserNewPw;
    @BindView(R.id.et_user_re_new_pw)
    EditText mEtUserReNewPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_user_change_pw);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.change_pw);
    }

    @OnClick(R.id.bt_change)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_change:
                doChangeBz();
                break;
        }
    }

    private void doChangeBz() {
        boolean isPwOk = PatternUtils.checkUserPw(mEtUserNewPw.getText().toString(), mEtUserReNewPw.getText().toString());
        boolean isEquals = PatternUtils.checkOldNewPwEquals(mEtUserOldPw.getText().toString(), mEtUserNewPw.getText().toString());
        // A request is sent only when the new password and its repeat pass checkUserPw and the new
        // one differs from the old. Otherwise the method returns with no request and no loading
        // indicator.
        if (isPwOk && !isEquals) {
            showLoadingProgress();
            // The fields are read again here rather than reusing the checked values; the path
            // string selects the endpoint.
            ChangeUserPwParams changeUserPwParams = new ChangeUserPwParams("/api/app/user/changePassword", mEtUserOldPw.getText().toString(), mEtUserNewPw.getText().toString(), mEtUserReNewPw.getText().toString());
            CommonNet<BaseResponse> commonNet = new CommonNet<>();
            commonNet.post(changeUserPwParams, CommonNet.TYPE_EEP, this, BaseResponse.class);
        }
    }

    /**
     * Static starter called by SetActivity; it adds no extras.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, UserChangePwActivity.class);
        context.startActivity(intent);

    }


    @Override
    public void onSucceed(BaseResponse baseResponse) {
        hideLoadingProgress();
        ToastUtil.show("密码修改成功");
        // Clearing the user here matches SetActivity's logout, so the next action needs a new
        // login.
        UserConfig.getInstance().clearUserBean();
        finish();
    }

    @Override
    public void onFailed(NetException e) {
        // super.onError runs first, then the indicator is hidden and the exception message is
        // shown.
        super.onError();
        hideLoadingProgress();
        ToastUtil.show(e.getMessage());
    }
}
