/*
 * Shows a bottom sheet that lists tickets with a check box on each row, and reports the ticket the
 * user picks. show builds the MaterialDialog, attaches a CustomAdapter, sets the peek height,
 * shows the dialog and then restyles its background. The adapter keeps the selected position in
 * selectIndex, which all rows share. Tapping a row or its check box moves the check to that row,
 * waits 500 ms, then passes the row's ticket to MyCallback and dismisses the dialog.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.utils.MDUtil
import com.torretix.online.R
import com.torretix.online.bean.CanReserveData
import com.xuexiang.xui.widget.button.SmoothCheckBox
import com.xuexiang.xutil.display.DensityUtils

object SelectTicketDialog {

    //重新设置背景颜色和圆角
    @SuppressLint("RestrictedApi")
    fun MaterialDialog.mInvalidateBackgroundColorAndRadius() {
        // If the theme attribute md_background_color does not resolve, the app background color is
        // used instead.
        val windowBackground = MDUtil.resolveColor(context, attr = R.attr.md_background_color) {
            MDUtil.resolveColor(context, R.color.appbackground)
        }
        // With the window made transparent, what shows is the color and corner radius that
        // dialogBehavior applies to the dialog view.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The corner radius is the dialog's own cornerRadius if set, then the theme's
        // md_corner_radius, then the default dimension.
        dialogBehavior.setBackgroundColor(view, windowBackground, cornerRadius
                ?: MDUtil.resolveDimen(windowContext, R.attr.md_corner_radius) {
                    context.resources.getDimension(R.dimen.md_dialog_default_corner_radius)
                })

    }

    /**
     * 展示选择课券的底部弹窗
     */
    fun show(
        context: Context,
        list: List<CanReserveData.TicketsBean>,
        selectIndex: Int,
        callback: MyCallback
    ) {
        val dg = MaterialDialog(context, BottomSheet())
        dg.customListAdapter(CustomAdapter(dg, selectIndex, list, callback))
        // 400 dp is converted to pixels for the sheet's initial visible height.
        dg.setPeekHeight(DensityUtils.dip2px(400F))
        dg.show()
        // This runs after show(), so it restyles a dialog that is already displayed.
        dg.mInvalidateBackgroundColorAndRadius()
    }


    /**
     * selectIndex is the only selection state. A value that matches no position leaves every row
     * unchecked.
     */
    class CustomAdapter(
        val dg: MaterialDialog,
        private var selectIndex: Int,
        private val dataList: List<CanReserveData.TicketsBean>,
        val callback: MyCallback
    ) : RecyclerView.Adapter<CustomAdapter.ViewHolder>() {


        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val tvTicketNum: TextView
            val ticketName: TextView
            val reserveToTime: TextView
            val scb: SmoothCheckBox

            init {
                tvTicketNum = itemView.findViewById(R.id.tv_ticket_num)
                ticketName = itemView.findViewById(R.id.ticket_name)
                reserveToTime = itemView.findViewById(R.id.reserve_to_time)
                scb = itemView.findViewById(R.id.scb)
            }
        }


        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(v: ViewHolder, position: Int) {
            val data = dataList[position]
            v.tvTicketNum.text = data.canUseNum().toString()
            v.ticketName.text = data.ticket_name
            v.reserveToTime.text = data.end_time
            // The check state is always taken from selectIndex, so a recycled view does not keep
            // an old row's check.
            v.scb.isChecked = selectIndex == position

            v.scb.setOnClickListener {
                // The old index is saved before it is overwritten, so that row can be rebound and
                // drawn unchecked.
                val oldIndex = selectIndex
                selectIndex = position
                notifyItemChanged(oldIndex)
                // This makes sure the tapped box ends up checked, whatever its state was before
                // the click.
                if (!v.scb.isChecked) v.scb.setChecked(true, true)

                //延迟500毫秒后回调并关闭弹窗
                object : CountDownTimer(500, 500) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        callback.onCallback(data)
                        dg.dismiss()
                    }

                }.start()
            }
            // A tap anywhere on the row goes through the check box's listener, so both use the
            // same selection steps.
            v.itemView.setOnClickListener {
                v.scb.callOnClick()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_ticket_for_reserve_lesson, parent, false)
            return ViewHolder(view)
        }

    }

    fun interface MyCallback{
        fun onCallback(data: CanReserveData.TicketsBean)
    }
}
