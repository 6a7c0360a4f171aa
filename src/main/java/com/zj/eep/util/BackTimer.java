/*
 * Counts down five seconds in one-second ticks, writing the seconds left into a text view through
 * a format string. When the count reaches zero it posts a PayFinishEvent on the default EventBus.
 * The context and view are held through soft references, so a tick after they are cleared skips
 * its work.
 */
package com.zj.eep.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.eventbus.PayFinishEvent;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 倒计时
 */

public class BackTimer extends CountDownTimer {
    private static final int BACK_TIME = 5 * 1000;
    private static final long TIME_DURATION = 1000;
    private static String formatStr;
    SoftReference<Context> mContextSoftReference;
    SoftReference<TextView> mTextViewSoftReference;

    public BackTimer(Context context, TextView textView) {
        super(BACK_TIME, TIME_DURATION);
        // formatStr is static, so all instances share the string read by the latest constructor.
        formatStr = context.getResources().getString(R.string.three_second_back_format);
        mContextSoftReference = new SoftReference<>(context);
        mTextViewSoftReference = new SoftReference<>(textView);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is taken off before dividing, so a tick with 4300 ms left shows 3, and the
        // event fires on the first tick with under 2000 ms left.
        long second = (millisUntilFinished - TIME_DURATION) / TIME_DURATION;
        if (second == 0) {
            finish();
            cancel();
        } else {
            flushTV(second);
        }
    }

    private void flushTV(long second) {
        TextView textView = mTextViewSoftReference.get();
        if (textView != null) {
            textView.setText(String.format(formatStr, String.valueOf(second)));
        }
    }

    private void finish() {
        Context context = mContextSoftReference.get();
        // The event is posted only while the context is still referenced.
        if (context != null) {
            EventBus.getDefault().post(new PayFinishEvent());
            cancel();
        }
    }

    @Override
    public void onFinish() {

    }
}
