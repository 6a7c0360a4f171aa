/*
 * Decides whether the signed-in user may play an item. It first checks locally that a user with
 * status 1 is stored, then asks the server at /api/playlist/checkperm. A valid reply calls
 * onStartPlay with the caller's index; an invalid or empty one shows a confirm dialog that leads
 * to the VIP plans screen. Without a logged-in user it posts a TokenInvalidEvent and does not
 * contact the server. The loading dialog is created on first use and reused by later checks.
 */
package com.zj.eep.model.impl;

import com.android.volley.Response;
import com.zj.eep.BaseActivity;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.TokenInvalidEvent;
import com.zj.eep.listener.DialogListener;
import com.zj.eep.model.i.CheckVipModel;
import com.zj.eep.net.param.VipPermCheck;
import com.zj.eep.net.response.VipCheckPermResponse;
import com.zj.eep.ui.activity.VipPlansActivity;
import com.zj.eep.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class CheckVipModelImpl implements CheckVipModel {
    CheckVipListener checkVipListener;
    /**
     * Built with the first activity passed in and reused for every later check.
     */
    NetLoadingDailog mNetLoadingDailog;

    public CheckVipModelImpl(CheckVipListener checkVipListener) {
        this.checkVipListener = checkVipListener;
    }

    @Override
    public void check(BaseActivity context, final int index, final int id) {
        // index is only carried through to the listener, while id goes into the server request.
        checkUserLogin(context, index, id);
    }

    private void checkByServer(final BaseActivity context, final int index, final int id, String username) {
        VipPermCheck vipPermCheck = new VipPermCheck("/api/playlist/checkperm", id,username);
        if (mNetLoadingDailog == null) {
            mNetLoadingDailog = new NetLoadingDailog(context, false);
        }
        // Shown before the request is sent and dismissed as soon as the response arrives.
        mNetLoadingDailog.loading();
        context.post(vipPermCheck, BaseActivity.TYPE_RES, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mNetLoadingDailog.dismissDialog();
                VipCheckPermResponse permResponse = BaseApplication.mGson.fromJson(s, VipCheckPermResponse.class);
                // Playback starts only when the reply parses and its data reports valid; a missing
                // body or missing data is treated the same as having no permission.
                if (permResponse != null && permResponse.getData() != null && permResponse.getData().isValid()) {
                    checkVipListener.onStartPlay(index);
                } else {
                    String msg = context.getResources().getString(R.string.has_no_vip_perm);
                    DialogUtils.getInstance().showDialogWithConfirm(context, msg, new DialogListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming opens the VIP plans screen with argument 1; cancelling
                            // does nothing.
                            VipPlansActivity.newIntent(context, 1);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    private void checkUserLogin(BaseActivity context, final int index, final int id) {
        // A stored user whose status is 1 counts as logged in, and that user's username goes with
        // the permission request.
        if (UserConfig.getInstance().getUserBean() != null && UserConfig.getInstance().getUserBean().getStatus() == 1) {
            //检查vip权限
            checkByServer(context, index, id,UserConfig.getInstance().getUserBean().getUsername());
        } else {
            // No server call is made; subscribers to TokenInvalidEvent receive the id of the
            // not-logged-in message.
            EventBus.getDefault().post(new TokenInvalidEvent(R.string.you_has_no_login_please_login));
        }
    }

}
