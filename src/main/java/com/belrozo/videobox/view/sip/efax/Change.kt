package com.belrozo.videobox.view.sip.efax

/**
 * A change of the fax history list, for the list's adapter.
 */
sealed class Change {
    object Reset : Change()
    data class Append(val index: Int) : Change()
    data class Insert(val index: Int, val count: Int) : Change()
    data class Update(val index: Int) : Change()
    data class Remove(val index: Int) : Change()
}
