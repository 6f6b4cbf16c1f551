/*
 * Custom RelativeLayout for one answer entry showing the author's name, a formatted creation time,
 * and either link-aware text or an image. All constructors chain to the three-argument one, which
 * inflates the item layout and caches its child views. setLiveAnswerData then fills those views
 * from a TKLiveAnswerModel and does nothing when given null.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.glide.Glide;
import com.zalnotra.R;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.ui.live.model.TKLiveAnswerModel;
import com.zalnotra.utils.DataUtil;

public class TKLiveAnswerView extends RelativeLayout {

    HttpTextView answerContentTv;
    ImageView answerDateIv;
    ProgressBar answerDatePro;

    TextView answerDateTv;
    TextView answerNameTv;

    private Context mContext;
    public TKLiveAnswerView(Context context) {
        this(context,null);
    }

    public TKLiveAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public TKLiveAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        View.inflate(mContext, R.layout.tk_layout_live_answer_item,this);
        answerContentTv = findViewById(R.id.tv_answer_item_content);
        answerNameTv = findViewById(R.id.tv_answer_item_name);
        answerDateTv = findViewById(R.id.tv_answer_item_date);
        answerDateIv = findViewById(R.id.tv_question_item_image);
        answerDatePro = findViewById(R.id.tv_question_item_pro);
    }

    public void setLiveAnswerData(TKLiveAnswerModel answerModel){
        if (answerModel != null) {
            // For type 2 the content is a file name shown as an image with a progress bar, and the
            // text view is hidden.
            if (answerModel.getType() == 2) {
                answerContentTv.setVisibility(GONE);
                answerDatePro.setVisibility(VISIBLE);
                answerDateIv.setVisibility(VISIBLE);
                // Example: "abc.png" splits into "abc" and "png", giving "abc-1.png", which is
                // appended to the file server host. A name without exactly one dot loads nothing
                // and leaves the image view empty.
                String[] fileId = answerModel.getContent().split("\\.");
                if (fileId.length == 2) {
                    String url = fileId[0] + "-1." + fileId[1];
                    Glide.with(mContext).load("https://" + WhiteBoradConfig.getsInstance().getFileServierUrl() + url).into(answerDateIv);
                }
            } else {
                // Every other type shows the content as text through setUrlText and hides the
                // image and progress bar.
                answerDateIv.setVisibility(GONE);
                answerDatePro.setVisibility(GONE);
                answerContentTv.setVisibility(VISIBLE);
                answerContentTv.setUrlText(answerModel.getContent());
            }
            answerNameTv.setText(answerModel.getUserName());
            answerDateTv.setText(DataUtil.formatDate(answerModel.getCreateTime()));
        }
    }
}
