/*
 * Shows the given list of muted users, building each row in code: a name that fills the width and
 * a remove label. A tap on remove sends the user property change to everyone, then drops that user
 * from the list object the caller passed and updates the count in the title. The list is changed
 * in place, so the caller sees the removal too.
 */
package com.zalnotra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;

import java.util.List;

/**
 * The member list's blacklist tab: the users muted in the chat, each with a button that lifts the mute (user property
 * "inblacklist" false to everyone); the tab's title (title) counts them.
 */
public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.Holder> {
    private final Activity activity;
    private final List<RoomUser> users;
    private final int layoutId;
    private final TextView title;

    public BlackListAdapter(Activity activity, List<RoomUser> users, int layoutId, TextView title) {
        this.activity = activity;
        this.users = users;
        this.layoutId = layoutId;
        this.title = title;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a LinearLayout or the cast fails; any children it already has
        // stay, and the two texts are added after them.
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(layoutId, parent, false);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(activity);
        TextView remove = new TextView(activity);
        remove.setText(R.string.tk_sure_remove);
        name.setTextColor(activity.getColor(R.color.white)); // white on the list's dark panel, as the user list's rows
        remove.setTextColor(activity.getColor(R.color.white));
        // Zero width with weight 1 lets the name take the room left after the remove label.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(remove);
        return new Holder(row, name, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final RoomUser user = users.get(position);
        holder.name.setText(user.getNickName());
        holder.remove.setOnClickListener(v -> {
            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "inblacklist", false);
            // The index is looked up at tap time rather than using the bound position, since
            // earlier removals shift the rows.
            int at = users.indexOf(user);
            if (at >= 0) {
                users.remove(at);
                notifyItemRemoved(at);
            }
            // Counts after the removal: three muted users show as "（2）" after one tap.
            if (title != null) title.setText(activity.getString(R.string.black_list) + "（" + users.size() + "）");
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return users == null ? 0 : users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView remove;

        Holder(View itemView, TextView name, TextView remove) {
            super(itemView);
            this.name = name;
            this.remove = remove;
        }
    }
}
