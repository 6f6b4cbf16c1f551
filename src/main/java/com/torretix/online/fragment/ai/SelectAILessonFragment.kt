/*
 * Shows the student's AI lessons in a checkable list and lets the user pick at most one, which the
 * confirm button posts on EventBus under the "my_ai_Lesson" tag before leaving the screen. The
 * view model feeds rows through vm.data and mSuccess, and every onResume reloads page 1. The bind
 * code keeps two records of the selection in step: mSelectLessons holds the chosen lessons, and
 * each lesson's isChecked restores its checkbox on rebind. Both title bar actions open the same
 * customised-curriculum web page under the API URL.
 */
package com.torretix.online.fragment.ai

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.MyAILessonBean
import com.torretix.online.bean.other.DataProvider
import com.torretix.online.databinding.AdapterSelectAiLessonItemBinding
import com.torretix.online.databinding.FragmentSelectAiLessonBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.broccoli
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.Utils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView
import me.samlss.broccoli.Broccoli
import org.greenrobot.eventbus.EventBus

open class SelectAILessonFragment : AListBaseFragment<MyAILessonBean.Data.Lesson, FragmentSelectAiLessonBinding>() {
    /**
     * Chosen lessons; the checkbox listener keeps this to at most one entry.
     */
    var mSelectLessons: ArrayList<MyAILessonBean.Data.Lesson> = arrayListOf()
    override val vm: SelectAILessonViewModel by lazy {
        SelectAILessonViewModel(this)
    }

    private fun getVM(): SelectAILessonViewModel = vm

    private val addIcon: TitleBar.ImageAction
        get() = object : TitleBar.ImageAction(R.drawable.ai_create) {
            override fun performAction(view: View) {
                Utils.goWeb(
                    context,
                    SettingUtils.getApiURL() + "m/mypage/ai/curriculum/customized/#/"
                )
            }
        }

    override fun initTitle(): TitleBar {
        val titleBar = super.initAITitle().setTitle(R.string.VT_Select_AI)
        titleBar.addAction(addIcon)
        titleBar.addAction(object :
            TitleBar.TextAction(getString(R.string.VT_Mine_AI_create)) {
            override fun performAction(view: View) {
                Utils.goWeb(
                    context,
                    SettingUtils.getApiURL() + "m/mypage/ai/curriculum/customized/#/"
                )
            }
        }).apply {
            // addAction returns the created view, and the restyle applies only when it is an
            // XUIAlphaTextView: 16sp text in the tab colour, plus 20 px right and 2 px bottom
            // padding on a LinearLayout parent.
            if (this is XUIAlphaTextView) {
                this.textSize = 16f
                this.setTextColor(context.getColor(R.color.ai_tab_normal_color))
                if (parent is LinearLayout) (parent as LinearLayout).setPadding(
                    0,
                    0,
                    20,
                    2
                )
            }
        }
        return titleBar
    }

    override fun initView() {
        binding?.apply {
            setVm(getVM())
            setStu(AppConfig.student)
            emptyString = R.string.no_ai_lesson
            statusView = multipleStatusView
            rvAiLesson.run {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                adapter = getAdp()
            }
            refresh = refreshLayout

            //确定按钮
            btnAiConfirm.setOnClickListener {
                // With nothing chosen the tap does nothing and the screen stays open.
                if (mSelectLessons.isNotEmpty()) {
                    EventBus.getDefault().post(EventBusBean(mSelectLessons, "my_ai_Lesson"))
                    popToBack()
                }
            }
        }
    }

    override fun initList() {
    }

    override fun initOther() {
    }

    override fun initViewModel() {
        super.initViewModel()
        // removeObservers drops every observer tied to viewLifecycleOwner, including any added by
        // super.initViewModel, so only mSuccess handles list updates.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner) {
            mSuccess(it)
        }
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentSelectAiLessonBinding {
        val bd = FragmentSelectAiLessonBinding.inflate(inflater, container, false)
        return bd
    }

    override fun onResume() {
        super.onResume()
        // Page 1 is fetched on every resume, so the list restarts from the top each time.
        vm.getHttpData(1)
    }

