/*
 * End-to-end checks of the movie detail flow under Robolectric against the replacement server.
 * Each test opens screens, clicks rows and buttons, and waits with idleUntil for server answers to
 * reach the adapter item lists. It then asserts on texts, started intents, stored history and
 * activity results. count and text count list items of one class and read a TextView under a row.
 */
package com.zj.eep.detail;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.pojo.CommentBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.pojo.MovieDetailOpenBean;
import com.zj.eep.pojo.MovieHistory;
import com.zj.eep.pojo.ReplyBean;
import com.zj.eep.pojo.UserBean;
import com.zj.eep.ui.activity.HistoryActivity;
import com.zj.eep.ui.activity.MovieCommentActivity;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.ui.activity.PostCommentActivity;
import com.zj.eep.ui.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Detail jobs: detail, play, history, comments, share and danmaku, against the replacement server.
 */
public class DetailJobsTest extends DetailTestBase {

    private static long count(List<?> items, Class<?> type) {
        // Filters with isInstance, so subclasses of type are counted too.
        return items.stream().filter(type::isInstance).count();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsMovieAndFoldsEpisodesAndSynopsis() throws Exception {
        MovieDetailActivity a = openDetail(6);   // 12 numbered episodes
        // Row 0 is the header with name and year; row 1 is the synopsis, which starts folded to
        // three lines and opens to no limit when fl_more is clicked.
        assertEquals("城市之光", text(row(a, 0), R.id.tv_name));
        assertEquals("年份：2016", text(row(a, 0), R.id.tv_year));
        TextView synopsis = (TextView) row(a, 1).findViewById(R.id.tv_description);
        assertEquals(3, synopsis.getMaxLines());
        row(a, 1).findViewById(R.id.fl_more).performClick();
        assertEquals(Integer.MAX_VALUE, synopsis.getMaxLines());

        // Two rows of five, the tenth cell being "more"; it opens the whole list with "收起" after it.
        assertEquals(10, count(items(a), MovieBean.MediaFile.class));
        // Episode cells start at row 3, so the ten folded cells fill rows 3 to 12 and the last is
        // the "more" cell. After expanding, twelve episodes take rows 3 to 14 and the collapse
        // item sits at row 15.
        row(a, 12).findViewById(R.id.layout_root).performClick();
        assertEquals(12, count(items(a), MovieBean.MediaFile.class));
        assertTrue(items(a).get(15) instanceof MovieDetailOpenBean);
        assertEquals("收起", text(row(a, 15), R.id.tv_more));
        // Clicking the collapse row folds the list back to ten cells and removes the collapse
        // item.
        row(a, 15).performClick();
        assertEquals(10, count(items(a), MovieBean.MediaFile.class));
        assertEquals(0, count(items(a), MovieDetailOpenBean.class));
    }

    @Test
    public void freeEpisodePlaysAndHistoryKeepsEachEpisodeOnce() throws Exception {
        MovieDetailActivity a = openDetail(6);
        // Rows 3 and 4 are episodes 1 and 2; clicking row 3 a second time checks that a repeat
        // watch is not recorded twice.
        for (int position : new int[]{3, 4, 3}) {
            row(a, position).findViewById(R.id.layout_root).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity takes the oldest start still queued, so this is the intent from
        // the first click on episode 1, with its path and p2p address under RES.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("城市之光", play.getStringExtra(VideoActivity.NAME));
        assertEquals(RES + "/media/601.mp4", play.getStringExtra(VideoActivity.PATH));
        assertEquals(RES + "/p2p", play.getStringExtra(VideoActivity.P2P));
        assertEquals(601, play.getIntExtra(VideoActivity.ID, -1));

        // All three clicks end up in one saved record for the movie, whose history is exactly the
        // list 1, 2.
        List<MovieHistory> saved = UserConfig.movieHistoryDao.loadAll();
        assertEquals(1, saved.size());
        assertEquals(Arrays.asList("1", "2"), saved.get(0).getHistory());
        // A watched episode is drawn in blue on the next visit.
        MovieDetailActivity again = openDetail(6);
        assertEquals(again.getResources().getColor(R.color.blue),
                ((TextView) row(again, 4).findViewById(R.id.tv_name)).getCurrentTextColor());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The screen is laid out first because findViewHolderForAdapterPosition only finds holders
        // that have been bound.
        layout(history);
        android.view.View first = ((android.support.v7.widget.RecyclerView) history.findViewById(R.id.rv_history))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市之光", text(first, R.id.tv_name));
        assertEquals("看过：1、2", text(first, R.id.tv_episodes));
    }

    @Test
    public void commentsPageBySixAndAPostedCommentComesFirst() throws Exception {
        UserBean user = signIn(false);
        for (int i = 1; i <= 7; i++) {
            // Seven comments are posted straight to the server on topic 10 with the signed-in
            // user's token before the screen opens.
            post(RES + "/api/comments/post", "token=" + user.getAuthorizationToken() + "&topic_id=10&content=c" + i);
        }
        MovieDetailActivity a = openDetail(10);
        // The first page holds six comments while reply_count shows the total of seven; onLoadMore
        // then brings in the seventh.
        assertTrue(idleUntil(() -> count(items(a), CommentBean.class) == 6));
        assertEquals("7", ((TextView) a.findViewById(R.id.reply_count)).getText().toString());
        a.onLoadMore();
        assertTrue(idleUntil(() -> count(items(a), CommentBean.class) == 7));

        a.findViewById(R.id.comment).performClick();
        // Robolectric records the started activity without running it, so PostCommentActivity is
        // built by hand from the recorded intent.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        PostCommentActivity p = Robolectric.buildActivity(PostCommentActivity.class, open).setup().get();
        TextView send = (TextView) p.findViewById(R.id.tv_right);
        send.performClick();
        // An empty body is refused with this toast.
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_content)).setText("  好看  ");
        // The padded text is sent; the later check expects it as 好看, without the spaces.
        send.performClick();
        assertTrue(idleUntil(p::isFinishing));
        assertEquals(PostCommentActivity.POST_OK, shadowOf(p).getResultCode());
        // The result is handed back by hand; the list then returns to six comments, the first
        // page, with the new one directly after the 评论 item.
        shadowOf(a).receiveResult(open, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertTrue(idleUntil(() -> count(items(a), CommentBean.class) == 6
                && "好看".equals(((CommentBean) items(a).get(items(a).indexOf("评论") + 1)).getShortContent())));
    }

    @Test
    public void aCommentOpensItsRepliesAndAReplyShowsAtOnce() throws Exception {
        UserBean user = signIn(false);
        String posted = post(RES + "/api/comments/post", "token=" + user.getAuthorizationToken() + "&topic_id=11&content=top");
        // The posted comment's id is read from data.id in the server's JSON answer, and 21 replies
        // are then posted to it.
        int commentId = BaseApplication.mGson.fromJson(posted, com.google.gson.JsonObject.class)
                .getAsJsonObject("data").get("id").getAsInt();
        for (int i = 1; i <= 21; i++) {
            post(RES + "/api/comments/reply", "token=" + user.getAuthorizationToken() + "&topic_id=" + commentId + "&content=r" + i);
        }
        MovieDetailActivity a = openDetail(11);
        assertTrue(idleUntil(() -> count(items(a), CommentBean.class) == 1));
        CommentBean comment = (CommentBean) items(a).get(items(a).indexOf("评论") + 1);
        // replies is the reply count the comment carries as the detail list received it.
        int replies = comment.getReplies();
        row(a, items(a).indexOf(comment)).performClick();
        Intent thread = shadowOf(a).getNextStartedActivityForResult().intent;
        MovieCommentActivity c = Robolectric.buildActivity(MovieCommentActivity.class, thread).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) c.findViewById(R.id.recycler_view);
        // rows is taken once and counted again after later loads, so these checks rely on getItems
        // handing back the adapter's own list.
        List<?> rows = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        // The first page holds 20 of the 21 replies.
        assertTrue(idleUntil(() -> count(rows, ReplyBean.class) == 20));
        // Closed with one page of two shown, the thread reports the full reply count.
        MovieCommentActivity shut = Robolectric.buildActivity(MovieCommentActivity.class, thread).setup().get();
        assertTrue(idleUntil(() -> count(((me.drakeet.multitype.MultiTypeAdapter) ((android.support.v7.widget.RecyclerView)
                shut.findViewById(R.id.recycler_view)).getAdapter()).getItems(), ReplyBean.class) == 20));
        shut.finish();
        // finish sets the result, and the returned comment must carry the original reply count,
        // not only the 20 loaded.
        assertEquals(replies, ((CommentBean) shadowOf(shut).getResultIntent().getSerializableExtra(MovieCommentActivity.COMMENT_BEAN)).getReplies());
        c.onLoadMore();
        assertTrue(idleUntil(() -> count(rows, ReplyBean.class) == 21));

        c.findViewById(R.id.comment).performClick();
        Intent open = shadowOf(c).getNextStartedActivityForResult().intent;
        PostCommentActivity p = Robolectric.buildActivity(PostCommentActivity.class, open).setup().get();
        ((EditText) p.findViewById(R.id.et_content)).setText("同意");
        p.findViewById(R.id.tv_right).performClick();
        assertTrue(idleUntil(p::isFinishing));
        shadowOf(c).receiveResult(open, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // Checked without idling, so the new reply must already sit at row 1 under the comment at
        // row 0, with the comment's count raised by one.
        assertEquals("同意", ((ReplyBean) rows.get(1)).getContent());
        assertEquals(replies + 1, ((CommentBean) rows.get(0)).getReplies());

        // After a failed first load, a posted reply, and one with no name or text, go under the comment.
        UserConfig.RESURL = RES + "/gone";
        // The resource server address with /gone added makes the first load fail and shows
        // fl_empty; the address is restored before any result is delivered.
        MovieCommentActivity failed = Robolectric.buildActivity(MovieCommentActivity.class, thread).setup().get();
        assertTrue(idleUntil(() -> failed.findViewById(R.id.fl_empty).getVisibility() == android.view.View.VISIBLE));
        UserConfig.RESURL = RES;
        shadowOf(failed).receiveResult(open, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // The second result carries an empty ReplyBean under the "post" key; being the newest, it
        // lands at row 1 and shows only the " : " separator.
        shadowOf(failed).receiveResult(open, shadowOf(p).getResultCode(), new Intent().putExtra("post", new ReplyBean()));
        layout(failed);
        android.support.v7.widget.RecyclerView failedList = (android.support.v7.widget.RecyclerView) failed.findViewById(R.id.recycler_view);
        assertEquals(4, failedList.getChildCount());
        assertEquals(" : ", ((TextView) failedList.getChildAt(1).findViewById(R.id.reply_content)).getText().toString());
        // Once replies are in the list, the empty layer is hidden again.
        assertEquals(android.view.View.GONE, failed.findViewById(R.id.fl_empty).getVisibility());
    }

    @Test
    public void shareSendsTheMovieLink() throws Exception {
        MovieDetailActivity a = openDetail(6);
        // The share button in the header row starts a chooser; the shared intent travels in its
        // EXTRA_INTENT, and its text must end with the share link for id 6 under RES.
        row(a, 0).findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(RES + "/share/video.html?id=6"));
    }

    @Test
    public void playerShowsTheEpisodesDanmakuAndSendsOne() throws Exception {
        // The device's system downloader is there and enabled.
        PackageManager pm = BaseApplication.getApp().getPackageManager();
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(pm).installPackage(downloads);
        pm.setApplicationEnabledSetting(downloads.packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        // The player is opened directly with the name, path and id extras, the same keys the
        // detail screen's play intent carried.
        Intent intent = new Intent(BaseApplication.getApp(), VideoActivity.class)
                .putExtra(VideoActivity.NAME, "城市之光").putExtra(VideoActivity.PATH, RES + "/media/601.mp4")
                .putExtra(VideoActivity.ID, 601);
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("城市之光", ((TextView) v.findViewById(R.id.text_title)).getText().toString());

        // Play the system downloader: fetch the danmaku file the app queued and report it done.
        DownloadManager dm = (DownloadManager) v.getSystemService("download");
        ShadowDownloadManager sdm = shadowOf(dm);
        // The player must queue exactly one download; its id is taken from the first row of a
        // query over all downloads.
        assertTrue(idleUntil(() -> sdm.getRequestCount() == 1));
        android.database.Cursor c = dm.query(new DownloadManager.Query());
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        c.close();
        DownloadManager.Request req = sdm.getRequest(id);
        // Plays the downloader's part: the request URI is fetched through the proxy and the body
        // is written to the request's destination file.
        String xml = post(shadowOf(req).getUri().toString(), "");
        try (FileOutputStream o = new FileOutputStream(new File(shadowOf(req).getDestination().getPath()))) {
            o.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(req).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // After the status is set to successful and the download's content URI is notified,
        // tv_danmu must fill with text.
        v.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        TextView lines = (TextView) v.findViewById(R.id.tv_danmu);
        assertTrue(idleUntil(() -> lines.length() > 0));

        ((EditText) v.findViewById(R.id.et_danmu)).setText("前方高能");
        v.findViewById(R.id.btn_send).performClick();
        // A sent line must appear at the end of the danmaku text.
        assertTrue(idleUntil(() -> lines.getText().toString().endsWith("前方高能")));
    }
}
