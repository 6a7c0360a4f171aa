/*
 * Plan list response; each data element is an Item with the plan id, its title and its price.
 */
package com.zj.eep.net.response;

import java.util.List;

/**
 * vip 套餐列表
 */
public class VipPlansResponse extends BaseResponse {

    List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        int id;
        String title;
        /**
         * Price stays the server's string, so parse it before doing any arithmetic.
         */
        String price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