    private fun getAdp(): BroccoliSimpleDelegateAdapter<MyAILessonBean.Data.Lesson> {
        // The adapter is created once and kept in the inherited adapter field, so later calls
        // reuse it; the cast assumes that field holds this Broccoli adapter.
        if (adapter == null) adapter = getLAdapter()
        return adapter as BroccoliSimpleDelegateAdapter<MyAILessonBean.Data.Lesson>
    }

    fun getLAdapter(): BroccoliSimpleDelegateAdapter<MyAILessonBean.Data.Lesson> {
        var helper = LinearLayoutHelper()
        return object :
            BroccoliSimpleDelegateAdapter<MyAILessonBean.Data.Lesson>(
                R.layout.adapter_select_ai_lesson_item,
                helper,
                DataProvider.emptyMyAILessonList
            ) {
            override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
                DataBindingUtil.getBinding<AdapterSelectAiLessonItemBinding>(holder.itemView)
                    ?.apply {
                        broccoli(broccoli, tvTitle)
                    }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onBindData(
                holder: RecyclerViewHolder,
                model: MyAILessonBean.Data.Lesson,
                position: Int
            ) {
                DataBindingUtil.getBinding<AdapterSelectAiLessonItemBinding>(holder.itemView)?.run {
                    // The listener is detached before isChecked is restored, because a recycled
                    // row still carries the previous lesson's listener, and setting the box would
                    // otherwise add or remove that other lesson.
                    cbSelect.setOnCheckedChangeListener(null)
                    cbSelect.isChecked = model.isChecked
                    // The generic icon is set first and replaced only for the four known writing
                    // types, so any other value, null included, keeps it.
                    ivIcon.setImageDrawable(this@SelectAILessonFragment.context?.getDrawable(R.drawable.ai_lesson_icon))
                    when (model.typeOfWriting) {
                        "Email" -> ivIcon.setImageDrawable(this@SelectAILessonFragment.context?.getDrawable(R.drawable.ai_email_icon_blue))
                        "Speech" -> ivIcon.setImageDrawable(this@SelectAILessonFragment.context?.getDrawable(R.drawable.ai_speech_icon_blue))
                        "Essay" -> ivIcon.setImageDrawable(this@SelectAILessonFragment.context?.getDrawable(R.drawable.ai_article_icon_blue))
                        "Report" -> ivIcon.setImageDrawable(this@SelectAILessonFragment.context?.getDrawable(R.drawable.ai_report_icon_blue))
                    }

                    cbSelect.setOnCheckedChangeListener { _, b ->
                        if (b) {
                            // When a lesson is already chosen, the new tick is undone; setting
                            // isChecked false fires this listener again with b false, which
                            // removes this model and gives the row the unselected background.
                            // Example: A chosen, tap B, B ends unticked and the list still holds
                            // only A.
                            if (mSelectLessons.size > 0) {
                                cbSelect.isChecked = false
                                model.isChecked = false
                                mSelectLessons.remove(model)
                                return@setOnCheckedChangeListener
                            }

                            mSelectLessons.add(model)
                            model.isChecked = true
                            itemView.setBackgroundResource(R.drawable.select_ai_item_select)
                        } else {
                            mSelectLessons.remove(model)
                            model.isChecked = false
                            itemView.setBackgroundResource(R.drawable.select_ai_item_no_select)
                        }
                    }
                    item = model
                    // A tap anywhere on the row flips isChecked and pushes it into the box, firing
                    // the listener above, which may undo the tick.
                    itemView.setOnClickListener {
                        item = model
                        model.isChecked = !model.isChecked
                        cbSelect.isChecked = model.isChecked
                    }
                }

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
                // Inflating through the generated binding attaches it to the root view, which lets
                // DataBindingUtil.getBinding in the bind methods find it.
                return RecyclerViewHolder(
                    AdapterSelectAiLessonItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun changeConfirmText(size: Int) {
        binding?.run {
            // Shows the chosen count against the limit of one; size 1 gives the reserve text
            // followed by "（1/1）" with full-width brackets.
            btnAiConfirm.text = context?.getString(R.string.ai_sure_to_reserve) + "（" + size + "/1）"
        }
    }

}
