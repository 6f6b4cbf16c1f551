/*
 * Shows a red packet dialog, kept as one shared instance that callers configure through chained
 * setters before showing it. It has two panels: an open panel with a spinning open button, and a
 * detail panel with the list of grab records. Tapping open sends a request and starts the spin.
 * RedpacketRequestUtil then calls onSuccess, which sets isRequestCallback, or onFailure, which
 * closes the dialog. Each time the spin ends it either repeats or switches to the detail panel.
 * When isOpenDetail is set, creating the view requests the details at once and shows the detail
 * panel. dismiss resets the flags so the next show starts again on the open panel.
 */
package com.zalnotra.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.RedpacketRecordAdapter;
import com.zalnotra.entity.RedpacketRecordBean;
import com.zalnotra.net.RedpacketRequestUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.XRotateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 红包DialogFragment
 */
public class TkLiveRedPacketDialog extends DialogFragment implements View.OnClickListener, Animation.AnimationListener, RedpacketRequestUtil.onResponseCall {
    
    private TextView            tvOpen;
    private ImageView           ivClose;
    private XRotateAnimation    animation;
    private RelativeLayout      rlOpenRedpacket;
    private ConstraintLayout    rlRedpacketDetail;
    private TextView            tk_num_desc;
    private TextView            tk_title_redpacket;
    private TextView            tk_desc_redpacket;
    private TextView            tk_redpacket_blessing;
    private TextView            tk_number_redpacket;
    private TextView            tk_redpacket_state;
    private TextView            tk_redpacket_title;
    private RecyclerView        rvListRedpacket;
    private ArrayList<RedpacketRecordBean>       recordBeans;
    private RedpacketRecordAdapter             recordAdapter;
    /**
     * Becomes true once a success response arrives, and is checked at every spin end to stop
     * repeating; dismiss resets it.
     */
    private boolean             isRequestCallback;
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * object.
     */
    private static volatile TkLiveRedPacketDialog mInstance   = null;
    private String              nickName;
    /**
     * A value of 0 selects the teacher label in onReStart; any other value selects the assistant
     * label.
     */
    private int                 role;
    private String              redpacketId;
    private String              redpacket_blessing;
    /**
     * When true, onCreateView skips the open panel and requests the details directly.
     */
    private boolean             isOpenDetail;
    private OnCallBackListener  onCallBackListener;
    private LinearLayout        llView;

