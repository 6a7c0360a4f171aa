/*
 * Runs the user-centre screen: it shows the signed-in user's avatar and name, opens the screen
 * behind each row, and lets a signed-in user change the avatar and nickname. init finds the views,
 * wires clicks, loads the cached user and then draws it, so the drawing step can use both.
 * mUserBean is the shared state, and null means signed out: the purchase, order, avatar and name
 * rows then open the login screen instead. An avatar change goes picker, onActivityResult, an
 * upload thread, then mHandler; a nickname change goes dialog, onEdit, a posted request, then
 * onResponse. A LoginEvent replaces mUserBean and redraws.
 */
package com.zj.eep.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.zj.eep.BaseApplication;
import com.zj.eep.BaseFragment;
import com.zj.eep.R;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.LoginEvent;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.net.UploadFile;
import com.zj.eep.net.callback.UploadCallBack;
import com.zj.eep.net.param.EditUserInfoParams;
import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.net.response.UploadResponse;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.ui.activity.FeedbActivity;
import com.zj.eep.ui.activity.HistoryActivity;
import com.zj.eep.ui.activity.ResouceActivity;
import com.zj.eep.ui.activity.SetActivity;
import com.zj.eep.ui.activity.UserLoginActivity;
import com.zj.eep.ui.activity.VipListActivity;
import com.zj.eep.ui.activity.VipOderListActivity;
import com.zj.eep.ui.activity.WebViewActivity;
import com.zj.eep.util.BitmapUtil;
import com.zj.eep.util.ImageLoader;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.EditNickNameDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Acts as the click handler for every row, the listener for the nickname dialog, and the Volley
 * listener that receives the body of the nickname update request.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, EditNickNameDialog.NameEditListener, Response.Listener<String> {
    private RelativeLayout mine_re_yijian, mine_re_set, mine_re_res, mine_about, mine_oder;
    private ImageView mUserIcon, mImgEditIcon;
    private TextView mTvNickName;
    private UserBean mUserBean;
    private EditNickNameDialog mEditNickNameDialog;
    private String mNickName;
    /**
     * A Handler made with no arguments is tied to the looper of the thread that constructs the
     * fragment, and the upload callback posts its toast and icon update through it.
     */
    private Handler mHandler = new Handler();
    /**
     * This request code is passed to the media picker when it opens, and the crop result comes
     * back through onActivityResult.
     */
    private static final int REQUEST_MEDIA = 100;
    /**
     * Shown while an avatar upload or nickname request is running, and dismissed by that request's
     * result or by onError.
     */
    private NetLoadingDailog netLoadingDailog;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected void init() {
        // Each step needs the one before it: click wiring needs the views that initView found, and
        // displayData needs the views and the user that initData loaded.
        initView();
        initEvent();
        initData();
        displayData();
    }

    private void initView() {
        netLoadingDailog = new NetLoadingDailog(getContext(), false);
        mine_re_yijian = (RelativeLayout) findViewById(R.id.mine_re_yijian);
        mine_re_set = (RelativeLayout) findViewById(R.id.mine_re_set);
        mine_re_res = (RelativeLayout) findViewById(R.id.mine_re_res);
        mine_about = (RelativeLayout) findViewById(R.id.mine_about);
        mine_oder = (RelativeLayout) findViewById(R.id.mine_oder);
        mUserIcon = (ImageView) findViewById(R.id.user_icon);
        mTvNickName = (TextView) findViewById(R.id.user_name);
        mImgEditIcon = (ImageView) findViewById(R.id.img_edit_icon);
    }

    private void initEvent() {
        mine_re_yijian.setOnClickListener(this);
        mine_re_set.setOnClickListener(this);
        mine_re_res.setOnClickListener(this);
        mine_about.setOnClickListener(this);
        mine_oder.setOnClickListener(this);
        mUserIcon.setOnClickListener(this);
        findViewById(R.id.re_user_name).setOnClickListener(this);
        findViewById(R.id.fl_buy).setOnClickListener(this);
        findViewById(R.id.fl_play).setOnClickListener(this);
        findViewById(R.id.user_protocal).setOnClickListener(this);
    }

    private void initData() {
        mUserBean = UserConfig.getInstance().getUserBean();
        // EventBus throws if an object registers twice, so each registration here is matched by
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private void displayData() {
        if (mUserBean != null) {
            displayUserIcon(mUserBean.getAvatar());
            mImgEditIcon.setVisibility(View.VISIBLE);
            // An empty or null nickname falls back to the username, so a user with nickname "" and
            // username "abc" sees "abc".
            mTvNickName.setText(TextUtils.isEmpty(mUserBean.getNickname()) ? mUserBean.getUsername() : mUserBean.getNickname());
        } else {
            mImgEditIcon.setVisibility(View.GONE);
            displayUserIcon(null);
            mTvNickName.setText(R.string.login);
        }
    }

    private void displayUserIcon(String avatar) {
        // A null avatar shows the default head at once, and a URL loads as a circle with that same
        // drawable as its placeholder.
        if (avatar == null) {
            mUserIcon.setImageResource(R.drawable.icon_head);
        } else {
            ImageLoader.loadCircleWithHolder(getContext(), avatar, mUserIcon, R.drawable.icon_head);
        }
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_usercenter;
    }

    @Override
    public void onClick(View view) {
        // Only the first three cases use this Intent; the other cases open their screens through
        // helper methods.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_re_yijian:
                intent.setClass(getActivity(), FeedbActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_re_set:
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_re_res:
                intent.setClass(getActivity(), ResouceActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_about:
                WebViewActivity.newIntent(getContext(), "http://www.appsite.example/html/app/aboutas.html", getString(R.string.mine_about));
                break;
            case R.id.fl_buy:
                // Each guarded case breaks right after opening login, so a signed-out user never
                // reaches the target screen.
                if (mUserBean == null) {
                    handleUserUnLogin();
                    break;
                }
                startActivity(VipListActivity.class);
                break;
            case R.id.fl_play:
                startActivity(HistoryActivity.class);
                break;
            case R.id.mine_oder:
                if (mUserBean == null) {
                    handleUserUnLogin();
                    break;
                }
                VipOderListActivity.newIntent(getContext());
                break;
            case R.id.user_icon:
                if (mUserBean == null) {
                    handleUserUnLogin();
                    break;
                }
                toPicPicker();
                break;
            case R.id.re_user_name:
                if (mUserBean == null) {
                    handleUserUnLogin();
                    break;
                }
                editNickName();
                break;
            case R.id.user_protocal:
                WebViewActivity.newIntent(getContext(), Constant.UrlParams.USER_PROTOCOL, getString(R.string.user_protocal));
                break;
        }

    }

    /**
     * Opens the login screen; a successful login comes back to this fragment as a LoginEvent.
     */
    private void handleUserUnLogin() {
        UserLoginActivity.newIntent(getContext());
    }

    private void editNickName() {
        // The dialog is built once and reused, and flushName loads the current nickname into it
        // every time it opens, even when that nickname is null.
        if (mEditNickNameDialog == null)
            mEditNickNameDialog = new EditNickNameDialog(getContext(), this);

        mEditNickNameDialog.flushName(mUserBean.getNickname());
        mEditNickNameDialog.show();
    }

    private void toPicPicker() {
        MediaOptions.Builder builder = new MediaOptions.Builder();
        // The crop always goes to the same avatar.jpg in the app's external pictures folder, so
        // each crop replaces the one before it.
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg");
        MediaOptions options = builder
                .setIsCropped(true)
                .setFixAspectRatio(true)
                .setCroppedFile(file)
                .build();

        MediaPickerActivity.open(this, REQUEST_MEDIA, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results with no data, do nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<MediaItem> mMediaSelectedList;
            mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
            if (mMediaSelectedList != null) {
                netLoadingDailog.loading();
                // The upload runs on a new thread. It sends the first picked item's cropped file
                // after BitmapUtil compresses it, with the token of the user stored in UserConfig.
                new Thread(new UploadFile("http://service.videoapp.example:20081/api/app/user/uploadAvatar",
                        BitmapUtil.compressImage(mMediaSelectedList.get(0).getPathCropped(getContext())),
                        "avatar.jpg",
                        UserConfig.getInstance().getUserBean().getAuthorizationToken(),
                        new UploadCallBack() {
                            @Override
                            public void response(UploadResponse response) {
                                netLoadingDailog.dismissDialog();
                                // Status 1 means success. Any other status only dismisses the
                                // loading dialog and leaves the avatar as it was.
                                if (response.getStatus() == 1) {
                                    //用户更改头像成功
                                    mUserBean.setAvatar(response.getData().getAvatar());
                                    updateUserConfig();
                                    // The toast and the icon update go through mHandler, so they
                                    // run on the handler's thread and not on the thread that
                                    // called back.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //更新头像
                                            ToastUtil.show(R.string.user_img_update_succeed);
                                            displayUserIcon(mUserBean.getAvatar());
                                        }
                                    });
                                }

                            }
                        }
                )).start();
            }

        }
    }

    /**
     * Writes mUserBean back to the shared UserConfig, so the new avatar or nickname is what later
     * reads of the stored user return.
     */
    private void updateUserConfig() {
        UserConfig.getInstance().setUserBean(mUserBean);
    }

    /**
     * 编辑昵称
     *
     * @param nickName 返回的昵称
     */
    @Override
    public void onEdit(String nickName) {
        // The dialog closes for any input, and an empty name stops here without a request.
        mEditNickNameDialog.dismiss();
        if (TextUtils.isEmpty(nickName)) return;
        // The new name is compared with the displayed text, which may be the username fallback:
        // with an empty nickname and username "abc", entering "abc" sends nothing.
        if (!nickName.equals(mTvNickName.getText().toString())) {
            netLoadingDailog.loading();
            // mNickName holds the pending name until onResponse confirms it; only then is it shown
            // and stored.
            mNickName = nickName;
            post(new EditUserInfoParams("/api/app/user/update", nickName), CommonNet.TYPE_EEP, this);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResponse(String content) {
        netLoadingDailog.dismissDialog();
        // The body is parsed into a BaseResponse with the app's shared Gson, and status 1 marks
        // success, as in the avatar upload.
        BaseResponse response = BaseApplication.mGson.fromJson(content, BaseResponse.class);
        if (response.getStatus() == 1) {
            ToastUtil.show(R.string.user_name_has_changed_succeed);
            mTvNickName.setText(mNickName);
            mUserBean.setNickname(mNickName);
            updateUserConfig();
        }
    }

    @Override
    public void onError() {
        // On a failed request only the loading dialog closes, and the shown name and mUserBean
        // stay as they were.
        super.onError();
        netLoadingDailog.dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init() registers again each time the view is made, so each view leaves the bus here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which displayData needs because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // displayData also takes a null bean and shows the signed-out state with the login label.
        mUserBean = event.getUserBean();
        displayData();
    }

}
