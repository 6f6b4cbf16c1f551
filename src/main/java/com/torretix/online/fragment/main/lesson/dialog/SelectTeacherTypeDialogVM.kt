/*
 * Turns layout clicks into LiveData events that the dialog observes: option clicks post the
 * clicked view, while reset and confirm post true. Because postValue hands values to the main
 * thread, several posts made before delivery collapse into the last one.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.torretix.online.widget.dialog.CustomizeViewModel
import com.xuexiang.xaop.annotation.SingleClick

class SelectTeacherTypeDialogVM : CustomizeViewModel() {

    val genderType = MutableLiveData<TextView>()
    val pointsType = MutableLiveData<TextView>()
    val otherType = MutableLiveData<TextView>()
    val clearSelect = MutableLiveData<Boolean>()
    val sureSelect = MutableLiveData<Boolean>()

    fun clickGender(view: View) {
        // A view that is not a TextView is posted as null.
        genderType.postValue(view as? TextView)
    }

    fun clickPoints(view: View) {
        pointsType.postValue(view as? TextView)
    }

    fun clickOther(view: View) {
        otherType.postValue(view as? TextView)
    }

    /**
     * Reset and confirm carry the single-click annotation, which the option clicks lack.
     */
    @SingleClick
    fun resetSelect(view: View?) {
        clearSelect.postValue(true)
    }

    @SingleClick
    fun selectSure(view: View) {
        sureSelect.postValue(true)
    }
}
