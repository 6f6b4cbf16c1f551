/*
 * Binds one row of the private-chat target list. The room-wide target gets a fixed label. Every
 * other user gets their nickname. In search mode the first place the filter text occurs in the
 * name is painted blue. onBindData reads the mode and filter that setListType stored, so those
 * values only show on the next bind.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;

import java.util.List;

/** Private-chat target list: "everyone" first, then users; in search mode the matched part of the name is marked. */
public class ChatUserListAdapter extends BaseRecyclerViewAdapter<RoomUser> {

    /**
     * Highlighting happens only when listType equals this value; any other value shows plain
     * names.
     */
    private static final int TYPE_SEARCH = 2;
    private int listType;
    private String filterString;

    public ChatUserListAdapter(Context context, List<RoomUser> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Nothing here redraws the rows, so the caller must refresh the list after changing the mode
     * or filter.
     */
    public void setListType(int listType, String filterString) {
        this.listType = listType;
        this.filterString = filterString;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, RoomUser user, int position) {
        // A user whose peer id matches the to-all id is the "everyone" entry; it gets the fixed
        // string and never a highlight.
        if (TextUtils.equals(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll())) {
            holder.getTextView(R.id.txt_name).setText(R.string.tk_chat_everyone);
            return;
        }
        String name = user.getNickName() == null ? "" : user.getNickName();
        // Only the first match counts. With name "Anna" and filter "n", start is 1 and the span
        // covers characters 1 to 2. A null name becomes empty, so indexOf finds nothing and the
        // plain text path is taken.
        int start = listType == TYPE_SEARCH && !TextUtils.isEmpty(filterString) ? name.indexOf(filterString) : -1;
        if (start < 0) {
            holder.getTextView(R.id.txt_name).setText(name);
            return;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new ForegroundColorSpan(Color.BLUE), start, start + filterString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getTextView(R.id.txt_name).setText(text);
    }
}
