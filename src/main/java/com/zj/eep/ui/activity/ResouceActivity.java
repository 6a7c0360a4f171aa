/*
 * Shows the locally stored resource list newest-first in a RecyclerView, with an edit mode for
 * multi-select deletion and a bottom popup for sharing a resource or copying its share link. The
 * rows come from UserConfig.getResoucelist(), which getData copies into list on resume, on
 * pull-to-refresh, after an add in AddResDialog and on an AddResEvent. Adapter positions run
 * opposite to list, so position p maps to list.get(list.size() - 1 - p), and every click handler
 * reads p from a view tag and applies the same mapping. Edit state is spread over isEdit, sels,
 * ischeck, tv_edit and btn_del, and each path that leaves edit mode resets all of them together.
 */
package com.zj.eep.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.AddResEvent;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.AddResDialog;
import com.zj.eep.widget.MSGView;
import com.zj.eep.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lists, deletes, reports and shares stored resources; it also handles its own views'
 * clicks through onClick.
 */
public class ResouceActivity extends BaseActivity implements View.OnClickListener {
    AddResDialog addLinkDialog;
    private View btn_back;
    View ll_add_res;
    TextView tv_edit;
    private View btn_edit;
    private View btn_del;
    private SwipeRefresh refreshLayout;
    private RecyclerView recyclerView;
    private MSGView msgView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Copy of the stored resource list in stored order; rows show it reversed, so the last stored
     * bean appears at the top.
     */
    List<ResouceBean> list = new ArrayList<>();
    private DataListAdapter adapter;
    /**
     * True while checkboxes are shown and row taps toggle selection instead of doing nothing.
     */
    boolean isEdit;
    private LayoutInflater inflater;
    /**
     * Maps a selected resource's URL to the CheckBox ticked for it, so leaving edit mode can
     * untick those boxes directly.
     */
    public HashMap<String, CheckBox> ischeck = new HashMap<>();
    /**
     * Beans the user has selected; this list is handed to UserConfig.delResouce when delete is
     * pressed.
     */
    public List<ResouceBean> sels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resouce);
        init();
    }

    /**
     * Share popup, built on the first share tap and reused for every later one.
     */
    private PopupWindow popupWindow;

    private void init() {
        inflater = LayoutInflater.from(this);
        // After a resource is added through the dialog, the list is reloaded from UserConfig.
        addLinkDialog = new AddResDialog(this);
        addLinkDialog.setAddResDialogListener(new AddResDialog.AddResDialogListener() {
            @Override
            public void onAdd(String url) {
                getData();
            }

            @Override
            public void onCancel() {

            }
        });
        // Back press while the dialog is open closes it; returning false leaves the key
        // unconsumed, so default handling still runs.
        addLinkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                Log.d("ActionBar", "OnKey事件");
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    addLinkDialog.dismiss();
                }
                return false;
            }
        });
        setTitle("资源管理", true);
        msgView = (MSGView) findViewById(R.id.msgView);
        ll_add_res = findViewById(R.id.ll_add_res);
        ll_add_res.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_edit = (TextView) findViewById(R.id.tv_edit);

        btn_edit = findViewById(R.id.btn_edit);
        btn_edit.setOnClickListener(this);
        btn_del = findViewById(R.id.btn_del);
        btn_del.setOnClickListener(this);
        refreshLayout = (SwipeRefresh) findViewById(R.id.swipe_container);
        // Pull-to-refresh simply re-reads the local store; getData turns the spinner off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads list, isEdit and sels directly from the activity, so those must be
        // updated before notifyDataSetChanged.
        adapter = new DataListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * In edit mode a back press only leaves edit mode and returns without calling super, so the
     * activity stays open; in every other case the default back handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("ActionBar", "OnKey事件");
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (isEdit) {
                tv_edit.setText("编辑");
                // The boxes are unticked before the map is cleared, because after clear() they can
                // no longer be reached.
                for (CheckBox cb : ischeck.values()) {
                    cb.setChecked(false);
                }
                ischeck.clear();
                sels.clear();
                isEdit = false;
                btn_del.setVisibility(View.GONE);
                btn_del.setBackgroundResource(R.color.text_context_color);
                // Rebinding hides every row's checkbox, since onBindViewHolder sets it GONE when
                // isEdit is false.
                adapter.notifyDataSetChanged();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        // Dispatches the clicks of the back, add, delete and edit buttons, compared by view
        // identity.
        if (view == btn_back) {
            finish();
        } else if (view == ll_add_res) {
            addLinkDialog.show();
        } else if (view == btn_del) {
            // Delete does nothing with an empty selection; otherwise it removes the beans from
            // UserConfig, resets edit mode and reloads via getData.
            if (sels.size() > 0) {
                UserConfig.getInstance().delResouce(sels);
                for (CheckBox cb : ischeck.values()) {
                    cb.setChecked(false);
                }
                sels.clear();
                ischeck.clear();
                btn_del.setVisibility(View.GONE);
                btn_del.setBackgroundResource(R.color.text_context_color);
                tv_edit.setText("编辑");
                isEdit = false;
                getData();

            }
        } else if (view == btn_edit) {
            // The edit button is a toggle driven by its label: the edit label enters edit mode and
            // switches the label to cancel, any other label leaves it.
            if ("编辑".equals(tv_edit.getText().toString())) {
                tv_edit.setText("取消");
                isEdit = true;
                btn_del.setVisibility(View.VISIBLE);
            } else {
                tv_edit.setText("编辑");
                for (CheckBox cb : ischeck.values()) {
                    cb.setChecked(false);
                }
                ischeck.clear();
                sels.clear();
                isEdit = false;
                btn_del.setVisibility(View.GONE);
                btn_del.setBackgroundResource(R.color.text_context_color);
            }
            // Rebinds all rows so their checkboxes appear or disappear with the new isEdit value.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first display and the return from ReportActivity.
        getData();
    }

    @Override
    public void onError() {
        // Stops the refresh spinner before the base error handling runs.
        refreshLayout.setRefreshing(false);
        super.onError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the UMeng share SDK so platform logins and share callbacks reach
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        // If the store returns null nothing changes, not even the refresh spinner; an empty list
        // shows the empty message, a non-empty one hides it.
        if (UserConfig.getInstance().getResoucelist() != null) {
            if (UserConfig.getInstance().getResoucelist().size() == 0) {
                msgView.show_empty();
            } else {
                msgView.dismiss();
            }
            refreshLayout.setRefreshing(false);
            list.clear();
            list.addAll(UserConfig.getInstance().getResoucelist());
            adapter.notifyDataSetChanged();
            // The edit button is only offered when there is at least one resource to select.
            if (list.size() > 0) {
                btn_edit.setVisibility(View.VISIBLE);
            } else {
                btn_edit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the share link of the resource the popup was opened for on the clipboard, replacing
     * what was there, then shows a toast.
     */
    public void onClickCopy() {
        // shareIndex is an adapter position, so it is reversed the same way as in onBindViewHolder
        // to find the bean.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label",
                list.get(list.size() - 1 - shareIndex).getUrl() + "/share/res.html");
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Reloads on the main thread whenever an AddResEvent is posted, so views can be touched
     * safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddResEvent event) {
        getData();
    }


    /**
     * Binds list in reverse order and keeps the row checkboxes in step with isEdit and sels.
     */
    public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {

            public View layout_root;
            public TextView tv_name;
            public TextView tv_url;
            public View btn_report;
            public View btn_share;
            public CheckBox cb_check;

            /**
             * Listeners are attached once per holder; each one reads the row position from a view
             * tag at click time, because holders are rebound to other positions.
             */
            public ViewHolder(final View itemView) {
                super(itemView);
                layout_root = itemView.findViewById(R.id.layout_root);
                layout_root.setOnClickListener(onItemClickListener);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_url = (TextView) itemView.findViewById(R.id.tv_url);
                btn_report = itemView.findViewById(R.id.btn_report);
                btn_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A resource already marked as reported only gets a toast; otherwise
                        // ReportActivity opens with the bean's id.
                        int index = (int) v.getTag();
                        ResouceBean bean = list.get(list.size() - 1 - index);
                        if (!bean.getIsReport()) {
                            ReportActivity.start(ResouceActivity.this, bean.getId());
                        } else {
                            ToastUtil.show("已举报该资源，请耐心等待处理结果");
                        }
                    }
                });
                btn_share = itemView.findViewById(R.id.btn_share);
                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Popup views and listeners are set up only once; later taps just show the
                        // same popup again.
                        if (popupWindow == null) {
                            View popupView = getLayoutInflater().inflate(R.layout.layout_res_share, null);
                            View ll_sina = popupView.findViewById(R.id.ll_sina);
                            View ll_wechat = popupView.findViewById(R.id.ll_wechat);
                            View ll_wxcircle = popupView.findViewById(R.id.ll_wxcircle);
                            View ll_qq = popupView.findViewById(R.id.ll_qq);
                            View ll_qqzone = popupView.findViewById(R.id.ll_qqzone);
                            View ll_copy = popupView.findViewById(R.id.ll_copy);
                            View btn_cancel = popupView.findViewById(R.id.btn_cancel);
                            ll_sina.setOnClickListener(shareOnclick);
                            ll_wechat.setOnClickListener(shareOnclick);
                            ll_wxcircle.setOnClickListener(shareOnclick);
                            ll_qq.setOnClickListener(shareOnclick);
                            ll_qqzone.setOnClickListener(shareOnclick);
                            ll_copy.setOnClickListener(shareOnclick);
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });

                            popupWindow = new PopupWindow(popupView);
                            popupWindow.setFocusable(true);
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setAnimationStyle(R.style.popup_anim);
                            // On every dismissal the window alpha is restored to 1 and shareIndex
                            // is reset to 0.
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    //popupwindow关闭，背景恢复1f
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 1f;
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    getWindow().setAttributes(lp);
                                    shareIndex = 0;
                                }
                            });
                        }
                        // Dims the activity to alpha 0.4 and records the tapped position before
                        // showing the popup at the bottom of the screen.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 0.4f;
                        getWindow().setAttributes(lp);
                        shareIndex = (int) v.getTag();
                        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
                    }
                });
                cb_check = (CheckBox) itemView.findViewById(R.id.cb_check);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so the row gets the RecyclerView's layout
            // params.
            View view = inflater.inflate(R.layout.adapter_resouce, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Position tags feed the click handlers; for example with 5 beans, position 0 resolves
            // to list index 4.
            holder.layout_root.setTag(position);
            holder.btn_share.setTag(position);
            ResouceBean bean = list.get(list.size() - 1 - position);
            holder.btn_report.setTag(position);

            holder.tv_name.setText(bean.getName());
            holder.tv_url.setText(bean.getDescription());
            // The checkbox state comes from sels on every bind, so recycled rows don't keep
            // another row's tick; contains relies on ResouceBean.equals.
            if (isEdit) {
                holder.cb_check.setVisibility(View.VISIBLE);
                holder.cb_check.setChecked(sels.contains(bean));
            } else {
                holder.cb_check.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 if list is null, so the RecyclerView shows no rows.
            return list != null ? list.size() : 0;
        }

        /**
         * The clicked view is layout_root, so cb_check is looked up among its children; outside
         * edit mode taps do nothing.
         */
        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                ResouceBean bean = list.get(list.size() - 1 - index);
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb_check);
                if (isEdit) {
                    // Toggles the box and keeps sels and ischeck in step with it: the bean and its
                    // URL are added or removed together.
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                        sels.remove(bean);
                        ischeck.remove(bean.getUrl());
                    } else {
                        cb.setChecked(true);
                        sels.add(bean);
                        ischeck.put(bean.getUrl(), cb);
                    }
                    // The delete button turns red and clickable while anything is selected, and
                    // grey and unclickable once the selection is empty.
                    if (sels.size() > 0) {
                        btn_del.setClickable(true);
                        btn_del.setBackgroundResource(R.drawable.btn_del_red);
                    } else {
                        btn_del.setClickable(false);
                        btn_del.setBackgroundResource(R.color.text_context_color);
                    }
                }
            }
        };
    }

    /**
     * Adapter position of the row whose share popup is open; it is 0 again after each dismissal.
     */
    private int shareIndex = 0;
    /**
     * The five platform buttons share one path; UserConfig.share_mediaMap turns the clicked view
     * id into the SHARE_MEDIA target, while the copy button goes to onClickCopy.
     */
    View.OnClickListener shareOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ll_qqzone:
                case R.id.ll_sina:
                case R.id.ll_wechat:
                case R.id.ll_wxcircle:
                case R.id.ll_qq:

                    ResouceBean bean = list.get(list.size() - 1 - shareIndex);

                    // Every share uses the same bundled thumb_res image as its thumbnail, whatever
                    // the resource is.
                    UMImage image = new UMImage(ResouceActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.thumb_res));//资源的封面图
                    String des = bean.getUrl();


                    //链接
                    UMWeb web = new UMWeb(bean.getUrl() + "/share/res.html");
                    web.setTitle(bean.getName());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(des);

                    // Shares a web card titled with the bean's name, pointing at the bean's URL
                    // plus /share/res.html, with the URL as its description.
                    new ShareAction(ResouceActivity.this).setPlatform(
                            UserConfig.share_mediaMap.get(v.getId())).setCallback(umShareListener).withMedia(
                            web).share();
                    break;
                // Copying leaves the popup open; only a share result or the cancel button closes
                // it.
                case R.id.ll_copy:
                    onClickCopy();
                    break;
            }

        }
    };

    /**
     * Only onResult acts: it closes the popup, which restores the window alpha through the dismiss
     * listener.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
