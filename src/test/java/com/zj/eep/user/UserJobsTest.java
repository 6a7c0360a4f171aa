/*
 * Drives the account and VIP screens end to end under Robolectric: each test builds real
 * activities, clicks their views and waits with idleUntil for replies before checking views,
 * toasts, UserConfig or server state. The @Before step signs out and leaves the single resource at
 * RES, and accounts come from newName and signIn, which talk to API directly so a test starts from
 * a new, signed-in user. Some steps point UserConfig.RESURL at RES + "/gone" to make loads fail,
 * then set it back to RES before the next step that needs the server. Dialogs are found by a view
 * id they hold, and started activities are read through getNextStartedActivity, which removes each
 * intent it returns.
 */
package com.zj.eep.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.zj.eep.AppTestBase;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.model.bean.res.LoginResponse;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.pojo.VipOderBean;
import com.zj.eep.ui.activity.FeedbActivity;
import com.zj.eep.ui.activity.HistoryActivity;
import com.zj.eep.ui.activity.MainActivity;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.ui.activity.UserChangePwActivity;
import com.zj.eep.ui.activity.UserLoginActivity;
import com.zj.eep.ui.activity.UserRegisterActivity;
import com.zj.eep.ui.activity.VipListActivity;
import com.zj.eep.ui.activity.VipOderDetailActivity;
import com.zj.eep.ui.activity.VipOderListActivity;
import com.zj.eep.ui.activity.VipPayConfirmActivity;
import com.zj.eep.ui.activity.VipPlansActivity;
import com.zj.eep.ui.activity.WebViewActivity;
import com.zj.eep.ui.adapter.VipOderListAdapter;
import com.zj.eep.ui.adapter.holders.VipOderListViewHolder;
import com.zj.eep.util.PatternUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, register, password change, the Mine tab, VIP plans and purchase, orders, against
 * the replacement server.
 */
public class UserJobsTest extends AppTestBase {

    /**
     * Counter appended by newName so two names made in the same millisecond still differ; it is
     * static, so it keeps counting across tests in one run.
     */
    private static int seq;

    @Before
    public void signedOutWithResource() {
        // Signed out, so screens that need a user open the login screen, as
        // rowsNeedingUserOpenLoginWhenSignedOut checks, until a test calls signIn.
        UserConfig.getInstance().setUserBean(null);
        UserConfig.getInstance().setIsfirst(false);
        UserConfig.resouceBeanDao.deleteAll();
        UserConfig.RESURL = "";
        // The name given here is what the pay-failure dialog later shows through
        // R.string.contact_to_who in vipPlanPurchaseFailsUnpaidAndReportsWhenPaid.
        ResouceBean b = new ResouceBean();
        b.setUrl(RES);
        b.setName("测试源");
        b.setVersion("2.0.0");
        UserConfig.getInstance().addResouce(b);
    }

    private static String newName() {
        // "u" plus the clock modulo 10^8 plus the counter, e.g. 1700000012345 % 100000000 = 12345
        // and seq 0 give "u123450"; with at most eight clock digits the name stays under the 16
        // characters that nameAndPasswordRules shows as refused while seq stays below 1000000.
        return "u" + (System.currentTimeMillis() % 100000000) + (seq++);
    }

