/*
 * Shows the user's AI lessons in a list with status tabs, and lets them open courseware, preview,
 * reserve or delete a lesson. initView builds the tab labels, connects tab clicks to
 * vm.switchData, attaches a single cached adapter to the RecyclerView and then requests page 1
 * through vm.getHttpData. initViewModel observes vm.data and passes each result to mSuccess. Each
 * row's listeners call back into the fragment. Reserving fills mSelectLessons and posts it over
 * EventBus after switching MainActivity to its order page. Deleting goes through a confirmation
 * dialog, then the delete API, then a local list update and a refresh event.
 */
package com.torretix.online.fragment.ai

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.torretix.online.R
import com.torretix.online.activity.MainActivity
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.MyAILessonBean.Data.Lesson as MyAILesson
import com.torretix.online.bean.other.DataProvider
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.databinding.AdapterAiLessonItemBinding
import com.torretix.online.databinding.FragmentAiLessonBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.broccoli
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.UrlConstants
import com.torretix.online.utils.Utils
import com.torretix.online.utils.XToastUtils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xui.widget.tabbar.TabSegment
import me.samlss.broccoli.Broccoli
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.LinkedHashMap

open class MyAILessonFragment : AListBaseFragment<MyAILesson, FragmentAiLessonBinding>() {
    var fragment: Fragment? = null
    var transaction: FragmentTransaction? = null
    var fm: FragmentManager? = null
    /**
     * Tab labels in display order; filled in initView before initNoViewPagerTabSegment
     * force-unwraps this field, so that order must stay.
     */
    var pages: ArrayList<String>? = null

