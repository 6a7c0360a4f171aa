/*
 * Mutable record of one download task. The file address, name, p2p and p2s values come in through
 * the constructor and stay fixed, while the progress fields have setters, so each new read can
 * overwrite them. BeanWrapper pairs two of these, so a row's old and new state can be compared.
 */
package com.zj.eep.pojo;

/**
 * One download task of the P2P engine. Status: 0 and 4 downloading, 1 failed, 2 paused, 3 active,
 * 5 finished, 6 waiting.
 */
public class DownFileBean {
    /**
     * Task id; it stays zero until setTid is called, since the constructor does not set it.
     */
    private int tid;
    private String fileUrl;
    private String fileName;
    private String p2p;
    private String p2s;
    private int status;
    /**
     * Downloaded amount; divided by fileSize it gives progress, e.g. 250 of 1000 is 25 percent.
     * Check for a fileSize of 0 before dividing.
     */
    private long downSize;
    private long fileSize;
    private long speed;
    private boolean p2pEanble;

    /**
     * downSize, fileSize, speed and the p2p flag start at zero or false until their setters run.
     */
    public DownFileBean(String fileUrl, String fileName, String p2p, String p2s, int status) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.p2p = p2p;
        this.p2s = p2s;
        this.status = status;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getP2p() {
        return p2p;
    }

    public String getP2s() {
        return p2s;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public boolean isP2pEanble() {
        return p2pEanble;
    }

    public void setP2pEanble(boolean p2pEanble) {
        this.p2pEanble = p2pEanble;
    }
}
