package com.zalnotra.entity;

import com.talmeno.bean.ShareDoc;

/**
 * A file or folder of the company's courseware library as the search answers it: a document (ShareDoc) with its
 * library id and kind, and whether it is ticked for binding to the room (the search's other details are not kept).
 */
public class SearchCourseBean extends ShareDoc {
    private final String id;
    private final String type;
    private boolean select;
    private boolean generalFile;

    public SearchCourseBean(String id, String title, String pid, String type, String filetype, String name, String uploadtime,
                            long size, String swfpath, String fileCount, int fileprop, String downloadpath, String tailor,
                            String companyid, boolean select, String pagenum, String dynamicppt, String fileid,
                            String isContentDocument, int isshareuse, int dynamicpptThumb, boolean fromSearch, String dataType) {
        this.id = id;
        this.type = type;
        this.select = select;
        setTitle(title);
        setFiletype(filetype);
        setFilename(name);
        setSwfpath(swfpath);
        setFileprop(fileprop);
        setDownloadpath(downloadpath);
        setTailor(tailor);
        setCompanyid(companyid);
        setFileid(fileid);
        setDynamicPPT("1".equals(dynamicppt));
        setDynamicppt_thumb(dynamicpptThumb);
        setData_type(dataType);
        try {
            setPagenum(Integer.parseInt(pagenum));
        } catch (NumberFormatException ignored) {
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** A plain file (no dynamic PPT or H5 courseware). */
    public void setGeneralFile(boolean generalFile) {
        this.generalFile = generalFile;
    }
}
