package com.zalnotra.ui.live.helper;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.forms.FormDataBean;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.utils.TKUserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** The live class's requests to the room server (ClientAPI on the room's host). */
public class TKLiveApi {
    private static final TKLiveApi INSTANCE = new TKLiveApi();

    public static TKLiveApi getInstance() {
        return INSTANCE;
    }

    /** Signs the local user in to the teacher's sign-in. */
    public void requestSignIn(String signinId, ResponseCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("signinid", signinId);
        params.put("userid", TKUserUtil.mySelf_peerId());
        params.put("nickname", TKUserUtil.mySelf().getNickName());
        HttpHelp.getInstance().post("https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/userSignIn", params, callBack);
    }

    /** The answer to the next question asked (requestAskQuestion). */
    private TKBaseResponseCallBack callBack1;

    private static String url(String api) {
        return "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/" + api;
    }

    private static RequestParams roomParams() {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("userid", TKUserUtil.mySelf_peerId());
        return params;
    }

    /** One page (pageNum documents from the cursor index) of the room's courseware in folder pid, matching key. */
    public void requestRoomFile(TKBaseResponseCallBack callBack, String key, String index, int pageNum, String pid) {
        RequestParams params = roomParams();
        params.put("keyword", key == null ? "" : key);
        params.put("index", index == null ? "" : index);
        params.put("pagesize", pageNum);
        params.put("pid", pid == null ? "" : pid);
        HttpHelp.getInstance().post(url("getroomfile"), params, callBack);
    }

    public void setCallBack1(TKBaseResponseCallBack callBack1) {
        this.callBack1 = callBack1;
    }

    /** Asks the teacher a question (type 1 text, 2 a picture's file name); the answer goes to callBack1. */
    public void requestAskQuestion(String content, int type) {
        RequestParams params = roomParams();
        params.put("nickname", TKUserUtil.mySelf().getNickName());
        params.put("role", TKUserUtil.mySelf().getRole());
        params.put("content", content);
        params.put("type", type);
        HttpHelp.getInstance().post(url("askQuestion"), params, callBack1);
    }

    /** One page of the questions of a tab ("type_all_question", "type_my_question", "type_published_question"). */
    public void requestQAData(String type, int pageNum, ResponseCallBack callBack) {
        RequestParams params = roomParams();
        params.put("type", type);
        params.put("page", pageNum);
        HttpHelp.getInstance().post(url("getQuestionList"), params, callBack);
    }

    /** The room's questionnaires matching key: page of pagesize, status filter, in the room (visibility "1") or not ("0"). */
    public void getForms(ResponseCallBack callBack, String key, String page, String pagesize, String status, String visibility) {
        RequestParams params = roomParams();
        params.put("keyword", key);
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("status", status);
        params.put("visibility", visibility);
        HttpHelp.getInstance().post(url("getForms"), params, callBack);
    }

    /** The form list answer as beans. */
    public FormDataBean toFormDataBean(JSONObject response) throws JSONException {
        FormDataBean bean = TKJsonUtil.jsonToBean(response.toString(), FormDataBean.class);
        return bean == null ? new FormDataBean() : bean;
    }

    /** The form's current round number and how many answered it. */
    public void getFormNumber(ResponseCallBack callBack, String formId) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        HttpHelp.getInstance().post(url("getFormNumber"), params, callBack);
    }

    /** The form's publishing state for a remark. */
    public void getFormPublishDetail(ResponseCallBack callBack, String formId) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        HttpHelp.getInstance().post(url("getFormPublishDetail"), params, callBack);
    }

    /** Whether and what the local user answered to round formNum of the form. */
    public void requestAnswerReview(String formId, String formNum, ResponseCallBack callBack) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        params.put("form_number", formNum);
        HttpHelp.getInstance().post(url("getAnswerReview"), params, callBack);
    }

    /** Sends the local user's answers to round formNum of the form. */
    public void requestSubmitForm(String formId, String formNum, String lang, JSONObject answers, ResponseCallBack callBack) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        params.put("form_number", formNum);
        params.put("lang", lang);
        params.put("nickname", TKUserUtil.mySelf().getNickName());
        params.put("answer", answers == null ? "" : answers.toString());
        HttpHelp.getInstance().post(url("submitForm"), params, callBack);
    }

    /** Publishes ("1"), stops or ends the form (status) from the given source. */
    public void modifyFormStatus(ResponseCallBack callBack, String formId, String status, String source) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        params.put("status", status);
        params.put("source", source);
        HttpHelp.getInstance().post(url("modifyFormStatus"), params, callBack);
    }

    public void deleteForm(ResponseCallBack callBack, String formId) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        HttpHelp.getInstance().post(url("deleteForm"), params, callBack);
    }

    /** Links a form from outside the room to the room. */
    public void relationRoom(ResponseCallBack callBack, String formId, String type) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        params.put("type", type);
        HttpHelp.getInstance().post(url("relationRoom"), params, callBack);
    }

    /** Unlinks a form from the room. */
    public void delRoomForm(ResponseCallBack callBack, String formId) {
        RequestParams params = roomParams();
        params.put("formid", formId);
        HttpHelp.getInstance().post(url("delRoomForm"), params, callBack);
    }

    /** The version of the questionnaire web pages the server has. */
    public void getWebFormVersion(ResponseCallBack callBack) {
        HttpHelp.getInstance().post(url("getWebFormVersion"), roomParams(), callBack);
    }
}
