// Stand-in for XAOP's SingleClickAspectJ (com.github.xuexiangjys:XAOP), with the members the pre-woven classes
// call: aspectOf() is the aspect instance (as ajc makes it), aroundJoinPoint(..) the around advice that drops quick
// repeat clicks.
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();
    private long lastClickTime = Long.MIN_VALUE / 2;
    private int lastViewId = View.NO_ID;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        int viewId = View.NO_ID;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                viewId = ((View) arg).getId();
                break;
            }
        }
        long interval = singleClick != null ? singleClick.value() : 1000;
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastViewId && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        lastViewId = viewId;
        joinPoint.proceed();
    }
}
