package com.zj.eep.res;

import android.app.Dialog;
import android.view.View;

import com.zj.eep.AppTestBase;
import com.zj.eep.BaseApplication;
import com.zj.eep.common.UserConfig;
import com.zj.eep.pojo.ResouceBean;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Resource tests start from no resources; the database and UserConfig outlive a single test.
 */
public abstract class ResTestBase extends AppTestBase {

    /**
     * Each test starts with an empty resource table, no current resource URL, no remembered clip
     * text, past the first-run state, and with BaseApplication.task cleared.
     */
    @Before
    public void noResources() {
        UserConfig.resouceBeanDao.deleteAll();
        UserConfig.RESURL = "";
        UserConfig.getInstance().setCheckedClipStr("");
        UserConfig.getInstance().setIsfirst(false);
        BaseApplication.task.clear();
    }

    /** Stores a resource on host as CheckResDialog would (the first becomes current). */
    static ResouceBean addRes(String host, String version) {
        ResouceBean b = new ResouceBean();
        b.setUrl("http://" + host);
        b.setName(host);
        b.setDescription("old");
        b.setVersion(version);
        UserConfig.getInstance().addResouce(b);
        return b;
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so a closed one counts as
        // none here.
        return d != null && d.isShowing() ? d : null;
    }

    /** The newest showing dialog of type c, or null. */
    static <T extends Dialog> T shown(Class<T> c) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walking from the end finds the newest first, since dialogs are listed in the order they
        // were shown.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (c.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return c.cast(dialogs.get(i));
            }
        }
        return null;
    }

    static void click(Dialog d, int id) {
        View v = d.findViewById(id);
        // An id missing from the dialog ends in a NullPointerException here, not in a failed
        // assertion.
        v.performClick();
    }
}
