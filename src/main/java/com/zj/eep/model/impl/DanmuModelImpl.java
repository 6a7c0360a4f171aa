/*
 * Fetches a danmu list from the server, saves it as a local XML file through DownloadUtils, and
 * also posts new danmu. A list reply with status 1 starts a download, whose result comes back
 * through success or failed and is forwarded to DanmuListener. Any other status, or a network
 * error, is reported as a load failure. When sending, status 1 maps to success and every other
 * status maps to failure.
 */
package com.zj.eep.model.impl;

import android.os.Environment;

import com.zj.eep.BaseApplication;
import com.zj.eep.model.i.DanmuModel;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.DanmuAddParam;
import com.zj.eep.net.param.DanmuListParam;
import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.net.response.DanmuListResponse;
import com.zj.eep.util.DownloadUtils;
import com.zj.eep.util.FileUtils;

import java.io.File;

public class DanmuModelImpl implements DanmuModel, DownloadUtils.DownloadListener {

    DanmuListener listener;
    /**
     * One downloader is reused across loads, and it reports its results back to this model.
     */
    DownloadUtils downloadUtils;

    public DanmuModelImpl(DanmuListener listener) {
        this.listener = listener;
        downloadUtils = new DownloadUtils();
    }

    @Override
    public void load(DanmuListParam danmuListParam, final String filename) {
        CommonNet<DanmuListResponse> netUtils = new CommonNet();
        netUtils.post(danmuListParam, CommonNet.TYPE_NOAPI, new NetCallBack<DanmuListResponse>() {
            @Override
            public void onSucceed(DanmuListResponse response) {
                // Only status 1 means the list can be downloaded.
                if (response.getStatus() == 1) {
                    // The target is the filename plus .xml in the current activity's external
                    // downloads folder; any copy left by an earlier load of the same name is
                    // removed before the new download starts.
                    File file = new File(BaseApplication.getApp().getCurrentActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename + ".xml");
                    FileUtils.deleteFile(file);
                    // The reply data and the filename are handed to the downloader, and the
                    // outcome arrives later in success or failed.
                    downloadUtils.upDate(response.getData(), filename, DanmuModelImpl.this);
                } else {
                    listener.loadFail(new NetException("弹幕下载失败"));
                }
            }

            @Override
            public void onFailed(NetException e) {
                listener.loadFail(e);
            }
        }, DanmuListResponse.class);
    }

    @Override
    public void add(DanmuAddParam danmuAddParam) {
        CommonNet<BaseResponse> netUtils = new CommonNet();
        netUtils.post(danmuAddParam, CommonNet.TYPE_NOAPI, new NetCallBack<BaseResponse>() {
            @Override
            public void onSucceed(BaseResponse response) {
                if (response.getStatus() == 1) {
                    listener.addSucceed();
                } else if (response.getStatus() == 0){
                    // Status 0 fails with an empty message, while every other non-1 status carries
                    // a fixed text.
                    listener.addFail(new NetException(""));
                } else {
                    listener.addFail(new NetException("弹幕发送失败"));
                }
            }

            @Override
            public void onFailed(NetException e) {
                listener.addFail(e);
            }
        }, BaseResponse.class);
    }

    /**
     * The path reported by the downloader is what reaches loadSucceed.
     */
    @Override
    public void success(String path) {
        listener.loadSucceed(path);
    }

    @Override
    public void failed() {
        listener.loadFail(new NetException("网络异常"));
    }
}
