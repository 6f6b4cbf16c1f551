/*
 * Binds a list of ShareDoc entries (documents, media and folders) to course-list rows, one per
 * ShareDoc, showing a name with the search key highlighted, a type label, an "in use" badge and a
 * thumbnail. The badge rule depends on which setters ran: hasUsedFileId and usedFileId choose the
 * branch, then the bean is compared against the current file doc in WhiteBoradConfig, the media id
 * kept in localfileid and the folder ids from WhiteBoradManager. Row clicks on files either hand
 * the doc to the OnUpdateUseUiListener or toggle playback of the media already in use, while
 * folder clicks go to the base class item listener. Setters other than setWhiteBroad and
 * setLocalfileid do not refresh the list, so the caller must notify after them.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.resource.bitmap.CenterCrop;
import com.talmeno.thirdpartysource.glide.request.RequestOptions;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.RoundBitmapTransformation;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.dialog.CourseDialog;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;
import java.util.Map;

public class SearchCourseAdapter extends BaseRecyclerViewAdapter<ShareDoc> {
    private boolean isSecondaryPage;
    private int selectedType;
    private String usedFileId;
    private boolean hasUsedFileId;

    private CourseDialog.OnUpdateUseUiListener listener;
    private String searchKey;
    private Bitmap whiteBrodFileName;
    /**
     * Id of the media doc treated as in use, with "-1" as the starting value; the constructor
     * takes it from the current media doc, and a media row click or setLocalfileid replaces it.
     */
    private String localfileid = "-1";
    private boolean isShowCb = false;
    private boolean osShowCb = false;
    /**
     * Shared Glide options: the default course image as both placeholder and error image, then a
     * center crop and a 4 by 4 rounded transformation; only the thumbnails of fileprop 2 docs use
     * them.
     */
    private final RequestOptions options;
    private Map<String, Object> shareMediaAttrs;

    public SearchCourseAdapter(Context context, List<ShareDoc> dataList, int item_res_id) {
        super(context, dataList, item_res_id);
        if(WhiteBoradConfig.getsInstance().getCurrentMediaDoc()!=null){
            localfileid = WhiteBoradConfig.getsInstance().getCurrentMediaDoc().getFileid();
        }
        options = new RequestOptions().placeholder(R.drawable.tk_course_pre_default).error(R.drawable.tk_course_pre_default)
                .transforms(new CenterCrop(), new RoundBitmapTransformation(4, 4));
    }

    public void setUsedFileId(boolean hasUsedFileId, String fileId) {
        this.hasUsedFileId = hasUsedFileId;
        this.usedFileId = fileId;
    }

    public void setOnUpdateUseUiListener(CourseDialog.OnUpdateUseUiListener onUpdateUseUiListener) {
        listener = onUpdateUseUiListener;
    }

    /**
     * Stores the bitmap, clears the download path of the first item if it exists, and rebinds
     * every row.
     */
    public void setWhiteBroad(Bitmap mapView) {
        this.whiteBrodFileName = mapView;
        if (mData.size() > 0 && mData.get(0) != null)
            mData.get(0).setDownloadpath("");
        notifyDataSetChanged();
    }

    public void setShareMediaAttrs(Map<String, Object> mShareMediaAttrs) {
        this.shareMediaAttrs = mShareMediaAttrs;
    }

    public void setSecondaryPage(boolean secondaryPage) {
        isSecondaryPage = secondaryPage;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Returns false both when the folder id list is null and when it is empty, so such folders
     * never get the badge.
     */
    private boolean isUseFileFolder(String id) {
        List<String> folderIdList = WhiteBoradManager.getInstance().getFileFolderIdList();
        if (folderIdList != null && !folderIdList.isEmpty()) {
            return folderIdList.contains(id);
        }
        return false;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, ShareDoc bean, int position) {

        // Every view is reset first because recycled holders still carry the previous row's image,
        // scale type and visibility.
        holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_cloud_course_file_default);
        holder.getTextView(R.id.tk_tv_file_size).setVisibility(View.GONE);
        holder.getImageView(R.id.tk_iv_course_pre).setScaleType(ImageView.ScaleType.FIT_XY);
        // The type label shows only for existing docs with a non-empty file type.
        holder.getTextView(R.id.tk_tv_course_type).setVisibility(
                !bean.isNotExists() && !TextUtils.isEmpty(bean.getFiletype()) && !TextUtils.isEmpty(bean.getFiletype().toUpperCase()) ? View.VISIBLE : View.GONE
        );
        if (bean.isFile()) {
            if (bean.isNotExists()) {
                holder.getTextView(R.id.tk_tv_course_name).setText(R.string.share_pad);
            } else {
                holder.getTextView(R.id.tk_tv_course_name).setText(TextUtils.isEmpty(searchKey) ? bean.getFilename() : onSetKeyColor(bean.getFilename()));
            }
        } else {
            holder.getTextView(R.id.tk_tv_course_name).setText(TextUtils.isEmpty(searchKey) ? bean.getTitle() : onSetKeyColor(bean.getTitle()));
        }
        if (bean.getFiletype() != null) {
            holder.getTextView(R.id.tk_tv_course_type).setText(bean.getFiletype().toUpperCase());
        }

        // With hasUsedFileId set, only the current file doc and the local media can be badged and
        // folders never are.
        if (hasUsedFileId) {
            if ((bean.isFile() && TextUtils.equals(bean.getFileid(), WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())) || (bean.getIsMedia() && TextUtils.equals(bean.getFileid(), localfileid))) {
                holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
                holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(Color.TRANSPARENT);
                holder.getTextView(R.id.tk_tv_course_state).setTextColor(mContext.getResources().getColor(R.color.tk_course_state));
            } else {
                holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
            }
        } else {
            // With no used folder id, a folder is also badged when WhiteBoradManager lists its id
            // as in use.
            if (TextUtils.isEmpty(usedFileId)) {
                if ((bean.isFile() && TextUtils.equals(bean.getFileid(), WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())) ||
                        (!bean.isFile() && isUseFileFolder(bean.getFileid())) || (bean.getIsMedia() && TextUtils.equals(bean.getFileid(), localfileid))) {
                    holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
                    holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(Color.TRANSPARENT);
                    holder.getTextView(R.id.tk_tv_course_state).setTextColor(mContext.getResources().getColor(R.color.tk_course_state));
                } else {
                    holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
                }
            } else {
                // When a used folder id is given, only the folder with that exact id is badged and
                // no file row is.
                if ((!bean.isFile() && bean.getFileid().equals(usedFileId))) {
                    holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tk_tv_course_state).setText(R.string.tk_tv_course_inuse);
                    holder.getTextView(R.id.tk_tv_course_state).setBackgroundColor(Color.TRANSPARENT);
                    holder.getTextView(R.id.tk_tv_course_state).setTextColor(mContext.getResources().getColor(R.color.tk_course_state));
                } else {
                    holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
                }
            }
        }
        if (bean.isFile()) {
            // The case labels are lowercase, so a type such as "MP4" falls through to the default
            // branch.
            switch (bean.getFiletype()) {
                case "mp4":
                case "wav":
                case "wmv":
                    // The context must be a TKBaseActivity, and Glide is skipped once it is
                    // destroyed because Glide rejects loads for a destroyed activity.
                    if (bean.getSwfpath().contains(".") && !((TKBaseActivity) mContext).isDestroyed()) {
                        // For a swfpath of "/a/b.swf", path[0] is "/a/b", so the video thumbnail
                        // is "/a/b-1.jpg".
                        String[] path = bean.getSwfpath().split("\\.");
                        String imageUrl = path[0] + "-1.jpg";
                        // The doc server host comes from SharePadMgr, and the bean's tailor string
                        // becomes the query when present, otherwise a fixed default query is
                        // appended.
                        String courseImageUrl = "https://" + SharePadMgr.getInstance().getDocServerAddr() + imageUrl + (!TextUtils.isEmpty(bean.getTailor()) ? "?" + bean.getTailor() : "?imageMogr2/gravity/center/crop/276x160");
                        Glide.with(mContext)
                                .load(courseImageUrl)
                                .into(holder.getImageView(R.id.tk_iv_course_pre));
                    }
                    break;
                case "mp3":
                    holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_mp3);
                    break;
                case "zip":
                    holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
                    break;
                default:
                    // For fileprop 2 the zip icon is set at once, then Glide replaces it with the
                    // doc thumbnail using the rounded options, fitted inside the view.
                    if (bean.getFileprop() == 2) {
                        holder.getImageView(R.id.tk_iv_course_pre).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
                        String url = bean.getDocThumb(1);
                        TKLog.i("courseImageUrl", url);
                        Glide.with(mContext).load(url).apply(options).into(holder.getImageView(R.id.tk_iv_course_pre));
                    } else if (bean.getFileprop() == 3) {
                        holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_course_zip);
                    } else if (bean.isNotExists()) {
                        // A missing doc, which is the share pad entry, gets a plain rounded
                        // placeholder instead of a thumbnail.
                        holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_round_4_fff);
                    } else {
                        if (bean.getSwfpath().contains(".") && !((TKBaseActivity) mContext).isDestroyed()) {
                            String[] path = bean.getSwfpath().split("\\.");
                            // Unlike the video branch, this keeps the original extension:
                            // "/a/b.png" gives "/a/b-1.png".
                            String imageUrl = path[0] + "-1." + path[1];
                            String courseImageUrl = "https://" + SharePadMgr.getInstance().getDocServerAddr() + imageUrl + (!TextUtils.isEmpty(bean.getTailor()) ? "?" + bean.getTailor() : "?imageMogr2/gravity/center/crop/276x160");
                            Glide.with(mContext)
                                    .load(courseImageUrl)
                                    .into(holder.getImageView(R.id.tk_iv_course_pre));
                        }
                    }
                    break;
            }
        } else {//当为是目录时
            holder.getImageView(R.id.tk_iv_course_pre).setImageResource(R.drawable.tk_cloud_disk_folder);
        }

        holder.itemView.findViewById(R.id.tk_ll_course_transformation_state).setVisibility(View.GONE);
        // The more button hides for patrol users, auditors, missing docs, and on a secondary page
        // with selectedType 0.
        holder.getImageView(R.id.tk_iv_course_more).setVisibility((TKUserUtil.mySelf_isPatrol()) || TKUserUtil.mySelf_isAuditors() || bean.isNotExists() || (isSecondaryPage && selectedType == 0) ? View.GONE : View.VISIBLE);
        // The position tag lets the adapter's shared click handler find which row's more button
        // was tapped.
        holder.getImageView(R.id.tk_iv_course_more).setTag(position);
        holder.getImageView(R.id.tk_iv_course_more).setOnClickListener(this);

        // The lambda captures this bind's bean and position, so each rebind installs a fresh
        // listener for the holder.
        holder.RootView.setOnClickListener((v) -> {
            if (bean.isFile()) {
                if(TKUserUtil.mySelf_isPatrol()){
                    return;
                }

                // 上课后只有拥有画笔权限的用户才能切换课件
                if (!TKUserUtil.mySelf().isCanDraw() && RoomSession.isClassBegin) {
                    return;
                }

                // Media rows: tapping the media already in use does nothing without share
                // attributes, and toggles playback while an mp3 is being published.
                if (bean.getIsMedia()) {
                    if (TextUtils.equals(bean.getFileid(), localfileid)) {
                        if (shareMediaAttrs == null) return;
                        if (RoomSession.isPublishMp3) {
                            // A missing "pause" key counts as not paused.
                            boolean isPause = shareMediaAttrs.get("pause") != null && (boolean) shareMediaAttrs.get("pause");
                            TKRoomManager.getInstance().playMedia(isPause);
                            return;
                        }
                    }
                    if (listener != null)
                        listener.onUseCourse(bean);
                    // The tapped media becomes the local one, and the full refresh moves the badge
                    // to its row.
                    localfileid = bean.getFileid();
                    notifyDataSetChanged();
                } else {
                    // Tapping the document already shown does nothing, so the listener is not told
                    // to switch to the same file.
                    if (TextUtils.equals(bean.getFileid(), WhiteBoradConfig.getsInstance().getCurrentFileDoc().getFileid())) {
                        return;
                    }

                    if (listener != null)
                        listener.onUseCourse(bean);

                    notifyDataSetChanged();
                }
            } else {
                // Folder rows defer to the base class item listener, if any, for navigation.
                if (mListener != null) {
                    mListener.onItemClick(this, v, position);
                }
            }
        });
        // Runs after all badge branches, so patrol users never see the state badge.
        if (TKUserUtil.mySelf_isPatrol()) {
            holder.getTextView(R.id.tk_tv_course_state).setVisibility(View.GONE);
        }
    }

    /**
     * Only the first occurrence of the key is colored, and the match is case-sensitive; for
     * "Math101" with key "101" the span covers 4 to 7. The key must be non-null, which the bind
     * code ensures by checking it is non-empty first.
     */
    public SpannableString onSetKeyColor(String text) {
        if(!text.contains(searchKey)){
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tk_course_state)), text.indexOf(searchKey), text.indexOf(searchKey) + searchKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Setting the key does not rebind rows; the caller must refresh for the highlight to change.
     */
    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    public String getLocalFileId() {
        return localfileid;
    }

    public void setLocalfileid(String localfileid) {
        if (TextUtils.equals("-1", localfileid)) {
            for (ShareDoc shareDoc : mData) {
                if (shareDoc != null && TextUtils.equals(shareDoc.getFileid(), localfileid)) {
                    WhiteBoradConfig.getsInstance().setCurrentMediaDoc(shareDoc);
                    break;
                }
            }
        }
        // Storing the id and refreshing every row recomputes which media row shows the badge.
        this.localfileid = localfileid;
        notifyDataSetChanged();
    }
}
