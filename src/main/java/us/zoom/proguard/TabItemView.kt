package us.zoom.proguard

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckedTextView

/** Label of one prism tab; the checked tab is shown selected and in bold. */
class TabItemView(context: Context) : AppCompatCheckedTextView(context) {
    init {
        gravity = Gravity.CENTER
        val pad = DensityConverter.dpToPx(context, 12f)
        setPadding(pad, pad, pad, pad)
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        isSelected = checked
        if (checked) setTypeface(typeface, Typeface.BOLD) else setTypeface(Typeface.create(typeface, Typeface.NORMAL))
    }
}
