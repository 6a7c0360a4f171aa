/*
 * Reads a resource string from the clipboard and offers to add it through a chain of dialogs.
 * getClipboard URL-decodes the first clip item as UTF-8 and passes it to StringUtils.getRes.
 * checkClipboard shows a confirm dialog and, on confirm, replaces it with a CheckResDialog wired
 * to the AddResDialog's listener.
 */
package com.zj.eep.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zj.eep.R;
import com.zj.eep.listener.DialogListener;
import com.zj.eep.widget.AddResDialog;
import com.zj.eep.widget.CheckResDialog;
import com.zj.eep.widget.CommonDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint("DefaultLocale")
public class CheckResUtils {
    /**
     * Fetched on first use and then reused for every later context.
     */
    private static ClipboardManager mClipboard;

    public static String getClipboard(Context context) {
        try {
            if (mClipboard == null) {
                mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            }
            if (mClipboard.hasPrimaryClip()) {
                ClipData clipData = mClipboard.getPrimaryClip();
                int itemCount = clipData.getItemCount();
                if (itemCount > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    // Only the first clip item is read; coerceToText turns non-text clips into
                    // text before decoding.
                    return StringUtils.getRes(URLDecoder.decode(item.coerceToText(context).toString(), "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Malformed percent escapes make URLDecoder throw IllegalArgumentException, which ends
            // up here, so the method returns the empty string.
            e.printStackTrace();
        }

        return "";
    }


    public static void checkClipboard(Context context, final String resString, final AddResDialog dialog) {
        final CommonDialog foundResDialog = new CommonDialog(context, R.drawable.res_found, "发现源", resString, "是否添加？", "确定", true);
        foundResDialog.setDialogListener(new DialogListener() {
            @Override
            public void onConfirm() {
                // The found dialog is dismissed before the check dialog is shown, so only one is
                // on screen at a time.
                final CheckResDialog checkResDialog = new CheckResDialog(context, resString, dialog.getAddResDialogListener());
                foundResDialog.dismiss();
                checkResDialog.show();
            }

            // Cancelling takes no further action.
            @Override
            public void onCancel() {

            }
        });
        foundResDialog.show();
    }
}
