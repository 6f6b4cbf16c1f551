/*
 * Bottom dialog that lists the chosen curricula it was given and shows their count as a badge on
 * the backpack view. Removing one item or clearing all changes that same list, reports the action
 * through the common callback listener under ACTION_REMOVE_CURRICULUM or
 * ACTION_REMOVE_ALL_CURRICULUM, and then refreshes the adapter and the badge from the list. The
 * adapter is built on first use through adp and cached in adapter, so every later refresh reuses
 * the instance attached to the RecyclerView.
 */
package com.torretix.online.fragment.curriculum.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.databinding.DialogShowChooseCurriculumBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xui.widget.textview.badge.Badge
import com.xuexiang.xui.widget.textview.badge.BadgeView

/**
 * The list is held by reference, so removals made here are visible to whoever passed it in.
 */
class ShowChooseCurriculumDialog(val list: MutableList<Curriculum>) :
    CustomizeDialog<DialogShowChooseCurriculumBinding>() {
    /**
     * Created on the first count update and reused on every later update.
     */
    private var badge: Badge? = null

    companion object {
        const val ACTION_REMOVE_ALL_CURRICULUM = "removeAllCurriculum"
        const val ACTION_REMOVE_CURRICULUM = "removeCurriculum"
    }

    var adapter: BroccoliSimpleDelegateAdapter<Curriculum>? = null

    /**
     * The first read builds the adapter through getLAdapter and stores it in adapter; later reads
     * return the stored instance.
     */
    private val adp: BroccoliSimpleDelegateAdapter<Curriculum>
        get() = adapter ?: getLAdapter().apply {
            adapter = this
        }

    override val vm: ShowChooseCurriculumViewModel by lazy {
        ViewModelProvider(this)[ShowChooseCurriculumViewModel::class.java]
    }

    private fun initBackPackView(list: List<Curriculum>) {
        val count = list.size
        if (badge == null) {
            badge = BadgeView(context).bindTarget(binding?.backpackView)
                .setGravityOffset(0f, 2f, true)
        }
        // An empty list hides the badge instead of showing zero; any other count is shown as the
        // badge number.
        if (count == 0) {
            badge?.hide(false)
        } else {
            badge?.setBadgeNumber(count)
        }
    }

    private fun initDialog() {
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.DialogAnimation
        width = MATCH_PARENT
        height = WRAP_CONTENT
    }

    private fun initListView(list: List<Curriculum>) {
        binding?.apply {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    DividerItemDecoration(
                        recyclerView.context,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // The adapter is filled with the list before it is attached to the RecyclerView.
                adapter = adp.apply {
                    refresh(list)
                }
            }
        }
    }

    /**
     * Draws a red bar dividerHeight pixels tall directly below each laid-out child except the
     * last, spanning that child's left and right edges.
     */
    class CustomDividerItemDecoration(private val dividerHeight: Int) :
        RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val paint = Paint().apply {
                color = Color.RED
            }
            val childCount = parent.childCount
            // The range stops one short, so the last child gets no bar; with zero or one child the
            // loop does not run. For example, with three children, bars are drawn under children 0
            // and 1.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // For a child with bottom 120, a bottomMargin of 8 and a dividerHeight of 2, the
                // bar spans from y 128 to y 130.
                val top = child.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                canvas.drawRect(
                    child.left.toFloat(),
                    top.toFloat(),
                    child.right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }

    private fun onClickListener() {
        binding?.apply {
            //清空背包
            clear.setOnClickListener {
                // The listener is told about the clear before the dialog is dismissed.
                removeAll()
                dismiss()
            }
            //确定
            goSure.setOnClickListener {
                dismiss()
            }
            //背包
            imgBackpack.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * 移除一个课程
     */
    fun removeCurriculum(curr: Curriculum) {
        // Only the first equal element is removed. If curr is not in the list, nothing is removed,
        // but the callback still fires and the view still refreshes.
        list.remove(curr)
        getOnCommonCallBackListener()?.onCallBack(put(ACTION_REMOVE_CURRICULUM, curr))
        refreshAndInitView(list)
    }

    private fun refreshAndInitView(list: MutableList<Curriculum>) {
        // The adapter and the badge both read the same list, so the row count and the badge number
        // stay in step.
        adp.refresh(list)
        initBackPackView(list)
    }

    private fun removeAll() {
        // Clearing the list in place also empties the caller's list.
        list.clear()
        getOnCommonCallBackListener()?.onCallBack(put(ACTION_REMOVE_ALL_CURRICULUM, ""))
        refreshAndInitView(list)
    }

    /**
     * Every step reads binding through safe calls, so a null binding skips that step instead of
     * failing.
     */
    override fun initView() {
        initDialog()
        initListView(list)
        initBackPackView(list)
        onClickListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogShowChooseCurriculumBinding {
        return DialogShowChooseCurriculumBinding.inflate(inflater, container, false)
    }
}
