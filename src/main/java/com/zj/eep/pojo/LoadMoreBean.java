package com.zj.eep.pojo;

/**
 * 加载更多的底部行
 */
public class LoadMoreBean {

    /**
     * 0 空闲，1 无更多，2 加载失败，3 加载中
     */
    private int state;

    public int getState() {
        return state;
    }

    /**
     * Accepts any int, but only 0 to 3 have a meaning.
     */
    public void setState(int state) {
        this.state = state;
    }
}
