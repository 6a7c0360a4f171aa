/*
 * Hot search entry from the server: a list of items, each holding one keyword string, with no
 * setters.
 */
package com.zj.eep.pojo;

import java.util.List;

/**
 * 热门搜索推荐
 */
public class RecommendBean {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
