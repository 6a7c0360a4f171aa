/*
 * Re-encodes an image file as JPEG, lowering the quality until the bytes fit MAX_SIZE or the
 * quality reaches 10, and writes the result beside the original.
 */
package com.zj.eep.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtil {

    /**
     * 压缩后的图片不超过 100KB（质量降到 10 为止）
     */
    private static final int MAX_SIZE = 100 * 1024;

    /**
     * 把 path 的图片按 JPEG 质量逐步压缩，写到同目录的 compress_ 文件中并返回该文件；
     * 图片读不出或写失败时返回原图文件
     */
    public static File compressImage(String path) {
        File source = new File(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return source;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality goes 100, 90, and so on down to 10, with at most ten encodes. An image still
        // over 102400 bytes at quality 10 is written anyway.
        while (baos.size() > MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // photo.png becomes compress_photo.png in the same folder and holds JPEG bytes whatever
        // the extension. An existing file with that name is overwritten.
        File file = new File(source.getParentFile(), "compress_" + source.getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
