/*
 * Drives MainActivity's bottom tabs under Robolectric. It checks the three tab labels, then taps
 * each tab and confirms that exactly one fragment in the content container is visible and of the
 * matching type. It ends by checking that the home fragment is reused.
 */
package com.zj.eep;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zj.eep.ui.activity.MainActivity;
import com.zj.eep.ui.fragment.DownloadFragment;
import com.zj.eep.ui.fragment.HomeFragment;
import com.zj.eep.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** The one tab fragment in the container that is added, not hidden and has its view shown. */
    private static Fragment shown(MainActivity a) {
        Fragment found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only if it sits in fl_content, is visible to the fragment
            // manager and has its view shown in the hierarchy; the assertEquals fails the test if
            // a second one qualifies, so the other tabs must really be hidden.
            if (f != null && f.getId() == R.id.fl_content && f.isVisible() && f.getView().isShown()) {
                assertEquals(null, found);
                found = f;
            }
        }
        return found;
    }

    private static Fragment tap(MainActivity a, int tabId) {
        a.findViewById(tabId).performClick();
        // The click's fragment transaction runs on the main looper, so the looper is idled before
        // looking.
        shadowOf(getMainLooper()).idle();
        return shown(a);
    }

    @Test
    public void launcherShowsThreeTabsEachWithItsFragment() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("首页", ((TextView) a.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("下载", ((TextView) a.findViewById(R.id.tab_download)).getText().toString());
        assertEquals("我的", ((TextView) a.findViewById(R.id.tab_mine)).getText().toString());

        Fragment home = shown(a);
        assertTrue(home instanceof HomeFragment);
        assertTrue(tap(a, R.id.tab_download) instanceof DownloadFragment);
        assertTrue(tap(a, R.id.tab_mine) instanceof MineFragment);
        // Back on the home tab: the same fragment, kept alive, not a new one.
        assertSame(home, tap(a, R.id.tab_home));
    }
}
