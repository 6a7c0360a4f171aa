/*
 * Checks the download tab's rules through DownloadTestBase: which links add() refuses and with
 * what toast, which icon each task status shows, how resuming behaves on mobile data, and that
 * edit-mode delete removes only the checked rows. Status numbers are read from the engine, and the
 * assertions pair them with icons: 1 after a failed fetch, 2 paused, 5 finished, 6 waiting.
 * Holding the stub server's lock keeps downloads active, so states can be checked mid-download.
 */
package com.zj.eep.download;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;

import com.zj.eep.R;
import com.zj.eep.util.PlayUtills;
import com.zj.eep.widget.AddDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download rules: refused links, status to icon, pause and resume on mobile data, deleting a
 * selection.
 */
public class DownloadRulesTest extends DownloadTestBase {

    @Test
    public void emptyMalformedRefusedOrListedLinksAddNoRow() {
        // Whitespace alone counts as an empty link and is refused with a toast.
        add("  ");
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        // Text that is not a link gets the format toast instead.
        add("no link");
        assertEquals("请输入正确地址格式", ShadowToast.getTextOfLatestToast());
        AddDialog dialog = add("ftp://res.example/x.mp4");   // the engine refuses it: the dialog stays
        assertTrue(dialog.isShowing());
        assertNull(task("ftp://res.example/x.mp4"));

        // A link may carry p2p and p2s addresses after | separators; the task is keyed by the url
        // part and stores the p2s value.
        add(MEDIA + "f.mp4|p2p.example|p2s.example");         // url, p2p and p2s
        assertEquals("p2s.example", task(MEDIA + "f.mp4").getP2s());
        // Adding the same url again is refused with a toast, which leaves one task and one row.
        add(MEDIA + "f.mp4");
        assertEquals("当前文件已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, engine().getAllTasks().size());
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void eachStatusHasItsIcon() throws Exception {
        add(MEDIA + "done.mp4");
        // Rows follow add order: row 0 is done.mp4, row 1 is missing.mp4, and rows 2 to 5 are g to
        // j.
        add(RES + "/missing.mp4");                            // the server answers 404
        assertTrue(pollUntil(() -> task(MEDIA + "done.mp4").getStatus() == 5 && task(RES + "/missing.mp4").getStatus() == 1));
        synchronized (server) {                               // three run at once, a fourth waits
            for (String name : new String[]{"g", "h", "i", "j"}) {
                add(MEDIA + name + ".mp4");
            }
            // j.mp4, the fourth added under the lock, waits with status 6 and the ic_down_wait
            // icon on row 5.
            assertTrue(pollUntil(() -> task(MEDIA + "j.mp4").getStatus() == 6 && icon(row(5).iv_status) == R.drawable.ic_down_wait));
            // Pausing g on row 2 gives it ic_down, while h on row 3 still runs with ic_pause.
            tap(row(2).btn_status);
            assertEquals(R.drawable.ic_over, icon(row(0).iv_status));
            assertEquals(R.drawable.ic_error_down, icon(row(1).iv_status));
            assertEquals(R.drawable.ic_down, icon(row(2).iv_status));
            assertEquals(R.drawable.ic_pause, icon(row(3).iv_status));
            // The speed text shows on a running row and is hidden on a finished one.
            assertEquals(View.VISIBLE, row(3).tv_speed.getVisibility());
            assertEquals(View.GONE, row(0).tv_speed.getVisibility());
        }
    }

    @Test
    public void onMobileDataResumeAsksOnceAndUnapprovedTasksArePaused() throws Exception {
        // Puts the device on LTE mobile data, so a resume asks for approval first.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        String k = RES + "/k.mp4", l = RES + "/l.mp4";       // not there: both fail
        add(k);
        add(l);
        // Both links get a 404 from the stub server, so both rows are in the error state before
        // the resumes.
        assertTrue(pollUntil(() -> icon(row(1).iv_status) == R.drawable.ic_error_down && icon(row(0).iv_status) == R.drawable.ic_error_down));
        synchronized (server) {
            tap(row(0).btn_status);                           // asks first
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            // Row 0 is k; until the dialog is approved, k is not resumed and keeps status 1.
            assertEquals(1, task(k).getStatus());
            // Approving adds k's url to PlayUtills.whiteList.
            tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(PlayUtills.whiteList.contains(k));
            tap(row(1).btn_status);                           // asked once already
            // No second dialog opens for l, because the latest dialog is still the first one.
            assertEquals(ask, ShadowDialog.getLatestDialog());
            // Both resumed tasks reach status 4.
            assertTrue(idleUntil(() -> task(k).getStatus() == 4 && task(l).getStatus() == 4));

            // Coming back to the tab pauses what was not approved.
            controller.pause().resume();
            // Lets main-looper work scheduled within the next half second run before checking.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            // l was never approved itself and is paused again with status 2; k, on the white list,
            // stays at 4.
            assertTrue(idleUntil(() -> task(l).getStatus() == 2));
            assertEquals(4, task(k).getStatus());
        }
    }

    @Test
    public void onlyTheSelectedRowsAreDeleted() throws Exception {
        add(MEDIA + "m.mp4");
        add(MEDIA + "n.mp4");
        add(MEDIA + "o.mp4");
        row(0).layout_root.performLongClick();
        tap(fragment.cb_sel);                                 // all
        assertTrue(row(2).cb_check.isChecked());
        // With all rows checked, the select box's label switches to 全不选.
        assertEquals("全不选", fragment.cb_sel.getText().toString());
        tap(fragment.cb_sel);                                 // none
        assertFalse(row(0).cb_check.isChecked());
        tap(row(0).layout_root);                              // a tap toggles a row
        // The three taps turn row 0 on, row 1 on and row 0 off, leaving only n.mp4 checked.
        tap(row(1).layout_root);
        tap(row(0).layout_root);
        tap(fragment.btn_edit);
        // Only n's task is removed, so three tasks become two, and edit mode ends.
        assertTrue(idleUntil(() -> engine().getAllTasks().size() == 2 && !fragment.cb_edit.isChecked()));
        assertNull(task(MEDIA + "n.mp4"));
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
    }
}
