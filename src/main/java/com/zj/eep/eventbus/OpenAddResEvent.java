/*
 * Event that bundles a resource string with an Activity; both are set once in the constructor and
 * only read afterwards.
 */
package com.zj.eep.eventbus;

import android.app.Activity;

public class OpenAddResEvent {

    String res;
    Activity activity;

    public OpenAddResEvent(String res, Activity activity) {
        this.res = res;
        this.activity = activity;
    }

    public String getRes() {
        return res;
    }

    public Activity getActivity() {
        return activity;
    }
}
