package com.zj.eep.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 获取eep-res://之后的资源地址
     */
    public static String getRes(String res){
        String resStr="";
        if(!TextUtils.isEmpty(res)&&res.contains("eep-res://")){
            resStr=res.substring(res.indexOf("eep-res://")+"eep-res://".length(), res.length());
        }

        return resStr;
    }
}
