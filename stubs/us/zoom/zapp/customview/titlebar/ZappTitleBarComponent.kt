// Stand-in for the in-meeting apps runtime's title bar (us.zoom.zapp.customview.titlebar.ZappTitleBarComponent, not
// available): a bar above the app with the app's name and a close button, driven by the title bar view model.
package us.zoom.zapp.customview.titlebar

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.proguard.TitleBarStyle
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.zapp.customview.titlebar.viewmodel.ZappTitleBarViewModel
import us.zoom.zapp.data.ZappAppInst

class ZappTitleBarComponent(private val fragment: Fragment, private val inst: ZappAppInst) {
    private var bar: LinearLayout? = null

    val bottom: Int get() = bar?.bottom ?: 0

    fun show(container: ViewGroup, style: TitleBarStyle) {
        val context = container.context
        val viewModel = ZappTitleBarViewModel.getInstance(inst)
        val title = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val close = TextView(context).apply {
            text = "Close"
            setPadding(24, 24, 24, 24)
            setOnClickListener { viewModel.titleBarActionFlow.tryEmit(ZappTitleBarAction.Close) }
        }
        bar = LinearLayout(context).apply {
            addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(close)
        }
        container.addView(bar, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { title.text = it?.getAppInfo()?.getAppName().orEmpty() }
            }
        }
    }
}
