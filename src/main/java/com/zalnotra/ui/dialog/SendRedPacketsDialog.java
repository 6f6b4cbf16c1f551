/*
 * Shows a dialog for composing and sending a red packet in one of two modes: normal, where total =
 * count × amount each, and lucky, where the entered amount is the total. Text watchers on the
 * count and amount fields keep packetNum and perNum in step with the input, clamp them, redraw the
 * highlighted total and toggle the send button's selected state. Sending posts the values to the
 * room server's publishRedPacket endpoint. On a zero result, it broadcasts a "redenvelope" room
 * message carrying the returned packet id and blessing, then dismisses. One shared instance comes
 * from getInstance, and switchTabUi clears the inputs whenever the mode changes.
 */
package com.zalnotra.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendRedPacketsDialog extends BaseFragmentDialog {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SendRedPacketsDialog mInstance;
    private ImageView ivClose;
    private TextView tvNormal;
    private TextView tvLucky;
    private EditText etPacketNum;
    private EditText etPerNum;
    private EditText etDesc;
    private TextView tvDescNum;
    private TextView tvAudience;
    private TextView tvTotalNum;
    private TextView tvSend;


    //data
    private int totalNum = 0;
    private int packetNum = 0;
    private int perNum = 0;
    /**
     * Counted once in initData. The packet count is capped at this snapshot until initData runs
     * again.
     */
    private int memberNum = 0;
    private int packet_type = 0; //0普通红包，1拼运气


    public static SendRedPacketsDialog getInstance() {
        if (mInstance == null) {
            synchronized (SendRedPacketsDialog.class) {
                if (mInstance == null) {
                    mInstance = new SendRedPacketsDialog();
                }
            }
        }
        return mInstance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_red_packets;
    }

    @Override
    public void resolveBundle(Bundle bundle) {

    }

    @Override
    public void initData() {
        switchTabUi();
        // memberNum must be set before setTotalNum and before any count is typed, because the
        // count watcher clamps against it.
        memberNum = getMemberSize();
        tvAudience.setText(String.format(getString(R.string.current_audience_num), memberNum));
        setTotalNum();
    }


    @Override
    public void initView(View view) {
        ScreenScale.scaleView(view, SendRedPacketsDialog.class.getName());
        tvNormal = view.findViewById(R.id.tv_normal);
        tvLucky = view.findViewById(R.id.tv_lucky);
        tvSend = view.findViewById(R.id.tv_send);
        tvDescNum = view.findViewById(R.id.tv_packets_desc);
        tvAudience = view.findViewById(R.id.tv_audience);
        tvTotalNum = view.findViewById(R.id.tv_total_num);
        etPacketNum = view.findViewById(R.id.et_packets_num);
        etPerNum = view.findViewById(R.id.et_packets_per_num);
        etDesc = view.findViewById(R.id.et_packets_desc);
        ivClose = view.findViewById(R.id.iv_close);


        ivClose.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvLucky.setOnClickListener(this);
        etPacketNum.setOnClickListener(this);


        etPacketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clamp example: with memberNum 3, typing "5" sets packetNum to 3 and rewrites the
                // text as "3". That rewrite re-enters this watcher, which now sees 3 ≤ 3 and
                // stops.
                if (TextUtils.isEmpty(s)) {
                    packetNum = 0;
                } else {
                    int num = Integer.parseInt(s.toString());
                    if (num > memberNum) { //当前房间人员数
                        packetNum = memberNum;
                        etPacketNum.setText(String.valueOf(packetNum));
                    } else {
                        packetNum = num;
                    }
                }

                setTotalNum();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moving the cursor to the end keeps typing natural after the clamp above has
                // rewritten the text.
                checkLuckyNumber();
                tvSend.setSelected(checkBeforeSend());
                if (TextUtils.isEmpty(etPacketNum.getText().toString())) {
                    etPacketNum.setSelection(0);
                } else {
                    etPacketNum.setSelection(etPacketNum.getText().toString().length());
                }
            }
        });

        etPerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    perNum = 0;
                } else {
                    // A normal amount longer than 4 characters becomes 9999, so typing "12345"
                    // shows 9999. A lucky amount longer than 6 characters becomes 999999. The
                    // rewrite re-enters this watcher with a string short enough to parse.
                    if (packet_type == 0 && s.length() > 4) { //普通红包4位数字
                        perNum = 9999;
                        etPerNum.setText(String.valueOf(perNum));
                    } else if (packet_type == 1 && s.length() > 6) { //拼运气红包6位数字
                        perNum = 999999;
                        etPerNum.setText(String.valueOf(perNum));
                    } else {
                        perNum = Integer.parseInt(s.toString());
                    }
                }

                setTotalNum();
            }

            @Override
            public void afterTextChanged(Editable s) {

                checkLuckyNumber();
                // Send's selected state mirrors checkBeforeSend, but sendPacket runs the same
                // check again before posting.
                tvSend.setSelected(checkBeforeSend());
                if (TextUtils.isEmpty(etPerNum.getText().toString())) {
                    etPerNum.setSelection(0);
                } else {
                    etPerNum.setSelection(etPerNum.getText().toString().length());
                }

            }
        });

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Redrawn on every edit as the current length over 25.
                tvDescNum.setText(s.length() + "/25");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (Tools.isPad(mContext)) {               //平板
            // A tablet with a screen height of 768 gets a height of 545 and a width of 442. Width
            // always keeps the 442:545 ratio.
            wl.height = ScreenScale.getScreenHeight() * 545 / 768;
        } else {                                              //手机
            wl.height = ScreenScale.getScreenHeight() * 9 / 10;
        }
        wl.width = wl.height * 442 / 545;


        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.tk_dialog_open);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_normal) {
            packet_type = 0;
            switchTabUi();
        } else if (v.getId() == R.id.tv_lucky) {
            packet_type = 1;
            switchTabUi();
        } else if (v.getId() == R.id.tv_send) {
            sendPacket();
        }
    }


    /**
     * 发送红包
     */
    private void sendPacket() {

        if (checkBeforeSend()) {

            String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/publishRedPacket";

            RequestParams params = new RequestParams();
            params.put("serial", RoomInfo.getInstance().getSerial());
            params.put("companyId", RoomInfo.getInstance().getCompanyid());
            params.put("senderId", TKUserUtil.mySelf().getPeerId());
            params.put("sender", TKUserUtil.mySelf().getNickName());
            params.put("userRoleid", TKUserUtil.mySelf_role());
            params.put("type", packet_type);
            params.put("packetNum", packetNum);
            params.put("totalNum", totalNum);

            // An empty description sends the field's hint text as the blessing.
            String desc = TextUtils.isEmpty(etDesc.getText().toString()) ? etDesc.getHint().toString() : etDesc.getText().toString();
            params.put("blessing", desc);
            // Only normal packets send a per-packet amount. Lucky packets rely on totalNum alone.
            if (packet_type == 0) {
                params.put("eachNum", perNum);
            }

            HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
                @Override
                public void success(int code, JSONObject jsonObject) {

                    try {
                        // Only a result of 0 broadcasts and closes. Any other result leaves the
                        // dialog open with its inputs intact.
                        if (jsonObject.getInt("result") == 0) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Map<String, Object> mapLive = new HashMap<>();
                            mapLive.put("type", 0);
                            // getTime().getTime() is epoch milliseconds, which the UTC time zone
                            // setting does not change.
                            mapLive.put("time", calendar.getTime().getTime());
                            mapLive.put("msgtype", "redenvelope");
                            // Stays empty when the response has no data object or no suffix. It is
                            // passed as the first argument of sendMessage below.
                            String id = "";
                            JSONObject dataJson = jsonObject.optJSONObject("data");

                            if (dataJson != null){
                                if (dataJson.has("suffix")) {
                                    id = dataJson.getString("suffix");
                                }
                                if (dataJson.has("packetId")) {
                                    mapLive.put("redpacket_id",dataJson.getString("packetId"));
                                }
                                if (dataJson.has("blessing")) {
                                    mapLive.put("redpacket_blessing",dataJson.getString("blessing"));
                                }
                            }

                            // A fixed set of role values that the broadcast message is addressed
                            // to.
                            JSONArray array = new JSONArray();
                            array.put(0);
                            array.put(1);
                            array.put(2);
                            array.put(4);
                            array.put(5);
                            array.put(98);
                            mapLive.put("toRoles", array);

                            TKRoomManager.getInstance().sendMessage(id, RoomPubMsgToIdUtil.getInstance().getToAll(), mapLive);


                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void failure(int reasoncode, Throwable error, JSONObject content) {

                    // Any HTTP failure simply closes the dialog without a message to the user.
                    dismiss();
                }
            });
        }

    }


    /**
     * 发送前条件的校验
     */
    private boolean checkBeforeSend() {
        // Lucky mode needs both fields filled and a total at least equal to the count, so 10
        // packets with a total of 5 fails. Unlike normal mode, it does not check memberNum.
        if (packet_type == 1) { //拼运气

            if (!TextUtils.isEmpty(etPacketNum.getText().toString()) &&
                    !TextUtils.isEmpty(etPerNum.getText().toString()) &&
                    perNum >= packetNum) {
                return true;
            } else {
                return false;
            }
        } else { //普通红包
            // Normal mode needs at least one counted member, a non-zero count and a non-zero
            // amount each.
            if (memberNum <= 0 || packetNum == 0 || perNum == 0) {  //发送人数为0,红包个数为0，单个红包金额为0
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 检查是否符合拼运气红包的规则(总金额不少于红包个数)
     */
    private void checkLuckyNumber() {
        // Runs after every edit to either field, so the toast repeats on each keystroke while the
        // total stays below the count.
        if (packet_type == 1 &&
                !TextUtils.isEmpty(etPacketNum.getText().toString()) &&
                !TextUtils.isEmpty(etPerNum.getText().toString())) {
            if (perNum < packetNum){
                TKToast.showToast(mContext, mContext.getString(R.string.lucky_check));
            }
        }
    }

    private int getMemberSize() {
        int count = 0;
        Map<String, RoomUser> map = TKRoomManager.getInstance().getUsers();
        for (RoomUser user : map.values()) {
            // Only users with role 2 or 98 are counted as recipients.
            if (user.getRole() == 2 || user.getRole() == 98) {  //角色2和98的用户

                count++;
            }
        }
        return count;
    }

    /**
     * 获取数字开始位置
     */
    private int getDigitIndex(String text) {
        // Returns -1 when the text contains no digit.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置总金额
     */
    private void setTotalNum() {

        if (packet_type == 0) {
            // Normal example: 5 packets × 20 each gives 100. In lucky mode the entered amount
            // already is the total.
            totalNum = packetNum * perNum;
        } else {
            totalNum = perNum;
        }


        String t = String.format(getString(R.string.red_packets_total), totalNum);
        // The colour and size spans start at the first digit and run for the length of the amount.
        // If the formatted text were "Total: 100", index is 7 and num is 10, covering "100". This
        // lands on the amount only if no other digit comes before it in the string resource.
        int index = getDigitIndex(t);
        int num = String.valueOf(totalNum).length() + index;
        SpannableString spannableString = new SpannableString(t);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE99A")), index, num, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), index, num, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotalNum.setText(spannableString);
    }

    /**
     * 切换tab状态
     */
    private void switchTabUi() {
        // Clearing both fields fires their watchers, which reset the numbers to 0 and redraw the
        // total. Send is then unselected, and the hint switches between the per-packet and total
        // labels.
        perNum = 0;
        packetNum = 0;
        tvNormal.setSelected(packet_type == 0);
        tvLucky.setSelected(packet_type == 1);
        etPerNum.setText("");
        etPacketNum.setText("");
        tvSend.setSelected(false);

        etPerNum.setHint(packet_type == 0 ? R.string.single_red_packets : R.string.total_red_packets);
    }
}
