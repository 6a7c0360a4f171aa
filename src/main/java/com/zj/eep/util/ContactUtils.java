/*
 * Opens QQ chat, the phone dialer or the mail composer by appending the given id, number or
 * address to a URI prefix and starting an activity for it. If starting fails, a toast names the
 * missing app. addToClipboard copies plain text and confirms with a toast.
 */
package com.zj.eep.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zj.eep.R;

public class ContactUtils {
    /**
     * Each CATEGORY constant is a prefix; the caller's value is appended to it without escaping.
     */
    public static final String CATEGORY_QQ = "mqqwpa://im/chat?chat_type=wpa&uin=";
    public static final String CATEGORY_PHONE = "tel:";
    public static final String CATEGORY_MAIL = "mailto:";

    //调用QQ
    public static void doQQ(String qq, Context context) {
        try {
            doCommon(CATEGORY_QQ, qq, context, Intent.ACTION_VIEW);
        } catch (Exception e) {
            // Any exception, including having no activity that handles the intent, is caught here
            // and reported by toast.
            e.printStackTrace();
            ToastUtil.show(context.getResources().getString(R.string.check_has_qq));
        }

    }

    //调用电话
    public static void call(String phoneNum, Context context) {
        try {
            doCommon(CATEGORY_PHONE, phoneNum, context, Intent.ACTION_DIAL);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context.getResources().getString(R.string.check_has_phone));
        }
    }


    //调用邮箱系统
    public static void doEmail(String email, Context context) {
        try {
            doCommon(CATEGORY_MAIL, email, context, Intent.ACTION_SENDTO);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context.getResources().getString(R.string.check_has_eamil));
        }
    }

    /**
     * 复制操作
     */
    public static void addToClipboard(Context context, String str) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", str);
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(context.getResources().getString(R.string.copy_succeed));
    }


    private static void doCommon(String category, String info, Context context, String action) {
        // Example: CATEGORY_PHONE with "12345" gives the URI tel:12345.
        Uri uri = Uri.parse(new StringBuilder(category).append(info).toString());
        Intent it = new Intent(action, uri);
        // No extra flags are set, so a non-Activity context makes this throw, and the caller's
        // catch turns that into a toast.
        context.startActivity(it);
    }
}
