/*
 * Login screen that prefills credentials and sends them through LoginModel, which answers via
 * loginSucceed or loginFail. onCreate fills the fields from shared preferences first and then from
 * intent extras, so extras passed to newIntent overwrite saved values. The register link starts
 * UserRegisterActivity for a result. A username and password returned from it are copied into the
 * fields. A successful login here only closes the screen; this class does not keep the returned
 * UserBean.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.eep.BaseApplication;
import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.model.bean.res.LoginResponse;
import com.zj.eep.model.i.LoginModel;
import com.zj.eep.model.impl.LoginModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.UserLoginParams;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.util.ToastUtil;

public class UserLoginActivity extends BaseTitleBarActivity implements LoginModel.LoginListener {

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_pw)
    EditText mEtUserPw;
    /**
     * Created in onCreate with this activity as listener; every login request goes through it.
     */
    private LoginModel mLoginModel;

    /**
     * Request code that ties onActivityResult back to the register screen.
     */
    private static final int REQ_REGISTER = 1;
    /**
     * Extra keys shared with newIntent and UserRegisterActivity; USER_NAME is also the preferences
     * key read for the saved name.
     */
    public static final String USER_NAME = "user_name";
    public static final String PASS_WORD = "user_pw";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_user_login);
        mLoginModel = new LoginModelImpl(this);
        initView();
        // autoLogin must follow initView because it writes into the bound fields; it only prefills
        // them and sends no request.
        autoLogin();
        parseBundle();
    }

    private void autoLogin() {
        SharedPreferences shared = BaseApplication.getApp().getShared();
        String username = shared.getString(USER_NAME, "");
        String password = shared.getString("password", "");
        // Both saved values must be non-empty; if either is missing, the fields are left
        // untouched.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            showBroughtData(username, password);
        }
    }

    private void parseBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String broughtUserName = bundle.getString(USER_NAME);
            String broughtPassword = bundle.getString(PASS_WORD);
            // Extras are used only as a pair; a bundle holding just one of them changes nothing.
            if (null != broughtPassword && null != broughtUserName) {
                showBroughtData(broughtUserName, broughtPassword);
            }
        }
    }

    private void showBroughtData(String broughtUserName, String broughtPassword) {
        mEtUserName.setText(broughtUserName);
        mEtUserPw.setText(broughtPassword);
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.login);
        showWhiteTheme();
    }

    @OnClick({R.id.bt_login, R.id.go_to_register})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                doLoginBiz();
                break;
            case R.id.go_to_register:
                Intent intent = new Intent(this, UserRegisterActivity.class);
                startActivityForResult(intent, REQ_REGISTER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_REGISTER:
                // The result code is not examined; any returned intent with a non-empty username
                // is applied, and the password is not checked.
                if (null != data) {
                    String username = data.getStringExtra(USER_NAME);
                    String password = data.getStringExtra(PASS_WORD);
                    if (!TextUtils.isEmpty(username)) {
                        showBroughtData(username, password);
                    }
                }
                break;
        }
    }

    private void doLoginBiz() {
        // Input is sent as typed, with no local format check, unlike the register and
        // change-password screens.
        String username = mEtUserName.getText().toString();
        String password = mEtUserPw.getText().toString();
        login(username, password);
    }

    private void login(String username, String password) {
        showLoadingProgress();
        // The indicator shown above is hidden again by loginSucceed or loginFail.
        mLoginModel.login(new UserLoginParams("/api/app/user/login", username, password));
    }

    private void dealLoginSucceed(UserBean userBean) {
        finish();
    }

    public static void newIntent(Context context) {
        newIntent(context, null, null);
    }

    /**
     * Extras are added only when both values are non-null, the same pair rule parseBundle applies.
     */
    public static void newIntent(Context context, String username, String password) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (null != username && null != password) {
            intent.putExtra(USER_NAME, username);
            intent.putExtra(PASS_WORD, password);
        }
        context.startActivity(intent);
    }

    @Override
    public void loginSucceed(LoginResponse response) {
        hideLoadingProgress();
        // getData is passed on, but dealLoginSucceed just finishes the activity.
        dealLoginSucceed(response.getData());
    }

    @Override
    public void loginFail(NetException e) {
        ToastUtil.show("登陆失败：" + e.getMessage());
        //隐藏显示加载框
        hideLoadingProgress();
    }
}
