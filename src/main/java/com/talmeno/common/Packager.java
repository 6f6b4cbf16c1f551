/*
 * Converts between ShareDoc and the signal formats. pageSendData writes a two-level JSON object,
 * pageDoc reads one back (a flat object is accepted too), and getShowPageBean fills a ShowPageBean
 * for the ShowPage signal. A document counts as general exactly when it is none of dynamic PPT, H5
 * and media, so pageDoc does not read isGeneralFile back. The methods keep no state.
 */
package com.talmeno.common;

import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a document into the data of a "ShowPage" or "DocumentChange" signal and back. */
public class Packager {

    /** {"isGeneralFile", "isMedia", "isDynamicPPT", "isH5Document", "filedata": {fileid, currpage, pagenum, ...}}. */
    public static JSONObject pageSendData(ShareDoc doc) {
        JSONObject o = new JSONObject();
        JSONObject f = new JSONObject();
        try {
            // Derived, not stored: a dynamic PPT gives false, and a document with all three kind
            // flags off gives true.
            o.put("isGeneralFile", !doc.isDynamicPPT() && !doc.isH5Docment() && !doc.isMedia());
            o.put("isMedia", doc.isMedia());
            o.put("isDynamicPPT", doc.isDynamicPPT());
            o.put("isH5Document", doc.isH5Docment());
            f.put("fileid", doc.getFileid());
            f.put("filename", doc.getFilename());
            f.put("filetype", doc.getFiletype());
            f.put("swfpath", doc.getSwfpath());
            f.put("baseurl", doc.getBaseurl());
            f.put("filecategory", doc.getFilecategory());
            f.put("filesetup", doc.getFilesetup());
            f.put("currpage", doc.getCurrentPage());
            f.put("pagenum", doc.getPagenum());
            f.put("pptstep", doc.getPptstep());
            f.put("steptotal", doc.getSteptotal());
            // baseurl, filecategory and filesetup travel in this signal but have no place in
            // ShowPageBean; pageDoc reads all of them back.
            o.put("filedata", f);
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** The document of a signal's data made by pageSendData (the fields may also stand at the top level). */
    public static ShareDoc pageDoc(JSONObject json) {
        JSONObject f = json.optJSONObject("filedata");
        if (f == null) {
            // A flat object, with the file fields beside the flags, is read the same way; the kind
            // flags are read from the top level in both shapes.
            f = json;
        }
        ShareDoc doc = new ShareDoc();
        // optString gives "" for a missing key, and a missing page or page count defaults to 1,
        // matching ShareDoc's own starting values.
        doc.setFileid(f.optString("fileid"));
        doc.setFilename(f.optString("filename"));
        doc.setFiletype(f.optString("filetype"));
        doc.setSwfpath(f.optString("swfpath"));
        doc.setBaseurl(f.optString("baseurl"));
        doc.setFilecategory(f.optInt("filecategory"));
        doc.setFilesetup(f.optInt("filesetup"));
        doc.setCurrentPage(f.optInt("currpage", 1));
        doc.setPagenum(f.optInt("pagenum", 1));
        doc.setPptstep(f.optInt("pptstep"));
        doc.setSteptotal(f.optInt("steptotal"));
        doc.setMedia(json.optBoolean("isMedia"));
        doc.setDynamicPPT(json.optBoolean("isDynamicPPT"));
        doc.setH5Docment(json.optBoolean("isH5Document"));
        return doc;
    }

    public static ShowPageBean getShowPageBean(ShareDoc doc) {
        ShowPageBean bean = new ShowPageBean();
        bean.setMedia(doc.isMedia());
        bean.setDynamicPPT(doc.isDynamicPPT());
        bean.setH5Document(doc.isH5Docment());
        bean.setGeneralFile(!doc.isDynamicPPT() && !doc.isH5Docment() && !doc.isMedia());
        // Only the file type sets isSvg, compared without case, so "SVG" counts.
        bean.setSvg("svg".equalsIgnoreCase(doc.getFiletype()));
        ShowPageBean.FiledataBean f = bean.getFiledata();
        f.setFileid(doc.getFileid());
        f.setFilename(doc.getFilename());
        f.setFiletype(doc.getFiletype());
        f.setSwfpath(doc.getSwfpath());
        f.setCurrpage(doc.getCurrentPage());
        f.setPagenum(doc.getPagenum());
        f.setPptstep(doc.getPptstep());
        f.setSteptotal(doc.getSteptotal());
        // True only when a later step exists: steptotal 5 with pptstep 3 gives 4 < 5, true;
        // pptstep 4 gives 5 < 5, false; steptotal 0 or 1 is always false.
        f.setNextStep(doc.getSteptotal() > 1 && doc.getPptstep() + 1 < doc.getSteptotal());
        return bean;
    }
}
