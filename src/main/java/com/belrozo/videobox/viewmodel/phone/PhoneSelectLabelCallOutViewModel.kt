package com.belrozo.videobox.viewmodel.phone

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.proguard.LiveEvent

/**
 * State of the call-out label setting: the chosen label type (0 none .. 4 other) and the label text.
 */
class PhoneSelectLabelCallOutViewModel : ViewModel(), DefaultLifecycleObserver {
    private val _labelType = MutableLiveData<LiveEvent<Int>>()
    val labelType: LiveData<LiveEvent<Int>> = _labelType

    private val label = MutableLiveData<LiveEvent<String>>()

    fun getLabel(): LiveData<LiveEvent<String>> = label

    fun setLabelType(type: Int) {
        _labelType.value = LiveEvent(type)
    }

    fun setLabel(text: String) {
        label.value = LiveEvent(text)
    }
}
