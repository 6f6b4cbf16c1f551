/*
 * A CountDownTimer base with an empty onTick, so subclasses need only onFinish. The one-argument
 * constructor uses the whole duration as the tick interval.
 */
package com.torretix.online.utils

import android.os.CountDownTimer

abstract class QCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    constructor(millisInFuture: Long) : this(millisInFuture, millisInFuture)

    override fun onTick(millisUntilFinished: Long) {

    }
}