    /**
     * 获取实例
     */
    public static TkLiveRedPacketDialog getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock makes sure that two racing threads create only one instance.
        if (mInstance==null) {
            synchronized (TkLiveRedPacketDialog.class) {
                if (mInstance==null) {
                    mInstance=new TkLiveRedPacketDialog();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // These resets let the next show of the same instance start on the open panel and wait for
        // a fresh response.
        isOpenDetail=false;
        isRequestCallback=false;
        animation=null;
    }

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow=getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams=dialogWindow.getAttributes();
        layoutParams.dimAmount=0.0f;
        if (Tools.isPad(getContext())) {
            // Tablets use 586/768 of the screen height and phones 4/5, with width = height*470/586
            // in integer math. A 1080-pixel phone screen gives height 864 and width 692.
            layoutParams.height=ScreenScale.getScreenHeight()*586/768;
        } else {
            layoutParams.height=ScreenScale.getScreenHeight()*4/5;
        }
        layoutParams.width=layoutParams.height*470/586;
        layoutParams.gravity=Gravity.CENTER;
        // Plain assignment leaves FLAG_NOT_FOCUSABLE as the only flag, so the window does not take
        // input focus.
        layoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The spin repeats until a success response arrives, then the detail view replaces the
        // open view; a failure clears it in onFailure.
        if (!isRequestCallback) {
            // The spin restarts until a response arrives, so its length has no fixed limit.
            animation.reset();
            animation.start();
        } else {
            rlOpenRedpacket.setVisibility(View.GONE);
            rlRedpacketDetail.setVisibility(View.VISIBLE);
            this.animation=null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onClick(View v) {
        // The request and the spin start together. If the response comes before the first spin
        // ends, the panels switch at that first end.
        if (v.getId()==tvOpen.getId()) {// 请求打开红包
            RedpacketRequestUtil.getmInstance().onRequestRedpacket(redpacketId);//打开红包
            animation=new XRotateAnimation();
            animation.setAnimationListener(this);
            tvOpen.startAnimation(animation);
        } else if (v.getId()==ivClose.getId()) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tk_fragment_redpacket_dialog, container, false);
        // Opening uses the tk_dialog_open window animation style.
        getDialog().getWindow().setWindowAnimations(R.style.tk_dialog_open);
        tvOpen=(TextView)view.findViewById(R.id.tk_open_redpacket);
        ivClose=(ImageView)view.findViewById(R.id.tk_close_redpacket);
        rlOpenRedpacket=(RelativeLayout)view.findViewById(R.id.tk_rl_open_redpacket);
        tk_num_desc=(TextView)view.findViewById(R.id.tk_num_desc);
        tk_title_redpacket=(TextView)view.findViewById(R.id.tk_title_redpacket);
        tk_desc_redpacket=(TextView)view.findViewById(R.id.tk_desc_redpacket);
        tk_number_redpacket=(TextView)view.findViewById(R.id.tk_number_redpacket);
        tk_redpacket_state=(TextView)view.findViewById(R.id.tk_redpacket_state);
        tk_redpacket_blessing=(TextView)view.findViewById(R.id.tk_redpacket_blessing);
        tk_redpacket_title=(TextView)view.findViewById(R.id.tk_redpacket_title);
        llView=view.findViewById(R.id.ll_view1);
        rlRedpacketDetail=(ConstraintLayout)view.findViewById(R.id.tk_rl_redpacket_detail);
        rvListRedpacket=(RecyclerView)view.findViewById(R.id.tk_list_redpacket);
        rvListRedpacket.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list and adapter are created before onReStart, which clears them and fills the texts
        // from the setter fields, so the setters must run before show.
        recordBeans=new ArrayList<>();
        recordAdapter=new RedpacketRecordAdapter(getContext(), recordBeans, R.layout.tk_item_redpacket);
        rvListRedpacket.setAdapter(recordAdapter);
        onReStart();
        // Responses to the requests made here and in onClick come back through onSuccess and
        // onFailure.
        RedpacketRequestUtil.getmInstance().setOnResponseCall(this);
        ivClose.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        ScreenScale.scaleView(view, TkLiveRedPacketDialog.class.getName());
        if (isOpenDetail) {
            // In detail mode the detail panel shows at once, and its data arrives through
            // onSuccess without any spin.
            RedpacketRequestUtil.getmInstance().onRequestRedpacketDetail(redpacketId);//获取红包详情
            rlOpenRedpacket.setVisibility(View.GONE);
            rlRedpacketDetail.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onFailure(String errorMsg) {
        // A failed request ends the spin that waits for an answer and closes the dialog.
        tvOpen.clearAnimation();
        dismiss();
    }


    /**
     * 是否打开详情
     */
    public TkLiveRedPacketDialog onOpenDetail(boolean isOpenDetail) {
        this.isOpenDetail=isOpenDetail;
        // Returns mInstance rather than this; they are the same object when the dialog came from
        // getInstance, and this keeps the setter chain going.
        return mInstance;
    }

    /**
     * 重置为未打开红包的状态
     */
    public void onReStart() {
        recordBeans.clear();
        recordAdapter.notifyDataSetChanged();
        rlOpenRedpacket.setVisibility(View.VISIBLE);
        rlRedpacketDetail.setVisibility(View.GONE);
        // The title reads as the nickname, a space, and then the teacher or assistant label chosen
        // by role.
        tk_redpacket_title.setText(getString(R.string.tk_redpacket_title, nickName+" "+getString(role==0 ?R.string.teacher: R.string.assistant)));
        tk_title_redpacket.setText(getString(R.string.tk_redpacket_title, nickName+" "+getString(role==0 ?R.string.teacher: R.string.assistant)));
        tk_redpacket_blessing.setText(redpacket_blessing);
        tk_desc_redpacket.setText(redpacket_blessing);
    }
    
    
    @Override
    public void onSuccess(int redpacketState, int packetNum, int sumNum, int totalAmount, List<RedpacketRecordBean> redpacketRecordBeans) {
        // This is set first, so the next spin end switches to the detail panel.
        isRequestCallback=true;
        tk_number_redpacket.setText(String.valueOf(packetNum));
        recordBeans.clear();
        recordBeans.addAll(redpacketRecordBeans);
        recordAdapter.notifyDataSetChanged();
        // A set listener is told state 1 for this packet on every success.
        if (onCallBackListener != null) onCallBackListener.onCallRedState(redpacketId, 1);
        // State 2 means fully taken and 3 means expired; both hide the count. State 1 shows the
        // count with the piece label, and any other value leaves the previous text.
        if (redpacketState==2) {// 红包抢完
            tk_number_redpacket.setVisibility(View.GONE);
            tk_redpacket_state.setText(R.string.tk_redpacket_finish);
        } else if (redpacketState==3) {
            tk_number_redpacket.setVisibility(View.GONE);
            tk_redpacket_state.setText(R.string.tk_redpacket_outtime);
        } else if (redpacketState==1) {
            tk_number_redpacket.setVisibility(View.VISIBLE);
            tk_redpacket_state.setText(tk_redpacket_state.getContext().getString(R.string.redpacket_piece));
        }
        // Teacher, patrol and assistant users see a summary instead of llView: record count,
        // sumNum, the summed packet numbers and totalAmount. Each getPacketNum string is parsed,
        // so records "2" and "3" sum to 5, while a non-numeric value throws NumberFormatException.
        if (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isPatrol() || TKUserUtil.mySelf_isAssistant()) {
            int sum = 0;
            for (int i = 0; i < redpacketRecordBeans.size(); i++) {
                sum += Integer.parseInt(redpacketRecordBeans.get(i).getPacketNum());
            }
            tk_num_desc.setVisibility(View.VISIBLE);
            llView.setVisibility(View.GONE);
            tk_num_desc.setText(String.format(tk_num_desc.getContext().getString(R.string.opened), redpacketRecordBeans.size(), sumNum, sum, totalAmount));
        }
    }

    /**
     * 红包祝福寄语
     */
    public TkLiveRedPacketDialog setBlessing(String redpacket_blessing) {
        // Sets the blessing text that onReStart shows in both panels; it returns mInstance for
        // chaining.
        this.redpacket_blessing=redpacket_blessing;
        return mInstance;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener=onCallBackListener;
    }

    /**
     * 红包发送方(昵称)
     */
    public TkLiveRedPacketDialog setRedUser(String nickName) {
        this.nickName=nickName;
        return mInstance;
    }

    /**
     * 红包 发送方（老师/助教）
     */
    public TkLiveRedPacketDialog setRedUserRole(int role) {
            this.role = role;
        return mInstance;
    }

    /**
     * 设置红包Id
     */
    public TkLiveRedPacketDialog setRedpacketId(String redpacketId) {
        this.redpacketId=redpacketId;
        return mInstance;
    }

    public void show(FragmentManager manager, String tag) {
        try {
            // 先移除已添加的当前实例再显示
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCallBackListener {
        /**
         * onSuccess always reports redState 1 for the current packet id.
         */
        void onCallRedState(String redpocketId, int redState);
    }
}
