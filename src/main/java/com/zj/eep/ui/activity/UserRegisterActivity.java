/*
 * Registration form that checks the username and both password entries with PatternUtils. It then
 * posts them through the inherited post helper, with this activity as the Volley string listener.
 * onResponse parses the raw JSON with the shared Gson and treats status 1 as success. On success
 * the entered name and password are returned as the activity result under UserLoginActivity's
 * keys. UserLoginActivity copies them into its form when it started this screen for a result.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.zj.eep.BaseApplication;
import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.net.param.UserRegisterParams;
import com.zj.eep.net.response.UserRegisterResponse;
import com.zj.eep.util.PatternUtils;
import com.zj.eep.util.ToastUtil;

public class UserRegisterActivity extends BaseTitleBarActivity implements Response.Listener<String> {

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_pw)
    EditText mEtUserPw;
    @BindView(R.id.et_user_re_pw)
    EditText mEtUserRePw;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_user_register);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.register);
        showWhiteTheme();
    }

    @OnClick({R.id.bt_register, R.id.go_to_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                doRegisterBiz();
                break;
            case R.id.go_to_login:
                // Starts a fresh login screen with no extras and leaves this screen open beneath
                // it.
                UserLoginActivity.newIntent(this);
                break;
        }
    }

    private void doRegisterBiz() {
        String username = mEtUserName.getText().toString();  //输入的用户名
        String password = mEtUserPw.getText().toString();  //输入的密码
        String repassword = mEtUserRePw.getText().toString();  //重复输入的密码

        if (checkFilledInfos(username, password, repassword)) {
            register(username, password, repassword);
        }
    }

    private boolean checkFilledInfos(String username, String password, String repassword) {
        // The name is checked first; because of &&, the password check runs only if the name
        // passes.
        return (PatternUtils.checkUserName(username) && PatternUtils.checkUserPw(password, repassword));
    }

    /**
     * 注册的业务逻辑在这个方法中实现
     */
    private void register(String username, String password, String repassword) {

        UserRegisterParams params = new UserRegisterParams("/api/app/user/register", username, password, repassword);
        //显示加载框
        showLoadingProgress();
        // The reply comes back as a raw string in onResponse, which also hides the indicator shown
        // above.
        post(params, CommonNet.TYPE_EEP, this);
    }

    @Override
    public void onResponse(String result) {
        // Hidden before parsing, so the indicator is cleared on both outcomes.
        hideLoadingProgress();

        UserRegisterResponse response = BaseApplication.mGson.fromJson(result, UserRegisterResponse.class);
        // Any status other than 1 shows the server's info text and keeps the form open for another
        // try.
        if (response.getStatus() == 1) {
            showRegisterSucceed();
        } else {
            ToastUtil.show(response.getInfo());
        }
    }

    private void showRegisterSucceed() {
        ToastUtil.show(getResources().getString(R.string.register_succeed));

        // Reread from the fields, which still hold what was submitted.
        String username = mEtUserName.getText().toString();
        String password = mEtUserPw.getText().toString();
        Intent intent = new Intent();
        intent.putExtra(UserLoginActivity.USER_NAME, username);
        intent.putExtra(UserLoginActivity.PASS_WORD, password);
        // RESULT_OK with these two extras is what UserLoginActivity's REQ_REGISTER branch reads
        // back.
        setResult(RESULT_OK, intent);

        finish();
    }

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, UserRegisterActivity.class);
        context.startActivity(intent);

    }
}
