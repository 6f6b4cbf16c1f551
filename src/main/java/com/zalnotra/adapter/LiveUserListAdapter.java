package com.zalnotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The live class's user list: the users grouped by role (teachers, assistants, students), each group under a row
 * naming it (the type layout), each user with a "more" button whose tap goes to the item listener with the row.
 */
public class LiveUserListAdapter extends BaseRecyclerViewAdapter<RoomUser> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_ROLE = 1;
    private static final int[] ROLES = {0, 1, 2};
    private final int userLayoutId;
    private int typeLayoutId;
    /** The rows: a Integer is a role's title row, a RoomUser a user's row. */
    private final List<Object> rows = new ArrayList<>();

    public LiveUserListAdapter(Context context, List<RoomUser> data, int layoutId) {
        super(context, data, layoutId);
        userLayoutId = layoutId;
    }

    /** The layout of the rows naming a role. */
    public void setmLayoutIds(int typeLayoutId) {
        this.typeLayoutId = typeLayoutId;
    }

    private void buildRows() {
        rows.clear();
        for (int role : ROLES) {
            boolean titled = false;
            for (RoomUser user : mData) {
                if (user.getRole() == role) {
                    if (!titled) {
                        rows.add(role);
                        titled = true;
                    }
                    rows.add(user);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        buildRows();
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof RoomUser ? TYPE_USER : TYPE_ROLE;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ROLE && typeLayoutId != 0 ? typeLayoutId : userLayoutId;
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof RoomUser) {
            onBindData(holder, (RoomUser) row, position);
        } else {
            int role = (Integer) row;
            ((TextView) holder.RootView.findViewById(R.id.tk_tv_live_user_type)).setText(
                    role == 0 ? R.string.teacher : role == 1 ? R.string.assistant : R.string.tk_live_user_students);
        }
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, RoomUser user, int position) {
        ((TextView) holder.RootView.findViewById(R.id.tk_tv_live_user_name)).setText(user.getNickName());
        View more = holder.RootView.findViewById(R.id.iv_student_more);
        more.setTag(position);
        more.setOnClickListener(this);
    }
}
