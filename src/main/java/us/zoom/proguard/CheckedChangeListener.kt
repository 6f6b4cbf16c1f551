package us.zoom.proguard

fun interface CheckedChangeListener {
    fun onCheckedChanged(isChecked: Boolean)
}
