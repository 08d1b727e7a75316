/*
 * Computes MD5 digests of strings. md5Bytes encodes the text in the given charset, using UTF-8
 * when none is given, and returns the raw 16-byte digest; md5Hex turns that digest into 32
 * lowercase hex digits. md5Upper separately produces uppercase hex from the platform default
 * encoding and logs its input and output.
 */
package com.peltetra.mrzjclient.common.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * MD5编码工具类
 */
public class Md5Utils {

    private static String charset = "UTF-8";

    /**
     * 根据指定字符集编码，生成MD5摘要(使用UTF-8字符集编码)
     * 
     * @param text 原文字符串
     * @return MD5摘要
     */
    public static String md5Hex(String text) {
        return md5Hex(text, Md5Utils.charset);
    }

    /**
     * 根据指定字符集编码，生成MD5摘要
     * 
     * @param text 原文字符串
     * @param charset 字符集
     * @return MD5摘要
     */
    public static String md5Hex(String text, String charset) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = md5Bytes(text, charset);
        if(null != bytes) {
            for(byte b : bytes) {
                // Each byte becomes two hex digits with a leading zero kept, so 0x0A gives "0A"
                // before lowercasing. A failed digest leaves the result empty.
                sb.append(String.format("%02X", b));
            }
        }
        
        return new String(sb.toString().toLowerCase(Locale.getDefault()));
    }
    
    /**
     * 使用平台默认字符集编码，生成大写的MD5摘要
     * 
     * @param text 原文字符串
     * @return MD5摘要
     */
    public static String md5Upper(String text) {
    	

    	Logger.getInstance().error("input text:" + text);

		MessageDigest messageDigest = null;

		String resultStr = null;

		try {

			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.update(text.getBytes());

			// The digest is read as a positive number, and padding to 32 digits restores leading
			// zero bytes that the number would drop, so a first byte of 0x00 still gives "00".
			resultStr = String.format("%1$032X", new BigInteger(1,
					messageDigest.digest()));

		} catch (Exception e) {

			e.printStackTrace();

		}
		Logger.getInstance().error("output MD5 :" + resultStr);

		// Null when the digest cannot be computed, for example when the text is null.
		return resultStr;

    
    }

    /**
     * 根据指定字符集编码，生成MD5摘要
     * 
     * @param text 原文字符串
     * @param charset 字符集
     * @return MD5摘要
     */
    public static byte[] md5Bytes(String text, String charset) {
        if(null == charset) {
            charset = Md5Utils.charset;
        }
        
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            return mdInst.digest(text.getBytes(charset));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // Reached when the charset name is unsupported or the text is null.
        return null;
    }
}
