package com.zj.eep.pojo;

/**
 * Pairs a row's snapshot with the task info just read from the P2P engine.
 */
public class BeanWrapper {
    public DownFileBean oldBean;
    public DownFileBean newBean;

    /**
     * Both references are stored as given; neither bean is copied.
     */
    public BeanWrapper(DownFileBean oldBean, DownFileBean newBean) {
        this.oldBean = oldBean;
        this.newBean = newBean;
    }
}
