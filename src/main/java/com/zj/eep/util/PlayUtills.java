/*
 * Starts VideoActivity for a stream or a finished download, resolving a downloaded file's local
 * path through the P2P task list. It also splits the pipe-separated links and extracts the file
 * names that the callers use.
 */
package com.zj.eep.util;

import android.app.Activity;
import android.content.Intent;

import com.galralor.Util.FileUtil;
import com.zj.eep.BaseApplication;
import com.zj.eep.pojo.DownFileBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.activity.VideoActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 播放与下载地址的工具
 */
public class PlayUtills {

    /**
     * 用户同意用移动流量下载的地址
     */
    public static Set<String> whiteList = new HashSet<>();

    /**
     * 播放下载列表中的文件，以文件名作片名
     */
    public static void playBF(Activity context, String url, String p2p, String p2s, boolean isOnline) {
        playBF(context, url, p2p, p2s, isOnline, null);
    }

    /**
     * 打开播放页。isOnline 为 true 时在线播放 url；为 false 时 url 已下载完成，播放下载好的本地文件。
     * p2p、p2s 是资源的 P2P 节点，随地址一起交给播放页；movie 不为空时一并交给播放页片名和这一集的 id。
     */
    public static void playBF(Activity context, String url, String p2p, String p2s, boolean isOnline, MovieBean movie) {
        String path = url;
        // Every task whose file URL equals url is checked, so the last match wins.
        // FileUtil.updateFile is cleared first so a path left over from an earlier call is not
        // reused. Without a match, path stays url.
        if (!isOnline) {
            for (DownFileBean bean : BaseApplication.getApp().initP2p().getAllTasks()) {
                if (bean.getFileUrl().equals(url)) {
                    FileUtil.updateFile = null;
                    FileUtil.createFile(bean.getFileName());
                    if (FileUtil.updateFile != null) {
                        path = FileUtil.updateFile.getPath();
                    }
                }
            }
        }
        Intent intent = new Intent(context, VideoActivity.class);
        // Without a movie, the title comes from getFileName, so a link ending in a slash gives an
        // empty title.
        intent.putExtra(VideoActivity.NAME, movie == null ? getFileName(url) : movie.getName());
        intent.putExtra(VideoActivity.PATH, path);
        if (movie != null) {
            // The ID extra is set only when an episode path equals url, and the last such episode
            // wins.
            for (MovieBean.MediaFile file : movie.getPlayurls()) {
                if (file.getPath().equals(url)) {
                    intent.putExtra(VideoActivity.ID, file.getId());
                }
            }
        }
        intent.putExtra(VideoActivity.P2P, p2p);
        intent.putExtra(VideoActivity.P2S, p2s);
        context.startActivity(intent);
    }

    /**
     * 拆分“地址|p2p|p2s”形式的下载链接
     */
    public static String[] parseUrl(String link) {
        // The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a||" yields one element.
        return link.split("\\|");
    }

    /**
     * 地址路径的最后一段，不含参数，如 http://a.com/v/1.mp4?t=1 得 1.mp4
     */
    public static String getFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
