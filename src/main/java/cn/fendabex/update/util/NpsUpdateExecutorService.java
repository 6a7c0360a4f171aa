/*
 * Downloads an update package on a background pool thread after short delays, then installs it
 * from another thread once the download reports success. execRun hands the URL and checksum to
 * NpsUpdateFileUtils.downloadApk together with the shared downListener. The install step reads
 * mContext when the callback fires, so the context must be set by then.
 */
package cn.fendabex.update.util;

import android.content.Context;
import android.util.Log;

import cn.fendabex.update.listener.NpsUpdateDownListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在线程池中延时下载安装包，下载成功后安装
 * 
 *
 */
public class NpsUpdateExecutorService {
	private static final String TAG = "NExecutorService";
	private Context mContext;
	
	public NpsUpdateExecutorService() {}
	  
	public NpsUpdateExecutorService(Context mContext) {
		this.mContext = mContext;
	}
	  
	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Blocks the calling thread for 100 ms before queueing the task; the task itself waits another
	 * second before downloading.
	 */
	public void execRun(final String url,final String md5) {
		ExecutorService executor = Executors.newCachedThreadPool();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					
					Thread.sleep(1000);
					NpsUpdateFileUtils.downloadApk(url,md5, downListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
	}
		
	  /**
	   * Single listener shared by every execRun call; onSuccess starts a fresh thread to install
	   * the file at the given path.
	   */
	  private NpsUpdateDownListener downListener = new NpsUpdateDownListener(){

			@Override
			public void onSuccess(final String filePathName) {
				Log.i(TAG, "onSuccess:" + filePathName);
				new Thread(){
					@Override
					public void run() {
						NpsUpdateApkController.install(filePathName, mContext);
					}
				}.start();
			}

			@Override
			public void onFail() {
			}
	  };
	  
	  
	 
}
