/*
 * Drives each resource job end to end under Robolectric. Activities are built and set up, real
 * views are clicked, and the main looper is pumped until the expected state shows up. That state
 * is read from UserConfig, the latest dialog or toast, started intents, or the report list kept on
 * the shared server object. Tests seed resources with addRes before building the activity that
 * reads them. layout and row lay views out at a fixed phone size so RecyclerView rows exist and
 * can be looked up by adapter position.
 */
package com.zj.eep.res;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.net.response.VipListResponse;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.service.ClearCacheService;
import com.zj.eep.ui.activity.MainActivity;
import com.zj.eep.ui.activity.ReportActivity;
import com.zj.eep.ui.activity.ResouceActivity;
import com.zj.eep.ui.activity.ScanActivity;
import com.zj.eep.ui.activity.SetActivity;
import com.zj.eep.ui.activity.UserLoginActivity;
import com.zj.eep.widget.ChangeResDialog;
import com.zj.eep.widget.CommonDialog;
import com.zj.eep.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import cn.fendabex.update.NpsUpdateConstantUrl;
import cn.fendabex.update.util.NPSResourceUtil;
import cn.fendabex.update.widget.NpsUpdateCheckUpDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resource jobs, one test per job, against the replacement server.
 */
public class ResJobsTest extends ResTestBase {

