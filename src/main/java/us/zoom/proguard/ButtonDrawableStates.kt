package us.zoom.proguard

object ButtonDrawableStates {
    private val CHECKABLE = intArrayOf(android.R.attr.state_checkable)
    private val CHECKED = intArrayOf(android.R.attr.state_checked)

    @JvmStatic fun checkableState(): IntArray = CHECKABLE
    @JvmStatic fun checkedState(): IntArray = CHECKED
}
