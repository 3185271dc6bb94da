/*
 * Mutable holder pairing a user's account name and password.
 */
package com.zaldezo.util;

public final class AccountInfo
{

	/**
	 * 用户密码
	 */
	public String password;
	
	/**
	 * 用户帐号
	 */
	public String userName;
	
}
