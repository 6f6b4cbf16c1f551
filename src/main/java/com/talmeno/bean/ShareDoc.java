/*
 * Holds one room document's metadata and display position as plain get/set fields, plus a few
 * derived values. isFile comes from data_type. getTitle falls back to the file name. getDocThumb
 * builds a page-image address from swfpath, tailor and the document server address kept by
 * SharePadMgr. String fields start empty rather than null, and setFileid and setSwfpath turn null
 * into "". The other setters store null as given.
 */
package com.talmeno.bean;

/**
 * A document of the room (courseware, the blank whiteboard with file id "0", or a media file) and the page and
 * animation step it is shown at.
 */
public class ShareDoc {
    private String fileid = "";
    private String filename = "";
    private String filetype = "";
    private String swfpath = "";
    private String baseurl = "";
    private String downloadpath = "";
    private String tailor = "";
    private int filecategory;
    private int filesetup;
    private int fileprop;
    /**
     * pagenum and currentPage start at 1 because pages count from 1, as getDocThumb's page
     * argument does.
     */
    private int pagenum = 1;
    private int currentPage = 1;
    private int pptstep;
    private int steptotal;
    private int dynamicppt_thumb;
    /**
     * The three kind flags isMedia, isDynamicPPT and isH5Docment; Packager treats a document with
     * none of them set as a general file.
     */
    private boolean isMedia;
    private boolean isDynamicPPT;
    private boolean isH5Docment;
    private boolean isNotExists;
    private String title = "";
    private String uploadthirduserid = "";
    private String companyid = "";
    /** "1" a file, "2" a folder (catalog) of files. */
    private String data_type = "1";
    /** 0 converted, 1 converting, otherwise the conversion failed. */
    private int converstatus;
    /** The folder path (ids from the top) of the document in use, as the room keeps it. */
    private java.util.ArrayList<String> useFileFolderIdList;

    public String getFileid() { return fileid; }
    /**
     * Null becomes "", so getFileid never returns null and callers can compare it without a null
     * check.
     */
    public void setFileid(String fileid) { this.fileid = fileid == null ? "" : fileid; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getFiletype() { return filetype; }
    public void setFiletype(String filetype) { this.filetype = filetype; }
    public String getSwfpath() { return swfpath; }
    /**
     * Null becomes "" because getDocThumb calls lastIndexOf and substring on swfpath.
     */
    public void setSwfpath(String swfpath) { this.swfpath = swfpath == null ? "" : swfpath; }
    public String getBaseurl() { return baseurl; }
    public void setBaseurl(String baseurl) { this.baseurl = baseurl; }
    public String getDownloadpath() { return downloadpath; }
    public void setDownloadpath(String downloadpath) { this.downloadpath = downloadpath; }
    public String getTailor() { return tailor; }
    public void setTailor(String tailor) { this.tailor = tailor; }
    public int getFilecategory() { return filecategory; }
    public void setFilecategory(int filecategory) { this.filecategory = filecategory; }
    public int getFilesetup() { return filesetup; }
    public void setFilesetup(int filesetup) { this.filesetup = filesetup; }
    public int getFileprop() { return fileprop; }
    public void setFileprop(int fileprop) { this.fileprop = fileprop; }
    public int getPagenum() { return pagenum; }
    public void setPagenum(int pagenum) { this.pagenum = pagenum; }
    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public int getPptstep() { return pptstep; }
    public void setPptstep(int pptstep) { this.pptstep = pptstep; }
    public int getSteptotal() { return steptotal; }
    public void setSteptotal(int steptotal) { this.steptotal = steptotal; }
    public int getDynamicppt_thumb() { return dynamicppt_thumb; }
    public void setDynamicppt_thumb(int dynamicppt_thumb) { this.dynamicppt_thumb = dynamicppt_thumb; }
    public boolean isMedia() { return isMedia; }
    public void setMedia(boolean media) { isMedia = media; }
    public boolean isDynamicPPT() { return isDynamicPPT; }
    public void setDynamicPPT(boolean dynamicPPT) { isDynamicPPT = dynamicPPT; }
    public boolean isH5Docment() { return isH5Docment; }
    public void setH5Docment(boolean h5Docment) { isH5Docment = h5Docment; }
    public boolean isNotExists() { return isNotExists; }
    public void setNotExists(boolean notExists) { isNotExists = notExists; }
    /**
     * Returns the same value as isMedia under a second name.
     */
    public boolean getIsMedia() { return isMedia; }
    /** Whether this is a file, not a folder. */
    public boolean isFile() { return !"2".equals(data_type); }
    /** The name shown: a folder's title, else the file's name. */
    public String getTitle() { return title == null || title.isEmpty() ? filename : title; }
    /**
     * A null or empty title makes getTitle return the file name instead.
     */
    public void setTitle(String title) { this.title = title; }
    public String getUploadthirduserid() { return uploadthirduserid; }
    public String getCompanyid() { return companyid; }
    public void setCompanyid(String companyid) { this.companyid = companyid; }
    public String getData_type() { return data_type; }
    /**
     * Only "2" makes isFile false; any other value, null included, counts as a file.
     */
    public void setData_type(String data_type) { this.data_type = data_type; }
    /**
     * 0 means converted, so a document whose status was never filled in reads as converted.
     */
    public int getConverStatus() { return converstatus; }
    /**
     * Returns the field itself, or null when nothing has set it, since this class never creates
     * the list.
     */
    public java.util.ArrayList<String> getUseFileFolderIdList() { return useFileFolderIdList; }

    /** The picture of a page (from 1) on the document server: "a/b.jpg" gives "a/b-<page>.jpg", with the file's crop. */
    public String getDocThumb(int page) {
        // Only the last dot splits name from extension: "a/b.jpg" at page 3 gives "a/b-3.jpg", and
        // "a/b" with no dot gives "a/b-3".
        int dot = swfpath.lastIndexOf('.');
        String path = dot < 0 ? swfpath + "-" + page : swfpath.substring(0, dot) + "-" + page + swfpath.substring(dot);
        return "https://" + com.talmeno.manage.SharePadMgr.getInstance().getDocServerAddr() + path
                + (tailor == null || tailor.isEmpty() ? "" : "?" + tailor);
    }
}
