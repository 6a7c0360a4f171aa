/*
 * Volley request that posts a prebuilt form string and delivers the reply body as text. The
 * constructor captures the logged-in user's token once, and getHeaders adds it under
 * Constant.USER_TOKEN_KEY. getBody encodes the form as UTF-8, and parseNetworkResponse decodes the
 * reply with the charset from Content-Type.
 */
package com.zj.eep.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.pojo.UserBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 以表单方式提交 ReqPackage 打包的参数, 原样返回服务器的应答
 */
public class HttpRequest extends Request<String> {

    private static final String CHARSET = "UTF-8";

    private final String mParam;
    private final Response.Listener<String> mListener;
    private final String mToken;

    public HttpRequest(int method, String url, String param, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParam = param;
        mListener = listener;
        // POST 的应答不缓存
        setShouldCache(false);
        // 已登录时带上用户凭证
        UserBean userBean = UserConfig.getInstance().getUserBean();
        // The token is read at construction, so a login or logout after the request is built does
        // not change the header it sends.
        mToken = userBean == null ? null : userBean.getAuthorizationToken();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        if (mToken != null) {
            headers.put(Constant.USER_TOKEN_KEY, mToken);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            return mParam.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this platform-default fallback is not reached
            // in practice.
            return mParam.getBytes();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String content;
        try {
            content = new String(response.data, parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            content = new String(response.data);
        }
        // A null cache entry means nothing is stored, which matches setShouldCache(false).
        return Response.success(content, null);
    }

    /**
     * 取 Content-Type 中的 charset, 没有时为 UTF-8
     * (不用 Volley 的 HttpHeaderParser: 它依赖 Android 已移除的 Apache HttpClient)
     */
    private static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            // For example, 'text/html; charset=ISO-8859-1' splits into 'text/html' and '
            // charset=ISO-8859-1'; the trimmed second part yields ISO-8859-1.
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                // The name match ignores case. Parts that do not split into exactly two pieces
                // around '=' are skipped.
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return CHARSET;
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on the main thread with the text built in parseNetworkResponse.
        mListener.onResponse(response);
    }
}
