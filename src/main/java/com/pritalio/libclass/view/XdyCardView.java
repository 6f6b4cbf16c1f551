/*
 * Card that hosts a video container, overlay buttons, a name label and an animated audio image,
 * and moves or scales itself by touch. onTouchEvent forwards events to onTouch only while isUp is
 * true. A down records the point and fires the click callback. A one-finger move shifts the card
 * by replacing its layout params with margins. A two-finger move changes the card's scale and
 * shrinks the buttons and label. Lifting pushes the card back inside the docX/docY/docW/docH
 * rectangle. resetView restores scale 1 and the default child sizes, the same values the pinch
 * code uses at scale 1.
 */
package com.pritalio.libclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.pritalio.libclass.R;

/**
 * 视频卡片视图
 */
public class XdyCardView extends CardView {
    private FrameLayout mVideoParentView;
    private View bottomView;
    private TextView mNameTextView;
    private ImageButton mSoundBtn;
    private ImageButton mZoomBtn;
    private ImageButton mUnpulshBtn;
    private ImageButton mAudioMuteBtn;
    private ImageButton mVideoMuteBtn;
    private ImageView mAudioPlayImgView;


    /**
     * Layout size recorded at each in-range pinch step and on lift. getWidth/getHeight ignore
     * scale, so these are unscaled sizes.
     */
    public int viewW;
    public int viewH;
    /**
     * Size captured when a second finger goes down.
     */
    public int lastViewW;
    public int lastViewH;

    /**
     * Finger spacing at the previous pinch event. It is replaced on every step, so each move
     * changes the scale by a small increment.
     */
    private double oldDist = 0f;
    private double moveDist = 0f;
    /**
     * The pinch applies only scales strictly between SCALE_MIN and SCALE_MAX.
     */
    public static final float SCALE_MAX = 2.0f;
    private static final float SCALE_MIN = 1.0f;

    /**
     * When false, a two-finger move returns false without scaling; isOpenDrag does the same for
     * one-finger moves.
     */
    public boolean isOpenZoomControl; //是否打开缩放
    private int lastX;
    private int lastY;
    public boolean isOpenDrag;  //是否打开拖动
    /**
     * Gate for all touch handling. While false, onTouchEvent returns false, so the card receives
     * no further events of that gesture.
     */
    public boolean isUp = false;
    private touchCallBack touchCallBack;

