package com.zalnotra.ui.live.helper;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.utils.TKUserUtil;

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
}
