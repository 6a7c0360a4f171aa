/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served here). Plain: there is
 * no platform login or callback activity, so results passed to it are ignored.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike the Umeng SDK, where this call passes a platform's answer back to
     * the share listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
