/*
 * Shows the room member list in a single shared dialog with a search field, a load-more list and
 * an overlay opened from a row's more button. The window is anchored to the bottom-right with no
 * dim. It is non-modal, so touches outside it reach the windows underneath. Rows come from
 * RoomSession.memberList through LiveUserListAdapter. The overlay LiveUserMoreLayoutView is
 * created on its first use after each view creation and laid over the dialog's whole window; later
 * uses only make it visible again.
 */
package com.zalnotra.ui.dialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.LiveUserListAdapter;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.view.LiveUserMoreLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velmeren.room.TKRoomManager;

/**
 * Single shared dialog instance. Its views are rebuilt on each onCreateView, and moreLayoutView
 * is cleared there so it is added again to each new window.
 */
public class LiveUserListDialog extends DialogFragment implements OnLoadMoreListener {

    /**
     * volatile lets other threads see a fully constructed instance once the double-checked null
     * test passes.
     */
    public static volatile LiveUserListDialog mInstance;

    public TextView tvTitle;
    public EditText etSearchUser;
    public ImageView ivClearSearch;
    public TextView tvSearch;
    public SmartRefreshLayout srlUserList;
    public RecyclerView rvUserList;
    public LiveUserListAdapter userListAdapter;
    public LiveUserMoreLayoutView moreLayoutView;

    /**
     * The lock is taken only while no instance exists, and the second null check inside it stops
     * two racing threads from each creating one.
     */
    public static LiveUserListDialog getInstance() {
        if (mInstance == null) {
            synchronized (LiveUserListDialog.class) {
                if (mInstance == null) {
                    mInstance = new LiveUserListDialog();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // Touching outside the window cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        // Multiplying before dividing keeps precision: a 2048-pixel width gives 2048 * 442 / 1024
        // = 884.
        params.width = ScreenScale.getScreenWidth() * 442 / 1024;
        // Each integer division truncates. For a 2048 by 1536 screen: 2048 / 7 = 292, * 3 = 876, /
        // 4 = 219, * 0.5 = 109.5, cast to 109, so the height is 1536 - 109 = 1427.
        params.height = ScreenScale.getScreenHeight() - ((int) ((ScreenScale.getScreenWidth() / 7 * 3 / 4) *0.5));
        //FLAG_NOT_TOUCH_MODAL标志对话框以外的触摸事件传递给下层窗口
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With this gravity, the window sits flush against the right and bottom screen edges.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tk_fragment_live_user_list_dialog, container, false);
        // The class name is passed to ScreenScale along with the freshly inflated tree.
        ScreenScale.scaleView(view, LiveUserListDialog.class.getName());

        tvTitle = view.findViewById(R.id.tv_userlists);
        etSearchUser = view.findViewById(R.id.tk_et_userlist);
        ivClearSearch = view.findViewById(R.id.tk_iv_userlist_clear_search);
        tvSearch = view.findViewById(R.id.tv_userlist_search_commit);
        srlUserList = view.findViewById(R.id.tk_srl_user_list);
        rvUserList = view.findViewById(R.id.tk_rv_user_list);
        // The rows are stacked in a vertical linear list.
        rvUserList.setLayoutManager(new LinearLayoutManager(getActivity()));
        moreLayoutView = null;

        userListAdapter = new LiveUserListAdapter(getActivity(), RoomSession.memberList, R.layout.tk_layout_live_user_item);
        // The adapter takes two layouts: the row layout above and the one given to setmLayoutIds.
        userListAdapter.setmLayoutIds(R.layout.tk_layout_live_user_type_item);
        userListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
                // Only clicks on the iv_student_more view react; clicks elsewhere in a row do
                // nothing.
                if (v.getId() == R.id.iv_student_more) {
                    if (moreLayoutView == null) {
                        Window window = getDialog().getWindow();
                        moreLayoutView = new LiveUserMoreLayoutView(getActivity());
                        // The overlay fills the whole dialog window and is drawn on top of the
                        // list content.
                        window.addContentView(moreLayoutView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        moreLayoutView.setVisibility(View.VISIBLE);
                    }
                    // The user shown is whatever TKRoomManager.getInstance().getMySelf() returns;
                    // the clicked position plays no part in choosing it.
                    moreLayoutView.setUser(TKRoomManager.getInstance().getMySelf());
                }
            }
        });

        // The fragment itself receives load-more events from the refresh layout.
        srlUserList.setOnLoadMoreListener(this);

        return view;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
