/*
 * Holds one shared instance for courseware calls to the room server's ClientAPI: binding files and
 * catalogs to the room, paging through the catalog, unbinding, renaming a file and loading the
 * room file list. Every URL is built from the host and port in RoomVariable, and most requests
 * carry the room serial from RoomInfo. Bind and catalog results go to the single onResponseCall
 * listener. Unbinding and renaming instead publish DocumentChange and FileRename room messages
 * through TKRoomManager. The room file list is posted through TKNotificationCenter as notification
 * 1003.
 */
package com.zalnotra.net;

import android.text.TextUtils;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.entity.SearchCourseBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.velmeren.room.TKNotificationCenter;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类,请求课件的列表
 */

public class CourseRequestUtil {

    /**
     * Created lazily by getmInstance, which holds the class lock while doing so.
     */
    public static CourseRequestUtil mInstance;


    /**
     * One listener is shared by onBindCourse, onBindCourseV1 and onGetCourse, and each
     * setOnResponseCall call replaces it.
     */
    private onResponseCall onResponseCall;


    public interface onResponseCall {

        void onSuccess(List<SearchCourseBean> shareDocList, String index, int isLastPage, int totalPageCount);

        void onFailure(boolean reRequest,String message);

        void  onBindSuccess();

    }


    public void setOnResponseCall(CourseRequestUtil.onResponseCall call) {
        this.onResponseCall = call;
    }

    /**
     * The whole check-and-create step runs under the class lock, so concurrent first calls still
     * produce a single instance.
     */
    public static CourseRequestUtil getmInstance() {
        synchronized (CourseRequestUtil.class) {
            if (mInstance == null) {
                mInstance = new CourseRequestUtil();
            }
        }
        return mInstance;
    }


    /**
     * Sends the chosen files and catalogs in one bind call. When i is 1, isself is sent as "2";
     * any other value sends "1".
     */
    public void onBindCourse(List<JSONObject> list, List<JSONObject> catalog_list, int i) {

        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port +
                "/ClientAPI/bandDucumentV2";


        RequestParams requestParams = new RequestParams();

        List<Map> files = new ArrayList<>();
        List<Map> catalogs = new ArrayList<>();

        // Each entry keeps only its id and companyid, and optString turns a missing field into an
        // empty string instead of dropping the entry.
        for (JSONObject obj : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("fileid", obj.optString("fileid"));
            map.put("companyid", obj.optString("companyid"));
            files.add(map);
        }

        for (JSONObject obj : catalog_list) {
            Map<String, Object> map = new HashMap<>();
            map.put("catalogid", obj.optString("catalogid"));
            map.put("companyid", obj.optString("companyid"));
            catalogs.add(map);
        }

        // Serial and company id are read from RoomInfo at the moment of the call, not when the
        // instance is created.
        requestParams.put("serial", RoomInfo.getInstance().getSerial());
        requestParams.put("companyid", RoomInfo.getInstance().getCompanyid());
        requestParams.put("fileids", files);
        requestParams.put("isself", i == 1 ? "2" : "1");
        requestParams.put("catalogs", catalogs);

        HttpHelp.getInstance().post(url, requestParams, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject obj) {

                // Only code 0 leads to onBindSuccess; other codes and transport failures produce
                // no callback.
                if (obj.optInt("code") == 0) {
                    if (onResponseCall != null) {
                        onResponseCall.onBindSuccess();
                    }
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {

            }
        });
    }


    /**
     * Calls the older bind endpoint: the arrays are passed as given, with no per-entry mapping and
     * no isself flag.
     */
    public void onBindCourseV1(Object[] fileids, Object[] catloglist) {

        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port +
                "/ClientAPI/bandDucument";


        RequestParams requestParams = new RequestParams();
        requestParams.put("serial", RoomInfo.getInstance().getSerial());
        requestParams.put("companyid", RoomInfo.getInstance().getCompanyid());
        requestParams.put("fileids", fileids);
        requestParams.put("catalogs", catloglist);

        HttpHelp.getInstance().post(url, requestParams, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject obj) {
                if (obj.optInt("code") == 0) {
                    if (onResponseCall != null) {
                        onResponseCall.onBindSuccess();
                    }
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {

            }
        });
    }

