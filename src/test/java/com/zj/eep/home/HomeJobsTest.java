/*
 * Drives the home side of the app against the stub server's catalogue: MainActivity's home tab
 * with its pager of the featured page plus four category pages, the topic list, the category
 * picker, search and the search results. Each test points UserConfig.RESURL at the stub resource
 * in @Before, and any test that launches MainActivity has its controller taken down in @After.
 * Lists are read through their MultiTypeAdapter items. Rows are read only after layout() has
 * measured the window, since rows not laid out have no view holder. Started pages are checked
 * through the intent each click queues, which startedId reads once.
 */
package com.zj.eep.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.eep.AppTestBase;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.ChangeResEvent;
import com.zj.eep.pojo.AdBean;
import com.zj.eep.pojo.BannerBean;
import com.zj.eep.pojo.LineBean;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.pojo.TitleBean;
import com.zj.eep.ui.activity.CategoryActivity;
import com.zj.eep.ui.activity.MainActivity;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.ui.activity.MovieListActivity;
import com.zj.eep.ui.activity.SearchActivity;
import com.zj.eep.ui.activity.VideoListActivity;
import com.zj.eep.ui.adapter.home.HomePager;
import com.zj.eep.widget.AddResDialog;
import com.zj.eep.widget.BannerView;
import com.zj.eep.widget.SearchTextView;
import com.zj.eep.widget.XCFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab, featured tab, topic list, category tab, category picker and search, against the
 * replacement server's catalogue (stubs/stubserver/catalogue.json).
 */
public class HomeJobsTest extends AppTestBase {

    /**
     * Clears the isfirst flag and points RESURL at the stub resource; a test that needs no
     * resource resets RESURL itself.
     */
    @Before
    public void useResource() {
        UserConfig.getInstance().setIsfirst(false);
        UserConfig.RESURL = RES;
    }

    /**
     * Set by launchHome, and still null in tests that never open MainActivity, so closeHome skips
     * them.
     */
    private ActivityController<MainActivity> homeController;
    private MainActivity home;
    private ViewPager pager;

    @After
    public void closeHome() {
        // HomeFragment and its patch leave EventBus when destroyed.
        if (homeController != null) {
            // Runs the lifecycle down to destroy, so the fragments' destroy callbacks run before
            // the next test.
            homeController.pause().stop().destroy();
        }
    }

    private void launchHome() {
        // setup() runs create, start and resume, so the home tab starts loading at once.
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeController.get();
    }

