/*
 * Shows a selectable list of Curriculum items and tracks which ones the user has chosen. The view
 * model loads the data, and observers in initViewModel push it into the adapter. They also keep
 * each item's choose flag in step with vm.chooseList and update the title action, the next button
 * and the backpack badge. Subclasses finish the flow in settingComplete and can add request
 * parameters by overriding getUpdateStudentOtherDate, which initView hands to the view model as
 * vm.otherDate.
 */
package com.torretix.online.fragment.curriculum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.databinding.FragmentCommonCurriculumBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.ext.showFilterDialog
import com.torretix.online.ext.showReviewChooseCurriculum
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeDialog
import com.torretix.online.fragment.curriculum.dialog.ShowChooseCurriculumDialog
import com.torretix.online.utils.AppConfig
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.badge.Badge
import com.xuexiang.xui.widget.textview.badge.BadgeView

import java.util.LinkedHashMap

import org.json.JSONException

abstract class CommonCurriculumFragment :
    AListBaseFragment<Curriculum, FragmentCommonCurriculumBinding>() {
    companion object {
        const val PARAMS_SETTING_KEY = "Setting"
        const val MAX_CHOOSE_CURRICULUM = 10
    }

    override val vm: CommonCurriculumViewModel by lazy {
        ViewModelProvider(this)[CommonCurriculumViewModel::class.java]
    }
    /**
     * Creates the shared adapter through getLAdapter on first access and reuses it afterwards; the
     * unchecked cast throws if adapter already holds an adapter of another type.
     */
    private val adp: BroccoliSimpleDelegateAdapter<Curriculum>
        get() {
            if (adapter == null) {
                adapter = getLAdapter()
            }
            return adapter as BroccoliSimpleDelegateAdapter<Curriculum>
        }
    lateinit var titleBar: TitleBar
    /**
     * Default adds no extra parameters; subclasses override this to contribute key/value pairs
     * that the view model reads through otherDate.
     */
    @Throws(JSONException::class)
    open fun getUpdateStudentOtherDate(): Map<String, String> {
        return LinkedHashMap()
    }


    /** 筛选课程 */
    var filterMap: Map<String, String> = LinkedHashMap()
    var showChooseDialog: ShowChooseCurriculumDialog? = null
    var filterDialog: FilterCurriculumTypeDialog? = null
    var curriculumApplicableUserId: String = "1"
    /**
     * Only the id "1" counts as kid, so with the default value the fragment starts in kid mode
     * until a caller assigns another id.
     */
    private val isKid: Boolean
        get() {
            return when (curriculumApplicableUserId) {
                "1" -> true
                else -> false
            }
        }

    override fun initList() {}
    /**
     * Builds a two-line title: the select heading, then a line whose placeholder is filled with
     * MAX_CHOOSE_CURRICULUM, so changing that constant changes the shown limit.
     */
    override fun initTitle(): TitleBar {
        val str =
            "${this.getString(R.string.SelectClassTitle)}\n${
                this.getString(
                    R.string.VT_SecondSelectMostSe,
                    CommonCurriculumFragment.MAX_CHOOSE_CURRICULUM.toString()
                )
            }"
        titleBar = super.initTitle().setTitle(str)
        return titleBar
    }

    override fun initView() {
        vm.otherDate = ::getUpdateStudentOtherDate
        binding?.apply {
            this.vm = this@CommonCurriculumFragment.vm
            statusView = this.multipleStatusView
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                adapter = adp
                // Keeps a reference to the list view for the base class.
                rc = this
            }
        }
        showBackpackView()
    }

    private fun addTitleAction() {
        // The action is added only while the bar has no actions, so repeated data emissions do not
        // stack duplicate search icons.
        val found = this.titleBar.takeIf { it.actionCount == 0 }

        found?.addAction(object : TitleBar.ImageAction(R.drawable.ic_search) {
            override fun performAction(view: View?) {
                showFilterDialog()
            }
        })
    }

    override fun initOther() {
        vm.getHttpData()
    }

    private var badge:Badge?=null
    /**
     * Does nothing while the backpack view is hidden; the badge is created once, attached to that
     * view, and later calls only update its number.
     */
    private fun showBadge(num:Int ){
        if(binding?.backpackView?.visibility==View.GONE){
            return
        }
        if (badge==null) {
            badge = BadgeView(context).bindTarget(binding?.backpackView).setGravityOffset(0f, 2f, true)
        }
        badge?.setBadgeNumber(num)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Existing observers are removed before observing again, so calling this more than once
        // leaves a single observer per LiveData.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner){
            adp.refresh(it)
            addTitleAction()
            refreshChooseCurriculumUI()
        }
        vm.chooseList.removeObservers(viewLifecycleOwner)

        // Compares each loaded item against the ids in the chosen list and flips choose wherever
        // they disagree. For example, an item marked chosen whose id is missing from the list
        // becomes unchosen, and only changed rows are redrawn.
        vm.chooseList.observe(viewLifecycleOwner) {
            val item = it.map { it.id }
            adp.data.forEachIndexed { index, curriculum ->
                if ((curriculum.choose && !item.contains(curriculum.id)) || (item.contains(
                        curriculum.id
                    ) && !curriculum.choose)
                ) {
                    adp.data[index].choose = !adp.data[index].choose
                    adp.notifyItemChanged(index)
                }
            }
            refreshChooseCurriculumUI()
        }
        vm.showReviewDialog.removeObservers(viewLifecycleOwner)
        vm.showReviewDialog.observe(viewLifecycleOwner){
            showReviewChooseCurriculum(vm.chooseList())
        }
        vm.settingComplete.removeObservers(viewLifecycleOwner)
        vm.settingComplete.observe(viewLifecycleOwner){
            settingComplete()
        }
    }

    abstract fun settingComplete()
    /**
     * Redraws the whole list, then enables the next button and sets the badge from the number of
     * chosen items; with zero chosen the button turns dark gray and is disabled.
     */
    open fun refreshChooseCurriculumUI() {
        val num = vm.chooseList().count()
        adp.notifyDataSetChanged()
        refreshNextBtUI(num)
        showBadge(num)
    }

    private fun refreshNextBtUI(num: Int) {
        binding?.let {
            it.imgNext.let {
                it.isEnabled = num > 0
                it.setBackgroundResource(if (num > 0) R.drawable.yellowbutton else R.drawable.button_darkgray)
            }
        }
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentCommonCurriculumBinding {
        return FragmentCommonCurriculumBinding.inflate(inflater, container, false)
    }

    fun getVm_2(): AListBaseViewModel<*> {
        return vm
    }

    fun showSkipView() {
        binding?.skip?.visibility = View.VISIBLE
    }

    fun hideSkipView() {
        binding?.skip?.visibility = View.GONE
    }
    fun showBackpackView() {
        binding?.backpackView?.visibility = View.VISIBLE
    }

    fun hideBackpackView() {
        binding?.backpackView?.visibility = View.GONE
    }
    fun initSkipView(){
        val siteID = AppConfig.siteID
        // Site 113 uses fixed curriculum ids; other sites use the default curriculum
        val curriculumID = if (siteID==113&&isKid){
            "1002286"
        }else if(siteID==113&&!isKid)
        {
            "1002306,1002304,1002305,1002328,1002307"
        }else{
            DefaultCurriculum.getCurriculumID(isKid,siteID).toString()
        }
        // The skip view is shown only when an id string was found, and its tag carries the id or
        // the comma-separated ids for whatever reads it later.
        if(curriculumID.isNotEmpty()){
            binding?.skip?.tag = curriculumID
            showSkipView()
        }

    }
}
