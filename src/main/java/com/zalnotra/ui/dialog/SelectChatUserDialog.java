/*
 * Shows a dialog listing the room users the local user may pick as a private chat partner, with a
 * search box that filters by nickname. initData collects eligible users by role and group into
 * userList, sorts them, and copies them into currentUserList with an extra "everyone" entry on
 * top. currentUserList is the list object the adapter displays, so clearing, searching and
 * dismissing all refill it in place and then call refresh. Picking an entry stores it in
 * ChatManager, notifies the listener and dismisses. initData relies on rvChatUser and tvEmpty,
 * which are bound in initView.
 */
package com.zalnotra.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.ChatUserListAdapter;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.ChatManager;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SelectChatUserDialog extends BaseFragmentDialog implements BaseRecyclerViewAdapter.OnItemClickListener {
    private ImageView ivClose;
    private EditText etSearch;
    private ImageView ivDelete;
    private RecyclerView rvChatUser;
    private TextView tvEmpty;

    /**
     * Full eligible set after filtering and sorting; it never holds the "everyone" entry.
     */
    private List<RoomUser> userList;
    /**
     * Handed to the adapter in initData, so every later change refills this same object rather
     * than replacing it.
     */
    private List<RoomUser> currentUserList;
    private ChatUserListAdapter adapter;

    public static final int TYPE_ALL = 1;
    public static final int TYPE_SEARCH = 2;

    /**
     * Both values reach the adapter through refresh.
     */
    private int listType;   //全选 or 搜索
    private String filterString; //过滤关键字

    private OnUserSelectedListener listener;


    public static SelectChatUserDialog newInstance() {
        Bundle bundle = new Bundle();
        SelectChatUserDialog instance = new SelectChatUserDialog();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_char_user;
    }

    @Override
    public void resolveBundle(Bundle bundle) {

    }

    @Override
    public void initData() {

        listType = TYPE_ALL;

        if (userList == null)
            userList = new ArrayList<>();
        if (currentUserList == null)
            currentUserList = new ArrayList<>();

        // Clearing makes a repeated initData start from an empty set instead of appending
        // duplicates.
        userList.clear();
        currentUserList.clear();

        Map<String, RoomUser> map = TKRoomManager.getInstance().getUsers();
        for (RoomUser user : map.values()) {
            if (!TKUserUtil.isMyself(user.getPeerId())) { //过滤非合法对象
                if ((user.getRole() == 0 || 1 == user.getRole()
                        || 2 == user.getRole())) {

                    //学生只能添加老师或者助教
                    if (TKUserUtil.mySelf_isStudent() && 2 == user.getRole()){
                        continue;
                    }

                    //我在房间,可以和房间同学私聊
                    if (StartGroupingDataUtil.myselyInGroup() && TextUtils.equals(StartGroupingDataUtil.getMyGroupId(),
                            StartGroupingDataUtil.getUserGroupIdByProrerity(user))) {
                        userList.add(user);
                        continue;
                    }

                    //双方都没有房间信息时可以私聊
                    if ( TextUtils.isEmpty(StartGroupingDataUtil.getMyGroupId()) &&
                            TextUtils.isEmpty(StartGroupingDataUtil.getUserGroupIdByProrerity(user))) {
                        userList.add(user);
                    }
                }
            }
        }
        // For example, role 0 with version 20 comes before role 0 with version 15, which comes
        // before role 1 with version 30.
        Collections.sort(userList, new Comparator<RoomUser>() {// 按角色升序，同角色按版本号降序
            @Override
            public int compare(RoomUser s1, RoomUser s2) {
                if (s1.getRole() == s2.getRole()) {

                    return Integer.compare(Integer.parseInt(s2.getTkVersion()), Integer.parseInt(s1.getTkVersion()));
                }
                return Integer.compare(s1.getRole(), s2.getRole());
            }
        });

        //添加过滤后的人员
        currentUserList.addAll(userList);
        // The "everyone" entry is added only to the displayed list, at index 0.
        addAllUser();

        adapter = new ChatUserListAdapter(mContext, currentUserList, R.layout.item_chat_user);
        adapter.setOnItemClickListener(this);
        rvChatUser.setLayoutManager(new LinearLayoutManager(mContext));
        rvChatUser.setAdapter(adapter);

        refresh();
    }

    @Override
    public void initView(View view) {
        ScreenScale.scaleView(view, SendRedPacketsDialog.class.getName());

        ivClose = view.findViewById(R.id.iv_close);
        etSearch = view.findViewById(R.id.et_chat_user);
        ivDelete = view.findViewById(R.id.iv_chat_delete);
        rvChatUser = view.findViewById(R.id.rv_chat_user);
        tvEmpty = view.findViewById(R.id.tv_empty);

        ivClose.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivDelete.setVisibility(View.GONE);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list. The "everyone" entry is added only when users
                // exist, so with no eligible users the empty view shows instead.
                if (TextUtils.isEmpty(s.toString())) {
                    listType = TYPE_ALL;
                    ivDelete.setVisibility(View.GONE);
                    currentUserList.clear();
                    currentUserList.addAll(userList);
                    if (!currentUserList.isEmpty()) {
                        addAllUser();
                    }
                    refresh();
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    filterUser(s.toString());
                }

            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (Tools.isPad(mContext)) {               //平板
            // A tablet with a screen height of 768 gets a height of 520 and a width of 450. Width
            // always keeps the 450:520 ratio.
            wl.height = ScreenScale.getScreenHeight() * 520 / 768;
        } else {                                              //手机
            wl.height = ScreenScale.getScreenHeight() * 9 / 10;
        }
        wl.width = wl.height * 450 / 520;


        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        // Back presses and outside taps do not close the dialog, so only the close icon dismisses
        // it.
        setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.tk_dialog_open);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.iv_chat_delete) {
            reset();
        }

    }

    /**
     * setText("") fires the search watcher, which also rebuilds the list when the text actually
     * changes. Clearing again here means the "everyone" entry appears exactly once either way.
     */
    private void reset() {
        listType = TYPE_ALL;
        filterString = "";
        etSearch.setText("");
        ivDelete.setVisibility(View.GONE);
        currentUserList.clear();
        currentUserList.addAll(userList);
        addAllUser();
        refresh();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Resetting before dismissal means the next showing starts unfiltered.
        reset();

        super.onDismiss(dialog);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        //在第一处已做了过滤设置,学生只会有讲师助教老和全体三种
        RoomUser user = currentUserList.get(position);

        // The "everyone" entry is recognised only by its peer id, because addAllUser sets nothing
        // else on it.
        if (TextUtils.equals(RoomPubMsgToIdUtil.getInstance().getToAll(), user.getPeerId())) { //与所有人聊天

            //记录选择聊天的用户
            ChatManager.getInstance().setChatUser(user);
            if (listener != null) {
                listener.onUserSelect();
            }

            dismiss();

        } else if (Integer.parseInt(user.getTkVersion()) >= 15) {
            ChatManager.getInstance().setChatUser(user);
            if (listener != null) {
                listener.onUserSelect();
            }

            dismiss();
        }
    }

    /**
     * 过滤搜索人员
     */
    private void filterUser(String key) {
        // Matching is a case-sensitive substring test on the nickname: "an" matches "Dan" but not
        // "AN". Search results never include the "everyone" entry.
        listType = TYPE_SEARCH;
        filterString = key;

        if (currentUserList != null) {
            currentUserList.clear();
        } else {
            currentUserList = new ArrayList<>();
        }
        for (RoomUser user : userList) {
            if (!TKUserUtil.isMyself(user.getPeerId())) { //过滤非合法对象
                if (!TextUtils.isEmpty(user.getNickName()) && user.getNickName().contains(key)) {
                    currentUserList.add(user);
                }
            }
        }

        refresh();
    }

    //顶部添加全体成员项
    private void addAllUser() {
        // This is a placeholder user whose only field is the broadcast target id.
        RoomUser user = new RoomUser();
        user.setPeerId(RoomPubMsgToIdUtil.getInstance().getToAll());
        currentUserList.add(0, user);
    }

    //更新显示
    private void refresh() {
        // The adapter is updated only when there is something to show.
        if (currentUserList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvChatUser.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvChatUser.setVisibility(View.VISIBLE);
            adapter.setListType(listType,filterString);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnUserSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called after ChatManager already holds the chosen user.
     */
    public interface OnUserSelectedListener {

        void onUserSelect();
    }
}
