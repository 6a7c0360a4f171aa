/*
 * Downloads an update package into NpsUpdateConstantUrl.DOWNLOAD_DIR and checks it by MD5 before
 * reporting it. downloadApk runs on the calling thread. It creates the directory, streams the HTTP
 * body to a file named after the last URL segment, closes everything, then compares the file's hex
 * MD5 with the expected one. The listener gets onSuccess with the absolute path, or onFail on a
 * bad status, an I/O error or a hash mismatch.
 */
package cn.fendabex.update.util;

import cn.fendabex.update.NpsUpdateConstantUrl;
import cn.fendabex.update.http.NpsUpdateHttpUtil;
import cn.fendabex.update.listener.NpsUpdateDownListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 安装包的下载目录与下载
 */
public class NpsUpdateFileUtils {

    public static void createCacheDir() {
        File dir = new File(NpsUpdateConstantUrl.DOWNLOAD_DIR);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 在当前线程下载到 DOWNLOAD_DIR, md5 与服务器给出的一致才算成功, 不一致的文件删除
     */
    public static void downloadApk(String url, String md5, NpsUpdateDownListener listener) {
        createCacheDir();
        // The name is the text after the last '/'; for example, a/b/app-2.apk gives app-2.apk. A
        // URL with no '/' keeps its whole text, since lastIndexOf returns -1.
        File file = new File(NpsUpdateConstantUrl.DOWNLOAD_DIR, url.substring(url.lastIndexOf("/") + 1));
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting waits up to 10 s and each read up to 30 s. A timeout is an IOException,
            // so it ends in onFail.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status other than 200 fails before the file is opened, and the finally block
            // still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                listener.onFail();
                return;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at the end of the stream, and len can be smaller than the
            // buffer, so each pass writes only len bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFail();
            return;
        } finally {
            NpsUpdateHttpUtil.closeSilently(in);
            NpsUpdateHttpUtil.closeSilently(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // A null expected md5, or a null digest from getFileMD5 after a read failure, both lead to
        // onFail. The comparison ignores letter case, so an upper-case hash still matches.
        if (md5 != null && md5.equalsIgnoreCase(getFileMD5(file))) {
            listener.onSuccess(file.getAbsolutePath());
        } else {
            // Deletes the file so no mismatched package stays in the download directory.
            file.delete();
            listener.onFail();
        }
    }

    /**
     * Streams the file through MD5 and returns 32 lower-case hex digits, or null if the file
     * cannot be read.
     */
    private static String getFileMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // With signum 1, BigInteger reads the 16 digest bytes as a positive number, and %032x
            // pads with leading zeros. For example, a digest starting with byte 0x0a keeps its
            // leading 0 and stays 32 characters long.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            NpsUpdateHttpUtil.closeSilently(in);
        }
    }
}
