/*
 * A chat panel that inflates tk_view_chat into itself and shows messages in a RecyclerView with a
 * vertical list layout. All three constructors lead to the three-argument one, which calls
 * initView. The adapter takes its message list from the TkRoomManager singleton when the view is
 * built.
 */
package com.quarero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.quarero.adapter.TkChatAdapter;
import com.quarero.modelManager.TkRoomManager;

public class TkChatView extends RelativeLayout {
    private TkChatAdapter tkChatAdapter;
    private RecyclerView rvChatList;
    private Context mContext;

    public TkChatView(Context context) {
        this(context, null);
    }

    public TkChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TkChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The list passed in is the one held by com.quarero.modelManager.TkRoomManager, not the room
     * manager from the other package.
     */
    private void initAdapter() {
        tkChatAdapter = new TkChatAdapter(mContext, TkRoomManager.getInstance().getTkImBeans(), R.layout.tk_chat_item_view);
        rvChatList.setAdapter(tkChatAdapter);
    }

    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvChatList.setLayoutManager(linearLayoutManager);
    }

    /**
     * Order matters: mContext must be set before the helpers that read it, and rvChatList must be
     * found after inflation and before the layout manager and adapter are attached.
     */
    private void initView(Context context) {
        mContext = context;
        View.inflate(context, R.layout.tk_view_chat, this);
        rvChatList = findViewById(R.id.rv_chat_list);
        initLayoutManager();
        initAdapter();
    }
}
