/*
 * Feeds a list or grid of gift images, wrapping each URL from the constructor list in a Picture
 * and loading it into a recycled row with Glide. Row views cache their ImageView in a ViewHolder
 * kept as the view tag.
 */
package com.zalnotra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeno.thirdpartysource.glide.Glide;
import com.zalnotra.R;

import java.util.ArrayList;
import java.util.List;

public class SendGiftAdapter extends BaseAdapter {
    public class ViewHolder {
        public ImageView image;
        public TextView title;
    }

    public class Picture {
        private String image_url;

        public Picture(String image_url) {
            this.image_url = image_url;
        }

        public String getImageUrl() {
            return image_url;
        }
    }

    private Activity activity;
    private List<Picture> pictures = new ArrayList<>();


    /**
     * URLs are copied once here, so later changes to the passed list are not reflected.
     */
    public SendGiftAdapter(Activity activity, List<String> packet_list) {
        super();
        this.activity = activity;
        for (int i = 0; i < packet_list.size(); i++) {
            pictures.add(new SendGiftAdapter.Picture(packet_list.get(i)));
        }
    }


    @Override
    public int getCount() {
        if (pictures != null) {
            return pictures.size();
        }
        return 0;
    }


    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so they carry no identity across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SendGiftAdapter.ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; otherwise its cached holder
        // is reused.
        if (convertView == null) {
            viewHolder = new SendGiftAdapter.ViewHolder();
            // Inflating with a null parent means the item root's layout parameters are not applied
            // from a parent.
            convertView = LayoutInflater.from(activity).inflate(R.layout.tk_layout_send_gift_item, null);
            viewHolder.image = convertView.findViewById(R.id.iv_send_gift_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SendGiftAdapter.ViewHolder) convertView.getTag();
        }

        SendGiftAdapter.Picture picture = pictures.get(position);

        // Loading is skipped for a destroyed activity, since Glide refuses such requests; the row
        // then keeps whatever image it showed before.
        if (activity != null && !activity.isDestroyed()) {
            Glide.with(activity).asDrawable().load(picture.getImageUrl()).into(viewHolder.image);
        }
        return convertView;
    }
}
