/*
 * Plain data holder for the update server's JSON answer, filled by Gson in NpsUpdateAgent by
 * matching field names to JSON keys. Gson leaves a field null when its key is absent. Of these
 * fields, only download, memo and md5 are read by the agent.
 */
package cn.fendabex.update.bean;

/**
 * APK更新信息
 */
public class NpsUpdateApk {
    private String packagename;
    private String memo;
    private String versionname;
    private String filesize;
    /**
     * Passed to the download executor as the file location.
     */
    private String download;
    /**
     * Passed to the download executor together with the download URL.
     */
    private String md5;

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
