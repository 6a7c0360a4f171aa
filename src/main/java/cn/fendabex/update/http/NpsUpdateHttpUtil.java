/*
 * Helpers for the updater's plain HTTP code: encodeUrl builds a form string from a map, and
 * closeSilently closes a stream and drops any IOException, so cleanup in a finally block cannot
 * throw.
 */
package cn.fendabex.update.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NpsUpdateHttpUtil {

    /**
     * 参数拼成 k=v&k=v, 键和值按 UTF-8 编码
     */
    public static String encodeUrl(Map<String, String> param) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // The separator goes before every pair except the first, in the map's iteration
                // order. For example, {a=1, b=x y} gives a=1&b=x+y, and an empty map gives an
                // empty string.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
