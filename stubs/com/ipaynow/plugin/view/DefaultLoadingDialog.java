/*
 * Stand-in for com.ipaynow.plugin.view.DefaultLoadingDialog (ipaynow payment plugin, not served
 * here). Plain: the plugin's own loading view, never shown by this stand-in.
 */
package com.ipaynow.plugin.view;

import android.content.Context;

public class DefaultLoadingDialog implements IpaynowLoading {

    public DefaultLoadingDialog(Context context) {
    }
}