    /**
     * Creates a new adapter on every call; getAdp stores the first one in adapter so the list
     * keeps a single instance. DataProvider.emptyMyAILessonList is the list the adapter starts
     * with.
     */
    fun getLAdapter(): BroccoliSimpleDelegateAdapter<MyAILesson> {
        val linearLayoutHelper = LinearLayoutHelper()
        return object : BroccoliSimpleDelegateAdapter<MyAILesson>(
            R.layout.adapter_ai_lesson_item,
            linearLayoutHelper,
            DataProvider.emptyMyAILessonList
        ) {
            // Registers tvTime with the Broccoli instance the adapter supplies for this row.
            override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
                DataBindingUtil.getBinding<AdapterAiLessonItemBinding>(holder.itemView)?.let {
                    it.broccoli(
                        broccoli,
                        it.tvTime,
                    )

                }
            }

            // Binds one row: the lesson status picks colours, backgrounds and text, the writing
            // type picks the icon, and the buttons are wired to the fragment's actions.
            override fun onBindData(holder: RecyclerViewHolder, model: MyAILesson, position: Int) {
                DataBindingUtil.getBinding<AdapterAiLessonItemBinding>(holder.itemView)?.let {
                    it.item = model
                    it.itemView.setOnClickListener { _ ->
                        it.item = model
                    }

                    val stateColor: Int
                    val stateBgColor: Int
                    val stateTxt: Int
                    val stateBg: Int
                    val stateTime: String
                    // Each branch assigns all five values, so they can stay vals. An unknown
                    // status label gets zeros, and a zero text resource leaves the state text
                    // empty.
                    when (model.qqeLessonStatusLabel) {
                        "pending" -> {
                            // context!! throws if the fragment is detached while a row is being
                            // bound.
                            stateColor = context!!.getColor(R.color.ai_item_state_no_reserved)
                            stateBgColor = context!!.getColor(R.color.white)
                            it.tvReserve.setBackgroundResource(R.drawable.ai_lesson_reserve_bg)
                            stateBg = R.drawable.ai_lesson_state_no_reserved_bg
                            stateTxt = R.string.VT_AI_NO_RESERVED
                            stateTime = ""
                        }
                        "finished" -> {
                            stateColor = context!!.getColor(R.color.ai_tab_normal_color)
                            stateBgColor = context!!.getColor(R.color.white)
                            stateTime = model.qqeLessonFinishedTime.toString()
                            it.tvReserve.setBackgroundResource(R.drawable.ai_lesson_reserve_bg)
                            stateBg = R.drawable.ai_lesson_state_bg
                            stateTxt = R.string.VT_AI_HAS_FINISHED
                        }
                        "reserve" -> {
                            stateColor = context!!.getColor(R.color.ai_item_state_reserved)
                            stateBgColor = context!!.getColor(R.color.ai_tab_normal_color)
                            it.tvReserve.setBackgroundResource(R.drawable.ai_lesson_preview_bg)
                            stateBg = R.drawable.ai_lesson_state_reserved_bg
                            stateTxt = R.string.VT_AI_HAS_RESERVED
                            stateTime = model.qqeLessonReserveTime.toString()
                        }
                        else -> {
                            stateColor = 0
                            stateBgColor = 0
                            stateBg = 0
                            stateTxt = 0
                            stateTime = ""
                        }
                    }

                    // Writing types other than the four listed fall back to ai_lesson_icon; with
                    // no context the drawable is null and the icon is cleared.
                    val ivColor = when (model.typeOfWriting) {
                        "Report" -> {
                            context?.getDrawable(R.drawable.ai_report_icon_blue)
                        }
                        "Speech" -> {
                            context?.getDrawable(R.drawable.ai_speech_icon_blue)
                        }
                        "Email" -> {
                            context?.getDrawable(R.drawable.ai_email_icon_blue)
                        }
                        "Essay" -> {
                            context?.getDrawable(R.drawable.ai_article_icon_blue)
                        }
                        else -> {
                            context?.getDrawable(R.drawable.ai_lesson_icon)
                        }
                    }

                    it.ivIcon.setImageDrawable(ivColor)

                    (holder as MyViewHolder).tvState.setBackgroundResource(stateBg)
                    // The cast to MyViewHolder just above holds because onCreateViewHolder only
                    // ever returns that type.
                    holder.tvState.setTextColor(stateColor)
                    // Resource id 0 is not a real string resource, so the unknown-status case sets
                    // plain empty text instead of calling setText(int).
                    if (stateTxt != 0) holder.tvState.setText(stateTxt) else holder.tvState.text = ""
                    holder.tvFinishTime.setTextColor(stateColor)
                    // The time shares the state colour and is empty for pending and unknown
                    // statuses.
                    holder.tvFinishTime.text = stateTime

                    it.ivIcon.setOnClickListener { goCheckCourseware(model) }
                    it.tvTitle.setOnClickListener { goCheckCourseware(model) }
                    // Passes the adapter's own backing list, so a successful delete removes the
                    // row from the same list the adapter displays.
                    it.ivDelete.setOnClickListener { showDialog(model, this.mData) }
                    it.tvPreview.setOnClickListener { goPreview(model.requirementUid) }
                    // The reserve button text is white for pending and finished lessons and the
                    // tab colour for reserved ones; unknown statuses get colour 0.
                    it.tvReserve.setTextColor(stateBgColor)
                    it.tvReserve.setOnClickListener {
                        // Taps on an already reserved lesson are ignored; any other tap replaces
                        // the selection with just this lesson before goReserve runs.
                        if (TextUtils.equals(model.qqeLessonStatusLabel, "reserve")
                        ) return@setOnClickListener
                        mSelectLessons.clear()
                        mSelectLessons.add(model)
                        goReserve()
                    }
                }
            }

            // Inflates through the generated binding so that DataBindingUtil.getBinding in the
            // bind methods finds a binding on itemView.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
                val binding = AdapterAiLessonItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return MyViewHolder(binding.root)
            }
        }
    }

    /**
     * Lessons handed to the order page; the reserve tap clears it first, so it holds one lesson
     * when goReserve posts it.
     */
    var mSelectLessons: ArrayList<MyAILesson> = ArrayList()
    /**
     * Switches the main screen to its order page, finishes this activity and then posts the
     * selection with the "my_ai_Lesson" tag.
     */
    fun goReserve() {
        MainActivity.getInstance().goHomePage("order")
        activity?.finish()
        EventBus.getDefault().post(EventBusBean(mSelectLessons, "my_ai_Lesson"))
    }

    fun goCheckCourseware(lesson: MyAILesson) {
        // Joins the AIGC domain, the writing type after "lead_in_" and the requirement uid as a
        // query value; getSiteConfig()!! throws when no site config is loaded.
        val url = AppConfig.getSiteConfig()!!.aigc_domain + "#/aigc/lead_in_" +
                lesson.typeOfWriting +
                "?studentRequirementUid=" + lesson.requirementUid +
                "&role=2&type=director&viewCourseware=1&lessonUid"
        Utils.goWeb(context, url)
    }

    fun goPreview(uid: String) {
        // Preview address is the API base URL, then UrlConstants.AI_PREVIEW, then the requirement
        // uid.
        Utils.goWeb(context, SettingUtils.getApiURL() + UrlConstants.AI_PREVIEW + uid)
    }

    /**
     * Created on first access with this fragment as its argument; getVM and the binding share this
     * one instance.
     */
    override val vm: MyAILessonViewModel by lazy { MyAILessonViewModel(this) }


    /**
     * Looks up the state, finish-time and delete views once per holder; a null view throws at the
     * first lookup.
     */
    class MyViewHolder(view: View?) : RecyclerViewHolder(view) {
        var tvState: TextView = view!!.findViewById(R.id.tv_state)
        var tvFinishTime: TextView = view!!.findViewById(R.id.tv_finish_time)
        var llDelete: LinearLayout = view!!.findViewById(R.id.ll_delete)
    }


    override fun initList() {
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentAiLessonBinding {
        return FragmentAiLessonBinding.inflate(inflater, container, false)
    }

    /**
     * When binding is null, none of the setup runs, but the first-page request below is still
     * made.
     */
    override fun initView() {
        binding?.let {
            it.vm = getVM()
            fm = activity?.supportFragmentManager
            emptyString = R.string.no_ai_lesson
            statusView = it.multipleStatusView
            it.stu = AppConfig.student

            // The tab index sent to vm.switchData follows this order: all, not reserved, reserved,
            // finished.
            val tempPages: MutableList<String> = ArrayList()
            tempPages.add(getString(R.string.VT_TeacherDetail_AllTip))
            tempPages.add(getString(R.string.VT_AI_NO_RESERVED))
            tempPages.add(getString(R.string.VT_AI_HAS_RESERVED))

            tempPages.add(getString(R.string.VT_AI_HAS_FINISHED))

            pages = ArrayList()
            for (i in tempPages) {
                pages!!.add(i)
            }
            it.lessonTab.let {
                initNoViewPagerTabSegment(it)
            }

            // The adapter comes from getAdp, so re-running initView reuses the cached adapter
            // rather than building a new one.
            with(it.rvAiLesson) {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                adapter = getAdp()
            }

            refresh = it.refreshLayout
        }
        // Loads page 1 once the views are set up; results arrive through the vm.data observer
        // registered in initViewModel.
        vm.getHttpData(1)
    }

    private fun getAdp(): BroccoliSimpleDelegateAdapter<MyAILesson> {
        if (adapter == null) adapter = getLAdapter()
        return adapter as BroccoliSimpleDelegateAdapter<MyAILesson>
    }

    private fun getVM(): MyAILessonViewModel = vm

    override fun initOther() {

    }

    /**
     * Adds an icon action and a text action to the AI title bar; both open the same
     * customized-curriculum web page.
     */
    override fun initTitle(): TitleBar {
        val bar = super.initAITitle()
        bar.setTitle(R.string.VT_Mine_AI)
        bar.addAction(getAddIcon())
        val actionView = bar.addAction(object : TitleBar.TextAction(getString(R.string.VT_Mine_AI_create)) {
            override fun performAction(view: View) {
                Utils.goWeb(context, "${SettingUtils.getApiURL()}m/mypage/ai/curriculum/customized/#/")
            }
        })
        // Text size, colour and parent padding are applied only when the returned action view is
        // an XUIAlphaTextView.
        if (actionView is XUIAlphaTextView) {
            actionView.textSize = 16f
            actionView.setTextColor(actionView.context.getColor(R.color.ai_tab_normal_color))
            (actionView.parent as? LinearLayout)?.setPadding(0, 0, 20, 2)
        }
        return bar!!
    }

    private fun getAddIcon(): TitleBar.ImageAction? =
        object : TitleBar.ImageAction(R.drawable.ai_create) {
            override fun performAction(view: View) {
                Utils.goWeb(context, "${SettingUtils.getApiURL()}m/mypage/ai/curriculum/customized/#/")
            }
        }

    private fun initNoViewPagerTabSegment(tabSegment: TabSegment) {
        // Adds one tab per label in pages, so the tab index matches the order built in initView.
        for (i in pages!!) {
            tabSegment.addTab(TabSegment.Tab(i))
        }
        tabSegment.mode = TabSegment.MODE_FIXED //可以滚动MODE_SCROLLABLE
        // Throws if the fragment has no context when the tabs are set up.
        tabSegment.defaultNormalColor = context?.getColor(R.color.ai_tab_normal_color)!!
        tabSegment.setOnTabClickListener {
            // Every tab click hands the tab index to the view model, which decides what data to
            // show.
            vm.switchData(it)
        }

        tabSegment.notifyDataChanged()
        // Selects the "all" tab first.
        tabSegment.selectTab(0)
    }


    override fun initViewModel() {
        super.initViewModel()

        // Clears earlier observers for this owner before observing, so a second initViewModel call
        // does not deliver each result twice.
        vm.data.removeObservers(viewLifecycleOwner)
        // it!! throws if vm.data ever emits null.
        vm.data.observe(viewLifecycleOwner, Observer { mSuccess(it!!) })
    }

    /**
     * Sends the lesson's requirementUid to the delete API; on success the lesson is removed
     * locally, otherwise the server's "error" field is shown as a toast.
     */
    fun deleteAILesson(pos: MyAILesson, data: MutableList<MyAILesson>) {
        val params = LinkedHashMap<String, Any>()
        params["requirementUid"] = pos.requirementUid
        ApiSite.deleteAILesson(params, object : ICallback() {
            override fun onSuccess(result: String) {
                if (isSuccess(result)) {
                    data.remove(pos)
                    // Removing the last lesson switches statusView to its empty state.
                    if (data.isEmpty()) showEmpty(statusView)
                    adapter?.notifyDataSetChanged()
                    // Posts a "refresh_ai_Lesson" event with a null payload after the local list
                    // has changed.
                    EventBus.getDefault().post(EventBusBean<String?>(null, "refresh_ai_Lesson"))
                } else XToastUtils.toast(JSONObject(result).getString("error"))
            }

            // Errors are left to the base callback's handling; the list is not changed.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showDialog(pos: MyAILesson, data: MutableList<MyAILesson>) {
        // Any exception while building or showing the dialog, such as a missing context, is
        // printed and the dialog is skipped.
        try {
            val contextThemeWrapper: Context = context!!
            val color = ContextCompat.getColor(contextThemeWrapper, R.color.grey_400)
            val builder: MaterialDialog.Builder = MaterialDialog.Builder(contextThemeWrapper)
                .title(contextThemeWrapper.getString(R.string.QQ_Tips))
                .titleGravity(GravityEnum.CENTER)
                .content(contextThemeWrapper.getString(R.string.DELETE_AIGC_TAB))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(
                    contextThemeWrapper
                        .getString(R.string.VT_Order_Confirm)
                )
                .negativeText(contextThemeWrapper.getString(R.string.VT_Global_Cancel))
                .negativeColor(color)
                .positiveColor(ContextCompat.getColor(contextThemeWrapper, R.color.red))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        // Only the positive button starts the delete, with the same lesson and
                        // list that the row passed in.
                        deleteAILesson(pos, data)
                    }
                })
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
