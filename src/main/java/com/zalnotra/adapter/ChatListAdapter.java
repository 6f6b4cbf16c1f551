package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnotra.R;
import com.zalnotra.entity.ChatData;
import com.zalnotra.ui.view.ChlistView;

import java.util.List;

/**
 * The rows of the room's chat list: who wrote (or a system notice), the text or the picture, and the translation
 * under the text once it came. A picture's tap is handed to the screen (which shows it full screen); a red packet's row
 * shows its blessing and opens it.
 */
public class ChatListAdapter extends BaseAdapter {
    /** Told the address of a chat picture that was tapped. */
    public interface OnChatListImageClickListener {
        void onChatListImageClick(String url);
    }

    private final List<ChatData> list;
    private final Context context;
    private final ChlistView listView;
    private boolean isVLive;
    private OnChatListImageClickListener imageClickListener;

    public ChatListAdapter(List<ChatData> list, Context context, ChlistView listView) {
        this.list = list;
        this.context = context;
        this.listView = listView;
    }

    /** The portrait live class shows the chat over the video: light text. */
    public void setVLiveType(boolean isVLive) {
        this.isVLive = isVLive;
    }

    public void setOnChatListImageClickListener(OnChatListImageClickListener listener) {
        imageClickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.tk_item_vlive_chat, parent, false);
        ChatData data = list.get(position);
        TextView name = view.findViewById(R.id.txt_chat_name);
        TextView msg = view.findViewById(R.id.txt_ch_msg);
        ImageView image = view.findViewById(R.id.iv_chat_image);
        int color = isVLive ? Color.WHITE : Color.BLACK;
        name.setTextColor(color);
        msg.setTextColor(color);
        name.setText(data.isStystemMsg() || data.getUser() == null ? "" : data.getUser().getNickName() + ": ");
        boolean isImage = "onlyimg".equals(data.getMsgtype()) && !TextUtils.isEmpty(data.getImage());
        boolean isRedPacket = !TextUtils.isEmpty(data.getRedpacket_id()) && data.getUser() != null;
        msg.setText(isImage ? "" : isRedPacket ? data.getRedpacket_blessing() : data.getMessage());
        // a red packet's row opens it (its sender, blessing, and the grab)
        view.setOnClickListener(!isRedPacket || !(context instanceof androidx.fragment.app.FragmentActivity) ? null : v ->
                com.zalnotra.ui.dialog.TkLiveRedPacketDialog.getInstance().setRedUser(data.getUser().getNickName())
                        .setRedUserRole(data.getUser().getRole()).setRedpacketId(data.getRedpacket_id())
                        .setBlessing(data.getRedpacket_blessing()).onOpenDetail(false)
                        .show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "redpacket"));
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) {
            Glide.with(context).load(data.getImage()).into(image);
            image.setOnClickListener(v -> {
                if (imageClickListener != null) imageClickListener.onChatListImageClick(data.getImage());
            });
        }
        setTranslation(data, position, msg, view.findViewById(R.id.txt_eng_msg), view.findViewById(R.id.img_translation), view.findViewById(R.id.view));
        return view;
    }

    /** Shows the message's translation under it once it came (the translate button then hides). */
    public void setTranslation(ChatData data, int position, TextView txtChMsg, TextView txtEngMsg, ImageView imgTranslation, View line) {
        boolean translated = data.isTrans() && !TextUtils.isEmpty(data.getTransText());
        txtEngMsg.setTextColor(txtChMsg.getCurrentTextColor());
        txtEngMsg.setText(translated ? data.getTransText() : "");
        txtEngMsg.setVisibility(translated ? View.VISIBLE : View.GONE);
        line.setVisibility(translated ? View.VISIBLE : View.GONE);
        imgTranslation.setVisibility(View.GONE);
    }
}
