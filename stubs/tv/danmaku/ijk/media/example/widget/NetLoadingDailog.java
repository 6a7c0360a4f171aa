/*
 * Stand-in for tv.danmaku.ijk.media.example.widget.NetLoadingDailog (the loading dialog of the
 * ijkplayer example widgets, not served here). Working: a small dialog with a spinner; the boolean
 * says whether the user may cancel it with back.
 */
package tv.danmaku.ijk.media.example.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class NetLoadingDailog {

    private final Dialog mDialog;

    public NetLoadingDailog(Context context, boolean cancelable) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /** Shows the spinner, unless it is already showing. */
    public void loading() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    /** Hides the spinner; it may be called from any thread and when nothing is showing. */
    public void dismissDialog() {
        mDialog.dismiss();
    }
}
