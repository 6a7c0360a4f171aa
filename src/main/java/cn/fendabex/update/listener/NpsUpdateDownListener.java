package cn.fendabex.update.listener;

/**
 * Callback for a download started by NpsUpdateFileUtils.downloadApk.
 */
public interface NpsUpdateDownListener {
	/**
	 * DOWNLOAD SUCCESS
	 * @param filePathName
	 */
	void onSuccess(String filePathName);

	/**
	 * DOWNLOAD FAIL
	 */
	void onFail();
}
