package com.talmeno.utils;

import android.app.Activity;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;

import org.json.JSONObject;

/**
 * The teacher's notes of a slide: when the teacher turns a page of a PPT courseware, the page bar asks the document
 * server for that page's notes, and the classroom screen shows them in its remark view.
 */
public class PPTRemarkUtil {
    /** The screen that shows the notes of the page now shown ("" when the page has none). */
    public interface ChangePPtRemarkIF {
        void changePPtRemark(String remark);
    }

    private static final PPTRemarkUtil INSTANCE = new PPTRemarkUtil();
    private Activity activity;
    private ChangePPtRemarkIF changePPtRemarkIF;

    public static PPTRemarkUtil getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChangePPtRemarkIF(ChangePPtRemarkIF changePPtRemarkIF) {
        this.changePPtRemarkIF = changePPtRemarkIF;
    }

    /** Asks host (host[:port] of the document server) for the notes of page currpage of file fileid. */
    public void getPPTRemark(String host, String fileid, int currpage) {
        RequestParams params = new RequestParams();
        params.put("fileid", fileid);
        params.put("pagenum", currpage);
        HttpHelp.getInstance().post("https://" + host + "/ClientAPI/getpptremark", params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                if (activity == null || activity.isFinishing() || changePPtRemarkIF == null) return;
                changePPtRemarkIF.changePPtRemark(response.optInt("result", -1) == 0 ? response.optString("remark") : "");
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
            }
        });
    }
}
