/*
 * Checks a server for a newer build of the running app and offers it to the user in a dialog.
 * update stores the context in a static field, initialises resource lookup and the cache
 * directory, then starts an AsyncTask that sends a GET to updateUrl carrying the package name and
 * version code. A non-empty response is parsed from JSON into an NpsUpdateApk, and its memo,
 * download URL and md5 feed a dialog that cannot be dismissed by back or outside touches.
 * Confirming hands the URL and md5 to a background executor. setUpdateUrl has to run before
 * update, because the task reads the static updateUrl when it sends the request.
 */
package cn.fendabex.update;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.fendabex.update.bean.NpsUpdateApk;
import cn.fendabex.update.http.NpsUpdateHttp;
import cn.fendabex.update.http.NpsUpdateMethod;
import cn.fendabex.update.util.NPSResourceUtil;
import cn.fendabex.update.util.NpsUpdateExecutorService;
import cn.fendabex.update.util.NpsUpdateFileUtils;
import cn.fendabex.update.util.NpsUpdateGsonUtil;
import cn.fendabex.update.util.NpsUpdateUtil;
import cn.fendabex.update.widget.NpsUpdateCheckUpDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * apk更新管理类
 */
public class NpsUpdateAgent {

    /**
     * Read by the background task at request time and null until setUpdateUrl runs.
     */
    private static String updateUrl;
    /**
     * Replaced by each successful check and read right after parsing to fill the dialog.
     */
    private static NpsUpdateApk mNpsUpdateApk;
    /**
     * Shared by the background task and the dialog code, so a later call to update replaces the
     * context for both.
     */
    private static Context mContext;

    public static String getUpdateUrl() {
        return updateUrl;
    }

    public static void setUpdateUrl(String updateUrl) {
        NpsUpdateAgent.updateUrl = updateUrl;
    }

    public static void update(Context ctx) {
        mContext = ctx;
        NPSResourceUtil.init(ctx);
        //创建缓存目录
        NpsUpdateFileUtils.createCacheDir();
        // AsyncTask runs doInBackground off the main thread and onPostExecute back on it, so the
        // dialog is built on the UI thread.
        new UpdateTask().execute();
    }

    private static class UpdateTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Stays null when the request throws, which onPostExecute treats the same as an empty
            // body.
            String result = null;
            try {
                Map<String, String> map = new HashMap<>();
                // Query keys are t fixed at "1", p the package name and v the installed version
                // code, so version code 12 sends v=12.
                map.put("t", "1");
                map.put("p", mContext.getPackageName());
                map.put("v", String.valueOf(NpsUpdateUtil.getVersionCode(mContext)));
                // Yields null when the server answers with any status other than 200.
                result = NpsUpdateHttp.executeNormalTask(NpsUpdateMethod.GET, updateUrl, map);
            } catch (HttpException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Null or empty results skip the dialog without any message, covering both HTTP errors
            // and non-200 answers.
            if (!TextUtils.isEmpty(s)) {
                mNpsUpdateApk = NpsUpdateGsonUtil.getInstance().fromJson(s, NpsUpdateApk.class);
                // The last argument is "0", not "1", so the cancel button stays visible.
                showProductOrderDialog(mNpsUpdateApk.getDownload(), mNpsUpdateApk.getMemo(), mNpsUpdateApk.getMd5(), "0");
            }
        }
    }


    /**
     * apk软件更新提示框。
     *
     * @param updateMessage
     */
    private static void showProductOrderDialog(final String url, String updateMessage, final String md5, String isForceUpdate) {
        final NpsUpdateCheckUpDialog orderDialog = new NpsUpdateCheckUpDialog(mContext, NPSResourceUtil.getResStyleID("popup_dialog_style"));

        Window win = orderDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(wm, null, null);
        //点击外面,以及返回按钮
        orderDialog.setCancelable(false);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.show();
        // 设置文字提示信息
        orderDialog.setContent(updateMessage);
        // Only the exact value "1" hides the cancel button; null, empty or any other value leaves
        // it shown.
        if (!TextUtils.isEmpty(isForceUpdate)) {
            if ("1".equals(isForceUpdate)) {
                orderDialog.setCancelVisibility(View.GONE);
            }
        }
        //注册事件
        orderDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are looked up by resource name on each click and compared with the
                // clicked view's id.
                if (v.getId() == NPSResourceUtil.getResIdID("dialog_product_done")) {
                    // The dialog closes right after handing off the download, without waiting for
                    // it to finish.
                    new NpsUpdateExecutorService(mContext).execRun(url, md5);
                    orderDialog.dismiss();
                    Toast.makeText(mContext, "程序自动下载,稍后会自动安装", Toast.LENGTH_LONG).show();
                } else if (v.getId() == NPSResourceUtil.getResIdID("dialog_product_cancel")) {
                    orderDialog.dismiss();
                }
            }
        });
    }
}
