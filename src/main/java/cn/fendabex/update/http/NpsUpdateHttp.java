/*
 * Sends simple GET or POST requests with encoded parameters and returns the response body as a
 * string. executeNormalTask dispatches to doGet or doPost. Both open the connection through the
 * system HTTP proxy when one is configured, set fixed timeouts and request compressed replies,
 * then pass the connection to handleResponse. handleResponse reads the body through readResult
 * only for status 200 and returns null otherwise. I/O failures are wrapped in HttpException.
 */
package cn.fendabex.update.http;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpException;

public class NpsUpdateHttp {


    public NpsUpdateHttp() {
    }

    /**
     * Milliseconds: 10 s to establish the connection, 30 s between reads.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * Returns the body text, or null for a non-200 status; IOException from either path arrives as
     * HttpException.
     */
    public static String executeNormalTask(final NpsUpdateMethod httpMethod, final String url, final Map<String, String> param) throws HttpException {
        String response;
        switch (httpMethod) {
            case POST:
                response = doPost(url, param);
                break;
            case GET:
                response = doGet(url, param);
                break;
            default:
                response = "";
                break;
        }
        return response;
    }

    /**
     * Uses the JVM system properties and needs both host and port to be non-empty; otherwise it
     * returns null and callers connect directly. A non-numeric port makes Integer.valueOf throw
     * NumberFormatException, which is not an IOException and so is not wrapped by the callers.
     */
    private static Proxy getProxy() {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");

        if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort)) {
            Proxy proxy = new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(proxyHost, Integer.valueOf(proxyPort)));
            return proxy;
        }
        return null;
    }

    /**
     * Http post的方式请求数据
     */
    public static String doPost(String url, Map<String, String> param) throws HttpException {
        URL postUrl;
        String response = "";
        try {
            postUrl = new URL(url);

            HttpURLConnection connection;
            Proxy proxy = getProxy();
            if (proxy != null) {
                connection = (HttpURLConnection) postUrl.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) postUrl.openConnection();
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // Redirects are not followed, so a 3xx reply reaches handleResponse as non-200 and
            // yields null.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            connection.setRequestProperty("Charset", "UTF-8");
            // 设置数据传输格式
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            connection.connect();

            // DataOutputStream流
            DataOutputStream out = new DataOutputStream(
                    connection.getOutputStream());

            // The encoded parameters are written with String.getBytes, which uses the platform
            // default charset.
            out.write(NpsUpdateHttpUtil.encodeUrl(param).getBytes());
            // 刷新、关闭
            out.flush();
            out.close();
            // The connection is disconnected on every path through handleResponse.
            response = handleResponse(connection);

        } catch (IOException e) {
            throw new HttpException("网络异常,请稍后再\ufffd??", e);
        }
        return response;
    }

    /**
     * 处理Response
     */
    private static String handleResponse(HttpURLConnection connection)
            throws HttpException {
        int responseCode;
        try {
            // Reading the status finishes the request; a failure here disconnects before
            // rethrowing as HttpException.
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            connection.disconnect();
            throw new HttpException("网络异常,请稍后再\ufffd??", e);
        }
        String response = null;
        // Any status other than 200, including other 2xx codes such as 204, disconnects and
        // returns null.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            response = readResult(connection);
        } else {
            connection.disconnect();
            return null;
        }
        return response;
    }

    /**
     * 读取返回结果
     */
    private static String readResult(HttpURLConnection connection)
            throws HttpException {

        InputStream in = null;
        BufferedReader br = null;
        StringBuilder strBuilder = new StringBuilder();
        try {
            String line;
            in = connection.getInputStream();
            String encoding = connection.getContentEncoding();
            // Only the exact lowercase values "gzip" and "deflate" pick a decompressor; a missing
            // or different encoding is read as raw bytes.
            if (null != encoding && !"".equals(encoding) && encoding.equals("gzip")) {//如果有gzip这个通GZIPInputStream处理返回结果
                in = new GZIPInputStream(in);
            } else if ("deflate".equals(encoding)) {
                in = new InflaterInputStream(in);
            }
            // InputStreamReader decodes with the platform default charset; the Charset request
            // header does not change this.
            br = new BufferedReader(new InputStreamReader(in));
            // readLine strips line terminators and none are added back, so a body of "a\nb" is
            // returned as "ab".
            while ((line = br.readLine()) != null) {
                strBuilder.append(line);
            }
            return strBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw new HttpException("网络异常,请稍后再\ufffd??", e);
        } finally {
            // The finally block runs after the return value is built, so the connection is always
            // disconnected once reading ends or fails.
            NpsUpdateHttpUtil.closeSilently(in);
            NpsUpdateHttpUtil.closeSilently(br);
            connection.disconnect();
        }
    }

    /**
     * Http get的方式请求数据
     */
    public static String doGet(String url, Map<String, String> param) throws HttpException {
        String response = "";
        try {
            // The encoded parameters follow a "?" appended to url, so url is expected to carry no
            // query of its own.
            StringBuilder strBuilder = new StringBuilder(url);
            strBuilder.append("?")
                    .append(NpsUpdateHttpUtil.encodeUrl(param));
            URL getUrl = new URL(strBuilder.toString());

            HttpURLConnection httpURLConnection;
            Proxy proxy = getProxy();
            if (proxy != null) {
                httpURLConnection = (HttpURLConnection) getUrl.openConnection(proxy);
            } else {
                httpURLConnection = (HttpURLConnection) getUrl.openConnection();
            }
            httpURLConnection.setRequestMethod("GET");
            // A GET sends no request body, so output stays off.
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT);
            httpURLConnection.setReadTimeout(READ_TIMEOUT);
            httpURLConnection.setRequestProperty("Connection",
                    "Keep-Alive");// 维持长连接
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            httpURLConnection.connect();

            response = handleResponse(httpURLConnection);
        } catch (IOException e) {
            throw new HttpException("网络异常,请稍后再\ufffd??", e);
        }

        return response;
    }

}
