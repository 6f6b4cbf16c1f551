/*
 * Models a ShowPage signal's data: four kind flags and an isSvg flag, plus a nested FiledataBean
 * with the file's identity, page and animation step. clone gives a deep copy of both levels, so a
 * copy can be changed without touching the original. toString renders the signal's JSON text for
 * sending. Packager.getShowPageBean builds one of these from a ShareDoc.
 */
package com.talmeno.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** The data of a "ShowPage" signal: which document is shown, at which page and step. Its text is that JSON. */
public class ShowPageBean implements Cloneable {
    private boolean isGeneralFile;
    private boolean isMedia;
    private boolean isDynamicPPT;
    private boolean isH5Document;
    private boolean isSvg;
    /**
     * Set on every new bean, so getFiledata can be filled in at once; setFiledata must not be
     * given null, because clone and toString both dereference it.
     */
    private FiledataBean filedata = new FiledataBean();

    public static class FiledataBean implements Cloneable {
        private String fileid = "";
        private String filename = "";
        private String filetype = "";
        private String swfpath = "";
        /**
         * currpage and pagenum start at 1, so an unset page reads as page one of one.
         */
        private int currpage = 1;
        private int pagenum = 1;
        private int pptstep;
        private int steptotal;
        /**
         * Set by Packager.getShowPageBean when another animation step follows; toString does not
         * write it.
         */
        private boolean nextStep;

        public String getFileid() { return fileid; }
        public void setFileid(String fileid) { this.fileid = fileid; }
        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
        public String getFiletype() { return filetype; }
        public void setFiletype(String filetype) { this.filetype = filetype; }
        public String getSwfpath() { return swfpath; }
        public void setSwfpath(String swfpath) { this.swfpath = swfpath; }
        public int getCurrpage() { return currpage; }
        public void setCurrpage(int currpage) { this.currpage = currpage; }
        public int getPagenum() { return pagenum; }
        public void setPagenum(int pagenum) { this.pagenum = pagenum; }
        public int getPptstep() { return pptstep; }
        public void setPptstep(int pptstep) { this.pptstep = pptstep; }
        public int getSteptotal() { return steptotal; }
        public void setSteptotal(int steptotal) { this.steptotal = steptotal; }
        @Override
        public FiledataBean clone() throws CloneNotSupportedException {
            // The fields are primitives and immutable strings, so the shallow Object.clone copy is
            // already fully independent.
            return (FiledataBean) super.clone();
        }

        public boolean isNextStep() { return nextStep; }
        public void setNextStep(boolean nextStep) { this.nextStep = nextStep; }
    }

    public boolean isGeneralFile() { return isGeneralFile; }
    public void setGeneralFile(boolean generalFile) { isGeneralFile = generalFile; }
    public boolean isMedia() { return isMedia; }
    public void setMedia(boolean media) { isMedia = media; }
    public boolean isDynamicPPT() { return isDynamicPPT; }
    public void setDynamicPPT(boolean dynamicPPT) { isDynamicPPT = dynamicPPT; }
    public boolean isH5Document() { return isH5Document; }
    public void setH5Document(boolean h5Document) { isH5Document = h5Document; }
    public boolean isSvg() { return isSvg; }
    public void setSvg(boolean svg) { isSvg = svg; }
    public FiledataBean getFiledata() { return filedata; }
    public void setFiledata(FiledataBean filedata) { this.filedata = filedata; }

    @Override
    public ShowPageBean clone() {
        try {
            ShowPageBean b = (ShowPageBean) super.clone();
            // Gives the copy its own FiledataBean; without this the copy and the original would
            // share page state, and a page change on one would show on the other.
            b.filedata = filedata.clone();
            return b;
        } catch (CloneNotSupportedException e) {
            // Not expected, since both classes implement Cloneable; rethrown unchecked so that
            // clone needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The signal's data as JSON text. */
    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        JSONObject f = new JSONObject();
        try {
            o.put("isGeneralFile", isGeneralFile);
            o.put("isMedia", isMedia);
            o.put("isDynamicPPT", isDynamicPPT);
            o.put("isH5Document", isH5Document);
            o.put("isSvg", isSvg);
            // Reads the nested class's private fields directly, which the outer class may do. A
            // null string leaves its key out, since put with a null value removes the key.
            f.put("fileid", filedata.fileid);
            f.put("filename", filedata.filename);
            f.put("filetype", filedata.filetype);
            f.put("swfpath", filedata.swfpath);
            f.put("currpage", filedata.currpage);
            f.put("pagenum", filedata.pagenum);
            f.put("pptstep", filedata.pptstep);
            f.put("steptotal", filedata.steptotal);
            o.put("filedata", f);
        } catch (JSONException ignored) {
        }
        // JSONObject.put throws only for null keys or non-finite doubles, neither of which occurs
        // here. The empty catch therefore drops nothing, and the result is one line such as
        // {"isGeneralFile":true,...,"filedata":{"fileid":"12",...}}.
        return o.toString();
    }
}
