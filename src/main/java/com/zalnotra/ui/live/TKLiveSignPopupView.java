/*
 * A centred, modal sign-in dialog shows a prompt and an arc progress that counts down the
 * remaining time, with a button that posts the sign-in request. `setSignData` must be called
 * before `show` and before any tap, because it stores the model the request reads and builds the
 * countdown timer, which `show` then starts. A successful request saves the sign-in flag, sends a
 * signaling message and dismisses. Timer expiry also dismisses, and `dismissPopup` always cancels
 * the timer.
 */
package com.zalnotra.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnotra.R;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveSignalingApi;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.utils.SharePreferenceUtil;

public class TKLiveSignPopupView extends Dialog {

    private TextView mSignBtn;
    private TKArcProgress mProgressView;
    private TextView mDescTv;


    private Context mContext;
    private View mView;
    private TKSignInModel model;
    private CountDownTimer mCountDownTimer;
    /**
     * Set on tap and cleared by both callbacks, this blocks repeated taps from sending duplicate
     * requests while one is pending.
     */
    private boolean isSigning;

    public TKLiveSignPopupView(Context context) {
        this(context, R.style.TKLiveFormDialog);
    }

    public TKLiveSignPopupView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        // `initWindowView` inflates `mView`, so it must run before `initView` looks up children in
        // it.
        initWindowView();
        initView();
        initListener();
    }

    private void initListener() {
        mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSigning) {
                    return;
                }
                isSigning = true;
                //签到
                requestSignIn();
            }
        });
    }

    private void initView() {
        mSignBtn = (TextView) mView.findViewById(R.id.tv_live_sign_btn);
        mProgressView = (TKArcProgress) mView.findViewById(R.id.progress_live_sign);
        mDescTv = (TextView) mView.findViewById(R.id.tv_live_sign_desc);
    }

    private void initWindowView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_signin, null);
        setContentView(mView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
    }

    /**
     * Calling this again does nothing more: the dismiss is guarded by `isShowing()`, and the timer
     * is nulled after it is cancelled.
     */
    public void dismissPopup() {
        if (isShowing()) {
            this.dismiss();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void requestSignIn() {
        // This reads `model`, which stays null until `setSignData` is called.
        TKLiveApi.getInstance().requestSignIn(model.getSigninid(), new TKBaseResponseCallBack() {
            @Override
            public void onFailure(int errorCode, String msg) {
                isSigning = false;
                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(String result) {
                isSigning = false;
                SharePreferenceUtil.saveLiveRoomSignInInfo(mContext, true);
                TKLiveSignalingApi.getInstance().sendSignalingSignIn();
                dismissPopup();
                TKToast.showImageToast(mContext, mContext.getString(R.string.sign_in_success), R.drawable.tk_ic_signin_success);
            }
        });
    }

    public void setSignData(TKSignInModel model, long sendTime, boolean isSix) {
        this.model = model;
        mDescTv.setText(model.getPrompt()); //签到标题

        // `time` is the full limit in whole seconds. `handleTime` is in milliseconds, with 950 ms
        // added so that integer division still gives the full second count. When `isSix` is true,
        // the seconds already elapsed between `sendTime` and the server time are subtracted.
        // Example: a timer of 30000 with 10 s elapsed gives handleTime = 30950 - 10000 = 20950 and
        // a max of 30, so the bar starts at about 21 of 30.
        int time = (int) (model.getTimer() / 1000);    //签到上限时间，单位s
        long handleTime = (model.getTimer() + 950) - (isSix ? (RoomOperation.serviceTime - sendTime) * 1000 : 0);

        mProgressView.setMax(isSix ? time : (int) (handleTime / 1000));
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The timer is only built here; `show()` starts it. Each 50 ms tick sets the progress to
        // the remaining seconds.
        mCountDownTimer = new CountDownTimer(handleTime, 50) {
            @Override
            public void onTick(long l) {
                mProgressView.setProgress(l / 1000f);
            }

            @Override
            public void onFinish() {
                dismissPopup();
            }
        };
    }

    @Override
    public void show() {
        // If `setSignData` was never called, the dialog opens with no countdown running.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
        super.show();
    }

}
