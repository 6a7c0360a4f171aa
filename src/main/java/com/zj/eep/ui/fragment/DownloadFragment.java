/*
 * Shows the download tasks of a P2P engine as a list and lets the user add links, start, pause,
 * delete and play tasks, while keeping the rows current. init binds views, builds the dialogs,
 * gets the engine from the application and posts a polling runnable that reposts itself every
 * second. onResume and an engine-init event reload the whole list on a background task. data holds
 * rows in display order and sels maps list positions to rows chosen in edit mode, so any reload or
 * delete must keep the two in step. On mobile data without the user's allowance, tasks are paused,
 * or the user is asked once before starting.
 */
package com.zj.eep.ui.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralor.p2p.P2PClass;
import com.zj.eep.BaseApplication;
import com.zj.eep.BaseFragment;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.InitP2pEvent;
import com.zj.eep.pojo.BeanWrapper;
import com.zj.eep.pojo.DownFileBean;
import com.zj.eep.util.FileUtils;
import com.zj.eep.util.LogUtils;
import com.zj.eep.util.NetworkUtils;
import com.zj.eep.util.PlayUtills;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.AddDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class DownloadFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_edit)
    public View btn_edit;
    @BindView(R.id.cb_edit)
    public CheckBox cb_edit;
    @BindView(R.id.cb_sel)
    public CheckBox cb_sel;
    @BindView(R.id.ll_operation_start)
    public LinearLayout ll_operation_start;
    @BindView(R.id.ll_operation_pause)
    public LinearLayout ll_operation_pause;
    @BindView(R.id.iv_nofile)
    public ImageView iv_nofile;
    /**
     * Used by the adapter to inflate rows. It is assigned in init before the adapter is created.
     */
    private LayoutInflater inflater;
    /**
     * This is the engine handle from the application. Every task query, start, pause and delete
     * goes through it, and only getData checks it for null.
     */
    private P2PClass p2pClass;
    private DataListAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * These are the rows in display order. Their positions are the keys of sels and the tags on
     * row views, so removing or reordering rows must be followed by a sels reset and a notify.
     */
    ArrayList<DownFileBean> data = new ArrayList<>();
    public HashMap<String, Boolean> ischeck = new HashMap<>();
    /**
     * Holds the selected rows, keyed by their position in data. Toggling the same row removes its
     * key instead of adding a duplicate. For example, selecting rows 0 and 2 gives keys {0, 2},
     * and the delete reads data.get(0) and data.get(2).
     */
    public HashMap<Integer, DownFileBean> sels = new HashMap<>();
    /**
     * A single builder is shared by the start-all and per-row start paths. Each path sets its own
     * positive button just before show, so the dialog runs whichever action set it last.
     */
    AlertDialog.Builder normalDialog;
    /**
     * When true, rows show checkboxes and a tap toggles selection instead of playing.
     */
    boolean isEdit;
    /**
     * Cleared the first time the mobile-data dialog is shown, whether or not the user confirms.
     * Later starts in this fragment then go ahead without asking.
     */
    boolean isCheckNet = true;
    boolean isFirst = true;
    /**
     * Set true in init once polling has been posted. cancleEdit reposts the poller only while this
     * is false.
     */
    boolean isFresh;
    AddDialog addLinkDialog;
    private NetLoadingDailog netLoadingDailog;

    public static DownloadFragment newInstance() {
        DownloadFragment fragment = new DownloadFragment();
        return fragment;
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_download;
    }

    @Override
    protected void init() {

        // Binding must come first, because the bound fields used below (recyclerView and the
        // checkboxes) stay null until it runs.
        ButterKnife.bind(this, getRootView());
        netLoadingDailog = new NetLoadingDailog(getContext(), false);
        // The dialog builder takes the application's current activity, not this fragment's
        // context.
        normalDialog = new AlertDialog.Builder(BaseApplication.getApp().getCurrentActivity());
        normalDialog.setIcon(null);
        normalDialog.setTitle("提醒");
        normalDialog.setMessage("当前使用的是3G/4G流量，是否继续下载?");
        normalDialog.setNegativeButton("取消", null);

        addLinkDialog = new AddDialog(getActivity(), "添加下载地址");
        addLinkDialog.setAddResDialogListener(new AddDialog.AddResDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onAdd(String link) {
                // If the parser returns exactly three parts, they are taken as url, p2p and p2s.
                // Any other result, including null, treats the whole link as a plain url with
                // empty P2P fields.
                String[] s = PlayUtills.parseUrl(link);
                String url = link;
                String p2p = "";
                String p2s = "";
                if (s != null && s.length == 3) {
                    url = s[0];
                    p2p = s[1];
                    p2s = s[2];
                }

                // Duplicates are checked by url before the format check, so an existing url gets
                // the "exists" toast even if it would also be malformed.
                if (!isExist(url)) {
                    try {
                        // The URL is built only to validate it. On a MalformedURLException, the
                        // toast is shown and the dialog stays open.
                        new URL(url);
                    } catch (MalformedURLException e) {
                        ToastUtil.show("请输入正确地址格式");
                        return;
                    }
                    // The engine returns -1 when it does not accept the task. In that case nothing
                    // is added and the dialog stays open with no message.
                    int tid = p2pClass.download(url.getBytes(), p2p, p2s);
                    if (tid != -1) {
                        // The new row starts with status 4, which the adapter draws with speed
                        // text and a pause icon, until the poller replaces it with the engine's
                        // info.
                        DownFileBean bean = new DownFileBean(url, PlayUtills.getFileName(url), p2p, p2s, 4);
                        bean.setTid(tid);
                        data.add(bean);
                        // Passes true so the row just added is shown without a reload, and the
                        // empty image is hidden.
                        getData(true);
                        if (addLinkDialog.isShowing()) {
                            addLinkDialog.dismiss();
                        }
                    }
                } else {
                    ToastUtil.show("当前文件已存在");
                }
            }
        });

        inflater = LayoutInflater.from(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        p2pClass = BaseApplication.getApp().initP2p();
        adapter = new DataListAdapter();
        recyclerView.setAdapter(adapter);
        // The first poll runs one second after init. From then on the runnable reposts itself.
        recyclerView.postDelayed(runnable, 1000);
        isFresh = true;
    }

    private boolean isExist(String url) {
        for (DownFileBean bean : data) {
            if (url.equals(bean.getFileUrl())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false triggers a full reload from the engine; passing true only refreshes the
        // view of the current data.
        getData(false);
        // On mobile data, unless the user setting allows it, running tasks are paused half a
        // second after the screen resumes.
        if (!NetworkUtils.isWifi(getContext(), "") && !UserConfig
                .getInstance().getNetStatus()) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pauseAll();
                }
            }, 500);
        }
    }

    private void getData(boolean isUpdate) {
        // Only the false path reloads. Callers that pass true have edited data themselves, so the
        // empty image and the rows are refreshed from it.
        if (isUpdate) {
            iv_nofile.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        if (!isUpdate && p2pClass != null) {
            // The engine is queried off the main thread. The result replaces data only in
            // onPostExecute, which runs on the main thread.
            new AsyncTask<Void, Void, List<DownFileBean>>() {
                @Override
                protected List<DownFileBean> doInBackground(Void... voids) {
                    List<DownFileBean> newList = p2pClass.getAllTasks();
                    List<DownFileBean> resultList = new ArrayList<>();
                    for (DownFileBean bean : newList) {
                        // The entries from getAllTasks are used only for their tid. Each one is
                        // read again with getTaskInfo so the row carries the engine's full task
                        // info.
                        resultList.add(p2pClass.getTaskInfo(bean.getTid()));
                    }
                    return resultList;
                }

                @Override
                protected void onPostExecute(List<DownFileBean> beanList) {
                    super.onPostExecute(beanList);
                    data.clear();
                    data.addAll(beanList);
                    // Selected positions pointed into the old list, so they are dropped with it.
                    sels.clear();
                    if (data != null && data.size() > 0) {
                        iv_nofile.setVisibility(View.GONE);
                    } else {
                        iv_nofile.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }.execute();
        }
    }

    @OnClick({R.id.btn_edit, R.id.ll_operation_start, R.id.ll_operation_pause, R.id
            .cb_sel})
    public void onClick(final View view) {
        // The edit button has two uses. While cb_edit is checked (edit mode), it deletes the
        // selected rows; otherwise it opens the add-link dialog.
        if (view == btn_edit) {
            if (cb_edit.isChecked()) {
                LogUtils.print("删除");
                // The loading dialog is shown and polling is stopped so the poller cannot swap
                // rows while the delete reads them by position.
                netLoadingDailog.loading();
                recyclerView.removeCallbacks(runnable);
                new AsyncTask<Void, Void, List<DownFileBean>>() {
                    @Override
                    protected List<DownFileBean> doInBackground(Void... voids) {
                        List<DownFileBean> removeList = new ArrayList<>();
                        for (Integer position : sels.keySet()) {
                            // Indexes data from a background thread, so positions in sels must
                            // still match data; a reload clears sels, and polling is stopped above.
                            DownFileBean bean = data.get(position);
                            p2pClass.doDel(bean.getFileUrl().getBytes(), bean.getTid(), bean
                                    .getP2p(), bean.getP2s());
                            removeList.add(bean);
                        }
                        return removeList;
                    }

                    @Override
                    protected void onPostExecute(List<DownFileBean> removeList) {
                        super.onPostExecute(removeList);
                        // Rows are removed by equality with the beans read from data, so the
                        // removal works even though positions shift as earlier rows go.
                        data.removeAll(removeList);
                        getData(true);
                        cancleEdit();
                        cb_edit.setChecked(false);
                        netLoadingDailog.dismissDialog();
                        // Polling is restarted only after the delete has finished and edit mode is
                        // closed.
                        recyclerView.postDelayed(runnable, 1000);
                    }
                }.execute();
            } else {
                addLinkDialog.show();
            }
        } else if (view == cb_sel) {
            // Select all puts every position into sels. For example, three rows give keys 0, 1 and
            // 2. Unchecking clears every key.
            if (cb_sel.isChecked()) {
                cb_sel.setText("全不选");
                for (int i = 0; i < data.size(); i++) {
                    sels.put(i, data.get(i));
                }
            } else {
                cb_sel.setText("全选");
                sels.clear();
            }
            adapter.notifyDataSetChanged();
        } else if (view == ll_operation_start) {
            // Only the first start-all on mobile data without the setting asks for confirmation;
            // the positive button runs start-all. Because isCheckNet is cleared even when the user
            // cancels, the next tap starts directly.
            if (!NetworkUtils.isWifi(getContext(), "") && !UserConfig
                    .getInstance().getNetStatus() && isCheckNet) {
                normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        p2pClass.batchOperation(0);
                    }
                });
                normalDialog.show();
                isCheckNet = false;
            } else {
                p2pClass.batchOperation(0);
            }
        } else if (view == ll_operation_pause) {
            // Pause-all needs no network check.
            p2pClass.batchOperation(1);
        }
    }

    /**
     * Leaves edit mode. It is called after a delete and when back is pressed in edit mode.
     */
    private void cancleEdit() {
        isEdit = false;
        cb_edit.setChecked(false);
        cb_sel.setVisibility(View.GONE);
        sels.clear();
        adapter.notifyDataSetChanged();
        if (!isFresh) {
            recyclerView.postDelayed(runnable, 1000);
        }
    }

    public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {

        @Override
        public DataListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated into parent without attaching it, because RecyclerView attaches
            // rows itself.
            View view = inflater.inflate(R.layout.adapter_download, parent, false);
            DataListAdapter.ViewHolder viewHolder = new DataListAdapter.ViewHolder(view);
            // A ripple background is used from API 21 on, and a selector drawable on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.btn_status.setBackgroundResource(R.drawable.ripple_bg);
            } else {
                viewHolder.btn_status.setBackgroundResource(R.drawable.lin_selector);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(DataListAdapter.ViewHolder holder, int position) {
            DownFileBean bean = data.get(position);
            // Both tags hold the row position so the listeners can find the bean. They are reset
            // on every bind because holders are recycled across positions.
            holder.layout_root.setTag(position);
            if (bean.isP2pEanble()) {
                holder.layout_root.setBackgroundResource(R.color.white);
            } else {
                holder.layout_root.setBackgroundResource(R.color.main_theme_color);
            }
            holder.btn_status.setTag(position);
            holder.tv_name.setText(bean.getFileName());
            holder.tv_filesize.setText(FileUtils.convertFileSize(bean.getDownSize()) + "/" +
                    FileUtils.convertFileSize(bean.getFileSize()));
            // A zero file size would make the division below fail, so the bar shows 0 instead.
            if (bean.getFileSize() == 0) {
                holder.pb_down.setProgress(0);
            } else {
                // For example, 512 downloaded of 2048 gives 512*100/2048 = 25.
                holder.pb_down.setProgress((int) (bean.getDownSize() * 100 / bean.getFileSize()));
            }

            // Each status selects an icon. Only statuses 3 and 4 show the speed text.
            switch (bean.getStatus()) {
                case 2:
                    holder.iv_status.setBackgroundResource(R.drawable.ic_down);
                    holder.tv_speed.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.iv_status.setBackgroundResource(R.drawable.ic_error_down);
                    holder.tv_speed.setVisibility(View.GONE);
                    break;
                case 3:
                case 4:
                    holder.tv_speed.setVisibility(View.VISIBLE);
                    holder.tv_speed.setText(FileUtils.convertFileSize(bean.getSpeed()) + "/S");

                    holder.iv_status.setBackgroundResource(R.drawable.ic_pause);

                    break;
                case 5:
                    // Rows with status 5 show the full size on both sides and a full bar, whatever
                    // downloaded size the engine reported.
                    holder.tv_filesize.setText(FileUtils.convertFileSize(bean.getFileSize()) + "/"
                            + FileUtils.convertFileSize(bean.getFileSize()));
                    holder.pb_down.setProgress(100);
                    holder.tv_speed.setVisibility(View.GONE);
                    holder.iv_status.setBackgroundResource(R.drawable.ic_over);
                    break;
                case 6:
                    holder.tv_speed.setVisibility(View.GONE);
                    holder.iv_status.setBackgroundResource(R.drawable.ic_down_wait);
                    break;
                default:
                    holder.tv_speed.setVisibility(View.GONE);
                    holder.iv_status.setBackgroundResource(R.drawable.ic_down);

                    break;
            }

            // The checkbox state is rebuilt from sels on each bind, since a recycled holder would
            // otherwise keep the previous row's check.
            if (isEdit) {
                holder.cb_check.setVisibility(View.VISIBLE);
                if (sels.containsKey(position)) {
                    holder.cb_check.setChecked(true);
                } else {
                    holder.cb_check.setChecked(false);
                }
            } else {
                holder.cb_check.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * The listener fields are initialised before the constructor body runs, so they already
         * exist when the constructor attaches them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout_root)
            public View layout_root;
            @BindView(R.id.tv_name)
            public TextView tv_name;
            @BindView(R.id.tv_filesize)
            public TextView tv_filesize;
            @BindView(R.id.tv_speed)
            public TextView tv_speed;
            @BindView(R.id.cb_check)
            public CheckBox cb_check;
            @BindView(R.id.iv_status)
            public ImageView iv_status;
            @BindView(R.id.btn_status)
            public RelativeLayout btn_status;
            @BindView(R.id.pb_down)
            public ProgressBar pb_down;

            /**
             * A long press enters edit mode and selects the pressed row. Returning true keeps the
             * release from also running the click listener, which would untick the row.
             */
            View.OnLongClickListener onLongClick = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    isEdit = true;
                    cb_edit.setChecked(true);
                    cb_sel.setVisibility(View.VISIBLE);
                    sels.put((Integer) view.getTag(), data.get((Integer) view.getTag()));
                    adapter.notifyDataSetChanged();
                    return true;
                }
            };

            /**
             * Acts on the bean at the position stored in the button's tag.
             */
            View.OnClickListener onStatusClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View group) {
                    final int index = (Integer) group.getTag();
                    final DownFileBean bean = data.get(index);
                    // Active rows (0, 3, 4) are paused. Paused, failed and waiting rows (1, 2, 6) are
                    // resumed. A finished row (5) plays the file.
                    switch (bean.getStatus()) {
                        case 0:
                        case 3:
                        case 4:
                            // This holder's icon and speed text change at once. The poller then
                            // confirms the state on its next read.
                            iv_status.setBackgroundResource(R.drawable.ic_down);
                            bean.setStatus(2);
                            tv_speed.setVisibility(View.GONE);
                            p2pClass.doPause(bean.getFileUrl().getBytes(), bean.getP2p(),
                                    bean.getP2s());
                            break;
                        case 1:
                        case 2:
                        case 6:
                            // Passes the row's url to the Wi-Fi check, unlike the start-all path.
                            if (!NetworkUtils.isWifi(getContext(), bean.getFileUrl()) &&
                                    !UserConfig.getInstance().getNetStatus() && isCheckNet) {
                                normalDialog.setPositiveButton("确定", new DialogInterface
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        iv_status.setBackgroundResource(R.drawable.ic_pause);
                                        bean.setStatus(4);
                                        if (p2pClass.download(bean.getFileUrl().getBytes(), bean.getP2p(),
                                                bean.getP2s()) != -1) {
                                            // The url is added to whiteList only after a download
                                            // the user confirmed on mobile data. pauseAll skips
                                            // whiteList urls, so that task is not paused again.
                                            PlayUtills.whiteList.add(bean.getFileUrl());
                                        }
                                    }
                                });
                                normalDialog.show();
                                isCheckNet = false;
                            } else {
                                iv_status.setBackgroundResource(R.drawable.ic_pause);
                                bean.setStatus(4);
                                // Starting directly does not touch whiteList.
                                p2pClass.download((bean.getFileUrl()).getBytes(), bean.getP2p(),
                                        bean.getP2s());
                            }
                            break;
                        case 5:
                            PlayUtills.playBF(getActivity(), bean.getFileUrl(), bean.getP2p(),
                                    bean.getP2s(), false);
                            break;
                    }
                }
            };

            View.OnClickListener onItemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int index = (Integer) view.getTag();
                    final DownFileBean bean = data.get(index);
                    // In edit mode, a tap toggles both the checkbox and the row's entry in sels,
                    // keyed by the tagged position.
                    if (isEdit) {
                        if (isEdit) {
                            if (cb_check.isChecked()) {
                                cb_check.setChecked(false);
                                sels.remove(index);
                            } else {
                                cb_check.setChecked(true);
                                sels.put(index, data.get(index));
                            }

                        }
                    } else if (bean.getStatus() != 1) {
                        if (bean.getStatus() == 5) {
                            PlayUtills.playBF(getActivity(), bean.getFileUrl(), bean.getP2p(),
                                    bean.getP2s(), false);
                        } else {
                            PlayUtills.playBF(getActivity(), bean.getFileUrl(), bean.getP2p(),
                                    bean.getP2s(), true);

                        }

                    }

                }
            };

            public ViewHolder(View itemView) {
                super(itemView);
                // Views must be bound before the listeners are attached, since the fields are null
                // until then.
                ButterKnife.bind(this, itemView);
                layout_root.setOnClickListener(onItemClickListener);
                btn_status.setOnClickListener(onStatusClickListener);
                layout_root.setOnLongClickListener(onLongClick);
            }
        }
    }

    /**
     * Runs on the main thread when the engine is initialised: it pauses mobile-data tasks and then
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(InitP2pEvent event) {
        pauseAll();
        getData(false);
    }

    /**
     * Does anything only on mobile data without the user setting. In the background, it pauses
     * each task with status 4 whose url is not in whiteList.
     */
    private void pauseAll() {
        if (!NetworkUtils.isWifi(getContext(), "") && !UserConfig
                .getInstance().getNetStatus()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    List<DownFileBean> tasks = p2pClass.getAllTasks();
                    for (DownFileBean file : tasks) {
                        if (file.getStatus() == 4 && !PlayUtills
                                .whiteList.contains(file.getFileUrl())) {
                            p2pClass.doPause(file.getFileUrl().getBytes(), file.getP2p(), file
                                    .getP2s());
                        }
                    }
                    return null;
                }
            }.execute();

        }

    }

    // Polls every task once a second and refreshes the rows whose state changed
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (data != null && data.size() > 0) {
                // The copy is taken on the main thread, so the io thread never reads data itself.
                final List<DownFileBean> polled = new ArrayList<>(data);
                Observable.create(new ObservableOnSubscribe<BeanWrapper>() {

                    @Override
                    public void subscribe(ObservableEmitter<BeanWrapper> e) throws
                            Exception {
                        for (int i = 0; i < polled.size(); i++) {

                            DownFileBean oldBean = polled.get(i);
                            // Runs on an io thread over a copy taken on the main thread, so a
                            // reload that replaces data meanwhile cannot shift it.
                            DownFileBean downFileBean = p2pClass.getTaskInfo(oldBean.getTid());
                            BeanWrapper beanWraper = new BeanWrapper(oldBean, downFileBean);
                            e.onNext(beanWraper);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .filter(new Predicate<BeanWrapper>() {
                            @Override
                            public boolean test(BeanWrapper beanWraper) throws
                                    Exception {
                                // A row passes if its status changed, its P2P flag changed, or it
                                // stays at status 4 so speed and size keep updating. For example,
                                // old 4 and new 4 pass; old 2 and new 2 with the same flag are
                                // dropped; old 4 and new 5 pass.
                                if (beanWraper.newBean.getStatus() == beanWraper
                                        .oldBean.getStatus()) {
                                    if (beanWraper.newBean.isP2pEanble() != beanWraper.oldBean
                                            .isP2pEanble()) {
                                        LogUtils.print("当前资源的状态改变了");
                                    } else {
                                        if (beanWraper.newBean.getStatus() == 4) {

                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                }

                                return true;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BeanWrapper>() {
                            @Override
                            public void accept(BeanWrapper beanWraper) throws Exception {
                                // The old bean is looked up by equality in the current data. It
                                // returns -1 when the row was deleted or replaced by a reload
                                // after the copy was taken, so that stale update is dropped.
                                int position = data.indexOf(beanWraper.oldBean);
                                if (position != -1) {
                                    data.set(position, beanWraper.newBean);
                                    // A non-null payload lets RecyclerView rebind the same holder
                                    // in place rather than animate a change with a second holder.
                                    adapter.notifyItemChanged(position, "");
                                }
                            }
                        });

            }
            // The poller reposts itself even when data is empty, so it keeps running until a
            // caller removes it.
            recyclerView.postDelayed(runnable, 1000);
        }
    };

    /**
     * Returns false when this back press was used to leave edit mode, and true otherwise.
     */
    public boolean onBack() {
        boolean flag = true;
        if (isEdit) {
            cancleEdit();
            flag = false;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so the runnable stops reposting itself once the fragment is
        // destroyed.
        recyclerView.removeCallbacks(runnable);
    }


}
