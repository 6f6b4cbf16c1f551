/*
 * Shows a refreshable, keyword-searchable teacher list with three filter controls: a sort popup, a
 * bookmarked tab and a taken tab. Each control updates the shared chooseIndex, mode and sort
 * fields, then recolours the search bar. It then sends a fresh query map to SearchTeacherVM and
 * asks the refresh layout to reload. chooseIndex is 0 or more for a sort choice, -1 for bookmarked
 * and -2 for taken. popWindow is non-null only between showing and hiding the popup, which decides
 * the arrow icon.
 */
package com.torretix.online.fragment.main.lesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zhouwei.library.CustomPopWindow
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.Teacher
import com.torretix.online.databinding.FragmentTeacherSearchBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.ext.searchDialogView
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.utils.SettingUtils
import com.torretix.online.widget.dialog.OnCommonCallBackListener
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.actionbar.TitleBar

open class SearchTeacher : AListBaseFragment<Teacher, FragmentTeacherSearchBinding>() {
    /**
     * One sort option in the popup; check marks the chosen option, and key is what gets sent as
     * sort_order.
     */
    data class SelectBean(
        val name: String,
        var check: Boolean,
        val key: String
    )
    override val vm: SearchTeacherVM by lazy { ViewModelProvider(this).get(SearchTeacherVM::class.java) }

    //搜索条件 - 排序方式
    //全部，已关注，已预约
    private val blue2 = ResUtils.getColor(R.color.xpage_actionbar_color)
    /**
     * Read by refreshSearchBar: 0..4 selects a menuData entry, while -1 and -2 are set by the
     * bookmarked and taken tabs.
     */
    private var chooseIndex: Int = 0
    /**
     * The first entry starts checked so that it matches the initial chooseIndex of 0.
     */
    private var menuData: List<SelectBean> =
        listOf(
            SelectBean(ResUtils.getString(R.string.VT_TeacherList_Compre), true, "total_score"),
            SelectBean(ResUtils.getString(R.string.VT_TeacherList_CommentDown), false, "rating_desc"),
            SelectBean(ResUtils.getString(R.string.VT_TeacherList_CommentUp), false, "rating_asc"),
            SelectBean(ResUtils.getString(R.string.VT_TeacherList_PointDown), false, "points_desc"),
            SelectBean(ResUtils.getString(R.string.VT_TeacherList_PointUp), false, "points_asc"),
        )

    /**
     * Sent as the "mode" query value; choosing any sort option resets it to "all".
     */
    private var mode: String = "all"
    private var sort: String = ""
    private lateinit var dialogRootView: View
    private var popWindow: CustomPopWindow? = null
    /**
     * Creates the adapter from getLAdapter on first use and returns that same instance afterwards.
     */
    private fun getAdp(): BroccoliSimpleDelegateAdapter<Teacher>{
        if (adapter == null){
            this.adapter = getLAdapter()
        }
        return adapter as BroccoliSimpleDelegateAdapter<Teacher>
    }

    /**
     * Builds the popup content only once, because it is anchored to searchBar and needs the
     * binding; later calls return the cached view.
     */
    private fun getDialogView(): View {
        if (binding != null && !::dialogRootView.isInitialized) {
            val listener = object : OnCommonCallBackListener {
                // A "Hide" key only closes the popup, and a "selectIndex" Int applies that sort.
                // The bar is refreshed in both cases so that the arrow icon matches the popup
                // state.
                override fun onCallBack(map: MutableMap<String, Any>?) {
                    if (map != null) {
                        if (map.containsKey("Hide")) {
                            popWindowHide()
                        }

                        if (map.containsKey("selectIndex")) {
                            setSelectIndex(map["selectIndex"] as Int)
                        }
                        refreshSearchBar()
                    }
                }
            }
            dialogRootView = searchDialogView(
                binding!!.searchBar,
                menuData,
                listener
            )
        }
        return dialogRootView
    }

    var etSearch: EditText? = null
    override fun initView() {
        binding?.let{
            refresh = it.refreshLayout
            statusView = it.multipleStatusView
            etSearch = it.etSearch
            // Clearing focus and then requesting it again before showSoftInput makes every tap
            // reopen the keyboard.
            etSearch!!.setOnClickListener {
                etSearch!!.clearFocus()
                etSearch!!.requestFocus()
                val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(etSearch,0)
            }
            val recyclerView = it.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = getAdp()
            rc = recyclerView
        }
        // Drawn before the first fetch, so the sort label already shows menuData[0] in blue.
        refreshSearchBar()
        vm.getHttpData()
    }

