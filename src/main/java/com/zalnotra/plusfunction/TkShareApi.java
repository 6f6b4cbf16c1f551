package com.zalnotra.plusfunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Shares a lesson's link through the phone's share sheet. */
public class TkShareApi {

    public interface CallBack {
        /** The share sheet has been handed the link; the share button goes back to off. */
        void dismiss();
    }

    public boolean isShowShareButton(Context context) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").resolveActivity(context.getPackageManager()) != null;
    }

    public void onShare(Activity activity, String link, String title, String pic, String description, CallBack callBack) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(description) ? link : description + "\n" + link);
        activity.startActivity(Intent.createChooser(send, title));
        if (callBack != null) callBack.dismiss();
    }

    public void onUmengActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRelease() {
    }
}
