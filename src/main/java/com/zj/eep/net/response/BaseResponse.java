package com.zj.eep.net.response;

/**
 * 返回数据基类: status 1 为成功, 失败时 info 是错误信息
 */
public class BaseResponse {

    /**
     * FeedbActivity treats only 1 as success, so any other value, including a missing field read
     * as 0, counts as failure.
     */
    int status;
    String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
