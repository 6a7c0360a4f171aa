/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing them
 * rather than replacing them, so each keeps its state. Fragments are looked up by tag after the
 * activity is recreated, created the first time a tab is shown, and tracked in an array indexed
 * like the tab views and TAGS. At startup it also asks for any missing permissions and starts the
 * update check. The back press goes to the download page first.
 */
package com.zj.eep.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.fendabex.update.NpsUpdateAgent;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.ui.fragment.DownloadFragment;
import com.zj.eep.ui.fragment.HomeFragment;
import com.zj.eep.ui.fragment.MineFragment;
import com.zj.eep.util.PermissionsChecker;

/**
 * 主页面: 首页 / 下载 / 我的 三个标签, 每个页面创建一次后只切换显示
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_PERMISSION = 0;
    /**
     * These tags are the fragment manager keys; their order must match the tabs array and the
     * switch in newFragment.
     */
    private static final String[] TAGS = {"home", "download", "mine"};

    private Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    private PermissionsChecker mPermissionsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_download),
                (TextView) findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // 页面重建时取回系统恢复的 fragment
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the manager has already re-added the fragments, so reusing them by tag
        // avoids adding a second copy to the container.
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        showTab(0);

        mPermissionsChecker = new PermissionsChecker(this);
        checkPermissions();
        NpsUpdateAgent.setUpdateUrl(Constant.UrlParams.VERSION);
        NpsUpdateAgent.update(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A tab's fragment is created and added only on the first visit; later visits reuse the
        // same instance.
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            ft.add(R.id.fl_content, fragments[index], TAGS[index]);
        }
        // Hides every other existing fragment and marks only the chosen tab view as selected, e.g.
        // index 1 hides home and mine if they exist.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && i != index) {
                ft.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        ft.show(fragments[index]);
        ft.commit();
    }

    /**
     * Index 0 is home, 1 is download, and any other value falls through to mine.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return DownloadFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    private void checkPermissions() {
        if (mPermissionsChecker.lacksPermissions(UserConfig.PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, UserConfig.PERMISSIONS, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the actual permission state again instead of reading grantResults, so a partial
        // grant still shows the dialog.
        if (requestCode == REQUEST_CODE_PERMISSION && mPermissionsChecker.lacksPermissions(UserConfig.PERMISSIONS)) {
            mPermissionsChecker.showDialogTipUserGoToAppSettting();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置返回后重新检查权限
        if (requestCode == PermissionsChecker.REQUEST_CODE_PERMISSION_RETURN) {
            checkPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // 下载页在编辑状态时先退出编辑
        DownloadFragment downloadFragment = (DownloadFragment) fragments[1];
        // When onBack returns false the press stops here; fragments[1] is null if the download tab
        // was never shown, and then the press goes straight to super.
        if (downloadFragment != null && !downloadFragment.onBack()) {
            return;
        }
        super.onBackPressed();
    }
}
