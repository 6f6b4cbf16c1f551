/*
 * Shows a teacher-side popup listing room users with raised hands, with a count in the title and
 * an optional button that lowers one hand. One shared instance holds the popup, its views and its
 * adapter. showPopupWindow rebuilds all of them through initPopupWindow on every call, then places
 * the popup to the left of the anchor. The list and counts are read from MemberRaiseHandutil, and
 * notifyList refreshes them later, so it needs initPopupWindow to have run first. dismiss closes
 * the popup and drops it, after which isShowing reports false until the next show.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.TeacherRaseHandAdapter;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.utils.MemberRaiseHandutil;
import com.zalnotra.utils.TeacherRaseHandUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.List;

public class TeacherRaseHandPopWindowUtil {

    /**
     * Shared instance; resetInstance clears it so the next getInstance call builds a fresh object
     * that holds none of the old views.
     */
    private static volatile TeacherRaseHandPopWindowUtil instance;

    public PopupWindow popupWindow;
    private Context mContext;
    private View contentView;
    private RecyclerView teacher_rase_hand_pop_rv;
    private TeacherRaseHandAdapter teacherRaseHandAdapter;
    private TextView teacher_rase_hand_pop_tv;
    private ImageView right_arr;
    private TextView tv_teacher_hand_put_down;

    /**
     * Throws once an instance already exists, so only the object created lazily by getInstance is
     * used.
     */
    private TeacherRaseHandPopWindowUtil() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The synchronized method already serializes callers, and the null check repeated under the
     * class lock keeps creation to at most one object per reset.
     */
    public static synchronized TeacherRaseHandPopWindowUtil getInstance() {
        if (instance == null) {
            synchronized (TeacherRaseHandPopWindowUtil.class) {
                if (instance == null) {
                    instance = new TeacherRaseHandPopWindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Binds a vertical list to a new adapter over the current raised-hand list; it runs last in
     * initPopupWindow because it needs mContext and the RecyclerView found there.
     */
    private void initRecyclerView() {
        teacher_rase_hand_pop_rv.setLayoutManager(new LinearLayoutManager(mContext));
        List<RoomUser> userList = MemberRaiseHandutil.getInstance().getAllRaseHandList();
        teacherRaseHandAdapter = new TeacherRaseHandAdapter(mContext,
                userList,R.layout.teacher_rase_hand_adapter);
        teacher_rase_hand_pop_rv.setAdapter(teacherRaseHandAdapter);
    }

    /**
     * Setting popupWindow to null makes isShowing return false and means the next showPopupWindow
     * builds a new window.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    public void initPopupWindow(Context context) {
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_teacher_rase_hand_pop, null);
        popupWindow = new BasePopupWindow(context);
        // Width is half the screen, e.g. a 1080 px wide screen gives 540.
        popupWindow.setWidth(ScreenScale.getScreenWidth() / 2);
        popupWindow.setContentView(contentView);
        // An empty BitmapDrawable background, together with the focusable and outside-touchable
        // settings, lets a touch outside the window or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        teacher_rase_hand_pop_tv = (TextView) contentView.findViewById(R.id.teacher_rase_hand_pop_tv);
        right_arr = (ImageView) contentView.findViewById(R.id.right_arr);
        teacher_rase_hand_pop_rv = (RecyclerView) contentView.findViewById(R.id.teacher_rase_hand_pop_rv);
        // This title shows only the raised-hand count, e.g. 3 users gives the title followed by
        // （3）; notifyList later adds the member total.
        teacher_rase_hand_pop_tv.setText(context.getResources().getString(R.string.hands_up_list)
                + "（" + MemberRaiseHandutil.getInstance().getRoomUsers().size() + "）");
        tv_teacher_hand_put_down = (TextView) contentView.findViewById(R.id.tv_teacher_hand_put_down);

        // The put-down button appears only when RoomControler.isclickRase() returns true.
        if(RoomControler.isclickRase()){
            tv_teacher_hand_put_down.setVisibility(View.VISIBLE);
        }else{
            tv_teacher_hand_put_down.setVisibility(View.GONE);
        }
        tv_teacher_hand_put_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at click time, so hands raised or lowered after the popup
                // opened are taken into account.
                List<RoomUser> userList = MemberRaiseHandutil.getInstance().getAllRaseHandList();
                if(!userList.isEmpty()){
                    // 只处理第一个非空用户
                    for (RoomUser user:userList) {
                        if(user==null){
                            continue;
                        }
                        // Sends raisehand=false for this user to everyone, then removes the user
                        // from the local list so the next read of the list no longer shows them.
                        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(),
                                RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                        MemberRaiseHandutil.getInstance().removeUser(user);
                        teacherRaseHandAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The popup closes after every click, whether or not a user was handled, including
                // when the list is empty.
                dismiss();
            }
        });
        initRecyclerView();
    }

    public boolean isShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();
        else
            return false;
    }

    /**
     * The title format here is count/total, e.g. 2 raised hands among 25 members gives （2/25）. A
     * new adapter replaces the old one instead of a data-change notification. mContext and the
     * views must already exist from initPopupWindow.
     */
    public void notifyList() {
        teacher_rase_hand_pop_tv.setText(mContext.getResources().getString(R.string.hands_up_list)
                + "（" + MemberRaiseHandutil.getInstance().getRoomUsers().size() + "/" + RoomSession.memberList.size() + "）");
        List<RoomUser> userList = MemberRaiseHandutil.getInstance().getAllRaseHandList();
        teacherRaseHandAdapter = new TeacherRaseHandAdapter(mContext,
                userList, R.layout.teacher_rase_hand_adapter);
        teacher_rase_hand_pop_rv.setAdapter(teacherRaseHandAdapter);
    }

    /**
     * Only clears the static reference and leaves any showing popup as it is.
     */
    public void resetInstance(){
        instance = null;
    }

    public void showPopupWindow(Context context, View anchor){
        initPopupWindow(context);
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // it is attached to a window.
        contentView.measure(0, 0);
        popupWindow.getContentView().measure(0, 0);
        // Shifts the popup left by the content's measured width plus 20 px, e.g. a measured width
        // of 300 gives -320.
        int offsetX = -popupWindow.getContentView().getMeasuredWidth() - 20;
        int offsetY = -popupWindow.getContentView().getMeasuredHeight();
        int addToY = TeacherRaseHandUtil.width1;

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) right_arr.getLayoutParams(); //取得控件当前的布局参数
        // The arrow's top margin comes from 170 passed through KeyBoardUtil.px2dp, while the popup
        // itself is shown with a fixed vertical offset of -170.
        linearParams.topMargin = KeyBoardUtil.px2dp(context,170);

        right_arr.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // Gravity.TOP carries no horizontal gravity, so offsetX counts from the anchor's left
        // edge; the -170 raises the popup 170 px relative to the anchor's bottom.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, offsetX, -170, Gravity.TOP);
    }
}
