package com.zenlelix.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 类介绍：摘要组装
 */
public final class ParamEncoder
{
    
    public static String getRegisterAndLoginParams(String[] leadingValues, String[] secretValues, String[] plainValues, Boolean plainFirst)
    {
        String secretJoined = "", params = "";
        String leadingEncoded = "";
        if(leadingValues != null)
        {
            leadingEncoded = getURLEncoded(leadingValues);
        }
        for(int i = 0; i < secretValues.length; i++)
        {
	        secretJoined += secretValues[i] + "|";
        }
        if(secretJoined != null && !secretJoined.equals(""))
        {
        	secretJoined = secretJoined.substring(0, secretJoined.length() - 1); //去掉末尾的|
        }
        //公钥加密
        String secretEncrypted = null;
		try
		{
			secretEncrypted = encryptByPublicKey(keyString, secretJoined);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        String plainEncoded = getURLEncoded(plainValues);
        if(plainEncoded.equals("") || plainEncoded == null)
        {
        	 if(leadingEncoded.equals(""))
             {
                 params = Utils.toURLEncoded(secretEncrypted);
             }else{
                 params = leadingEncoded + "," + Utils.toURLEncoded(secretEncrypted);
             }
         }else{
        	 if(plainFirst)
        	 {
                 if(leadingEncoded.equals(""))
                 {
                     params = plainEncoded + "," + Utils.toURLEncoded(secretEncrypted);
                 }else{
                     params = leadingEncoded + "," + plainEncoded + "," + Utils.toURLEncoded(secretEncrypted);
                 }
                 
			 }else{
	             if(leadingEncoded.equals(""))
	             {
	                 params = Utils.toURLEncoded(secretEncrypted) + "," + plainEncoded;
	             }else{
	                 params = leadingEncoded + "," + Utils.toURLEncoded(secretEncrypted) + "," + plainEncoded;
	             }
            }
        }
        // 签名
        String md5sign = Md5Util.getMD5(params + "SIGN_SALT_PLACEHOLDER");
        return  params + "," + md5sign;
    }
    
    
    public static String getPhoneRegistParams(String[] secretValues, String[] plainValues, String imei,Boolean plainFirst)
    {
        String secretJoined = "", params = "";
        for(int i = 0; i < secretValues.length; i++)
        {
	        secretJoined += secretValues[i] + "|";
        }
        if(secretJoined != null && !secretJoined.equals(""))
        {
        	secretJoined = secretJoined.substring(0, secretJoined.length() - 1); //去掉末尾的|
        }
        //公钥加密
        String secretEncrypted = null;
		try
		{
			secretEncrypted = encryptByPublicKey(keyString, secretJoined);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        String plainEncoded = getURLEncoded(plainValues);
        if(plainEncoded.equals("") || plainEncoded == null)
        {
             params = Utils.toURLEncoded(secretEncrypted);
         }else{
             params = plainEncoded + "," + Utils.toURLEncoded(secretEncrypted) + "," + Utils.toURLEncoded(imei);
        }
        // 签名
        String md5sign = Md5Util.getMD5(params + "SIGN_SALT_PLACEHOLDER");
        return  params + "," + md5sign;
    }
    
    
    private static String keyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtEi61r9FIm3D1kj1IXA+Hpx8h+ukLhmjn2ijQ/XG+cr/MZbWUulZEApLqbyTad43l4H1whaxayJT8Q5Zk/97+3lUsfuCJkWbFsSxyT5PbfGHLKcotOn1gmKTBvyvjJA280VKd6SCx/crB6ZlRw/35WiXRwGZoOk464pWfXXRzzwIDAQAB";
    private static final int MAX_ENCRYPT_BLOCK = 117;
    
   /*RSA加密 */
    public static String encryptByPublicKey(String publicKey, String json) throws Exception{
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        byte[] data = json.getBytes();
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache,0,cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        String encryString = new String(Base64.encode(encryptedData, Base64.NO_WRAP));
        return encryString;
    }

   /*RSA加密 */
    public static String encryptByPublicKey(byte[] data, String publicKey) throws Exception{
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache,0,cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        String encryString = new String(Base64.encode(encryptedData, Base64.NO_WRAP));
        return encryString;
    }
    
    
    public static String getSignedParams(String[] results)
    {
        String joined = "", params = "";
        for(int i = 0; i < results.length; i++)
        {
        	joined += results[i] + ",";
        }
        params = joined.substring(0, joined.length() - 1);
    	String md5sign = Md5Util.getMD5(params + "SIGN_SALT_PLACEHOLDER");
    	return  joined + md5sign;
    }
    
    public static String getURLEncoded(String[] values)
    {
        String encode = "";
        if(values == null)
        	return encode;
        for(int i = 0; i < values.length; i++)
        {
            encode += Utils.toURLEncoded(values[i]) + ",";
        }
        if(!encode.equals(""))
        {
            encode = encode.substring(0, encode.length() - 1); 
        }
        return encode;
    }
	
}
