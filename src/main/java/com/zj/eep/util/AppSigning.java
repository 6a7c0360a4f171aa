/*
 * Computes a hex digest of each signing certificate of an installed package, using the algorithm
 * named by type. It returns one string per signature, in the order PackageManager gives them.
 */
package com.zj.eep.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取应用签名的摘要
 */
public class AppSigning {

    /**
     * @param type 摘要算法, 如 MD5, SHA1
     * @return 每个签名的摘要(小写十六进制)
     */
    public static List getSingInfo(Context context, String packageName, String type) {
        List<String> result = new ArrayList<>();
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance(type).digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xff maps a negative byte into 0..255, so -1 prints as ff. %02x
                    // pads 10 to 0a. The result is two characters per byte: 32 for MD5 and 40 for
                    // SHA1.
                    sb.append(String.format("%02x", b & 0xff));
                }
                result.add(sb.toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Either failure is only logged. Both happen before the first digest is added, so the
            // caller gets an empty list.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
