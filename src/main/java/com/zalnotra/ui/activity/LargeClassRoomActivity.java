package com.zalnotra.ui.activity;

/** The classroom of a large class: the one-to-many screen, with more students shown by the page. */
public class LargeClassRoomActivity extends OneToManyActivity {
    /** Whether the screen is being built again (the video tiles are laid out anew rather than moved). */
    public static boolean isRefresh;

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        super.onRemotePubMsg(id, name, ts, data, inList, fromID);
        if ("QuestionnaireIn".equals(name) && data != null) acceptQuestionnaire(data, inList);
    }

    /**
     * The teacher's questionnaire (QuestionnaireIn: the form's id, its round form_number and the action): a student
     * answers it in the form dialog when it is published ("pub", "repub") or sees its results ("result"), and what was
     * filled in is handed in when it ends ("end"); the teacher's own dialog marks the form ended.
     */
    private void acceptQuestionnaire(Object data, boolean inList) {
        org.json.JSONObject json;
        try {
            json = signalData(data);
        } catch (org.json.JSONException e) {
            return;
        }
        String action = json.optString("action");
        com.zalnotra.tools.forms.FormDataUtil.getInstance(this);
        com.zalnotra.ui.live.TKLiveWjDialog wj = com.zalnotra.tools.forms.FormDataUtil.tkLiveWjDialog;
        boolean staff = com.zalnotra.utils.TKUserUtil.mySelf_isTeacher() || com.zalnotra.utils.TKUserUtil.mySelf_isAssistant();
        if ("end".equals(action)) {
            if (inList) return;
            if (staff) wj.endQuestionnaireTeacher(json.optString("id"));
            else wj.endQuestionnaire();
        } else if (!staff && ("pub".equals(action) || "repub".equals(action) || "result".equals(action))) {
            wj.setFormId(json.optString("id")).setFormNum(json.optString("form_number"));
            wj.loadUrl();
            if (!isFinishing()) wj.show();
        }
    }
}
