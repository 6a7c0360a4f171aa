/*
 * Home screen fragment that checks whether the configured resource URL is allowed and then hands
 * category loading to a HomeFragmentPatch built over the same root view. init wires the search,
 * change-resource, pull-to-refresh and add-resource controls, and on first launch offers the
 * resource saved in the user properties through the clipboard check. getData posts a status check
 * for UserConfig.RESURL; an allowed result makes the patch load or refresh, and a blocked result
 * or a refused post shows the patch's empty view. The fragment is also the patch's
 * RefreshListener, so onFinish and onErrorResponse are where the refresh spinner stops. A
 * ChangeResEvent on the EventBus re-runs the panel toggle and the check.
 */
package com.zj.eep.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zj.eep.BaseApplication;
import com.zj.eep.BaseFragment;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.ChangeResEvent;
import com.zj.eep.listener.RefreshListener;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.CheckSourceParam;
import com.zj.eep.net.response.CheckResourceResponse;
import com.zj.eep.net.response.GroupsResponse;
import com.zj.eep.ui.activity.ScanActivity;
import com.zj.eep.ui.activity.SearchActivity;
import com.zj.eep.util.CheckResUtils;
import com.zj.eep.util.LogUtils;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.AddResDialog;
import com.zj.eep.widget.ChangeResDialog;
import com.zj.eep.widget.VpSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:首页
 */
public class HomeFragment extends BaseFragment implements RefreshListener {


    /**
     * iv_add, ll_home and rl_add are filled in by the ButterKnife.bind call at the start of init
     * and are not usable before it.
     */
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.ll_home)
    View ll_home;
    @BindView(R.id.rl_add)
    View rl_add;


    /**
     * Created near the end of init; getData, onErrorResponse, versionProblems and onDestroy all
     * dereference it, so none of them may run before init.
     */
    HomeFragmentPatch homeFragmentPatch;


    View ll_change_res;
    private ImageView iv_search;
    private VpSwipeRefreshLayout refreshLayout;
    public GroupsResponse response=new GroupsResponse();

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_home;
    }


    @Override
    protected void init() {
        ButterKnife.bind(this, getRootView());
        iv_search = (ImageView) findViewById(R.id.et_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        ll_change_res = findViewById(R.id.ll_change_res);
        ll_change_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeResDialog changeResDialog = new ChangeResDialog(getActivity());
                changeResDialog.show();

            }
        });
        // The spinner is started and stopped only from this fragment's own code: getData,
        // onErrorResponse, versionProblems and onFinish.
        refreshLayout=(VpSwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        String clip = "";
        dialog = new AddResDialog(getActivity());

        dialog.setAddResDialogListener(new AddResDialog.AddResDialogListener() {
            @Override
            public void onAdd(String link) {
            }

            @Override
            public void onCancel() {
            }
        });
        if (UserConfig.getInstance().getIsfirst()) {
            String res = "";

            if (null != UserConfig.getInstance().getUserProperties()) {
                res = UserConfig.getInstance().getUserProperties().getRes();
            }
            if (!TextUtils.isEmpty(res)) {
                boolean isLegal = res.startsWith("http://");
                if (!isLegal) {
                    isLegal = res.startsWith("https://");
                    if (!isLegal) {
                        res = "http://" + res;
                        if(UserConfig.getInstance().exist_res(res)) {
                            res = "";
                        }
                    }

                }

            }

                // The flag is cleared whatever res turned out to be, so this block runs at most
                // once per install.
                UserConfig.getInstance().setIsfirst(false);
            clip = res;
        }

        // An empty clip skips the check. The check needs the dialog, which is why the dialog is
        // built above before it is used here.
        if (!TextUtils.isEmpty(clip)) {
            CheckResUtils.checkClipboard(getContext(), clip,dialog);
            UserConfig.getInstance().setCheckedClipStr(clip);

        }

        homeFragmentPatch = new HomeFragmentPatch(this, getRootView(), getContext(), getChildFragmentManager());
        // With no resource URL there is nothing to check, and hideList in onResume shows rl_add
        // instead of the list.
        if(!TextUtils.isEmpty(UserConfig.RESURL) ){
            getData();
        }

        EventBus.getDefault().register(this);

    }




    /**
     * One dialog instance is shared by the first-launch clipboard check and the iv_add click; its
     * listener callbacks do nothing here.
     */
    AddResDialog dialog;
    @OnClick({R.id.btn_scan, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:


                    dialog.show();

                break;
            case R.id.btn_scan:
                startActivity(ScanActivity.class);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        hideList();
    }

    /**
     * Always turns the spinner on first. Each path must turn it off again: the patch's onSucceed
     * or onFailed through onFinish, onErrorResponse, versionProblems, or the refused-post branch
     * below.
     */
    public void getData() {
        LogUtils.print("开始获取数据啊啊啊");
        //检查资源网址是否正确，否则直接显示空页面
        refreshLayout.setRefreshing(true);
        boolean isPosted=post(new CheckSourceParam("/api/source_status/info", UserConfig.RESURL), CommonNet.TYPE_EEP, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                CheckResourceResponse checkResourceResponse=BaseApplication.mGson.fromJson(response, CheckResourceResponse.class);
                // An allow value of 0 means blocked. Any other value proceeds: to refresh when the
                // patch has loaded once, otherwise to the first category fetch.
                if(checkResourceResponse.getAllow()!=0){
                    if(homeFragmentPatch.hasDataInit()){
                        homeFragmentPatch.refresh();
                    }else {
                        homeFragmentPatch.initData();
                    }
                }else {
                    //弹出空白页面
                    ToastUtil.show("当前资源已被封禁，请切换其他资源。");
                    versionProblems();
                }
            }
        },this);
        LogUtils.print("isPosted"+isPosted);
        // post returned false, so no request went out and no callback will come. The empty view
        // and the spinner reset must happen here, or the spinner would keep spinning.
        if(!isPosted){
            LogUtils.print("弹出空白页面");
            homeFragmentPatch.showEmptyView("资源版本过低，请等待升级版本或更换资源");
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Passing ERROR_VERSION makes the patch clear its pager and categories rather than only
     * overlaying the empty view.
     */
    public void versionProblems(){
        homeFragmentPatch.onFailed(new NetException("资源已被封禁",NetException.ERROR_VERSION));
        refreshLayout.setRefreshing(false);
    }

    /**
     * The patch subscribes to the same event and rebuilds its own views and data. This handler
     * only refreshes the panel visibility and re-checks the new URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeResEvent event) {
       hideList();
       getData();

    }

    /**
     * An empty RESURL shows rl_add and hides ll_home; any non-empty value does the opposite.
     */
    private void hideList(){
        if(TextUtils.isEmpty(UserConfig.RESURL)){
            ll_home.setVisibility(View.GONE);
            rl_add.setVisibility(View.VISIBLE);
        }else {
            ll_home.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
        }
    }

    /**
     * Content that has already loaded is kept on a network error. The empty view replaces it only
     * when nothing has been loaded yet.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if(!homeFragmentPatch.hasDataInit()){
            homeFragmentPatch.showEmptyView("网络异常，请下拉重试");
        }
        refreshLayout.setRefreshing(false);
        super.onErrorResponse(error);
    }

    @Override
    public void onFinish() {
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscribers, this fragment and its patch, are unregistered here, matching the
        // register calls in init and in the patch constructor.
        EventBus.getDefault().unregister(this);
        homeFragmentPatch.destroy();
    }
}
