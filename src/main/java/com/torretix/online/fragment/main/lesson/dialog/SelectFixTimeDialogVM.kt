/*
 * A view model backs the fixed-time dialog: click handlers post to weekDay, clearSelect and
 * sureSelect, which the dialog observes. Two network requests fill fixTime and lessonOrder. Each
 * request's Disposable is added to getList(), and its callback reaches the view model only through
 * a WeakReference, returning silently if it has been collected. getFixTime_2 shows a loading state
 * and hides it on either success or error.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiOpenFixTime
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.widget.dialog.CustomizeViewModel
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class SelectFixTimeDialogVM : CustomizeViewModel() {


    //星期选择
    val weekDay = MutableLiveData<Int>()
    fun clickWeekDay(view: View, weekDay: Int) {
        // postValue delivers on the main thread; if several posts happen before delivery, only the
        // last value reaches observers.
        this.weekDay.postValue(weekDay)
    }


    //两框时间数据
    val time = MutableLiveData<TextView>()


    //重置
    @SingleClick
    fun resetSelect(view: View?) {
        this.clearSelect.postValue(true)
    }


    val clearSelect = MutableLiveData<Boolean>()

    //确认
    val sureSelect = MutableLiveData<Boolean>()

    @SingleClick
    fun selectSure(view: View) {
        this.sureSelect.postValue(true)
    }


    //开放时间数据
    val fixTime = MutableLiveData<List<ApiOpenFixTime.BlocksBean>>()

    //课程预约数据
    val lessonOrder = MutableLiveData<List<LessonOrder>>()

    /**
     * A null result is ignored, and there is no onError override here, so errors get only
     * TipCallBack's own handling.
     */
    fun getFixOrder() {
        val scheduleFixTime: Disposable = ApiKT.getLessonOrderList(
            object : TipCallBack<List<LessonOrder>>() {
                private val weakRef: WeakReference<SelectFixTimeDialogVM> = WeakReference(
                    this@SelectFixTimeDialogVM
                )

                override fun onSuccess(res: List<LessonOrder>?) {
                    val view: SelectFixTimeDialogVM = weakRef.get() ?: return
                    if (res == null) return
                    view.lessonOrder.postValue(res)
                }
            }
        )
        getList().add(scheduleFixTime)
    }

    //获取老师固定时间
    fun getFixTime_2() {
        showLoading()
        val map = linkedMapOf<String, String>()
        // The request always sends lesson_time_id "30"; the dialog narrows the blocks for
        // 60-minute lessons on its side.
        map["lesson_time_id"] = "30"
        val scheduleFixTime: Disposable = ApiKT.getScheduleFixTime(
            map,
            object : TipCallBack<ApiOpenFixTime>() {
                private val weakRef: WeakReference<SelectFixTimeDialogVM> = WeakReference(
                    this@SelectFixTimeDialogVM
                )

                override fun onError(e: ApiException) {
                    super.onError(e)
                    val view: SelectFixTimeDialogVM = weakRef.get() ?: return
                    view.hideLoading()
                }

                override fun onSuccess(res: ApiOpenFixTime) {
                    val view: SelectFixTimeDialogVM = weakRef.get() ?: return
                    view.hideLoading()
                    // Only the blocks list is forwarded, and its observer in the dialog builds the
                    // time tags.
                    view.fixTime.postValue(res.blocks)
                }
            }
        )
        getList().add(scheduleFixTime)
    }

}
