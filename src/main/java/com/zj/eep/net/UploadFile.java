/*
 * Uploads one file as a multipart form and passes the parsed UploadResponse to UploadCallBack on
 * the thread that runs it. upload writes a single part named file between boundaries made from a
 * random UUID and streams the file in 8 KB chunks. It then reads the reply as UTF-8 text, from the
 * error stream when the status is 400 or above. run turns an IOException or malformed JSON into an
 * empty UploadResponse, so these failures still reach the callback.
 */
package com.zj.eep.net;

import com.google.gson.JsonSyntaxException;
import com.zj.eep.BaseApplication;
import com.zj.eep.common.Constant;
import com.zj.eep.net.callback.UploadCallBack;
import com.zj.eep.net.response.UploadResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 以 multipart/form-data 上传一个文件(表单字段 file), 在自己的线程中运行: new Thread(uploadFile).start()
 * 失败时回调一个 status 为 0 的结果
 */
public class UploadFile implements Runnable {

    private static final String LINE_END = "\r\n";

    private String url;
    private File file;
    private String fileName;
    private String token;
    private UploadCallBack callBack;

    public UploadFile(String url, File file, String fileName, String token, UploadCallBack callBack) {
        this.url = url;
        this.file = file;
        this.fileName = fileName;
        this.token = token;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        UploadResponse response = null;
        try {
            // Gson returns null for an empty reply body, and the null check below covers that case
            // too.
            response = BaseApplication.mGson.fromJson(upload(), UploadResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (response == null) {
            response = new UploadResponse();
        }
        callBack.response(response);
    }

    private String upload() throws IOException {
        // A random UUID is unlikely to appear in the file bytes, so it can safely mark where the
        // part ends.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        // setDoOutput allows a request body and must be set before getOutputStream is called.
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The token header is sent only when a token was given.
        if (token != null) {
            conn.setRequestProperty(Constant.USER_TOKEN_KEY, token);
        }
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        out.writeBytes("--" + boundary + LINE_END);
        // The form field is named file. The filename value comes from fileName, which can differ
        // from the local file's name.
        out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END);
        // The blank line formed by two CRLFs ends the part headers, and the raw file bytes follow.
        out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // The closing boundary has -- at both ends to mark the last part. The leading CRLF
        // separates it from the file bytes.
        out.writeBytes(LINE_END + "--" + boundary + "--" + LINE_END);
        out.flush();
        out.close();

        // getResponseCode sends the request if it has not been sent yet. For codes of 400 and
        // above getInputStream throws, so the error stream is read instead and its body still
        // reaches the parser.
        InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        is.close();
        conn.disconnect();
        // The reply is decoded as UTF-8, whatever charset the server declares.
        return bos.toString("UTF-8");
    }
}
