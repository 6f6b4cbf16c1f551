package com.belrozo.videobox.confapp.meeting.buddy

import android.os.Parcel
import android.os.Parcelable

/**
 * The result of the meeting's buddy picker: the picked people's names as one value, and whether everyone was picked.
 */
class ConfSelectedBuddyInfo(private val nameValue: String?, private val allSelected: Boolean) : Parcelable {
    fun getNameValue(): String? = nameValue

    fun isAllSelected(): Boolean = allSelected

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nameValue)
        dest.writeInt(if (allSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConfSelectedBuddyInfo> {
        const val EXTRA = "selectedBuddyInfo"

        override fun createFromParcel(p: Parcel) = ConfSelectedBuddyInfo(p.readString(), p.readInt() == 1)

        override fun newArray(size: Int): Array<ConfSelectedBuddyInfo?> = arrayOfNulls(size)
    }
}
