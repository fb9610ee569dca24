/*
 * Reads the first signing certificate of an installed package, hashes it with SHA-1 and returns
 * the digest as Base64 without line breaks.
 */
package com.velmero.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * desc: 读取应用签名
 */
public class SignatureUtils {

    /**
     * 返回包的签名证书SHA1摘要(Base64), 读取失败返回"signature"
     */
    public static String parseSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "signature";
            }
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signatures[0].toByteArray());
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any error, such as an uninstalled package name, falls back to the same literal as a
            // package without signatures.
            e.printStackTrace();
            return "signature";
        }
    }
}
