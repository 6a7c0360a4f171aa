/*
 * Downloads a file through the system DownloadManager and reports its local path, or a failure, to
 * a listener. upDate checks that the download provider is enabled, queues the request into the
 * app's external downloads folder and registers a content observer on that download's URI. Each
 * change posts a message to mHandler, which queries the status; on success or failure it
 * unregisters the observer and calls the listener. One instance tracks one download at a time
 * through its fields.
 */
package com.zj.eep.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zj.eep.BaseApplication;

public class DownloadUtils {
    /**
     * Stores the listener, activity and id in fields that the observer path reads later, so each
     * call replaces what the previous one stored.
     */
    public  void upDate(String url,final String filename,final DownloadListener listener) {
        this.listener = listener;
        isDownload = true;
        context = BaseApplication.getApp().getCurrentActivity();
        if (!canDownloadState()) {
            // When the provider is disabled, the current activity is closed after canDownloadState
            // has opened the settings page.
            context.finish();
            return;
        }
        // "download" is the value of Context.DOWNLOAD_SERVICE.
        manager = (DownloadManager) context.getSystemService("download");
        req = new DownloadManager.Request(Uri.parse(url));
        // The saved name is filename plus ".xml", inside the app-specific external Downloads
        // folder.
        req.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,filename+".xml");
        req.setNotificationVisibility(2);
        mDownloadID = manager.enqueue(req);
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads/"+mDownloadID),
                true, downloadObserver);
    }

    //系统下载组件被禁用时提示并跳转到其设置页
    private boolean canDownloadState() {
        boolean enabled = false;
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // Any state other than the three listed counts as enabled; the listed ones show a
            // toast and open the provider's app details page.
            if (state != 2 && state != 3 && state != 4) {
                enabled = true;
            } else {
                ToastUtil.show("请启用下载功能");
                String packageName = "com.android.providers.downloads";
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + packageName));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // If the lookup throws, for instance because the package is not installed, the result
            // stays false.
            e.printStackTrace();
            ToastUtil.show("请启用下载功能");
        }
        return enabled;
    }

    /**
     * A Handler built without a Looper binds to the thread that creates this instance, so status
     * queries run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            queryDownloadStatus();
        }
    };
    private ContentObserver downloadObserver = new ContentObserver(
            mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Passes each change to the handler instead of querying here.
            mHandler.obtainMessage().sendToTarget();
        }
    };
    Activity context;
    DownloadManager manager;
    long mDownloadID;
    DownloadManager.Request req;

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mDownloadID);
        Cursor c = manager.query(query);
        // A null cursor or an empty result just returns and waits for the next change.
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            int fileSizeIdx = c
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLIdx = c
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long fileSize = c.getLong(fileSizeIdx);
            // The cursor is closed right after reading, before any listener call.
            c.close();
            switch (status) {
                // Paused and pending fall through to the running case, so each only logs and
                // leaves the observer registered.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("tag", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("tag", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("tag", "STATUS_RUNNING");
                    break;


                case DownloadManager.STATUS_SUCCESSFUL:
                    context.getContentResolver().unregisterContentObserver(downloadObserver);
                    // isDownload is cleared after the first success, so the listener hears about
                    // it once.
                    if(isDownload){
                        Uri downloadFileUri = manager.getUriForDownloadedFile(mDownloadID);
                        listener.success(downloadFileUri.getPath());
                    }
                    isDownload = false;
                    Log.v("tag", "下载完成");
                    return;
                case DownloadManager.STATUS_FAILED:
                    Log.v("tag", "STATUS_FAILED");
                    // A failed download is removed from the manager before the listener is told.
                    manager.remove(mDownloadID);
                    listener.failed();
                    context.getContentResolver().unregisterContentObserver(downloadObserver);
                    return;
            }
        } else if (c != null) {
            c.close();
        }
    }

    public interface DownloadListener {
        void success(String uri);

        void failed();
    }

    boolean isDownload;
    DownloadListener listener;
}
