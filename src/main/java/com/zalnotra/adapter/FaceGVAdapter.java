/*
 * Fills a fixed 42-cell emoji grid with images decoded from the assets "face/" folder, named by
 * the list entries. The first mFacesValueSize cells show faces in list order, cells from there up
 * to 40 are hidden, and cell 41 shows list entry mFacesValueSize. clear drops the context
 * reference.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnotra.R;

import java.io.IOException;
import java.util.List;

/**
 * 表情网格数据适配器
 */
public class FaceGVAdapter extends BaseAdapter {
    private List<String> list = null;
    private Context mContext = null;
    private int mFacesValueSize;
    public FaceGVAdapter(List<String> list, Context mContext, int mFacesValueSize) {
        this.list = list;
        this.mContext = mContext;
        this.mFacesValueSize = mFacesValueSize;
    }

    public void clear(){
        this.mContext = null;
    }

    @Override
    public int getCount() {
        // Always 42 cells whatever the list size; cell 41 needs the list to hold at least
        // mFacesValueSize + 1 entries.
        return 42;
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
        // Each cell view is itself the ImageView, kept in a holder tag so a reused view skips the
        // cast.
        ViewHodler holder = null;
        if (convertView == null) {
            holder = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_face_image_wb, null);
            holder.iv = (ImageView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }

        try {
            if (position < mFacesValueSize) {
                Bitmap bitmap = BitmapFactory.decodeStream(mContext.getAssets().open("face/" + list.get(position)));
                holder.iv.setImageBitmap(bitmap);
            }
            // the last cell shows the entry right after the faces
            if (position == 41) {
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeStream(mContext.getAssets().open("face/" + list.get(mFacesValueSize)));
                holder.iv.setImageBitmap(bitmap);
            }
            // E.g. with 20 faces, cells 20 to 40 are hidden and cell 41 shows list entry 20.
            if (position >= mFacesValueSize && position < 41) {
                holder.iv.setVisibility(View.INVISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class ViewHodler {
        ImageView iv;
    }
}
