package com.zj.eep.net.response;

/**
 * 资源状态: allow 为 0 表示资源已被封禁
 */
public class CheckResourceResponse extends BaseResponse {

    /**
     * Gson leaves this at 0 when the key is absent, which reads the same as banned.
     */
    int allow;

    public int getAllow() {
        return allow;
    }
}
