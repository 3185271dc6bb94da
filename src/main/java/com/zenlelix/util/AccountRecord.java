package com.zenlelix.util;

/**
 * 类介绍：本地保存的一个账号
 */
public class AccountRecord
{
	public String name;
	public String password;
}
