/*
 * Movie record whose server fields have only getters. The episode list is parsed into nested
 * MediaFile objects, and the two client-only values, column and showMore, are the only ones the
 * client can change.
 */
package com.zj.eep.pojo;

import java.util.List;

/**
 * 影片：列表、专题、轮播和详情页共用
 */
public class MovieBean {

    private int id;
    private String name;
    private String title;
    private String litpic;
    private String description;
    private String year;
    /**
     * Under Gson's default naming the field name is the JSON key, so renaming it changes parsing.
     */
    private String source_name;
    /**
     * Null when the JSON has no playurls; check it before iterating.
     */
    private List<MediaFile> playurls;

    /**
     * 在三列网格中的列号（0 左，1 中，2 右），仅客户端使用
     */
    public int column;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getDescription() {
        return description;
    }

    public String getYear() {
        return year;
    }

    public String getSource_name() {
        return source_name;
    }

    public List<MediaFile> getPlayurls() {
        return playurls;
    }

    /**
     * 剧集（播放地址）
     */
    public static class MediaFile {
        private int id;
        private String name;
        private String path;
        /**
         * Kept as an int from the server, not a boolean, so compare it numerically.
         */
        private int vip;
        /**
         * 是否作为“更多剧集”格子显示，仅客户端使用
         */
        private boolean showMore;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getVip() {
            return vip;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }
    }
}
