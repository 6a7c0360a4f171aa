/*
 * Exercises the download tab end to end. add() types a link into the add dialog, the engine
 * fetches it from the stub server, and the tab's once-a-second poll updates the rows, which
 * pollUntil lets run. Rows keep the order in which links were added; task(url) reads the engine's
 * state and file(name) the downloaded file. Holding the server's lock keeps a download active, and
 * the pause tests rely on that.
 */
package com.zj.eep.download;

import android.content.Intent;
import android.view.View;

import com.zj.eep.R;
import com.zj.eep.ui.activity.VideoActivity;
import com.zj.eep.widget.AddDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download jobs: add a link, rows follow their tasks, pause/resume one or all, edit mode delete,
 * play a row.
 */
public class DownloadJobsTest extends DownloadTestBase {

    @Test
    public void addedLinkStartsATaskAndShowsARow() {
        // A link the engine accepts closes the dialog and creates a task keyed by the full url,
        // and its row shows the file name one.mp4.
        AddDialog dialog = add(MEDIA + "one.mp4");
        assertFalse(dialog.isShowing());
        assertNotNull(task(MEDIA + "one.mp4"));
        assertEquals("one.mp4", row(0).tv_name.getText().toString());
        // Once a row is present, the no-files image is hidden.
        assertEquals(View.GONE, fragment.iv_nofile.getVisibility());
    }

    @Test
    public void rowFollowsItsTaskUntilFinished() throws Exception {
        add(MEDIA + "two.mp4");
        assertTrue(pollUntil(() -> icon(row(0).iv_status) == R.drawable.ic_over));
        // The stub file is 4096 bytes, and 4096 / 1024 = 4.0 KB, so the done and total sizes both
        // read 4.0 KB and the bar is full at 100.
        assertEquals("4.0 KB/4.0 KB", row(0).tv_filesize.getText().toString());
        assertEquals(100, row(0).pb_down.getProgress());
        assertEquals(4096, file("two.mp4").length());
    }

    @Test
    public void statusButtonPausesAndResumesATask() throws Exception {
        String url = MEDIA + "three.mp4";
        // StubServer answers under its own lock: while the test holds it, the download stays active.
        synchronized (server) {
            add(url);
            tap(row(0).btn_status);
            // Tapping a running row pauses it: status 2 with the ic_down icon.
            assertEquals(2, task(url).getStatus());
            assertEquals(R.drawable.ic_down, icon(row(0).iv_status));
        }
        // Outside the lock the resumed task shows ic_pause while it runs, then finishes with
        // status 5 and ic_over.
        tap(row(0).btn_status);
        assertEquals(R.drawable.ic_pause, icon(row(0).iv_status));
        assertTrue(pollUntil(() -> icon(row(0).iv_status) == R.drawable.ic_over));
        assertEquals(5, task(url).getStatus());
    }

    @Test
    public void pauseAllAndStartAllActOnEveryTask() throws Exception {
        // Both tasks are held active under the lock, so pause-all acts on running tasks.
        synchronized (server) {
            add(MEDIA + "a.mp4");
            add(MEDIA + "b.mp4");
            tap(fragment.ll_operation_pause);
            assertEquals(2, task(MEDIA + "a.mp4").getStatus());
            assertEquals(2, task(MEDIA + "b.mp4").getStatus());
        }
        // Start-all resumes both paused tasks, and each must reach status 5.
        tap(fragment.ll_operation_start);
        assertTrue(pollUntil(() -> task(MEDIA + "a.mp4").getStatus() == 5 && task(MEDIA + "b.mp4").getStatus() == 5));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheTaskAndItsFile() throws Exception {
        add(MEDIA + "c.mp4");
        add(MEDIA + "d.mp4");
        // Both downloads finish first, so each has a file on the card to delete.
        assertTrue(pollUntil(() -> icon(row(0).iv_status) == R.drawable.ic_over && icon(row(1).iv_status) == R.drawable.ic_over));
        // A real long press enters edit mode and checks the pressed row.
        longPress(row(0).layout_root);
        assertTrue(fragment.cb_edit.isChecked());
        assertTrue(row(0).cb_check.isChecked());
        tap(fragment.btn_edit);
        // The test waits until c.mp4's task is gone and edit mode has ended, rather than checking
        // at once.
        assertTrue(idleUntil(() -> task(MEDIA + "c.mp4") == null && !fragment.cb_edit.isChecked()));
        assertFalse(file("c.mp4").exists());
        assertTrue(file("d.mp4").exists());
        // The remaining download moves up to position 0.
        assertEquals("d.mp4", row(0).tv_name.getText().toString());

        // Back leaves edit mode first and keeps the activity.
        row(0).layout_root.performLongClick();
        // performLongClick also enters edit mode, showing the select-all box.
        assertEquals(View.VISIBLE, fragment.cb_sel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, fragment.cb_sel.getVisibility());
        assertFalse(activity.isFinishing());

        // Deleting the last row shows the "no files" image again.
        longPress(row(0).layout_root);
        tap(fragment.btn_edit);
        assertTrue(idleUntil(() -> task(MEDIA + "d.mp4") == null && !fragment.cb_edit.isChecked()));
        assertEquals(View.VISIBLE, fragment.iv_nofile.getVisibility());
    }

    @Test
    public void tapPlaysTheStreamWhileDownloadingAndTheFileWhenFinished() throws Exception {
        String url = MEDIA + "e.mp4";
        // While the download runs, a tap plays the link itself.
        add(url);
        tap(row(0).layout_root);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra(VideoActivity.PATH));

        // Once the download finishes, the same tap plays the local file instead of the link.
        assertTrue(pollUntil(() -> icon(row(0).iv_status) == R.drawable.ic_over));
        tap(row(0).layout_root);
        assertEquals(file("e.mp4").getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra(VideoActivity.PATH));
    }
}
