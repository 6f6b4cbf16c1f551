/*
 * Base for question-and-answer fragments: it listens for two kinds of room notifications, decodes
 * them and hands the results to abstract setters that a subclass implements. Observers are added
 * in onAttach and removed in onDetach, and each notification is moved to the UI thread before
 * dispatch. Signaling messages named questionAnswer are parsed into models and routed by type, and
 * a change to the current user's disableQuestion property goes to setDisableQuestion. The inflated
 * view is kept when the view is recreated.
 */
package com.zalnotra.ui.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmeno.http.HttpHelp;
import com.talmeno.utils.NotificationCenter;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.live.model.TKLiveAnswerModel;
import com.zalnotra.ui.live.model.TKQADataModel;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.entity.RoomUser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TKBaseQAFragment extends Fragment implements NotificationCenter.NotificationCenterDelegate {

    public final static String TYPE_ALL_QUESTION = "type_all_question";
    public final static String TYPE_PUBLISHED_QUESTION = "type_published_question";
    public final static String TYPE_MY_QUESTION = "type_my_question";

    protected final static String KEY_ARG_PARAM = "key_arg_param";

    /**
     * Inflated once and then reused each time a view is created; see onCreateView.
     */
    protected View mView;
    protected Context mContext;

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract int getLayoutId();

    public abstract void setDisableQuestion(boolean disable);

    public abstract void setAllData(TKQADataModel dataModel);

    public abstract void setPublishData(String key, TKQADataModel dataModel);

    public abstract void setAnswerData(String key, TKLiveAnswerModel aswerModel);

    public abstract void setUnPublishData(String key, TKQADataModel dataModel);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 11: 远端信令消息, 7: 用户属性变化
        NotificationCenter.getInstance().addObserver(this, 11);
        NotificationCenter.getInstance().addObserver(this, 7);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first call inflates; later calls reuse mView and first detach it from its old
        // parent, because a view that still has a parent cannot be added to another container.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewParent parent = mView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run on every view creation, including when mView was reused, so subclass code here
        // must tolerate running more than once.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpHelp.getInstance().cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NotificationCenter.getInstance().removeObserver(this);
    }

    @Override
    public void didReceivedNotification(int id, final Object... args) {
        if (null == args) {
            return;
        }
        // getActivity() returns null once the fragment is detached; such notifications are dropped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Arguments are cast by position on the UI thread; a sender passing other types, or fewer
        // entries, causes an exception there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case 7:
                        // Id 7 expects a RoomUser, a Map and a String, in that order.
                        onUserPropertyChanged((RoomUser) args[0], (Map<String, Object>) args[1], (String) args[2]);
                        break;
                    case 11:
                        String fromID = (String) args[0];
                        String msgName = (String) args[1];
                        // args[2] must be a boxed Long; an Integer there throws
                        // ClassCastException.
                        long msgID = (long) args[2];
                        Object data = args[3];
                        boolean associatedMsgIDEnable = (boolean) args[4];
                        String associatedMsgID = (String) args[5];
                        onRemotePubMsg(fromID,msgName,msgID,data,associatedMsgIDEnable,associatedMsgID);
                        break;
                    default:break;
                }
            }
        });

    }

    private void onRemotePubMsg(String fromID, String msgName, long msgID, Object data, boolean associatedMsgIDEnable, String associatedMsgID) {
        String value = null;
        // String payloads are used as they are and Map payloads are turned into JSON text; any
        // other type, or null, leaves value null.
        if (data != null) {
            if (data instanceof String) {
                value = (String) data;
            } else if (data instanceof java.util.Map) {
                JSONObject jsonObject = new JSONObject((java.util.Map) data);
                value = jsonObject.toString();
            }
        }

        // Only questionAnswer messages are handled; all other names are ignored.
        switch (msgName) {
            case "questionAnswer":
                acceptSignalingQA(value);
                break;
            default:break;
        }
    }

    private void onUserPropertyChanged(RoomUser user, Map<String, Object> changeProperties, String fromId) {
        //是否禁用问答
        if (changeProperties.containsKey("disableQuestion")){
            boolean disableQuestion = Tools.isTure(changeProperties.get("disableQuestion"));
            // Applies only when the changed user is the current user and their role is neither 0
            // nor 1.
            if (user.getRole()!=0 && user.getRole()!=1 &&
                    TKUserUtil.mySelf().getPeerId().equals(user.getPeerId())){
                setDisableQuestion(disableQuestion);
            }
        }
    }

    private void acceptSignalingQA(String message) {
        // The defaults hold when a key is absent: an empty type matches no case, and an empty
        // questionId is passed on as it is.
        String Action = "";
        String questionId = "";
        JSONObject data = null;
        int index = -1;

        try {
            JSONObject jsonObj = new JSONObject(message);

            if (jsonObj.has("type")) {
                Action = jsonObj.getString("type");
            }

            if (jsonObj.has("questionId")) {
                questionId = jsonObj.getString("questionId");
            }

            if (jsonObj.has("data")) {
                data = jsonObj.getJSONObject("data");
            }

            // A message without data is dropped, and so is one with an unknown type, which leaves
            // index at -1.
            if (data == null) return;

            switch (Action) {
                case "question":
                    index = 0;
                    break;
                case "answer":
                    index = 1;
                    break;
                case "publish":
                    index = 2;
                    break;
                case "unPublish":
                    index = 3;
                    break;
            }

            // For example, {"type":"answer","questionId":"q1","data":{...}} maps to index 1 and
            // calls setAnswerData("q1", model).
            switch (index) {
                case 0:
                    // Question messages reach setAllData only when TKUserUtil.mySelf_isPatrol() is
                    // true.
                    if (TKUserUtil.mySelf_isPatrol()) {
                        setAllData(TKJsonUtil.jsonToBean(data.toString(),TKQADataModel.class));
                    }
                    break;
                case 1:
                    setAnswerData(questionId,TKJsonUtil.jsonToBean(data.toString(), TKLiveAnswerModel.class));
                    break;
                case 2:
                    setPublishData(questionId, TKJsonUtil.jsonToBean(data.toString(),TKQADataModel.class));
                    break;
                case 3:
                    setUnPublishData(questionId,TKJsonUtil.jsonToBean(data.toString(),TKQADataModel.class));
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON, or a data field that is not an object, is only logged.
            e.printStackTrace();
        }
    }

}
