package com.zj.eep.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zj.eep.AppTestBase;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.ui.activity.MovieDetailActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Detail tests: one current resource on RES with comments and danmaku open, nobody signed in,
 * no play history (the database and UserConfig outlive a single test).
 */
public abstract class DetailTestBase extends AppTestBase {

    @Before
    public void oneResource() {
        UserConfig.RESURL = "";
        // Tables and user state outlive a test. They are cleared before adding, so exactly one
        // resource is current.
        UserConfig.resouceBeanDao.deleteAll();
        UserConfig.movieHistoryDao.deleteAll();
        UserConfig.getInstance().setUserBean(null);
        BaseApplication.task.clear();
        ResouceBean b = new ResouceBean();
        b.setUrl(RES);
        b.setName("res");
        b.setP2p(RES + "/p2p");
        b.setP2s(RES + "/p2s");
        b.setComment_id("1");
        b.setDanmu_open("1");
        b.setDanmu_addr(RES);
        UserConfig.getInstance().addResouce(b);
    }

    /** Opens the detail page of movie id, waits for its episodes and lays it out. */
    static MovieDetailActivity openDetail(int id) throws Exception {
        Intent intent = new Intent(BaseApplication.getApp(), MovieDetailActivity.class).putExtra("id", id);
        // setup() takes the activity through create, start and resume.
        MovieDetailActivity a = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        // Episodes load asynchronously, and the adapter is set only once they arrive.
        idleUntil(() -> recycler(a).getAdapter() != null);
        // Rows get view holders only after a layout pass.
        layout(a);
        return a;
    }

    static RecyclerView recycler(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rv_playurls);
    }

    static List<?> items(MovieDetailActivity a) {
        return ((MultiTypeAdapter) recycler(a).getAdapter()).getItems();
    }

    /** Lays the window out, so the list creates its rows. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // The 4000 px height keeps far-down episodes on screen. Off-screen positions have no
        // holder, and row() would fail on them.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 4000);
    }

    static View row(Activity a, int position) {
        // Lays out again, since clicks and data loads can change the list after openDetail.
        layout(a);
        return recycler(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Registers and signs in a new user on the replacement server; vip users get a reported purchase. */
    static UserBean signIn(boolean vip) throws Exception {
        // nanoTime makes each name unique, so register never collides with a user from an earlier
        // call or test.
        String name = "d" + System.nanoTime();
        post(API + "/api/app/user/register", "username=" + name + "&password=pw&repassword=pw");
        if (vip) {
            // The purchase is reported before login, so the stored UserBean comes from a login
            // made after it.
            post(API + "/api/app/myvip/report", "username=" + name + "&source_name=res&order_subject=月度会员&order_price=15.00");
        }
        JsonObject login = BaseApplication.mGson.fromJson(post(API + "/api/app/user/login", "username=" + name + "&password=pw"), JsonObject.class);
        // The user is read from the "data" field of the login answer.
        UserBean user = BaseApplication.mGson.fromJson(login.get("data"), UserBean.class);
        UserConfig.getInstance().setUserBean(user);
        return user;
    }
}
