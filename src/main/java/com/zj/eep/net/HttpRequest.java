package com.zj.eep.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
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
    /**
     * 用户凭证的请求头
     */
    public static final String TOKEN_HEADER = "token";

    private final String mParam;
    private final Response.Listener<String> mListener;
    private final String mToken;

    public HttpRequest(int method, String url, String param, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParam = param;
        mListener = listener;
        // 已登录时带上用户凭证
        UserBean userBean = UserConfig.getInstance().getUserBean();
        mToken = userBean == null ? null : userBean.getAuthorizationToken();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        if (mToken != null) {
            headers.put(TOKEN_HEADER, mToken);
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
            return mParam.getBytes();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String content;
        try {
            content = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
        } catch (UnsupportedEncodingException e) {
            content = new String(response.data);
        }
        return Response.success(content, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