    /** Registers name on the server (if new), signs in there and stores the user as the app does. */
    private static UserBean signIn(String name) throws Exception {
        // The register reply is ignored, so a name that already exists just goes on to login with
        // the fixed password secret01, which the tests then type as the old password.
        post(API + "/api/app/user/register", "username=" + name + "&password=secret01&repassword=secret01");
        String json = post(API + "/api/app/user/login", "username=" + name + "&password=secret01");
        // Parses the raw login reply the way the app stores it; a failed login whose data is
        // absent would leave the user null here.
        UserBean user = BaseApplication.mGson.fromJson(json, LoginResponse.class).getData();
        UserConfig.getInstance().setUserBean(user);
        return user;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // views are laid out and its first requests have been sent when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The tab's views may appear only after the tab switch has been processed, so this waits
        // until user_name exists instead of reading it at once.
        idleUntil(() -> main.findViewById(R.id.user_name) != null);
        return main;
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the last call, and null means nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String text(View v, int id) {
        // Throws ClassCastException when the view is not a TextView and NullPointerException when
        // no view has that id.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The showing dialog that holds view id, or null. */
    private static Dialog dialogWith(int id) {
        // Shown dialogs stay in this list after they are dismissed, so the newest-first scan also
        // checks isShowing and returns the most recent open one holding the view.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int i) {
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at an exact 1080 by 1920 first; getChildAt then gives null when fewer than i + 1 rows
        // fit or exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInPrefillsFormShowsServerMessageAndUpdatesMineTab() throws Exception {
        String name = newName();
        post(API + "/api/app/user/register", "username=" + name + "&password=secret01&repassword=secret01");
        // The login screen reads these stored values, so it should open with the name and the
        // wrong password already filled in.
        BaseApplication.getApp().getShared().edit().putString("user_name", name).putString("password", "wrongpw1").commit();
        MainActivity main = mineTab();
        main.findViewById(R.id.re_user_name).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserLoginActivity login = start(UserLoginActivity.class, intent);
        assertEquals(name, text(login, R.id.et_user_name));
        assertEquals("wrongpw1", text(login, R.id.et_user_pw));

        login.findViewById(R.id.bt_login).performClick();
        // Passing toast() as the message makes a timeout report whatever the app last showed
        // instead of a bare failure.
        assertTrue(toast(), idleUntil(() -> "登陆失败：用户名或密码错误".equals(toast())));
        // A refused login leaves no user stored.
        assertNull(UserConfig.getInstance().getUserBean());

        type(login, R.id.et_user_pw, "secret01");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(toast(), idleUntil(login::isFinishing));
        assertEquals(name, UserConfig.getInstance().getUserBean().getUsername());
        // A successful login stores the password in the shared preferences, replacing the wrong
        // one seeded above.
        assertEquals("secret01", BaseApplication.getApp().getShared().getString("password", null));
        // The Mine tab opened before the login now shows the new user without being rebuilt.
        assertEquals(name, text(main, R.id.user_name));
    }

    @Test
    public void registerChecksRulesFillsLoginFormAndRefusesTakenName() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class, new Intent(BaseApplication.getApp(), UserLoginActivity.class));
        login.findViewById(R.id.go_to_register).performClick();
        // Registration is started for a result, so the registration screen's reply can be handed
        // back to the login screen below.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        UserRegisterActivity reg = start(UserRegisterActivity.class, forResult.intent);
        String name = newName();
        type(reg, R.id.et_user_name, name);
        type(reg, R.id.et_user_pw, "secret01");
        type(reg, R.id.et_user_re_pw, "secret02");
        reg.findViewById(R.id.bt_register).performClick();
        // The mismatch is caught on the device before any request, so the toast is checked at once
        // without idling.
        assertEquals(reg.getString(R.string.re_pw_not_equal), toast());

        type(reg, R.id.et_user_re_pw, "secret01");
        // Runs the main-looper tasks queued by the first attempt before the second click.
        shadowOf(getMainLooper()).idle();
        reg.findViewById(R.id.bt_register).performClick();
        assertTrue(toast(), idleUntil(reg::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // Delivers the registration result to the login screen, which fills its form with the new
        // name and password from it.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        assertEquals(name, text(login, R.id.et_user_name));
        assertEquals("secret01", text(login, R.id.et_user_pw));

        UserRegisterActivity again = start(UserRegisterActivity.class, forResult.intent);
        type(again, R.id.et_user_name, name);
        type(again, R.id.et_user_pw, "secret01");
        type(again, R.id.et_user_re_pw, "secret01");
        again.findViewById(R.id.bt_register).performClick();
        // The server refuses a name that is already taken and the registration screen stays open.
        assertTrue(toast(), idleUntil(() -> "该用户名已被注册".equals(toast())));
        assertFalse(again.isFinishing());
    }

    @Test
    public void changePasswordIsSentThenUserIsSignedOut() throws Exception {
        String name = newName();
        signIn(name);
        UserChangePwActivity a = start(UserChangePwActivity.class, new Intent(BaseApplication.getApp(), UserChangePwActivity.class));
        type(a, R.id.et_user_old_pw, "secret01");
        type(a, R.id.et_user_new_pw, "secret01");
        type(a, R.id.et_user_re_new_pw, "secret01");
        a.findViewById(R.id.bt_change).performClick();
        // New and old passwords that are equal are refused on the device with
        // R.string.new_old_same.
        assertEquals(a.getString(R.string.new_old_same), toast());

        type(a, R.id.et_user_new_pw, "secret02");
        type(a, R.id.et_user_re_new_pw, "secret02");
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.bt_change).performClick();
        assertTrue(toast(), idleUntil(a::isFinishing));
        assertEquals("密码修改成功", toast());
        assertNull(UserConfig.getInstance().getUserBean());
        // The server accepts a login with the new password, shown by status 1 in the raw reply.
        assertTrue(post(API + "/api/app/user/login", "username=" + name + "&password=secret02").contains("\"status\":1"));
    }

    @Test
    public void mineTabShowsUserAndSendsNicknameAndAvatar() throws Exception {
        String name = newName();
        signIn(name);
        MainActivity main = mineTab();
        assertEquals(name, text(main, R.id.user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_edit_icon).getVisibility());

        main.findViewById(R.id.re_user_name).performClick();
        // Tapping the name while signed in opens a dialog holding et_nick_name rather than the
        // login screen.
        Dialog edit = dialogWith(R.id.et_nick_name);
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("小明");
        edit.findViewById(R.id.btn_ok).performClick();
        assertTrue(toast(), idleUntil(() -> "小明".equals(text(main, R.id.user_name))));
        assertEquals("小明", UserConfig.getInstance().getUserBean().getNickname());

        main.findViewById(R.id.user_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // A 200 by 200 JPEG is written under the app's external pictures folder and handed back as
        // the picker's result, as a MediaItem list under the extra key the app reads.
        File img = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg");
        img.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent data = new Intent().putExtra("vn.tungdx.mediapicker.selected",
                new ArrayList<>(Arrays.asList(new MediaItem(img.getPath()))));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, data);
        assertTrue(toast(), idleUntil(() -> main.getString(R.string.user_img_update_succeed).equals(toast())));
        assertTrue(UserConfig.getInstance().getUserBean().getAvatar()
                .startsWith("http://service.videoapp.example:20081/uploads/avatar/"));
        // The app writes a compressed copy beside the picked image before uploading it.
        assertTrue(new File(img.getParentFile(), "compress_avatar.jpg").exists());

        // The tab leaves the event bus when its view goes.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("mine");
        assertTrue(EventBus.getDefault().isRegistered(mine));
        // commitNow removes the fragment synchronously, so its view is gone and unregistration has
        // run before the next assertion.
        main.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(mine));
    }

