package cn.fendabex.update;

import android.os.Environment;

/**
 * 常量数据
 */
public class NpsUpdateConstantUrl {
    //文件下载路徑
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/com.android.download";

}
