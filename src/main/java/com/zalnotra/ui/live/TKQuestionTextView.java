/*
 * Renders question text with a 22 dp first-line indent, optionally turning URLs into link spans
 * and emoji tokens into inline images. The role-aware overload runs every step: URL formatting
 * through a lazily created HttpTextView, the indent, image spans over matched tokens, then
 * clickable links. The other two overloads only set an indent, and one of them sizes it from
 * another view's measured width.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalnotra.room.RoomControler;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.ui.view.MyIm;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TKQuestionTextView extends AppCompatTextView {

    private Context mContext;
    private HttpTextView htv;

    public TKQuestionTextView(Context context) {
        this(context, null);
    }

    public TKQuestionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKQuestionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;

    }

    public void setQuestionText(int role, String questionText){
        SpannableStringBuilder sb = new SpannableStringBuilder(questionText);
        // For roles 2 and 98, URLs are formatted only when RoomControler.isAllowedSendChatUrl() is
        // true; every other role always gets URL formatting.
        if (role==2 || role==98){
            if (RoomControler.isAllowedSendChatUrl()){
                sb = formatUrlContent(questionText);
            }
        }else {
            sb = formatUrlContent(questionText);
        }
        LeadingMarginSpan.Standard lms = new LeadingMarginSpan.Standard(KeyBoardUtil.dp2px(mContext, 22), 0); //0是指item内非首行的缩进为0
        sb.setSpan(lms, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置段落缩进

        // 表情转换 ***************************************************
        String reg = "(\\[e*m_)\\d{1,2}(\\])";
        Pattern p = Pattern.compile(reg);
        // Matching runs on the raw questionText while spans go on sb, so this relies on sb keeping
        // the same characters at the same offsets.
        Matcher matcher = p.matcher(questionText);

        while (matcher.find()) {
            String tempText = matcher.group();
            try {
                // A token such as [em_5] loses its brackets and becomes em_5.png under the face/
                // assets folder; the pattern also accepts [m_5] or [eem_12].
                tempText = tempText.substring(1, tempText.length() - 1) + ".png";
                InputStream assets = mContext.getAssets().open("face/" + tempText);
                Bitmap bitmap = BitmapFactory.decodeStream(assets);
                // Scaled to a square whose side is the current text size in pixels.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)getTextSize(), (int)getTextSize(), true);
                MyIm span = new MyIm(mContext, bitmap);
                sb.setSpan(span, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // A missing asset or an undecodable image is only logged, and that token stays as
                // plain text.
                e.printStackTrace();
            }
        }

        //*****************************************************************

        setText(sb);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setQuestionText(String questionText){
        SpannableString sb = new SpannableString(questionText);

        LeadingMarginSpan.Standard lms = new LeadingMarginSpan.Standard(KeyBoardUtil.dp2px(mContext, 22), 0); //0是指item内非首行的缩进为0
        sb.setSpan(lms, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置段落缩进

        setText(sb);
    }

    public void setQuestionText(TextView textView, String questionText) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                SpannableString sb = new SpannableString(questionText);

                // Posted so that getWidth is read after layout; the first line then starts past
                // the other view's width plus 4 dp, while later lines start at zero.
                LeadingMarginSpan.Standard lms = new LeadingMarginSpan.Standard( textView.getWidth() +KeyBoardUtil.dp2px(mContext, 4), 0); //0是指item内非首行的缩进为0
                sb.setSpan(lms, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置段落缩进

                // The text goes to this view; textView only supplies the width.
                setText(sb);
            }
        });



    }

    private SpannableStringBuilder formatUrlContent(String questionMessage){
        // One HttpTextView is created on first use and reused for later calls.
        if (htv == null) {
            htv = new HttpTextView(mContext);
        }
        return htv.recognUrl(questionMessage);
    }


}
