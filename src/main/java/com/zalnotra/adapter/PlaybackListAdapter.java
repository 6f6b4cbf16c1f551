/*
 * Shows a list of playback records, each row showing the record's title, its duration text, and an
 * icon and title colour chosen from its play state. Tapping a row whose state is not 1 sets that
 * row to 1 and every other row to 3, then calls the subclass's itemClick with the tapped position.
 * The state lives on the beans in userList, and the constructor stores the caller's list reference
 * in that field, so the caller sees the same changes. Subclasses supply itemClick.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.PlayBackListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaybackListAdapter extends RecyclerView.Adapter<PlaybackListAdapter.MyRecyclerHolder> {


    public Context context;

    /**
     * The empty list is only a default; the constructor replaces it with the list passed in.
     */
    public List<PlayBackListBean.RecordlistBean> userList = new ArrayList<>();
    private View view;

    public PlaybackListAdapter(Context context, ArrayList<PlayBackListBean.RecordlistBean> userList) {
        this.context = context;
        this.userList = userList;
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") int i) {
        // State 1 gets the live pause icon with the highlight colour, and state 2 gets the
        // playback pause icon with the same colour. Any other value, such as 3 after another row
        // was tapped, gets the play icon with white text.
        if (userList.get(i).getPlayState() == 1) {
            holder.live_adapter_iv.setImageResource(R.drawable.tk_live_pause);
            holder.live_adapter_name.setTextColor(context.getResources().getColor(R.color.color_306fff));
        } else if (userList.get(i).getPlayState() == 2) {
            holder.live_adapter_iv.setImageResource(R.drawable.tk_play_back_pause);
            holder.live_adapter_name.setTextColor(context.getResources().getColor(R.color.color_306fff));
        } else {
            holder.live_adapter_iv.setImageResource(R.drawable.tk_live_play);
            holder.live_adapter_name.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.live_adapter_name.setText(userList.get(i).getRecord_title());

        holder.live_adapter_time.setText(userList.get(i).getDuration_text());

        holder.live_adapter_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row already in state 1 ignores taps. Example: with states 0,0,0, tapping row 1
                // gives 3,1,3 and then itemClick(1), so the callback already sees the updated
                // states.
                if (userList.get(i).getPlayState() != 1) {
                    for (int j = 0; j < userList.size(); j++) {
                        if (j == i) {
                            userList.get(i).setPlayState(1);
                        } else {
                            userList.get(j).setPlayState(3);
                        }
                    }
                    itemClick(i);
                }
            }
        });
    }

    public abstract void itemClick(int position);

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only the most recently inflated row is kept in this field; each holder keeps its own
        // root.
        view = LayoutInflater.from(context).inflate(R.layout.play_back_list_adapter, viewGroup, false);
        return new MyRecyclerHolder(view);
    }

    /**
     * Caches the row's container, icon, title and duration views so binding does no lookups.
     */
    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        ConstraintLayout live_adapter_cl;
        ImageView live_adapter_iv;
        TextView live_adapter_name;
        TextView live_adapter_time;

        public MyRecyclerHolder(View rootView) {
            super(rootView);
            this.live_adapter_cl = rootView.findViewById(R.id.live_adapter_cl);
            this.live_adapter_iv = rootView.findViewById(R.id.live_adapter_iv);
            this.live_adapter_name = rootView.findViewById(R.id.live_adapter_name);
            this.live_adapter_time = rootView.findViewById(R.id.live_adapter_time);
        }
    }

}
