package com.zj.eep.pojo;

/**
 * 详情页剧集展开后列表末尾的“收起/展开全部”行
 */
public class MovieDetailOpenBean {
}