    /**
     * This constructor and the attribute-set one inflate the layout and look up the child views;
     * built through the three-argument one, every getter returns null and resetView() or a pinch throws.
     */
    public XdyCardView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View.inflate(getContext(), R.layout.video_cadrview, this);
        mVideoParentView = findViewById(R.id.videoParentView);
        bottomView = findViewById(R.id.bgView);
        mSoundBtn = findViewById(R.id.soundBtn);
        mZoomBtn = findViewById(R.id.zoomBtn);
        mUnpulshBtn = findViewById(R.id.unpulish);
        mAudioMuteBtn = findViewById(R.id.audiomute);
        mVideoMuteBtn = findViewById(R.id.videomute);
        mNameTextView = findViewById(R.id.nameTextView);
        mAudioPlayImgView = findViewById(R.id.audioPlayImgView);
        Glide.with(context).load(R.drawable.audio_play).into(mAudioPlayImgView);
    }

    /**
     * Used when the card is declared in a layout file; inflates the layout as well.
     */
    public XdyCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public XdyCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //抬起时限制视图所在的区域
    public int docX;
    /**
     * Callers set these before a lift. They are compared against getLeft/getTop, so they are in
     * the parent's coordinates.
     */
    public int docY;
    public int docW;
    public int docH;
    float baseValue;

    //返回两点间的距离（广义）
    private float getSpacing(MotionEvent event) {
        // Reads pointer index 1 without checking the count, so callers must have two pointers
        // down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);//用勾股定理返回两点之间的距离
    }

    //返回两点间的距离（专指）
    private double spacing(MotionEvent event) {
        // Returns 0 for any pointer count other than two, so a third finger going down resets
        // oldDist to 0.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    public void destroy() {
        // Detaches the children, but the fields keep referring to them, so the getters still
        // return the detached views.
        removeAllViews();
    }

    public TextView getNameTextView() {
        return mNameTextView;
    }

    public ImageView getAudioPlayImgView() {
        return mAudioPlayImgView;
    }

    public FrameLayout getVideoParentView() {
        return mVideoParentView;
    }

    public ImageButton getSoundBtn() {
        return mSoundBtn;
    }

    public ImageButton getZoomBtn() {
        return mZoomBtn;
    }

    public ImageButton getmAudioMuteBtn() {
        return mAudioMuteBtn;
    }

    public ImageButton getmVideoMuteBtn() {
        return mVideoMuteBtn;
    }

    public ImageButton getmUnpulshBtn() {
        return mUnpulshBtn;
    }


    /**
     * 重置视图布局
     */
    public void resetView() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        // resetView hides the audio image, which stays hidden until a caller shows it again.
        mAudioPlayImgView.setVisibility(GONE);
        // 40 px buttons with 7 px margins, a 50 px label and 24 px text. These equal the pinch
        // formulas with deltaV = 0.
        RelativeLayout.LayoutParams soundParams = new RelativeLayout.LayoutParams(40, 40);
        soundParams.addRule(RelativeLayout.ABOVE, R.id.bgView);
        soundParams.leftMargin = 7;
        soundParams.bottomMargin = 7;
        mSoundBtn.setLayoutParams(soundParams);

        RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(40, 40);
        zoomParams.addRule(RelativeLayout.ABOVE, R.id.bgView);
        zoomParams.addRule(RelativeLayout.RIGHT_OF, R.id.soundBtn);
        zoomParams.leftMargin = 7;
        zoomParams.bottomMargin = 7;
        mZoomBtn.setLayoutParams(zoomParams);

        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
        nameParams.addRule(RelativeLayout.ABOVE, R.id.bgView);
        nameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nameParams.rightMargin = 7;
        nameParams.bottomMargin = 7;
        mNameTextView.setLayoutParams(nameParams);
        mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
        mNameTextView.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isUp) {
            return false;
        } else {
            // Passes this card as the view, so onTouch measures and moves the card itself.
            return onTouch(this, event);
        }
    }

    //单击回调
    public interface touchCallBack {
        /**
         * Receives the card on each finger-down.
         */
        void touchCallBack(View v);
    }

    public boolean getIsUp() {
        return isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setTouchCallBack(XdyCardView.touchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public boolean onTouch(View view, MotionEvent event) {
        Context context = getContext();
        // Screen size in pixels from the default display, used to clamp the touch point.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        boolean isOk = true;
        // Raw screen coordinates keep drag offsets steady while the card moves. View-local
        // coordinates would shift along with it.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        //将当前触点坐标限制在屏幕内
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // Clamps so that x plus the card width fits on screen. With a 1080 px screen and a 300 px
        // card, a raw x of 900 becomes 780. Movement beyond that produces no offset.
        if (x < 0) {
            x = 0;
        }
        if (x + view.getWidth() > screenWidth) {
            x = screenWidth - view.getWidth();
        }
        if (y < 0) {
            y = 0;
        }
        if (y + view.getHeight() > screenHeight) {
            y = screenHeight - view.getHeight();
        }


        // Masking strips the pointer index bits so a second finger's down event matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //上一个按下点置0
                baseValue = 0;
                // Start point for the first drag delta. Each move then replaces it with the latest
                // point.
                lastX = x;
                lastY = y;
                if (touchCallBack != null) {
                    // Fires on every down, before any drag, so a drag also reports a tap.
                    touchCallBack.touchCallBack(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starting spacing for the pinch; each move compares the current spacing against
                // the spacing of the previous event.
                oldDist = spacing(event);
                lastViewW = view.getWidth();
                lastViewH = view.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (!isOpenDrag) {
                        return false;
                    }
                    // 计算移动的距离
                    int offX = x - lastX;
                    int offY = y - lastY;
                    // 计算出原来的位置加上偏移量就是新的位置
                    top = view.getTop() + offY;
                    left = view.getLeft() + offX;
                    right = view.getRight();
                    bottom = view.getBottom();

                    // Keeps the current width and height but rebuilds the params with left/top
                    // margins only, which assumes the parent is a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height);
                    layoutParams.setMargins(left, top, 0, 0);
                    setLayoutParams(layoutParams);
                    // 聲明当前坐标
                    lastX = x;
                    lastY = y;
                } else if (event.getPointerCount() == 2) {//如果2个点则说明进行缩放操作
                    if (!isOpenZoomControl) {
                        return false;
                    }
                    // Current spacing. The scale step below divides the spacing change by the
                    // unscaled width.
                    moveDist = spacing(event);
                    // At scale 1.2 and width 400, fingers spreading by 40 px since the last event
                    // give 1.2 + 40/400 = 1.3.
                    float value = (float) (getScaleX() + (moveDist - oldDist) / getWidth());
                    oldDist = moveDist;
                    // A value of exactly 1.0 or anything at or above 2.0 leaves the scale
                    // untouched. Values below 1.0 snap back to 1.
                    if (value > SCALE_MIN && value < SCALE_MAX) {
                        //缩放在范围内时，按缩放比例调整按钮和名称的大小
                        float scale = value;
                        ImageButton soundBtn = mSoundBtn;
                        //根据mSoundBtn的大小来计算变化量
                        float width = 40.0f;
                        float deltaV = scale - 1;
                        int w = (int) (40.0f - width * deltaV);
                        RelativeLayout.LayoutParams soundParams = new RelativeLayout.LayoutParams(w, w);
                        soundParams.addRule(RelativeLayout.ABOVE, R.id.bgView);
                        soundParams.leftMargin = 7;
                        soundParams.bottomMargin = 7;
                        mSoundBtn.setLayoutParams(soundParams);

                        RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(w, w);
                        zoomParams.addRule(RelativeLayout.ABOVE, R.id.bgView);
                        zoomParams.addRule(RelativeLayout.RIGHT_OF, R.id.soundBtn);
                        zoomParams.leftMargin = 7;
                        zoomParams.bottomMargin = 7;
                        mZoomBtn.setLayoutParams(zoomParams);

                        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (50.0f - deltaV * 50.0f));
                        nameParams.addRule(RelativeLayout.ABOVE, R.id.bgView);
                        nameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        nameParams.rightMargin = 7;
                        nameParams.bottomMargin = 7;
                        mNameTextView.setLayoutParams(nameParams);
                        mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24.0f - deltaV * 24.0f));
                        mNameTextView.setGravity(Gravity.CENTER);
                        setScaleX(value);
                        setScaleY(value);
                        viewW = getWidth();
                        viewH = getHeight();
                    } else if (value < SCALE_MIN) {
                        setScaleX(SCALE_MIN);
                        setScaleY(SCALE_MIN);

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //top 和 top + view.getHeight()
                //left 和 left + view.getWidth()

                viewW = view.getWidth();
                viewH = view.getHeight();
                top = view.getTop();
                left = view.getLeft();
                right = view.getRight();
                bottom = view.getBottom();

                // With docY 100, docH 600 and viewH 200, a top of 550 gives bottom 750. That
                // exceeds 700, so top becomes 500 and bottom 700.
                if (top < docY) {
                    top = docY;
                    bottom = docY + viewH;
                    isOk = false;
                }
                if (bottom > docY + docH) {
                    top -= bottom - (docY + docH);
                    bottom = top + viewH;
                    isOk = false;
                }
                if (left < docX) {
                    left = docX;
                    right = docX + viewW;
                    isOk = false;
                }
                if (right > docX + docW) {
                    left -= right - (docX + docW);
                    right = left + viewW;
                    isOk = false;
                }
                //生成一个新的布局对象
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
                //将调整的位置信息，重新设置到视图中
                layoutParams.setMargins(left, top, 0, 0);
                //重新设置布局
                setLayoutParams(layoutParams);
                break;
        }
        // False only after a lift that needed clamping, or from the early returns above. Otherwise
        // the event counts as consumed.
        return isOk;
    }

}
