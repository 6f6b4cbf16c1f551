/*
 * Shows the list of question-and-answer messages in a refreshable list, with title actions to
 * raise a new question or mark all as read. The add action opens QARaiseFragmentPage. The clear
 * action asks for confirmation and then calls vm.clearRead. The fragment observes data, which
 * fills the list through mSuccess, and clearData, which blanks each loaded row's status locally.
 * An EventBus message of type "notify_qa" starts a refresh of the list.
 */
package com.torretix.online.fragment.message.qqe_qa

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.ApiQAMessage
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

open class QAListFragment: AListBaseFragment<ApiQAMessage.ItemsBean, FragmentListBinding>() {

    /**
     * Created on first use and scoped to this fragment.
     */
    override val vm : QaListViewModel by lazy { ViewModelProvider(this).get(QaListViewModel::class.java) }

    override fun initTitle(): TitleBar {
        return super.greyTitle().apply {
            setTitle(R.string.VT_Msg_QA)
            // contentDescription gives each icon a spoken label for accessibility.
            addAction(addIcon).contentDescription = getString(R.string.my_row_faq)
            addAction(clearIcon).contentDescription = getString(R.string.my_btn_mark_all_read)
        }
    }

    /**
     * A getter, so each read builds a new action object; initTitle reads it once when building the
     * title bar.
     */
    private val addIcon : TitleBar.ImageAction get() = object : TitleBar.ImageAction(R.drawable.ic_baseline_add_circle_outline_24){
        override fun performAction(view: View) {
            openNewPage(QARaiseFragmentPage::class.java)
        }

        override fun rightPadding(): Int {
            // The same padding on both sides keeps space around each icon.
            return 10
        }

        override fun leftPadding(): Int {
            return 10
        }

    }

    private val clearIcon : TitleBar.ImageAction get() = object : TitleBar.ImageAction(R.drawable.ic_clear_read){
        override fun performAction(view: View) {
            clearReadDialog()
        }

        override fun rightPadding(): Int {
            return 10
        }

        override fun leftPadding(): Int {
            return 10
        }

    }

    private fun clearReadDialog(){
        val color = ResUtils.getColor(R.color.grey_400)
        // No dialog is shown when the fragment has no context.
        context?.let {
            MaterialDialog.Builder(it)
                .content(R.string.VT_Msg_QA_ClearMsg)
                .positiveText(R.string.VT_Global_Sure)
                .negativeText(R.string.VT_Global_Cancel)
                .negativeColor(color)
                .onPositive { dialog: MaterialDialog, action: DialogAction ->
                    vm.clearRead()
                    // The rows do not change here; they are updated only when clearData later
                    // emits.
                    dialog.dismiss()
                }
                .onNegative{ dialog: MaterialDialog, action: DialogAction ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun initView() {
        binding?.run {
            emptyString = R.string.qa_empty
            refresh = this.refreshLayout
            statusView = this.multipleStatusView
            // The adapter comes from getAdp, so the list view and clearReadView work on the same
            // instance.
            rc = (this.recyclerView.apply {
                setLayoutManager(LinearLayoutManager(context))
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                itemAnimator = DefaultItemAnimator()
                adapter = getAdp()
            })
        }
        // Requests the first data as soon as the view is built.
        vm.getHttpData()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Removing earlier observers first leaves one observer per LiveData if initViewModel runs
        // again for the same view owner, so each emission is handled once.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner) {
            mSuccess(it)
        }
        vm.clearData.removeObservers(viewLifecycleOwner)
        vm.clearData.observe(viewLifecycleOwner){
            clearReadView()
        }
    }

    private fun clearReadView(){
        // Edits only the items already in the adapter, without a new request. notifyDataSetChanged
        // then redraws every row, since any of them may have changed.
        getAdp().data.onEach { qaMessageBean ->
            qaMessageBean.status_for_customer = ""
        }
        getAdp().notifyDataSetChanged()
    }

    private fun getAdp() : BroccoliSimpleDelegateAdapter<ApiQAMessage.ItemsBean> {
        // Built lazily on the first call. The cast expects getLAdapter to return a
        // BroccoliSimpleDelegateAdapter for this item type.
        if(adapter ==null) adapter = getLAdapter()
        return (adapter as BroccoliSimpleDelegateAdapter<ApiQAMessage.ItemsBean>)
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentListBinding {
        // Passing false leaves attaching the view to the fragment framework.
        return FragmentListBinding.inflate(inflater,container,false)
    }

    override fun initOther() {
    }

    override fun onMessageEvent(bean: EventBusBean<*>?) {
        super.onMessageEvent(bean)
        // TextUtils.equals accepts a null type, so a null bean makes no change here.
        if(TextUtils.equals(bean?.type,"notify_qa")){
            // refresh is set in initView, so a message that arrives before that point does
            // nothing.
            refresh?.autoRefresh()
        }
    }

    override fun initList() {

    }

}
