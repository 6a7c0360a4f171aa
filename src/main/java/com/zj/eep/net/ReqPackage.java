/*
 * Turns a BaseBodyParams subclass into the form string HttpRequest sends. The shared Gson
 * serializes it to a JSON object, the url entry is dropped, and each remaining member becomes a
 * UTF-8 URL-encoded name=value pair joined by '&'.
 */
package com.zj.eep.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zj.eep.BaseApplication;
import com.zj.eep.net.param.BaseBodyParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 把请求参数打包成表单: 字段名取 @SerializedName (没有时取字段名), 值为 null 的字段不发送, url 不发送
 */
public class ReqPackage {

    private BaseBodyParams params;

    public ReqPackage(BaseBodyParams params) {
        this.params = params;
    }

    public String packetParam() {
        JsonObject json = BaseApplication.mGson.toJsonTree(params).getAsJsonObject();
        json.remove("url");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Strings, numbers and booleans go as plain text, so a String 'x y' gives x+y and true
            // gives true. Nested objects or arrays are sent as their JSON text.
            sb.append(encode(entry.getKey())).append('=')
                    .append(encode(value.isJsonPrimitive() ? value.getAsString() : value.toString()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
