/*
 * An RxJava consumer that ignores the tick value it receives and hands the stored splash activity
 * to Act_Splash.navigate to move on.
 */
package app.lib.common.handler.splash;

import com.main.online.view.activity.Act_Splash;

import io.reactivex.functions.Consumer;

/**
 * 引导页计时结束后跳转
 */
public class SplashTimerConsumer implements Consumer<Long> {

    private final Act_Splash splash;

    public SplashTimerConsumer(Act_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void accept(Long tick) {
        Act_Splash.navigate(splash);
    }
}
