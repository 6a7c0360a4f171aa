/*
 * Tag under a category, Serializable so it can travel inside HomeCategoryBean; the name can only
 * be read, while the selection flag is toggled on the client.
 */
package com.zj.eep.pojo;

import java.io.Serializable;

/**
 * 分类下的标签
 */
public class Tag implements Serializable {

    private String name;
    /**
     * 是否被选中，仅客户端使用
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
