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
import com.zj.eep.widget.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6 rules: the episode grid's column choice, and who may play a vip episode.
 */
public class DetailRulesTest extends DetailTestBase {

    private static int columns(MovieDetailActivity a) {
        return ((GridLayoutManager) recycler(a).getLayoutManager()).getSpanCount();
    }

    @Test
    public void numberedEpisodesTakeFiveColumnsOthersTwo() throws Exception {
        MovieDetailActivity numbered = openDetail(5);   // 第1集 .. 第4集
        assertEquals(5, columns(numbered));
        MovieDetailActivity named = openDetail(7);      // 上集, 下集
        assertEquals(2, columns(named));
        // Lists that fit in two rows are shown whole, without a "more" cell.
        List<?> items = items(named);
        assertFalse(((MovieBean.MediaFile) items.get(4)).isShowMore());
        assertEquals("下集", ((TextView) row(named, 4).findViewById(R.id.tv_name)).getText().toString());
    }

    private static Dialog prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonDialog && d.isShowing() ? d : null;
    }

    /** Taps 第3集 (vip) of movie 5 and confirms the prompt it shows, if any; returns the page opened. */
    private static Intent playVipEpisode() throws Exception {
        ShadowDialog.reset();
        MovieDetailActivity a = openDetail(5);
        row(a, 5).findViewById(R.id.layout_root).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || prompt() != null);
        if (prompt() != null) {
            prompt().findViewById(R.id.tv_ok).performClick();
        }
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void vipEpisodeNeedsSignInThenPermission() throws Exception {
        Intent i = playVipEpisode();
        assertEquals(UserLoginActivity.class.getName(), i.getComponent().getClassName());

        signIn(false);
        i = playVipEpisode();
        assertEquals(VipPlansActivity.class.getName(), i.getComponent().getClassName());

        signIn(true);
        i = playVipEpisode();
        assertEquals(VideoActivity.class.getName(), i.getComponent().getClassName());
    }
}
