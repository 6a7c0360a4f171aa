/*
 * Converts between dp, sp and pixels using the display density of the given context, and reports
 * the screen size in pixels.
 */
package com.zj.eep.util;

import android.content.Context;
import android.util.DisplayMetrics;

/*
 * 尺寸转换工具类
 */
public class DisplayUtils {

    public static int pixelToDp(Context pContext, int pPixels) {
        float scale = pContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value; at density 3.0, 100 px gives
        // 33.83, which becomes 33.
        int dp = (int) (pPixels / scale + 0.5);
        return dp;
    }

    public static int dpToPixel(Context pContext, int pDp) {
        float scale = pContext.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        int pixel = (int) (pDp * scale + 0.5f);
        return pixel;
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static float dp2px(Context pContext, float pDp) {
        float scale = pContext.getResources().getDisplayMetrics().density;
        // Adds the 0.5 rounding offset but returns a float, so the result is half a pixel above
        // the exact product.
        float pixel = pDp * scale + 0.5f;
        return pixel;
    }


    /**
     * @param context
     * @return 一个int数组, 里边的第一个数值代表手机屏幕的宽度, 第二个数值代表手机屏幕的高度
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int[] intScreenSize = new int[2];
        intScreenSize[0] = dm.widthPixels;
        intScreenSize[1] = dm.heightPixels;
        return intScreenSize;
    }
}
