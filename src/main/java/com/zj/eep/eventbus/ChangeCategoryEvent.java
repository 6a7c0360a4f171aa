/*
 * EventBus message carrying the home category index, which subscribers read through getIndex.
 */
package com.zj.eep.eventbus;

/**
 * @Description: 切换首页分类, index 是分类的序号
 */

public class ChangeCategoryEvent {

    int index;

    public ChangeCategoryEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
