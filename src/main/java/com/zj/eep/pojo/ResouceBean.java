/*
 * GreenDAO entity for a resource the user added, stored as one row with an auto-increment id. Its
 * server fields match those of ResStatusResponse (p2p, p2s, version, danmu settings), and values
 * can be copied in through the setters. Two boolean flags, isReport and isCurrent, are kept beside
 * them. Every field is a plain getter and setter pair, the form greenDAO works with.
 */
package com.zj.eep.pojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 用户添加的资源
 */
@Entity
public class ResouceBean {

    /**
     * A null id lets greenDAO assign the next key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String url;
    private String description;
    /**
     * The boolean getters are named getIsReport and getIsCurrent rather than isReport and
     * isCurrent, matching the field names.
     */
    private boolean isReport;
    private boolean isCurrent;
    private String p2p;
    private String p2s;
    private String version;
    /**
     * danmu_open is a string, as in ResStatusResponse, not a boolean.
     */
    private String danmu_open;
    private String danmu_addr;
    //评论开关 comments_open
    private String comment_id;

    /**
     * The full constructor sets every column in declaration order, so the argument order must
     * follow the field list; the no-arg constructor builds an empty entity for the setters to
     * fill.
     */
    public ResouceBean(Long id, String name, String url, String description, boolean isReport,
            boolean isCurrent, String p2p, String p2s, String version, String danmu_open,
            String danmu_addr, String comment_id) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.description = description;
        this.isReport = isReport;
        this.isCurrent = isCurrent;
        this.p2p = p2p;
        this.p2s = p2s;
        this.version = version;
        this.danmu_open = danmu_open;
        this.danmu_addr = danmu_addr;
        this.comment_id = comment_id;
    }

    public ResouceBean() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Setting the id to null before an insert makes greenDAO treat the entity as a new row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsReport() {
        return this.isReport;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }

    public boolean getIsCurrent() {
        return this.isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getP2p() {
        return this.p2p;
    }

    public void setP2p(String p2p) {
        this.p2p = p2p;
    }

    public String getP2s() {
        return this.p2s;
    }

    public void setP2s(String p2s) {
        this.p2s = p2s;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDanmu_open() {
        return this.danmu_open;
    }

    public void setDanmu_open(String danmu_open) {
        this.danmu_open = danmu_open;
    }

    public String getDanmu_addr() {
        return this.danmu_addr;
    }

    public void setDanmu_addr(String danmu_addr) {
        this.danmu_addr = danmu_addr;
    }

    public String getComment_id() {
        return this.comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
