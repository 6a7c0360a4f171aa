/*
 * Upload response parsed by Gson; data is null when the JSON omits it, so check it before reading
 * the avatar.
 */
package com.zj.eep.net.response;

/**
 * 上传头像: data.avatar 是新头像的地址
 */
public class UploadResponse extends BaseResponse {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