    @Test
    public void mineRowsOpenFeedbackAboutAndProtocol() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_re_yijian).performClick();
        assertEquals(FeedbActivity.class.getName(), next(main));
        main.findViewById(R.id.mine_about).performClick();
        // The About row starts its screen with the page address in the "url" extra.
        assertEquals("http://www.appsite.example/html/app/aboutas.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.user_protocal).performClick();
        Intent protocol = shadowOf(main).getNextStartedActivity();

        WebViewActivity web = start(WebViewActivity.class, protocol);
        assertEquals(Constant.UrlParams.USER_PROTOCOL, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("用户协议", text(web, R.id.text_title));
        // Opening the asset throws IOException and fails the test when eep/use.html is missing
        // from the assets.
        web.getAssets().open("eep/use.html").close();

        FeedbActivity feedback = start(FeedbActivity.class, new Intent(main, FeedbActivity.class));
        type(feedback, R.id.et_feedback, "希望增加更多电影");
        feedback.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast(), idleUntil(feedback::isFinishing));
        // The submitted text reaches the server, whose latest stored feedback entry holds it under
        // "content".
        assertEquals("希望增加更多电影", server.feedback.get(server.feedback.size() - 1).get("content").getAsString());
    }

    @Test
    public void vipPlanPurchaseFailsUnpaidAndReportsWhenPaid() throws Exception {
        signIn(newName());
        VipPlansActivity plans = start(VipPlansActivity.class, new Intent(BaseApplication.getApp(), VipPlansActivity.class));
        ViewGroup list = (ViewGroup) plans.findViewById(R.id.ll_list);
        // The plans screen adds one view per plan to ll_list; three plans are expected, the first
        // being the monthly plan at 15.00.
        assertTrue(toast(), idleUntil(() -> list.getChildCount() == 3));
        assertEquals("¥15.00", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("月度会员", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).findViewById(R.id.bt_open).performClick();

        Intent confirmIntent = shadowOf(plans).getNextStartedActivity();
        // Without a pay message, as after a failed load, there is nothing to pay with.
        UserConfig.RESURL = RES + "/gone";
        VipPayConfirmActivity failed = start(VipPayConfirmActivity.class, confirmIntent);
        assertTrue(toast(), idleUntil(() -> failed.getString(R.string.pay_oder_error).equals(toast())));
        // Clearing the toasts makes the next assertion prove that the button itself shows the
        // error again.
        ShadowToast.reset();
        failed.findViewById(R.id.button).performClick();
        assertEquals(failed.getString(R.string.pay_oder_error), toast());
        // With no pay message no confirm dialog holding tv_ok is opened.
        assertNull(dialogWith(R.id.tv_ok));
        UserConfig.RESURL = RES;
        VipPayConfirmActivity confirm = start(VipPayConfirmActivity.class, confirmIntent);
        ImageView ali = (ImageView) confirm.findViewById(R.id.img_right_ali);
        // A loaded pay message shows the first payment choice's mark on img_right_ali.
        assertTrue(toast(), idleUntil(() -> ali.getDrawable() != null));
        // A failed switch to WeChat hides the spinner and goes back to Alipay.
        UserConfig.RESURL = RES + "/gone";
        ImageView wechat = (ImageView) confirm.findViewById(R.id.img_right_wechat);
        confirm.findViewById(R.id.re_wechat).performClick();
        // The second choice is marked at once on tap, before its request finishes.
        assertTrue(((BitmapDrawable) wechat.getDrawable()).getBitmap() != null);
        // The newest dialog is the spinner shown for that request.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(toast(), idleUntil(() -> !spinner.isShowing()));
        // After the failure the second choice's mark is cleared and the first one's stays.
        assertNull(((BitmapDrawable) wechat.getDrawable()).getBitmap());
        assertTrue(((BitmapDrawable) ali.getDrawable()).getBitmap() != null);
        UserConfig.RESURL = RES;
        assertEquals("月度会员", text(confirm.findViewById(R.id.order_name), R.id.tv_right));
        assertEquals("待付款", text(confirm.findViewById(R.id.order_state), R.id.tv_right));

        confirm.findViewById(R.id.button).performClick();
        dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        // Without a paid answer from the payment plugin the attempt ends in a dialog that names
        // the resource to contact.
        assertTrue(toast(), idleUntil(() -> dialogWith(R.id.tv_contact_to_fail) != null));
        assertEquals(confirm.getString(R.string.contact_to_who, "测试源"),
                text(dialogWith(R.id.tv_contact_to_fail), R.id.tv_contact_to_fail));
        dialogWith(R.id.tv_contact_to_fail).dismiss();

        // Set before the second attempt so that one answers as paid.
        IpaynowPlugin.answerPaidOnceForTest();
        confirm.findViewById(R.id.button).performClick();
        dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        assertTrue(toast(), idleUntil(() -> dialogWith(R.id.tv_back_time) != null));
        // Advancing the looper by six seconds lets the delayed step after the paid dialog run,
        // which starts the movie detail screen from the plans screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MovieDetailActivity.class.getName(), next(plans));

        VipListActivity mine = start(VipListActivity.class, new Intent(plans, VipListActivity.class));
        RecyclerView rv = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // The bought plan now appears as the single row of the user's VIP list.
        assertTrue(toast(), idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        assertEquals("购买月度会员VIP会员", text(row(rv, 0), R.id.tv_order_subject));
        assertEquals("-￥15.00", text(row(rv, 0), R.id.tv_order_price));
    }

    @Test
    public void ordersListAndDetailAndEmptyLists() throws Exception {
        String name = newName();
        signIn(name);
        VipOderListActivity none = start(VipOderListActivity.class, new Intent(BaseApplication.getApp(), VipOderListActivity.class));
        // A new user has no orders, so the empty text is shown.
        assertTrue(toast(), idleUntil(() -> none.getString(R.string.has_no_vip_oder).equals(text(none, R.id.tv_empty))));
        VipListActivity noVip = start(VipListActivity.class, new Intent(none, VipListActivity.class));
        assertTrue(toast(), idleUntil(() -> noVip.findViewById(R.id.iv_nofile).getVisibility() == View.VISIBLE));

        // Buys the second plan straight from the server, which leaves an unpaid order the list
        // then shows.
        String order = post(RES + "/api/vip/buy", "username=" + name + "&plan_id=2");
        String orderNo = BaseApplication.mGson.fromJson(order, com.zj.eep.model.bean.res.OderResponse.class).getData().getOrderNo();
        VipOderListActivity orders = start(VipOderListActivity.class, new Intent(none, VipOderListActivity.class));
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.recycler_view);
        assertTrue(toast(), idleUntil(() -> rv.getAdapter().getItemCount() > 0));
        View first = row(rv, 0);
        assertEquals("季度会员", text(first, R.id.oder_name));
        assertEquals("-￥40.00", text(first, R.id.oder_price));
        first.performClick();

        VipOderDetailActivity detail = start(VipOderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        // The detail screen loads the order by the number from the list and shows the same number
        // the buy request returned.
        assertTrue(toast(), idleUntil(() -> orderNo.equals(text(detail.findViewById(R.id.order_number), R.id.tv_right))));
        assertEquals("待付款", text(detail.findViewById(R.id.order_state), R.id.tv_right));
        assertEquals("￥40.00", text(detail.findViewById(R.id.order_price), R.id.tv_right));

        // An unknown order says so and hides its spinner; a refused VIP list stops its spinner.
        VipOderDetailActivity.newIntent(orders, "no-such-order");
        start(VipOderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(toast(), idleUntil(() -> !spinner.isShowing()));
        assertEquals(orders.getString(R.string.pay_oder_error), toast());
        // Signed out, the VIP list request is refused; the check is only that its refresh spinner
        // stops.
        UserConfig.getInstance().setUserBean(null);
        VipListActivity refused = start(VipListActivity.class, new Intent(none, VipListActivity.class));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) refused.findViewById(R.id.swipe_container);
        assertTrue(toast(), idleUntil(() -> !refresh.isRefreshing()));
    }

    @Test
    public void nameAndPasswordRules() {
        // Each pair is an input and the name of the string resource of the toast its refusal
        // shows: empty, 4 characters and 16 characters are refused for length, and a space for a
        // disallowed character.
        String[][] names = {{"", "user_name_empty"}, {"abcd", "user_name_length_problem"},
                {"abcdefghijklmnop", "user_name_length_problem"}, {"abc de", "user_name_contain_other"}};
        for (String[] c : names) {
            assertFalse(PatternUtils.checkUserName(c[0]));
            assertEquals(str(c[1]), toast());
        }
        // Hyphen and underscore are accepted in a six-character name.
        assertTrue(PatternUtils.checkUserName("ab-c_1"));
        // Passwords of 5 and 17 characters are refused and one of 16 is accepted; a second field
        // that differs is refused.
        String[][] pws = {{"", "", "user_pw_empty"}, {"12345", "12345", "user_pw_length_problem"},
                {"12345678901234567", "12345678901234567", "user_pw_length_problem"}, {"123456", "123457", "re_pw_not_equal"}};
        for (String[] c : pws) {
            assertFalse(PatternUtils.checkUserPw(c[0], c[1]));
            assertEquals(str(c[2]), toast());
        }
        assertTrue(PatternUtils.checkUserPw("1234567890123456", "1234567890123456"));
        // Returns true when old and new are equal, the case
        // changePasswordIsSentThenUserIsSignedOut sees refused.
        assertTrue(PatternUtils.checkOldNewPwEquals("123456", "123456"));
        assertFalse(PatternUtils.checkOldNewPwEquals("123456", "1234567"));
    }

    private static String str(String name) {
        BaseApplication app = BaseApplication.getApp();
        // getIdentifier gives 0 for an unknown name and getString(0) then throws
        // Resources.NotFoundException, so a wrongly spelled name fails the test.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    @Test
    public void rowsNeedingUserOpenLoginWhenSignedOut() throws Exception {
        MainActivity main = mineTab();
        assertEquals(main.getString(R.string.login), text(main, R.id.user_name));
        assertEquals(View.GONE, main.findViewById(R.id.img_edit_icon).getVisibility());
        // Each of these rows needs a signed-in user, so while signed out every tap starts the
        // login screen.
        for (int id : new int[]{R.id.fl_buy, R.id.mine_oder, R.id.user_icon, R.id.re_user_name}) {
            main.findViewById(id).performClick();
            assertEquals(UserLoginActivity.class.getName(), next(main));
        }
        // The play history row opens without a user.
        main.findViewById(R.id.fl_play).performClick();
        assertEquals(HistoryActivity.class.getName(), next(main));
    }

    @Test
    public void orderStatusText() {
        VipOderListAdapter adapter = new VipOderListAdapter(BaseApplication.getApp());
        // Two orders with status 0 and 2 are parsed from JSON, so the adapter gets exactly the
        // fields it reads for the status text.
        adapter.refresh(Arrays.asList(
                BaseApplication.mGson.fromJson("{\"status\":0,\"price\":\"15.00\",\"createTime\":0}", VipOderBean.class),
                BaseApplication.mGson.fromJson("{\"status\":2,\"price\":\"15.00\",\"createTime\":0}", VipOderBean.class)));
        // A RecyclerView with a layout manager serves only as the parent for inflating the
        // holders, which are bound directly without any layout pass.
        RecyclerView rv = new RecyclerView(BaseApplication.getApp());
        rv.setLayoutManager(new LinearLayoutManager(BaseApplication.getApp()));
        String[] expected = {"待付款", "付款成功"};
        for (int i = 0; i < 2; i++) {
            VipOderListViewHolder h = adapter.onCreateViewHolder(rv, 0);
            adapter.onBindViewHolder(h, i);
            assertEquals(expected[i], text(h.itemView, R.id.oder_state));
        }
    }
}
