/*
 * Receives the upload result. From UploadFile it is never null, since failures arrive as an empty
 * UploadResponse.
 */
package com.zj.eep.net.callback;

import com.zj.eep.net.response.UploadResponse;

/**
 * 上传结果, 在上传线程中回调
 */
public interface UploadCallBack {
    void response(UploadResponse response);
}
