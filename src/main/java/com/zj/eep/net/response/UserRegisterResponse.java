package com.zj.eep.net.response;

/**
 * 注册结果: status, 失败时 info
 */
public class UserRegisterResponse extends BaseResponse {
}
