/*
 * Checks detail-page rules on top of DetailTestBase: the comment day labels from DateUtils, the
 * episode grid's column count, and where tapping a vip episode leads for a visitor, a signed-in
 * user and a vip user. Each page comes from openDetail, which waits for the episode list, and
 * row() lays the window out before reading a row.
 */
package com.zj.eep.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.ui.activity.UserLoginActivity;
import com.zj.eep.ui.activity.VideoActivity;
import com.zj.eep.ui.activity.VipPlansActivity;
import com.zj.eep.util.DateUtils;
import com.zj.eep.widget.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The episode grid's column choice, and who may play a vip episode.
 */
public class DetailRulesTest extends DetailTestBase {

    /**
     * Reads the span count from the episode list's layout manager, which the cast requires to be a
     * GridLayoutManager.
     */
    private static int columns(MovieDetailActivity a) {
        return ((GridLayoutManager) recycler(a).getLayoutManager()).getSpanCount();
    }

    @Test
    public void commentDayLabelsCountFromLocalMidnight() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide, so it is saved first and put back in the finally block;
        // otherwise later tests would run in Shanghai time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Truncates the current local time to today's midnight in the Shanghai zone.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long midnight = c.getTimeInMillis();
            // Local midnight is 16:00 UTC. Before 08:00 the minute before it, and after 08:00
            // midnight itself, lie on another UTC day than now.
            boolean early = System.currentTimeMillis() - midnight < 8 * 3600000L;
            // t is a time whose label is fixed. Before 08:00 local it is the minute before
            // midnight, 23:59 yesterday, which must read 昨天. Otherwise it is midnight itself,
            // which must read 今天.
            long t = early ? midnight - 60000 : midnight;
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            assertEquals((early ? "昨天 " : "今天 ") + hm.format(new Date(t)), DateUtils.getChatTime(t));
            // One DateUtils.DAY_MILL_SECS step earlier, getBbsTime must give the label one day
            // further back, with the same HH:mm clock text.
            long older = t - DateUtils.DAY_MILL_SECS;
            assertEquals((early ? "前天 " : "昨天 ") + hm.format(new Date(older)), DateUtils.getBbsTime(older));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void numberedEpisodesTakeFiveColumnsOthersTwo() throws Exception {
        MovieDetailActivity numbered = openDetail(5);   // 第1集 .. 第4集
        assertEquals(5, columns(numbered));
        MovieDetailActivity named = openDetail(7);      // 上集, 下集
        assertEquals(2, columns(named));
        // Lists that fit in two rows are shown whole, without a "more" cell.
        List<?> items = items(named);
        // Position 4 holds the last named episode, and it is an ordinary episode row.
        assertFalse(((MovieBean.MediaFile) items.get(4)).isShowMore());
        assertEquals("下集", ((TextView) row(named, 4).findViewById(R.id.tv_name)).getText().toString());
    }

    private static Dialog prompt() {
        // Counts only a CommonDialog still on screen, so a dismissed or unrelated latest dialog
        // reads as no prompt.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonDialog && d.isShowing() ? d : null;
    }

    /** Taps 第3集 (vip) of movie 5 and confirms the prompt it shows, if any; returns the page opened. */
    private static Intent playVipEpisode() throws Exception {
        // Clears dialogs recorded by an earlier call, so prompt() cannot pick up a previous run's
        // dialog.
        ShadowDialog.reset();
        MovieDetailActivity a = openDetail(5);
        row(a, 5).findViewById(R.id.layout_root).performClick();
        // Either outcome ends the wait: a page started directly, or a prompt that has to be
        // confirmed first.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || prompt() != null);
        if (prompt() != null) {
            prompt().findViewById(R.id.tv_ok).performClick();
        }
        // getNextStartedActivity takes the intent off the queue, so each call returns only what
        // this tap opened.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void vipEpisodeNeedsSignInThenPermission() throws Exception {
        // DetailTestBase clears the user, so with nobody signed in the tap leads to sign-in.
        Intent i = playVipEpisode();
        assertEquals(UserLoginActivity.class.getName(), i.getComponent().getClassName());

        // A signed-in user without a purchase is sent to the vip plans page.
        signIn(false);
        i = playVipEpisode();
        assertEquals(VipPlansActivity.class.getName(), i.getComponent().getClassName());

        // signIn(true) reports a purchase before logging in, so this user may play the episode.
        signIn(true);
        i = playVipEpisode();
        assertEquals(VideoActivity.class.getName(), i.getComponent().getClassName());
    }
}
