package com.zaldezo.login;

public class LoginResult
{
	private String uid;
	private String token;
	
	public LoginResult() {

	}
	
	public LoginResult(String uid, String time, String token, String userName) 
	{
		this.uid = uid;
		this.token = token;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}	

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}	
}
