package com.zj.eep.download;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import com.galralor.p2p.P2PClass;
import com.zj.eep.AppTestBase;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.pojo.DownFileBean;
import com.zj.eep.ui.activity.MainActivity;
import com.zj.eep.ui.fragment.DownloadFragment;
import com.zj.eep.util.PlayUtills;
import com.zj.eep.widget.AddDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download tests: the download tab of MainActivity, with the engine stand-in fetching files from
 * the replacement server (any host's /media/ path is a 4 KB file). The device is on wifi with a
 * card mounted unless a test says otherwise.
 */
public abstract class DownloadTestBase extends AppTestBase {

    static final String MEDIA = RES + "/media/";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    DownloadFragment fragment;

    @Before
    public void openDownloadTab() {
        // Downloads are written to external storage, under eep/.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        network(ConnectivityManager.TYPE_WIFI, 0);
        // The whitelist and the task list are static and outlive a test, so both are cleared
        // before each one.
        PlayUtills.whiteList.clear();
        BaseApplication.task.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The download fragment exists only after the tab is clicked and the looper is idled. It
        // is looked up by its tag "download".
        activity.findViewById(R.id.tab_download).performClick();
        shadowOf(getMainLooper()).idle();
        fragment = (DownloadFragment) activity.getSupportFragmentManager().findFragmentByTag("download");
    }

    /** Makes the active network wifi, or mobile data of the given subtype. */
    static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApp().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        // Replaces the active network that connectivity checks read; the state is CONNECTED and
        // available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    static P2PClass engine() {
        return BaseApplication.getApp().initP2p();
    }

    static DownFileBean task(String url) {
        // Compares whole urls and returns the first match, or null when no task has this url.
        for (DownFileBean bean : engine().getAllTasks()) {
            if (bean.getFileUrl().equals(url)) {
                return bean;
            }
        }
        return null;
    }

    static File file(String name) {
        return new File(Environment.getExternalStorageDirectory(), "eep/" + name);
    }

    /** Types link into the tab's add dialog (opened by btn_edit) and presses OK; returns the dialog. */
    AddDialog add(String link) {
        // Opens the add dialog only outside edit mode. In edit mode the same button deletes.
        fragment.btn_edit.performClick();
        shadowOf(getMainLooper()).idle();
        AddDialog dialog = null;
        // Earlier add calls leave their dialogs in the shown list, so the loop keeps the last
        // AddDialog. It stays null, and the next line throws, if none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AddDialog) {
                dialog = (AddDialog) d;
            }
        }
        ((EditText) dialog.findViewById(R.id.et_res)).setText(link);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Idles so any toast, new task and row appear before the caller checks them.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /** Lays the tab out and returns the row holder at position. */
    DownloadFragment.DataListAdapter.ViewHolder row(int position) {
        // Lays out on every call, so rows added since the last call get holders. Positions below
        // 1920 px have none, and the cast returns null.
        View d = activity.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return (DownloadFragment.DataListAdapter.ViewHolder) fragment.recyclerView
                .findViewHolderForAdapterPosition(position);
    }

    /** The drawable a status icon shows. */
    static int icon(ImageView v) {
        // Reads the resource id the background was built from, not what the view draws.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Clicks v and lets the debounced click listeners take clicks again. */
    static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Presses v, holds it past the long-press timeout and releases it, as a finger does. */
    static void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances 100 ms past the long-press timeout, so the pending long-press fires before the
        // up event.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the tab's once-a-second poll run, second by second, until done holds (at most 30 polls). */
    static boolean pollUntil(BooleanSupplier done) throws InterruptedException {
        // At most 30 polls of one looper second each. Each poll adds up to 10 real sleeps of 30
        // ms, about 300 ms, so download and server threads can progress.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int j = 0; j < 10 && !done.getAsBoolean(); j++) {
                Thread.sleep(30);
                shadowOf(getMainLooper()).idle();
            }
        }
        // Checked once more, so the answer reflects the last idle.
        return done.getAsBoolean();
    }
}
