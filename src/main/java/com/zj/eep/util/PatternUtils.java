/*
 * Validates user input with regular expressions and length rules for phone numbers, user names and
 * passwords, and extracts digits from text. The user name and password checks test rules in a
 * fixed order and show a toast through ToastUtil for the first rule that fails, so the user sees a
 * single message per attempt. They return true only when every rule passes.
 */
package com.zj.eep.util;

import android.text.TextUtils;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式
 *
 */
public class PatternUtils {


    public static boolean isMobileNO(String mobiles) {
        // Requires exactly 11 digits: a three-digit prefix from the listed ranges plus 8 more.
        // Example: "13812345678" matches; "17012345678" fails because 17 allows only 6 to 8 next.
        Pattern p = Pattern.compile("^(13[0-9]|14[57]|15[0-35-9]|17[6-8]|18[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean checkUserName(String userName) {
        boolean result = false;
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(BaseApplication.getApp().getResources().getString(R.string.user_name_empty));
        } else if (userName.length() < 5 || userName.length() > 15) {
            ToastUtil.show(BaseApplication.getApp().getResources().getString(R.string.user_name_length_problem));
        } else {
            // Only ASCII letters, digits, '-' and '_' are accepted; any other character, including
            // spaces, fails.
            Pattern p = Pattern.compile("^[-_a-zA-Z0-9]+$");
            Matcher m = p.matcher(userName);
            if (!m.matches()) {
                ToastUtil.show(BaseApplication.getApp().getResources().getString(R.string.user_name_contain_other));
            } else {
                result = true;
            }
        }
        return result;
    }

    public static boolean checkUserPw(String userPw, String userRePw) {
        boolean result = false;
        if (TextUtils.isEmpty(userPw)) {
            ToastUtil.show(BaseApplication.getApp().getResources().getString(R.string.user_pw_empty));
        } else if (userPw.length() < 6 || userPw.length() > 16) {
            ToastUtil.show(BaseApplication.getApp().getResources().getString(R.string.user_pw_length_problem));
        } else if (!userPw.equals(userRePw)) {
            ToastUtil.show(BaseApplication.getApp().getResources().getString(R.string.re_pw_not_equal));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 重置密码时新密码和旧密码比对
     */
    public static boolean checkOldNewPwEquals(String oldPw, String newPw) {
        boolean sameResult = false;
        // Returns true, with a toast, when the passwords match; callers treat true as a reason to
        // reject the new password.
        if (oldPw.equals(newPw)) {
            ToastUtil.show(R.string.new_old_same);
            sameResult = true;
        }
        return sameResult;
    }

    //获取字符串中的数字
    public static String getNum(String str) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Strips every non-digit and joins the rest, so "a1b2" becomes "12" and "007" becomes "7"
        // after parsing. Text with no digits gives "0"; more digits than an int can hold makes
        // parseInt throw NumberFormatException.
        String result = m.replaceAll("").trim();
        int num = 0;

        if (!TextUtils.isEmpty(result)) {
            num = Integer.parseInt(result);
        }
        return num + "";
    }

    public static boolean isValidLong(String str) {
        boolean result = false;
        try {
            long data = Long.parseLong(str);
            // Any parseable long up to 999 passes, negatives included: "-5" gives true, "1000"
            // false. Non-numeric or null input hits the catch and gives false.
            if (data <= 999) {
                result = true;
            }
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }
}
