/*
 * Checks the rules under the resource jobs: address checks in AddResDialog, the minimum server
 * version for resource requests, which resource is current after a delete, the order of
 * ReportActivity's input checks, and that an up-to-date app shows no update. Each test seeds
 * state, triggers the rule, and reads the outcome from the latest toast, UserConfig or the
 * server's report list.
 */
package com.zj.eep.res;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import com.zj.eep.BaseActivity;
import com.zj.eep.R;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.ui.activity.ReportActivity;
import com.zj.eep.ui.activity.SetActivity;
import com.zj.eep.widget.AddResDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.fendabex.update.NpsUpdateAgent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the resource jobs rest on.
 */
public class ResRulesTest extends ResTestBase {

    /**
     * Shows the dialog, types the address and presses OK, then returns the latest toast; for
     * checks refused at once that toast is the refusal, otherwise the caller waits.
     */
    private static String add(AddResDialog dialog, String address) {
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_res)).setText(address);
        dialog.findViewById(R.id.btn_ok).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addressIsNormalisedAndRefusedWhenEmptyMalformedKnownOrSilent() throws Exception {
        SetActivity host = Robolectric.buildActivity(SetActivity.class).setup().get();
        AddResDialog dialog = new AddResDialog(host);
        dialog.setAddResDialogListener(new AddResDialog.AddResDialogListener() {
            @Override
            public void onAdd(String key) {
            }

            @Override
            public void onCancel() {
            }
        });
        // A blank address is refused before the format check, and a non-numeric port is refused as
        // malformed.
        assertEquals("地址不能为空", add(dialog, " "));
        assertEquals("请输入正确地址格式", add(dialog, "res.example:port"));

        // A well-formed address that the server does not answer as a resource is refused after the
        // request, and nothing is stored.
        add(dialog, "http://res.example:20081/none");
        assertTrue(idleUntil(() -> "资源无法访问，请检查地址".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(UserConfig.getInstance().getResoucelist().isEmpty());

        add(dialog, "res.example:20081");
        assertTrue(idleUntil(() -> UserConfig.getInstance().exist_res("http://res.example:20081")));
        assertEquals("该资源地址已存在", add(dialog, "res.example:20081"));
        assertEquals(1, UserConfig.getInstance().getResoucelist().size());
    }

    @Test
    public void resourceRequestsNeedVersionTwoOrLater() {
        // 1.9.9 is below 2, so post refuses the request and returns false.
        ResouceBean b = addRes("res.example:20081", "1.9.9");
        SetActivity host = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertFalse(host.post(new BaseBodyParams("/api/types/all"), BaseActivity.TYPE_RES, s -> { }));
        assertEquals("当前资源服务器版本过低，请等待升级或切换其他资源服务器", ShadowToast.getTextOfLatestToast());

        // 10.0 must pass, so versions are compared numerically: as text "10.0" would sort before
        // "2.0.0".
        b.setVersion("10.0");
        // The bean is written back through the DAO so the next post sees the new version.
        UserConfig.resouceBeanDao.update(b);
        assertTrue(host.post(new BaseBodyParams("/api/types/all"), BaseActivity.TYPE_RES, s -> { }));
    }

    @Test
    public void deletingTheCurrentResourceMakesTheOldestCurrentOrClearsIt() {
        ResouceBean a = addRes("a.example:20081", "2.0.0");
        ResouceBean b = addRes("b.example:20081", "2.0.0");
        ResouceBean c = addRes("c.example:20081", "2.0.0");
        // Deleting a leaves b, the oldest remaining entry, as current and as RESURL.
        UserConfig.getInstance().delResouce(Collections.singletonList(a));
        assertEquals(b.getUrl(), UserConfig.getInstance().getResouce_current().getUrl());
        assertEquals(b.getUrl(), UserConfig.RESURL);

        // Deleting every remaining entry leaves no current resource and RESURL empty.
        UserConfig.getInstance().delResouce(Arrays.asList(UserConfig.getInstance().getResouce_current(), c));
        assertNull(UserConfig.getInstance().getResouce_current());
        assertEquals("", UserConfig.RESURL);
    }

    @Test
    public void reportChecksPhoneThenContentThenPhoneFormat() {
        ResouceBean b = addRes("res.example:20081", "2.0.0");
        Application app = RuntimeEnvironment.getApplication();
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class,
                new Intent(app, ReportActivity.class).putExtra("id", (long) b.getId())).setup().get();
        EditText content = (EditText) r.findViewById(R.id.feedback_et1);
        EditText phone = (EditText) r.findViewById(R.id.feedback_et2);
        int before = server.reports.size();

        // Phone is checked before content: with both empty the phone message comes first.
        r.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // A five-digit phone passes the empty check but fails the format check, which runs last.
        phone.setText("12345");
        r.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        content.setText("盗版内容");
        r.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions reached the server.
        assertEquals(before, server.reports.size());
    }

    @Test
    public void upToDateAppShowsNoUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version code is set to 2 so the app counts as up to date.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SetActivity host = Robolectric.buildActivity(SetActivity.class).setup().get();
        NpsUpdateAgent.setUpdateUrl(Constant.UrlParams.VERSION);
        NpsUpdateAgent.update(host);
        // The check runs on AsyncTask's serial executor: once a later task runs there, it is done.
        CountDownLatch checked = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
        assertTrue(checked.await(10, TimeUnit.SECONDS));
        // Idling afterwards runs anything the check posted to the main thread before asserting
        // that no dialog appeared.
        shadowOf(getMainLooper()).idle();
        assertNull(latestDialog());
    }
}
