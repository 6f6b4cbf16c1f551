/*
 * Binds course documents into recycler rows. Each row shows the name with any search key coloured,
 * a type badge, an in-use label, a preview image and a conversion-status strip. A row shows as in
 * use either because it is the whiteboard config's current file doc or because it is a media doc
 * whose id equals localfileid. Tapping a row either passes a document to the listener through
 * onUseCourse or marks a media doc as local. setLocalfileid then copies the matching doc into the
 * config as current media and rebinds every row.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.resource.bitmap.CenterCrop;
import com.talmeno.thirdpartysource.glide.request.RequestOptions;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.RoundBitmapTransformation;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.dialog.CourseDialog;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;
import java.util.Map;

public  class CourseAdapter extends BaseRecyclerViewAdapter<ShareDoc> {

    /**
     * Same list reference handed to the base adapter by the constructor; changDocData and
     * setWhiteBroad edit it in place, and notifyDataChangeOnlyAudioRoom replaces it.
     */
    private List<ShareDoc> docArrayList;
    private Context context;

    private CourseDialog.OnUpdateUseUiListener listener;

    private Bitmap whiteBrodFileName;
    /**
     * File id of the media marked in use from this side; "-1" means none, and setLocalfileid skips
     * the config lookup for that value.
     */
    private String localfileid = "-1";
    /**
     * Text coloured in row names; when null or empty, rows show the plain file name.
     */
    private String searchKey;
    /**
     * Shared by every Glide preview load: default preview drawable as placeholder and on error,
     * then center-crop and a rounded transform built with 4 and 4.
     */
    private RequestOptions options;
    /**
     * These four view fields are reassigned on every bind, so they only point at the most recently
     * bound row.
     */
    private LinearLayout linearLayout;
    private ImageView tk_iv_course_transformation_state;
    private TextView tk_tv_course_transformationing;
    private TextView tk_tv_course_transformation_fail;

    /**
     * Attributes read on a repeat tap of the local media; a "pause" entry, when present, is passed
     * to playMedia.
     */
    private Map<String, Object> shareMediaAttrs;

    public CourseAdapter(Context context, List<ShareDoc> doc, int resId) {
        super(context, doc, resId);
        this.docArrayList = doc;
        this.context = context;

        options = new RequestOptions()
                .placeholder(R.drawable.tk_course_pre_default).error (R.drawable.tk_course_pre_default).
                        transforms(new CenterCrop(), new RoundBitmapTransformation(4,4));
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, final ShareDoc fileDoc, int position) {
        // Other methods here check list entries for null, so a null entry binds nothing.
        if (fileDoc == null) {
            return;
        }
        // Tells RecyclerView not to reuse this row's views for another position.
        holder.setIsRecyclable(false);

        // With a search key, onSetKeyColor colours its first match; e.g. key "ma" in "math.pdf"
        // colours characters 0 to 2.
        holder.getTextView(R.id.tk_tv_course_name).setText(TextUtils.isEmpty(searchKey)?fileDoc.getFilename():onSetKeyColor(fileDoc.getFilename()));

        // The type badge hides for a not-existing doc or when no type is set; such a doc also
        // shows the share_pad string instead of its file name.
        holder.getTextView(R.id.tk_tv_course_type).setVisibility(fileDoc.isNotExists() || fileDoc.getFiletype() == null || TextUtils.isEmpty(fileDoc.getFiletype().toUpperCase()) ? View.GONE : View.VISIBLE);
        if (fileDoc.isNotExists()) {
            holder.getTextView(R.id.tk_tv_course_name).setText(R.string.share_pad);
        }
        if (fileDoc.getFiletype() != null) {
            holder.getTextView(R.id.tk_tv_course_type).setText(fileDoc.getFiletype().toUpperCase());
        }
        // Both in-use branches style the label identically: visible, transparent background,
        // tk_course_state text colour.
        if (fileDoc.getFileid().equals(WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())) {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
            holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(0);
            holder.getTextView(R.id.tk_tv_course_state).setTextColor(context.getResources().getColor(R.color.tk_course_state));
        } else if (fileDoc.isMedia()&&TextUtils.equals(fileDoc.getFileid(), localfileid)){
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
            holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(0);
            holder.getTextView(R.id.tk_tv_course_state).setTextColor(context.getResources().getColor(R.color.tk_course_state));
        } else {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
        }
        // Preview choice: media that Tools.isMp4 rejects gets an audio icon, mp4 loads a frame
        // from the doc server, fileprop 3 gets a zip icon, a not-existing doc a plain round
        // drawable, and anything else its thumbnail.
        if(fileDoc.isMedia()) {
            if (!Tools.isMp4(fileDoc.getFiletype())) {
                holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_mp3);
            }else if (fileDoc.getDownloadpath()!=null &&
                    fileDoc.getDownloadpath().contains(".") &&
                    !((TKBaseActivity)mContext).isDestroyed()){
                // Frame URL: the text before the first dot plus "-1.jpg", e.g. "/a/b.mp4" gives
                // "/a/b-1.jpg", prefixed with https and the doc server address and followed by the
                // doc's tailor query or a default 276x160 crop query.
                String[] preImgUrl=	fileDoc.getDownloadpath().split("\\.");
                String imgUrl=preImgUrl[0]+"-1.jpg";
                Glide.with(mContext)
                        .load("https://"+ SharePadMgr.getInstance().getDocServerAddr()+imgUrl+(TextUtils.isEmpty(fileDoc.getTailor())?"?imageMogr2/gravity/center/crop/276x160":"?"+fileDoc.getTailor()))
                        .apply(options)
                        .into(holder.getImageView(R.id.tk_iv_course_pre));
            }
        } else if(fileDoc.getFileprop() == 3) {
            holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
        }else if(fileDoc.isNotExists()){
            holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_round_4_fff);
        }else {
            // The default image is set first so it shows while Glide loads the thumbnail from
            // getDocThumb(1).
            holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_pre_default);
            String courseImageUrl = fileDoc.getDocThumb(1);
            TKLog.i("courseImageUrl",courseImageUrl);
            Glide.with(mContext).load(courseImageUrl)
                    .apply(options).into(holder.getImageView(R.id.tk_iv_course_pre));
        }
        // The more button hides for patrol and auditor users and the not-existing doc; its tag
        // holds the row position and this adapter receives its clicks.
        holder.getImageView(R.id.tk_iv_course_more).setVisibility(TKUserUtil.mySelf_isPatrol() || TKUserUtil.mySelf_isAuditors() || fileDoc.isNotExists() ? View.GONE : View.VISIBLE);
        holder.getImageView(R.id.tk_iv_course_more).setTag(position);
        holder.getImageView(R.id.tk_iv_course_more).setOnClickListener(this);
        // Taps act only for converted docs (status 0) and only when the user may draw or class has
        // not begun; patrol users are ignored.
        holder.RootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TKUserUtil.mySelf_isPatrol()) {
                    return;
                }

                if(fileDoc.getConverStatus() == 0 && (TKUserUtil.mySelf().isCanDraw()||!RoomSession.isClassBegin)){
                    // onUseCourse fires here for media files. A document that is not current gets
                    // it in the else branch below.
                    if (listener != null && fileDoc.isMedia()) {
                        listener.onUseCourse(fileDoc);
                    }
                    if(fileDoc.isMedia()) {
                        // A repeat tap on the local media does nothing without stored attributes;
                        // while an mp3 is published it calls playMedia with the stored pause flag,
                        // false if absent. Otherwise the tap falls through and re-marks the doc.
                        if(fileDoc.getFileid().equals(localfileid)){
                            if (shareMediaAttrs == null){
                                return;
                            }
                            if (RoomSession.isPublishMp3){
                                boolean pause = shareMediaAttrs.get("pause") == null? false:(Boolean) shareMediaAttrs.get("pause");
                                TKRoomManager.getInstance().playMedia(pause);
                                return;
                            }
                        }
                        // Marks the tapped media as local; setLocalfileid also makes it the
                        // config's current media doc and rebinds all rows so the in-use label
                        // moves.
                        localfileid = fileDoc.getFileid();
                        setLocalfileid(localfileid);
                    } else{
                        // Tapping the document already on the whiteboard does nothing.
                        if(fileDoc.getFileid().equals(WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())){
                            return;
                        }
                        if (listener != null) {
                            listener.onUseCourse(fileDoc);
                        }
                    }
                }
            }
        });

        // Runs after the in-use branches, so patrol users never see the state label.
        if (TKUserUtil.mySelf_isPatrol()) {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
        }

        linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.tk_ll_course_transformation_state);
        tk_iv_course_transformation_state = (ImageView) holder.itemView.findViewById(R.id.tk_iv_course_transformation_state);
        tk_tv_course_transformationing = (TextView) holder.itemView.findViewById(R.id.tk_tv_course_transformationing);
        tk_tv_course_transformation_fail = (TextView) holder.itemView.findViewById(R.id.tk_tv_course_transformation_fail);

        // 0: converted, 1: converting, otherwise failed
        if (fileDoc.getConverStatus() == 0){
            linearLayout.setVisibility(View.GONE);
        }else if (fileDoc.getConverStatus() == 1){
            linearLayout.setVisibility(View.VISIBLE);
            tk_iv_course_transformation_state.setVisibility(View.VISIBLE);
            tk_tv_course_transformationing.setVisibility(View.VISIBLE);
            tk_tv_course_transformation_fail.setVisibility(View.GONE);

        }else {
            linearLayout.setVisibility(View.VISIBLE);
            tk_tv_course_transformation_fail.setVisibility(View.VISIBLE);
            tk_tv_course_transformationing.setVisibility(View.GONE);
            tk_iv_course_transformation_state.setVisibility(View.GONE);
        }

    }

    public void setOnUpdateUseUiLisitener(CourseDialog.OnUpdateUseUiListener listener) {
        this.listener = listener;
    }

    public List<ShareDoc> getDocArrayList() {
        return docArrayList;
    }

    /**
     * 远程课件修改使用中
     *
     * @param shareDoc
     */
    public void changDocData(ShareDoc shareDoc) {
        // Replaces the first entry with the same file id by the given doc at the same index,
        // keeping list order; the scan stops at the first null entry it meets.
        if (docArrayList == null || shareDoc == null)
            return;
        for (int i = 0; i < docArrayList.size(); i++) {
            if(docArrayList.get(i) == null){
                return;
            }
            if (docArrayList.get(i).getFileid().equals(shareDoc.getFileid())) {
                docArrayList.remove(i);
                docArrayList.add(i, shareDoc);
                break;
            }
        }
    }

    public void setLocalfileid(String localfileid) {
        // For "-1" the config lookup is skipped; otherwise the first doc with that id becomes the
        // config's current media doc. Either way the id is stored and all rows rebind.
        if(!TextUtils.equals(localfileid, "-1")) {
            for (ShareDoc doc : docArrayList) {
                if(doc != null && TextUtils.equals(doc.getFileid(), localfileid)) {
                    WhiteBoradConfig.getsInstance().setCurrentMediaDoc(doc);
                    break;
                }
            }
        }
        this.localfileid = localfileid;
        notifyDataSetChanged();
    }
    public String getLocalfileid() {
        return localfileid;
    }

    public void setShareMediaAttrs(Map<String, Object> shareMediaAttrs) {
        this.shareMediaAttrs = shareMediaAttrs;
    }

    public void setWhiteBroad(Bitmap whiteBrodFileName) {
        this.whiteBrodFileName = whiteBrodFileName;
        // Clears the download path of the first entry when the list is non-empty and that entry is
        // not null, then rebinds all rows.
        if(docArrayList.size() > 0){
            if(docArrayList.get(0) != null){
                docArrayList.get(0).setDownloadpath("");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void notifyDataChangeOnlyAudioRoom(){
        // Reloads from the whiteboard config; in an audio-only room, entries whose type is exactly
        // "mp4" are removed, scanning backwards so a removal never shifts an index still to be
        // visited.
        docArrayList = WhiteBoradConfig.getsInstance().getDocList();
        if(RoomSession.isOnliyAudioRoom && docArrayList != null && docArrayList.size() !=0){
            for(int i = docArrayList.size()-1;i >= 0;i--){
                if ("mp4".equals(docArrayList.get(i).getFiletype())){
                    docArrayList.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Only the first occurrence of searchKey is coloured and searchKey must be non-null, which
     * onBindData ensures; with SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end also
     * takes the colour.
     */
    public SpannableString onSetKeyColor(String text){
        if(!text.contains(searchKey))
            return new SpannableString(text);
        SpannableString spannableString=new SpannableString(text);
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(mContext.getResources().getColor(R.color.tk_course_state));
        spannableString.setSpan(colorSpan,text.indexOf(searchKey),text.indexOf(searchKey)+searchKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