    /**
     * Casts the view to TextView, so a non-TextView id throws ClassCastException and an id missing
     * from the dialog throws NullPointerException on getText.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void layout(View d) {
        // Measures at an exact 1080 x 1920 and lays out at the same bounds, so a RecyclerView
        // inside gets a real height and binds the rows that fit. Without a layout pass it has no
        // bound rows to find.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    private static View row(Activity a, int position) {
        // Layout runs on every call, so the rows reflect adapter changes made since the last
        // lookup, such as the delete in resourceListNewestFirstDeleteAndShare.
        layout(a.getWindow().getDecorView());
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // For a position with no bound holder this lookup gives null and the call throws, so
        // callers only ask for rows near the top.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addResourceByHand() throws Exception {
        ResouceActivity a = Robolectric.buildActivity(ResouceActivity.class).setup().get();
        a.findViewById(R.id.ll_add_res).performClick();
        Dialog add = latestDialog();
        ((EditText) add.findViewById(R.id.et_res)).setText("res.example:20081");
        click(add, R.id.btn_ok);

        // Adding completes asynchronously, so the looper is pumped until the list holds exactly
        // one entry.
        assertTrue(idleUntil(() -> UserConfig.getInstance().getResoucelist().size() == 1));
        ResouceBean b = UserConfig.getInstance().getResouce_current();
        assertEquals("http://res.example:20081", b.getUrl());
        assertEquals("res.example", b.getName());
        assertEquals("2.0.0", b.getVersion());
        // The new entry also becomes current and sets the global RESURL.
        assertEquals(b.getUrl(), UserConfig.RESURL);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** An NV21 preview frame showing text as a QR code. */
    private static byte[] qrFrame(String text, int w, int h) throws Exception {
        // ZXing renders the text into a w x h bit matrix, scaling the QR modules to fill it.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter size, hence
        // w*h*3/2 bytes; 640 x 480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the trailing half describes a grey image; the loop below
        // overwrites only the first w*h luma bytes.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules become luma 0 and light ones 255, stored row-major at y*w+x as a
                // preview frame is laid out.
                frame[y * w + x] = m.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    @Test
    public void scanQrCodeOffersTheResource() throws Exception {
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Camera camera = Camera.open();
        // The frame is built at the camera's own preview size, so its dimensions agree with the
        // parameters the activity reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        a.onPreviewFrame(qrFrame("eep-res://res.example:20081", size.width, size.height), camera);

        assertTrue(idleUntil(() -> latestDialog() instanceof CommonDialog));
        Dialog found = latestDialog();
        assertEquals("res.example:20081", text(found, R.id.tv_info1));
        click(found, R.id.tv_ok);
        assertTrue(idleUntil(a::isFinishing));
        assertEquals("http://res.example:20081", UserConfig.RESURL);
    }

    @Test
    public void clipboardResourceIsOfferedOnceWhenTheAppComesToTheFront() throws Exception {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the activity is built, so it is already there on the first
        // resume.
        cm.setPrimaryClip(ClipData.newPlainText("res", "eep-res://res.example:20081"));
        ActivityController<ResouceActivity> c = Robolectric.buildActivity(ResouceActivity.class).setup();

        // No idle wait is needed: the offer dialog is showing as soon as setup returns.
        Dialog found = latestDialog();
        assertEquals("res.example:20081", text(found, R.id.tv_info1));
        click(found, R.id.tv_ok);
        assertTrue(idleUntil(() -> ((RecyclerView) c.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
        assertEquals("http://res.example:20081", UserConfig.RESURL);

        // A second resume with the same clip shows no dialog.
        c.pause().resume();
        assertNull(latestDialog());
        // A lone percent sign is no URL escape: the clip is skipped, not a crash.
        cm.setPrimaryClip(ClipData.newPlainText("res", "100% eep-res://res.example:20081"));
        // The new clip is read on this resume, and still no dialog appears.
        c.pause().resume();
        assertNull(latestDialog());
    }

    @Test
    public void resourceListNewestFirstDeleteAndShare() throws Exception {
        // b is added after a, so newest-first ordering puts b in row 0.
        addRes("a.example:20081", "2.0.0");
        addRes("b.example:20081", "2.0.0");
        ResouceActivity a = Robolectric.buildActivity(ResouceActivity.class).setup().get();
        assertEquals("b.example:20081", ((TextView) row(a, 0).findViewById(R.id.tv_name)).getText().toString());

        // Entering edit mode switches the header label to the cancel text.
        a.findViewById(R.id.btn_edit).performClick();
        assertEquals("取消", ((TextView) a.findViewById(R.id.tv_edit)).getText().toString());
        // Ticking row 0 (b) and deleting removes one entry and leaves edit mode, bringing the edit
        // label back.
        row(a, 0).findViewById(R.id.layout_root).performClick();
        a.findViewById(R.id.btn_del).performClick();
        assertEquals(1, UserConfig.getInstance().getResoucelist().size());
        assertEquals("编辑", ((TextView) a.findViewById(R.id.tv_edit)).getText().toString());

        // After the delete row 0 is a, and its share link is its URL plus /share/res.html.
        row(a, 0).findViewById(R.id.btn_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://a.example:20081/share/res.html", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The second option wraps a SEND intent in a chooser with the link in EXTRA_TEXT; the
        // popup is no longer showing afterwards.
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://a.example:20081/share/res.html"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void reportResourceOnce() throws Exception {
        ResouceBean b = addRes("res.example:20081", "2.0.0");
        Application app = RuntimeEnvironment.getApplication();
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class,
                new Intent(app, ReportActivity.class).putExtra("id", (long) b.getId())).setup().get();
        ((EditText) r.findViewById(R.id.feedback_et1)).setText("盗版内容");
        ((EditText) r.findViewById(R.id.feedback_et2)).setText("13812345678");
        // Counting reports first keeps the check right even if earlier tests left reports on the
        // shared server.
        int before = server.reports.size();
        r.findViewById(R.id.feedback_btn).performClick();

        assertTrue(idleUntil(r::isFinishing));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.reports.size());
        // The server receives the resource URL under source_addr.
        assertEquals(b.getUrl(), server.reports.get(before).get("source_addr").getAsString());

        ResouceActivity a = Robolectric.buildActivity(ResouceActivity.class).setup().get();
        // For an already reported resource the list's report button only shows a toast and starts
        // no activity.
        row(a, 0).findViewById(R.id.btn_report).performClick();
        assertEquals("已举报该资源，请耐心等待处理结果", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void switchResourceWithTheWheel() throws Exception {
        addRes("a.example:20081", "2.0.0");
        addRes("b.example:20081", "2.0.0");
        SetActivity host = Robolectric.buildActivity(SetActivity.class).setup().get();
        ChangeResDialog d = new ChangeResDialog(host);
        d.show();
        // The dialog is laid out by hand so the wheel's item views get real heights before
        // scrolling.
        layout(d.getWindow().getDecorView());
        shadowOf(getMainLooper()).idle();
        WheelView wv = (WheelView) d.findViewById(R.id.wv_res);
        // Scrolls by exactly one item's height, taken from the first item view; the assertions
        // show this single step lands on b.
        wv.scrollTo(0, ((ViewGroup) wv.getChildAt(0)).getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP ends the touch so the wheel settles on the item at its offset; idling 100
        // ms lets the posted settle run.
        wv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        click(d, R.id.btn_ok);

        assertTrue(idleUntil(() -> !d.isShowing()));
        assertEquals("http://b.example:20081", UserConfig.RESURL);
        // Switching also stores the description the server gives for b.
        assertEquals("测试资源服务器 b.example:20081", UserConfig.getInstance().getResouce_current().getDescription());

        // OK without turning the wheel keeps the current resource and closes.
        ChangeResDialog again = new ChangeResDialog(host);
        again.show();
        click(again, R.id.btn_ok);
        assertTrue(idleUntil(() -> !again.isShowing()));
        assertEquals("http://b.example:20081", UserConfig.RESURL);

        // With the network down the ban check fails: the spinner closes and the dialog stays.
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy at port 1 makes connections fail, so the check after OK errors out;
        // the finally block restores the port for later tests.
        System.setProperty("http.proxyPort", "1");
        try {
            ChangeResDialog down = new ChangeResDialog(host);
            down.show();
            click(down, R.id.btn_ok);
            // The newest dialog after the click is the progress spinner, captured before waiting
            // on it.
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(idleUntil(() -> !spinner.isShowing()));
            assertTrue(down.isShowing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void editTicksStayWithTheirEntriesWhenRowsAreReused() throws Exception {
        // Thirty entries are more than one screen holds, so scrolling has to reuse row views.
        for (int i = 0; i < 30; i++) {
            addRes("r" + i + ".example:20081", "2.0.0");
        }
        ResouceActivity a = Robolectric.buildActivity(ResouceActivity.class).setup().get();
        a.findViewById(R.id.btn_edit).performClick();
        row(a, 0).findViewById(R.id.layout_root).performClick();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        for (int i = 0; i < 10; i++) {
            // Ten scrolls of 400 px move 4000 px, enough to take row 0 off screen and rebind its
            // holder to a later entry.
            rv.scrollBy(0, 400);
        }
        assertTrue(rv.findViewHolderForAdapterPosition(0) == null);
        // Only entry 0 was ticked, so every visible row, including any rebound from row 0's
        // holder, must be unticked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertFalse(((CheckBox) rv.getChildAt(i).findViewById(R.id.cb_check)).isChecked());
        }
    }

    @Test
    public void settingsCacheMobileDataAndLogOut() throws Exception {
        UserConfig.getInstance().setUserBean(new UserBean());
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        // A 4096-byte file in the cache dir makes the shown cache size non-zero.
        try (FileOutputStream o = new FileOutputStream(cached)) {
            o.write(new byte[4096]);
        }
        SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView size = (TextView) s.findViewById(R.id.set_reqchu_hc);
        assertFalse("0K".equals(size.getText().toString()));

        s.findViewById(R.id.set_reqchu).performClick();
        // The click only starts ClearCacheService; Robolectric records the intent without running
        // it, so the test starts the service by hand.
        Intent service = shadowOf(s).getNextStartedService();
        assertEquals(ClearCacheService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ClearCacheService.class, service).create().startCommand(0, 1);
        // The size label drops to 0K once the service has cleared the cache.
        assertTrue(idleUntil(() -> "0K".equals(size.getText().toString())));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        ((ToggleButton) s.findViewById(R.id.set_rl_img1)).performClick();
        assertTrue(UserConfig.getInstance().getNetStatus());

        s.findViewById(R.id.set_unlogin).performClick();
        assertNull(UserConfig.getInstance().getUserBean());
        // Logging out clears the user and finishes settings.
        assertTrue(s.isFinishing());
    }

    @Test
    public void signedOutByTheServerOpensLogin() throws Exception {
        addRes("res.example:20081", "2.0.0");
        UserBean user = new UserBean();
        // The stale token makes the server answer this request as signed out.
        user.setAuthorizationToken("expired");
        UserConfig.getInstance().setUserBean(user);
        SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The callback is empty because the check is on the app-wide reaction, not on this call's
        // own result.
        new CommonNet<VipListResponse>().post(new BaseBodyParams("/api/app/myvip/index"), 0, new NetCallBack<VipListResponse>() {
            @Override
            public void onSucceed(VipListResponse response) {
            }

            @Override
            public void onFailed(NetException e) {
            }
        }, VipListResponse.class);

        // The dialog appears and the user is cleared with no UI action; OK then starts login from
        // s.
        assertTrue(idleUntil(() -> latestDialog() instanceof CommonDialog));
        assertNull(UserConfig.getInstance().getUserBean());
        Dialog d = latestDialog();
        assertEquals("登陆失效，请重新登陆", text(d, R.id.tv_info1));
        click(d, R.id.tv_ok);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted so the download can write without a prompt.
        shadowOf(app).grantPermissions(UserConfig.PERMISSIONS);
        // DOWNLOAD_DIR is fixed when first read, maybe in an earlier test's storage: keep the storage there.
        ShadowEnvironment.setExternalStorageDirectory(new File(NpsUpdateConstantUrl.DOWNLOAD_DIR).getParentFile().toPath());
        // Building MainActivity is what starts the update check.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(idleUntil(() -> shown(NpsUpdateCheckUpDialog.class) != null));
        Dialog d = shown(NpsUpdateCheckUpDialog.class);
        // The release notes shown come from the update response.
        assertTrue(text(d, NPSResourceUtil.getResIdID("dialog_webview")).contains("修复已知问题"));
        click(d, NPSResourceUtil.getResIdID("dialog_product_done"));
        assertEquals("程序自动下载,稍后会自动安装", ShadowToast.getTextOfLatestToast());

        // A one-element array lets the lambda keep the found intent, since a captured local must
        // be effectively final.
        Intent[] install = new Intent[1];
        assertTrue(idleUntil(() -> {
            // Started activities are drained until a VIEW intent appears; any other intent is
            // skipped.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
                install[0] = i;
            }
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded APK is handed over through the app's FileProvider under its download
        // path.
        assertEquals("content://com.zj.eep.fileprovider/download/eep-1.1.apk", install[0].getData().toString());
    }
}
