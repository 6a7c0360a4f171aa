/*
 * Settings screen showing the cache size, a network toggle, and the change-password and logout
 * rows. onCreate looks up the views and fills in the cache size. It then sets the toggle from
 * UserConfig before attaching listeners, so that first setChecked does not write back through the
 * change listener. Cache clearing is handed to ClearCacheService. When a ClearCacheEvent arrives,
 * onEvent toasts and messages the handler, which recomputes the size label. onResume hides the
 * account rows whenever UserConfig holds no user bean.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.ClearCacheEvent;
import com.zj.eep.eventbus.TokenInvalidEvent;
import com.zj.eep.pojo.ToggleStatus;
import com.zj.eep.service.ClearCacheService;
import com.zj.eep.util.DataCleanManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout set_change_pw;//修改密码
    private RelativeLayout set_unlogin;//退出登陆
    private RelativeLayout set_reqchu;//清除缓存
    private ToggleButton set_rl_img1;

    /**
     * Mirrors the toggle; setData fills one from UserConfig and the check listener keeps it in
     * step with every flip.
     */
    ToggleStatus status = new ToggleStatus();
    private TextView set_reqchu_hc;

    /**
     * Holds this activity, used as the Context for the cache size queries and the toast.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        mContext = this;
        // init must run first, because setData and inListener both use the views it looks up.
        init();
        setData();
        inListener();
    }

    private void init() {
        setTitle("设置", true);

        set_rl_img1 = ((ToggleButton) findViewById(R.id.set_rl_img1));

        set_reqchu = (RelativeLayout) findViewById(R.id.set_reqchu);//清除缓存
        set_reqchu_hc = (TextView) findViewById(R.id.set_reqchu_hc);
        set_change_pw = (RelativeLayout) findViewById(R.id.set_change_pw);
        set_unlogin = (RelativeLayout) findViewById(R.id.set_unlogin);
        // Reading the cache size can throw; in that case setText is skipped, the label keeps its
        // existing text, and the stack trace is printed.
        try {
            set_reqchu_hc.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not once. Rows hidden here are never made visible again by this
        // class.
        if (UserConfig.getInstance().getUserBean() == null) {
            set_unlogin.setVisibility(View.GONE);
            set_change_pw.setVisibility(View.GONE);
        }
    }

    private void setData() {
        status.one = UserConfig.getInstance().getNetStatus();
        setToggButonStatus(status);
    }

    /**
     * Recomputes the cache size label for any message it receives; onEvent sends an empty one
     * after cleanup. It is built with the activity, so it runs on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                set_reqchu_hc.setText(DataCleanManager.getTotalCacheSize(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setToggButonStatus(ToggleStatus data) {
        set_rl_img1.setChecked(data.one);
    }

    private void inListener() {
        set_change_pw.setOnClickListener(this);//修改密码
        set_unlogin.setOnClickListener(this);//退出登陆
        set_reqchu.setOnClickListener(this);//清除缓存
        set_rl_img1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip updates both the in-memory status and the value held by UserConfig.
                status.setOne(isChecked);
                UserConfig.getInstance().setNetStatus(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_reqchu://清除缓存
                // The service does the clearing, so this returns at once; the label changes only
                // when ClearCacheEvent is delivered.
                Intent intent = new Intent(this, ClearCacheService.class);
                startService(intent);
                break;
            case R.id.set_change_pw://修改密码
                // With no user bean, a TokenInvalidEvent is posted instead of opening the change
                // screen, and its subscribers decide the response.
                if (UserConfig.getInstance().getUserBean() == null) {
                    EventBus.getDefault().post(new TokenInvalidEvent("用户未登录，请重新登录"));
                } else {
                    UserChangePwActivity.newIntent(this);
                }
                break;
            case R.id.set_unlogin://退出登陆
                // Logout only clears the stored user and closes settings; no request is sent.
                UserConfig.getInstance().clearUserBean();
                finish();
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread; the size refresh still goes through the
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearCacheEvent event) {
        Toast.makeText(mContext, "清除缓存成功", Toast.LENGTH_SHORT).show();
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }
}
