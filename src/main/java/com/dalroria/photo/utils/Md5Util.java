/*
 * Turns a string into its MD5 digest as lowercase hex, used for the device ID and for request
 * keys.
 */
package com.dalroria.photo.utils;

import java.security.MessageDigest;

/**
 * 功能：md5加密工具类
 *
 */
public class Md5Util {


    public static String md5(String string){
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance( "MD5" );
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            // If MD5 is not available, the method returns "" instead of throwing.
            return "";
        }
        char[] charArray = string.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        // Each char is cast to a byte, which keeps only its low 8 bits, so characters above U+00FF
        // lose their high bits before hashing.
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for ( int i = 0; i < md5Bytes.length; i++){
            int val = ((int) md5Bytes[i]) & 0xff;
            // Values below 16 get a leading zero so each byte gives two hex digits; 10 becomes
            // "0a". The 16-byte digest therefore becomes 32 characters.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

}
