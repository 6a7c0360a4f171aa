/*
 * Keeps one lazily created Gson for the process. getInstance is synchronized, so concurrent first
 * calls share a single instance.
 */
package cn.fendabex.update.util;

import com.google.gson.Gson;

public class NpsUpdateGsonUtil {

    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
