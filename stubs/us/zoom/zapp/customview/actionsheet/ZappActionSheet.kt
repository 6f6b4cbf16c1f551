// Stand-in for the in-meeting apps runtime's action sheet (us.zoom.zapp.customview.actionsheet, not available): the
// sheet's view model holds the items offered and hands on the one picked; the component binds it to its page.
package us.zoom.zapp.customview.actionsheet

import androidx.fragment.app.Fragment

class ZappActionSheetComponent(private val fragment: Fragment) {
    fun initialize() {}
}
