package com.zaldezo.util;

public final class AccountInfo
{

	/**
	 * 用户帐号
	 */
	public String userName;
	
	/**
	 * 用户登录令牌
	 */
	public String token;
	
}
