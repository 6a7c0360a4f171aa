/*
 * Returns the first entry of the MD5 signing info for package com.zj.eep, read through the current
 * activity.
 */
package com.zj.eep;

import com.zj.eep.util.AppSigning;

public class Callback {
    public static String call(){
        return (String) AppSigning.getSingInfo(BaseApplication.getApp().getCurrentActivity(), "com.zj.eep", "MD5").get(0);
    }

    public static void toast(int type) {
    }
}
