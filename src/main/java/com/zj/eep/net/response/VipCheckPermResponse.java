/*
 * valid is false both when the server says so and when the data object omits the key.
 */
package com.zj.eep.net.response;

/**
 * vip 播放权限: data.valid 为 true 可以播放
 */
public class VipCheckPermResponse extends BaseResponse {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