    /** Opens MainActivity on the home tab and waits for the tabs (精选 + 4 categories). */
    private void openHome() throws Exception {
        launchHome();
        pager = (ViewPager) home.findViewById(R.id.view_pager);
        // Waits until the pager has an adapter holding all 5 pages.
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));
    }

    private static List<?> items(RecyclerView rv) {
        return ((MultiTypeAdapter) rv.getAdapter()).getItems();
    }

    private static List<Integer> movieIds(List<?> items) {
        // Keeps only MovieBean entries, in list order, so ads, banners, titles and footers drop
        // out of the comparison.
        List<Integer> ids = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof MovieBean) {
                ids.add(((MovieBean) o).getId());
            }
        }
        return ids;
    }

    /** Lays the window out, so the lists create their rows. */
    private static void layout(Activity a) {
        // Exact 1080 by 1920 specs give the lists a real size to lay their rows out in.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView rv, int position) {
        // Fails with a NullPointerException if the row was not laid out, so call layout() first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int startedId(Activity a, Class<?> cls) {
        // Consumes the next started intent and checks its target before reading the id.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // VideoListActivity takes its id as video_id and other pages take it as id; -1 marks a
        // missing extra.
        return i.getIntExtra(cls == VideoListActivity.class ? "video_id" : "id", -1);
    }

    @Test
    public void withoutResourceHomeOffersToAdd() {
        // With no resource set, home shows the add prompt in place of the tab content.
        UserConfig.RESURL = "";
        launchHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_add).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_home).getVisibility());
        // iv_add opens an AddResDialog and shows it.
        home.findViewById(R.id.iv_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddResDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeShowsCategoryTabsAndPullReloads() throws Exception {
        openHome();
        assertEquals(Arrays.asList("精选", "电影", "电视剧", "综艺", "动漫"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2),
                pager.getAdapter().getPageTitle(3), pager.getAdapter().getPageTitle(4)));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.swipe_container);
        // Waits for the first load to finish, so a later isRefreshing true can only come from the
        // reload.
        assertTrue(idleUntil(() -> !refresh.isRefreshing()));
        // What a pull calls: the allow check, then the shown page (精选) reloads and the spinner stops.
        ((com.zj.eep.ui.fragment.HomeFragment) home.getSupportFragmentManager().findFragmentByTag("home")).getData();
        // getData turns the spinner on at once, before the reload answers.
        assertTrue(refresh.isRefreshing());
        assertTrue(idleUntil(() -> !refresh.isRefreshing()));
        // A successful load keeps the empty view hidden.
        assertEquals(View.GONE, home.findViewById(R.id.fl_empty).getVisibility());
    }

    @Test
    public void aResourceWhoseCategoriesFailLeavesNoPagerUntilAPullLoadsThem() throws Exception {
        openHome();
        // Page 2 is the page shown when the resource changes.
        pager.setCurrentItem(2, false);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.swipe_container);
        // The category request fails under the /gone resource; posting ChangeResEvent makes home
        // reload from it.
        UserConfig.RESURL = RES + "/gone";
        EventBus.getDefault().post(new ChangeResEvent());
        // The failed reload must both stop the spinner and show the empty view.
        assertTrue(idleUntil(() -> !refresh.isRefreshing() && home.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE));
        // Swiping back to 精选 while no pager is loaded finds no page to refresh.
        pager.setCurrentItem(0, false);

        // After the working resource is restored, getData loads the categories again and hides the
        // empty view.
        UserConfig.RESURL = RES;
        ((com.zj.eep.ui.fragment.HomeFragment) home.getSupportFragmentManager().findFragmentByTag("home")).getData();
        assertTrue(idleUntil(() -> !refresh.isRefreshing()));
        assertEquals(View.GONE, home.findViewById(R.id.fl_empty).getVisibility());
    }

    @Test
    public void featuredTabListsTopicsAndOpensThem() throws Exception {
        openHome();
        // The featured page is HomePager's firstFragment, whose root view is the list itself.
        RecyclerView rv = (RecyclerView) ((HomePager) pager.getAdapter()).firstFragment.getRootView();
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 0));
        // Per topic: banner then title for the first, title then banner after a line for the others,
        // then the topic's movies (at most 6).
        List<Class<?>> shape = new ArrayList<>();
        // The catalogue's three topics have 6, 5 and 4 movies, which gives 8 + 8 + 7 = 23 items.
        int[] movies = {6, 5, 4};
        for (int t = 0; t < 3; t++) {
            // A LineBean separates each topic from the one before it.
            if (t > 0) {
                shape.add(LineBean.class);
            }
            // Only the first topic puts its banner above its title.
            shape.addAll(t == 0 ? Arrays.asList(BannerBean.class, TitleBean.class) : Arrays.asList(TitleBean.class, BannerBean.class));
            for (int m = 0; m < movies[t]; m++) {
                shape.add(MovieBean.class);
            }
        }
        List<Class<?>> got = new ArrayList<>();
        for (Object o : items(rv)) {
            got.add(o.getClass());
        }
        assertEquals(shape, got);
        // The first banner has isBottomCorner set and the second does not. Index 10 is the second
        // banner: 0 banner, 1 title, 2 to 7 movies, 8 line, 9 title, 10 banner.
        assertTrue(((BannerBean) items(rv).get(0)).isBottomCorner);
        assertFalse(((BannerBean) items(rv).get(10)).isBottomCorner);
        // Full-width rows span the three columns, a movie takes one.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        // Index 0 is the banner, 1 a title, 2 a movie and 8 a line.
        assertEquals(Arrays.asList(3, 3, 1, 3), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(2), spans.getSpanSize(8)));

        layout(home);
        // Row 2, the first movie, opens the detail page of movie 1; row 1, the first title, opens
        // topic 1's list; the banner's first page opens movie 1.
        row(rv, 2).performClick();
        assertEquals(1, startedId(home, MovieDetailActivity.class));
        row(rv, 1).performClick();
        assertEquals(1, startedId(home, VideoListActivity.class));
        ViewGroup banner = (ViewGroup) ((BannerView) row(rv, 0)).findViewById(R.id.view_pager);
        banner.getChildAt(0).performClick();
        assertEquals(1, startedId(home, MovieDetailActivity.class));
    }

    @Test
    public void topicListPagesUntilNoMore() throws Exception {
        // Opens the list for topic 1 with the video_id and video_title extras a title click
        // passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("video_id", 1).putExtra("video_title", "热播推荐");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        assertEquals("热播推荐", ((TextView) list.findViewById(R.id.text_title)).getText().toString());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The topic's 8 movies plus the load-more footer make 9 items.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 9));
        // The ids come back in the topic's own order, not sorted.
        assertEquals(Arrays.asList(1, 5, 2, 6, 9, 11, 3, 7), movieIds(items(rv)));
        LoadMoreBean footer = (LoadMoreBean) items(rv).get(8);
        // The footer spans all three columns.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(8));
        // The topic has 8 movies, so the second page is empty and the footer says there is no more.
        list.onLoadMore();
        // State 3 holds right after onLoadMore, before the page answers; state 1 follows once it
        // does.
        assertEquals(3, footer.getState());
        assertTrue(idleUntil(() -> footer.getState() == 1));
        // The empty page adds nothing, so the count stays at 9.
        assertEquals(9, rv.getAdapter().getItemCount());
    }

    @Test
    public void categoryTabFiltersSortsAndShowsAd() throws Exception {
        openHome();
        // Page 1 is the first category page, 电影.
        pager.setCurrentItem(1, false);
        View page = ((HomePager) pager.getAdapter()).getItem(1).getRootView();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recycler_view);
        // 电影 by clicks, the ad row first and the load-more footer last.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 6));
        assertEquals(Arrays.asList(3, 1, 2, 4), movieIds(items(rv)));
        assertEquals(RES + "/ad/1.html", ((AdBean) items(rv).get(0)).getUrl());
        layout(home);
        // After layout, the ad row is a WebView that has loaded the ad url.
        assertEquals(RES + "/ad/1.html", shadowOf((WebView) row(rv, 0)).getLastLoadedUrl());

        RecyclerView tags = (RecyclerView) page.findViewById(R.id.tag_recycler);
        // The first tag filters the list down to movies 1 and 4 and sets the category heading to
        // the tag's name.
        row(tags, 0).performClick();
        assertTrue(idleUntil(() -> movieIds(items(rv)).equals(Arrays.asList(1, 4))));
        assertEquals("动作", ((TextView) page.findViewById(R.id.title_category)).getText().toString());

        TextView sortBy = (TextView) page.findViewById(R.id.sort_by_what);
        assertEquals("按时间", sortBy.getText().toString());
        // sort_by toggles both the order and its label; the tag filter stays applied, so the same
        // two movies come back reversed.
        page.findViewById(R.id.sort_by).performClick();
        assertTrue(idleUntil(() -> movieIds(items(rv)).equals(Arrays.asList(4, 1))));
        assertEquals("按热度", sortBy.getText().toString());
    }

    @Test
    public void categoryPickerMovesThePager() throws Exception {
        openHome();
        home.findViewById(R.id.more).performClick();
        // more starts CategoryActivity, and the test builds the picker from that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CategoryActivity picker = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) picker.findViewById(R.id.recycler_view);
        // The picker lists the four categories; the featured page is not among them.
        assertEquals(4, rv.getAdapter().getItemCount());
        layout(picker);
        TextView third = (TextView) row(rv, 2);
        assertEquals("综艺", third.getText().toString());
        // Picking the third category, index 2, closes the picker and moves the pager to page 3,
        // one past the index because 精选 is page 0.
        third.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void searchByKeywordAndHotAndRecent() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        XCFlowLayout hot = (XCFlowLayout) search.findViewById(R.id.flowlayout_hot);
        XCFlowLayout recent = (XCFlowLayout) search.findViewById(R.id.flowlayout_recent);
        // The hot tags come from the server, and four are expected.
        assertTrue(idleUntil(() -> hot.getChildCount() == 4));
        assertEquals("长安秘闻", ((SearchTextView) hot.getChildAt(0)).getData());

        EditText et = (EditText) search.findViewById(R.id.et_search);
        // Searching while the field is empty starts nothing and records nothing.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword neither searches nor is remembered.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, recent.getChildCount());

        et.setText("星际");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword search starts the results page with the keyword as its extra.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("星际", results.getStringExtra("keyword"));
        // A hot tag searches its own text.
        hot.getChildAt(0).performClick();
        assertEquals("长安秘闻", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        // Recent searches are stored as a JSON array, newest first, and the recent list shows them
        // in that order.
        assertEquals("[\"长安秘闻\",\"星际\"]", UserConfig.getInstance().getRecentSearch());
        assertEquals("长安秘闻", ((SearchTextView) recent.getChildAt(0)).getData());

        // Clearing empties both the shown list and the stored array.
        search.findViewById(R.id.btn_clear_recent).performClick();
        assertEquals(0, recent.getChildCount());
        assertEquals("[]", UserConfig.getInstance().getRecentSearch());

        // The results page built from the keyword intent finds one movie, 星际边缘.
        MovieListActivity list = Robolectric.buildActivity(MovieListActivity.class, results).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        layout(list);
        assertEquals("星际边缘", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());

        // By category id: 电视剧 has three movies.
        MovieListActivity.start(search, 2, "电视剧");
        // MovieListActivity.start queues an intent, and the page built from it loads by category
        // id instead of by keyword.
        MovieListActivity byType = Robolectric.buildActivity(MovieListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView rv2 = (RecyclerView) byType.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rv2.getAdapter().getItemCount() == 3));
    }
}
