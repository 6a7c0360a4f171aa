package com.zj.eep.pojo;

/**
 * 专题之间的分割线
 */
public class LineBean {
}