    /**
     * key becomes keyword, count becomes pagesize, and is_myself is mapped to isself the same way
     * as in onBindCourse.
     */
    public void onGetCourse(final String key, final String index, int count, String pid, int is_myself) {
        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port +
                "/ClientAPI/getCatalogV2";

        RequestParams requestParams = new RequestParams();
        // Values are added as strings here, which is why count goes through String.valueOf.
        requestParams.add("serial", RoomInfo.getInstance().getSerial());
        requestParams.add("companyid", RoomInfo.getInstance().getCompanyid());
        requestParams.add("index", index);
        requestParams.add("userid", RoomVariable.userid);
        requestParams.add("pid", pid);
        requestParams.add("keyword", key);
        requestParams.add("pagesize", String.valueOf(count));
        requestParams.add("isself", is_myself == 1 ? "2" : "1");

        HttpHelp.getInstance().post(url, requestParams, new ResponseCallBack() {
            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {

            }

            @Override
            public void success(int statusCode, JSONObject obj) {
                if (obj.optInt("code") == 0) {
                    try {
                        JSONArray dataArray = obj.getJSONArray("data");
                        List<SearchCourseBean> curseArray = new ArrayList<SearchCourseBean>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Each element is parsed again from its string form. An element that
                            // is not an object throws JSONException, which abandons the whole
                            // page, and no callback is made.
                            JSONObject dataObj = new JSONObject(dataArray.get(i).toString());
                            SearchCourseBean curse = new SearchCourseBean(dataObj.optString("id"), dataObj.optString("title"),
                                    dataObj.optString("pid"), dataObj.optString("type"),
                                    dataObj.optString("filetype"), dataObj.optString("name"),
                                    dataObj.optString("uploadtime"), dataObj.optLong("size"),
                                    dataObj.optString("swfpath"), dataObj.optString("fileCount"),
                                    dataObj.optInt("fileprop"), dataObj.optString("downloadpath"),
                                    dataObj.optString("tailor"), dataObj.optString("companyid"), false,
                                    dataObj.optString("pagenum"), dataObj.optString("dynamicppt"),
                                    dataObj.optString("fileid"), dataObj.optString("isContentDocument"),
                                    dataObj.optInt("isshareuse"), dataObj.optInt("dynamicppt_thumb"),
                                    true, dataObj.optString("data_type"));
                            // Marks a file as general when fileprop is 0; optInt also returns 0
                            // when fileprop is missing, so such entries count as general too.
                            curse.setGeneralFile(dataObj.optInt("fileprop") == 0);
                            curseArray.add(curse);
                        }
                        if (onResponseCall != null) {
                            // The server's index, isLastPage and fileCount are passed on
                            // unchanged.
                            onResponseCall.onSuccess(curseArray, obj.optString("index"), obj.optInt("isLastPage"), obj.optInt("fileCount"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (onResponseCall != null) {
                        // reRequest is true only when a non-empty search keyword was sent, and the
                        // message is always an empty string.
                        onResponseCall.onFailure(!TextUtils.isEmpty(key),"");
                    }
                }
            }
        });
    }


    public void onCancleBindCourse(final ShareDoc shareDo) {
        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/delBandDucumentV2";

        // When data_type is "1", the id is sent as fileid; any other value, including null, sends
        // it as catalogId.
        final String type = TextUtils.equals("1", shareDo.getData_type()) ? "fileid" : "catalogId";

        RequestParams requestParams = new RequestParams();
        requestParams.add("serial", RoomInfo.getInstance().getSerial());
        requestParams.add(type, shareDo.getFileid());

        HttpHelp.getInstance().post(url, requestParams, new ResponseCallBack() {

            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {
            }

            // Runs without checking the response code: the document is packed by pageSendData,
            // marked with isDel, and published as DocumentChange to the recipients given by
            // getToExauditor.
            @Override
            public void success(int statusCode, JSONObject obj) {
                try {
                    JSONObject dataobj = Packager.pageSendData(shareDo);
                    dataobj.put("isDel", true);
                    TKRoomManager.getInstance().pubMsg("DocumentChange", "DocumentChange", RoomPubMsgToIdUtil.getInstance().getToExauditor(), dataobj.toString(), false, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onRenameCourse(final String fileid, final String name) {
        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/setFileName";

        RequestParams requestParams = new RequestParams();
        requestParams.put("companyid", RoomInfo.getInstance().getCompanyid());
        requestParams.put("filename", name);
        requestParams.put("fileid", fileid);

        HttpHelp.getInstance().post(url, requestParams, new ResponseCallBack() {

            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {
            }

            @Override
            public void success(int statusCode, JSONObject obj) {
                // The response code is not checked. Only the first cached document with a matching
                // fileid is renamed and announced to all users as FileRename, and break stops the
                // search there.
                for (ShareDoc doc : WhiteBoradConfig.getsInstance().getDocList()) {
                    if (TextUtils.equals(doc.getFileid(), fileid)) {
                        doc.setFilename(name);
                        JSONObject sendobj = new JSONObject();
                        try {
                            sendobj.put("fileid", fileid);
                            sendobj.put("filename", name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TKRoomManager.getInstance().pubMsg("FileRename", "FileRename", RoomPubMsgToIdUtil.getInstance().getToAll(), sendobj.toString(), false, "ClassBegin", "");
                        break;
                    }
                }

                // The current file document and current media document are checked outside the
                // loop, so they are renamed even when the fileid is not in the doc list.
                if (TextUtils.equals(WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid(), fileid)) {
                    WhiteBoradManager.getInstance().getCurrentFileDoc().setFilename(name);
                }

                if (TextUtils.equals(WhiteBoradManager.getInstance().getCurrentMediaDoc().getFileid(), fileid)) {
                    WhiteBoradManager.getInstance().getCurrentMediaDoc().setFilename(name);
                }
            }
        });
    }


    /**
     * This endpoint signals success with result 0 rather than code. The roomfile array is posted
     * as notification 1003, and a missing array is posted as null by optJSONArray.
     */
    public void onGetFileList() {
        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/getroomfile";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {
            }

            @Override
            public void success(int statusCode, JSONObject obj) {
                if (obj.optInt("result") == 0) {
                    TKNotificationCenter.getInstance().postNotificationName(1003, obj.optJSONArray("roomfile"));
                }
            }
        });
    }

}
