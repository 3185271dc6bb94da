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
    
    public static String getRegisterAndLoginParams(String[] bindKeys, String[] bindValues, String[] realyValues, Boolean confirmResetStatus)
    {
        String bindKey = "", params = "";
        String keysEncoded = "";
        if(bindKeys != null)
        {
            keysEncoded = getURLEncoded(bindKeys);
        }
        for(int i = 0; i < bindValues.length; i++)
        {
	        bindKey += bindValues[i] + "|";
        }
        if(bindKey != null && !bindKey.equals(""))
        {
        	bindKey = bindKey.substring(0, bindKey.length() - 1); //去掉末尾的|
        }
        //公钥加密
        String bindKeys_Encrypt = null;
		try
		{
			bindKeys_Encrypt = encryptByPublicKey(keyString, bindKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        String paramsKey = getURLEncoded(realyValues);
        if(paramsKey.equals("") || paramsKey == null)
        {
        	 if(keysEncoded.equals(""))
             {
                 params = Utils.toURLEncoded(bindKeys_Encrypt);
             }else{
                 params = keysEncoded + "," + Utils.toURLEncoded(bindKeys_Encrypt);
             }
         }else{
        	 if(confirmResetStatus)
        	 {
                 if(keysEncoded.equals(""))
                 {
                     params = paramsKey + "," + Utils.toURLEncoded(bindKeys_Encrypt);
                 }else{
                     params = keysEncoded + "," + paramsKey + "," + Utils.toURLEncoded(bindKeys_Encrypt);
                 }
                 
			 }else{
	             if(keysEncoded.equals(""))
	             {
	                 params = Utils.toURLEncoded(bindKeys_Encrypt) + "," + paramsKey;
	             }else{
	                 params = keysEncoded + "," + Utils.toURLEncoded(bindKeys_Encrypt) + "," + paramsKey;
	             }
            }
        }
        // 签名
        String md5sign = Md5Util.getMD5(params + "SIGN_SALT_PLACEHOLDER");
        return  params + "," + md5sign;
    }
    
    
    public static String getPhoneRegistParams(String[] bindKeys, String[] bindValues, String realyImei,Boolean confirmResetStatus)
    {
        String bindKey = "", params = "";
        for(int i = 0; i < bindKeys.length; i++)
        {
	        bindKey += bindKeys[i] + "|";
        }
        if(bindKey != null && !bindKey.equals(""))
        {
        	bindKey = bindKey.substring(0, bindKey.length() - 1); //去掉末尾的|
        }
        //公钥加密
        String bindKeys_Encrypt = null;
		try
		{
			bindKeys_Encrypt = encryptByPublicKey(keyString, bindKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        String paramsKey = getURLEncoded(bindValues);
        if(paramsKey.equals("") || paramsKey == null)
        {
             params = Utils.toURLEncoded(bindKeys_Encrypt);
         }else{
             params = paramsKey + "," + Utils.toURLEncoded(bindKeys_Encrypt) + "," + Utils.toURLEncoded(realyImei);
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
    
    
    public static String getDecodeParams(String[] results)
    {
        String bindKey = "", params = "";
        for(int i = 0; i < results.length; i++)
        {
        	bindKey += results[i] + ",";
        }
        params = bindKey.substring(0, bindKey.length() - 1);
    	String md5sign = Md5Util.getMD5(params + "SIGN_SALT_PLACEHOLDER");
    	return  bindKey + md5sign;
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
