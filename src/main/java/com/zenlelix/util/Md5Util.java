package com.zenlelix.util;

import java.security.MessageDigest;

public final class Md5Util {
	
	public static String getMD5(String src) {
		char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String result = null;
        try
        {
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.update(src.getBytes());
            byte[] digesta = alga.digest();
            char[] str = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++)
            {
                byte b = digesta[i];
                str[(k++)] = hex[(b >>> 4 & 0xF)];
                str[(k++)] = hex[(b & 0xF)];
            }
            result = new String(str);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
	}

}
