package com.zenlelix.register;

/**
 * 操作回调
 */
public interface RegisterCallback {
    /**
     * 请求操作结果回调
     */
    public void RequestResult(int code);
    
    /**
     * 发送验证码成功
     */
    public void GetCodeSuccess(int code);
    
    /**
     * 校验验证码成功
     */
    public void VerifySuccess(int code, String msg);
}
