/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if hashing throws,
 * which includes null input.
 */
package com.aw.util;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * MD5加密
     *
     * @param strObj 源字符串
     * @return 加密后的字符串
     */
    public static final String md5(String strObj) {
        String resultString = null;
        try {
            char hexDigits[] = {'0', '1', '2', '3',
                    '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            byte[] strTemp = strObj.getBytes();
            java.security.MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to a sign-extended int, and shifting then masking with 0xf keeps
                // only its high nibble, e.g. 0xAB gives 'a' here and 'b' on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            resultString = new String(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }
}