    override fun initList() {
        binding?.let{
            it.supplierListSort.setOnClickListener {  view ->
                showPopWindow()
                refreshSearchBar()
            }
            it.supplierListBookmark.setOnClickListener {  view ->
                resetAndRefreshList(-1, "bookmarked")
            }
            it.supplierListResever.setOnClickListener {  view ->
                resetAndRefreshList(-2, "taken")
            }
            it.imgSchedule.setOnClickListener {  view ->
                refreshTeacherListData(mode,sort)
            }
        }
    }

    override fun initOther() {

    }

    override fun initTitle(): TitleBar {
        return greyTitle().apply {
            visibility = View.GONE
        }
    }

    /**
     * For chooseIndex 2 with the popup closed, the sort label reads menuData[2].name in blue with
     * search_down_blue. For -1, the bookmark label turns blue, every check is cleared and
     * button_down is shown.
     */
    private fun refreshSearchBar() {
        val color = ContextCompat.getColor(requireContext(), R.color.black)
        binding?.apply {
            supplierListSortTv.setTextColor(color)
            supplierListBookmarkTv.setTextColor(color)
            supplierListReseverTv.setTextColor(color)
            if (chooseIndex == -1) {
                supplierListBookmarkTv.setTextColor(blue2)
            }
            if (chooseIndex == -2) {
                supplierListReseverTv.setTextColor(blue2)
            }
            val icon: Int
            if (chooseIndex >= 0) {
                supplierListSortTv.text = menuData[chooseIndex].name
                supplierListSortTv.setTextColor(blue2)
                icon = if (popWindow == null) R.drawable.search_down_blue else R.drawable.search_up_blue
            } else {
                menuData.forEach { it.check = false }
                icon = if (popWindow == null) R.drawable.button_down else R.drawable.button_up
            }
            imgSearchSort.setImageResource(icon)
        }
    }

    // 刷新方法
    private fun refreshTeacherListData(mode: String, sortBy: String) {
        // Builds a new map on each call, so the previous keyword and sort never linger. A field
        // holding only spaces is trimmed to "" and still sent as keyword.
        vm.setSearchMap(mutableMapOf(
            "mode" to mode,
            "sort_order" to sortBy,
            "site_id" to SettingUtils.getStudent().site_id.toString(),
        ).let { map ->
            binding?.etSearch?.text?.toString()?.trim()?.let {
                map.put("keyword",it)
            }
            map
        })
        // Asks the refresh layout to start a refresh after the new parameters have been set.
        refresh?.autoRefresh();
    }

    /**
     * The index comes from the popup and must be within menuData. The state is updated before the
     * query so that the query uses the new sort key, and the popup is closed last.
     */
    private fun setSelectIndex(index: Int) {
        menuData.forEach { it.check = false }
        menuData[index].check = true
        chooseIndex = index
        mode = "all"
        sort = menuData[index].key
        refreshTeacherListData(mode, sort)
        popWindowHide()
    }

    private fun popWindowHide() {
        popWindow?.dissmiss()
        popWindow = null
    }

    /**
     * Only chooseIndex affects the bar, so it can be redrawn before mode and sort are stored.
     */
    private fun resetAndRefreshList(index: Int, mode: String, sort: String? = "") {
        chooseIndex = index
        refreshSearchBar()
        this.mode = mode
        // A null sort is treated as "".
        this.sort = sort ?: ""
        refreshTeacherListData(mode, this.sort)
    }

    fun showPopWindow() {
        binding?.let{
            // A full-screen, focusable popup is shown 1px below the search bar, and touching
            // outside it dismisses it.
            popWindow = CustomPopWindow.PopupWindowBuilder(activity).setView(getDialogView()).size(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).setFocusable(true)
                .setOutsideTouchable(true)
                .create().showAsDropDown(it.searchBar, 0, 1)
        }
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentTeacherSearchBinding {
        return FragmentTeacherSearchBinding.inflate(inflater,container,false)
    }

    /**
     * This message is shown when the search returns no teachers.
     */
    override fun getEmptyRefreshStringRes(): Int =
        R.string.VT_TeacherList_NoTeacher

}
