/*
 * Lets the user compose a question with a title, a message, a category chosen from a spinner and
 * up to five attached images, then submit it through QARaiseModel. Work is driven by EventBus
 * messages handled in onMessageEvent: loaded categories fill the spinner, picked images are
 * compressed into previews and shown in a five-column grid, and a success message clears the form
 * and leaves the screen. The lateinit dialogs, spinner and grid view are set up in initView, so
 * they must exist before any event or click uses them. Tapping a preview opens a full-size image
 * dialog.
 */
package com.torretix.online.fragment.message.qqe_qa

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.torretix.online.R
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter
import com.torretix.online.bean.ApiQaMessageDetail
import com.torretix.online.bean.CategoryBean
import com.torretix.online.databinding.FragmentQaRaiseBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.utils.BitmapUtil
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.ToastUtils
import com.torretix.online.utils.Utils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import java.io.File
import java.util.Objects
import org.greenrobot.eventbus.EventBus

open class QARaiseFragment : AListBaseFragment<ApiQaMessageDetail.RepliesBean, FragmentQaRaiseBinding>(), AdapterView.OnItemSelectedListener {
    /**
     * Created lazily on first access, so the model is scoped to this fragment and reused for its
     * lifetime.
     */
    override val vm: QARaiseModel by lazy { ViewModelProvider(this).get(QARaiseModel::class.java) }
    override fun initTitle(): TitleBar {
        return super.greyTitle().apply {
            setTitle(getString(R.string.VT_Msg_QA))
            addAction(getQuestionIcon())
        }
    }

    override fun initList() {
    }

    /**
     * Holds the built permission prompt; initView must run initPermissionDialog before the file
     * button can pass it to openSelectPic.
     */
    lateinit var dialog: MaterialDialog.Builder
    /**
     * Category list in spinner order, with the placeholder entry appended last, so a spinner
     * position indexes it directly.
     */
    lateinit var array: MutableList<CategoryBean.DataBean>
    override fun initView() {
        // The placeholder label must be set before the category list arrives, because its text is
        // copied into the spinner entries at that point.
        data.localize_lang = getString(R.string.qa_select_type)
        initPermissionDialog()
        initDetailDialog()
        binding?.apply {
            // Checks title, message and category in that order and shows a toast for the first one
            // that is missing. With images, only goUpload is called here; goSend then runs from
            // the "reply_images" branch with the string list that event carries.
            qaBtnSend.setOnClickListener {
                if (TextUtils.isEmpty(qaEdtTitle.text.toString())) {
                    ToastUtils.showLong(R.string.qa_input_title)
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(qaEdtMessage.text.toString())) {
                    ToastUtils.showLong(R.string.qa_input_msg)
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showLong(R.string.qa_select_type)
                    return@setOnClickListener
                }
                if (fileList.isNotEmpty())
                    vm.goUpload(fileList)
                else
                    vm.goSend(qaEdtTitle.text.toString(), qaEdtMessage.text.toString(), type, mutableListOf())
            }
            // The views are kept in fields because event handlers and the grid adapter use them
            // outside this binding block.
            this@QARaiseFragment.rvImage = rvImage
            spinner = qaSpType
            initSpinner()
        }
        binding!!.qaBtnSelectFile.setOnClickListener {
            vm.openSelectPic(activity, dialog)
        }
    }

    override fun initOther() {
    }

    /**
     * Set from the spinner selection and sent as the category; an empty value blocks sending.
     */
    var type = ""
    lateinit var spinner: Spinner
    /**
     * Placeholder entry, kept as the last element of array; it is never fetched from the server.
     */
    val data: CategoryBean.DataBean = CategoryBean.DataBean()
    lateinit var dialogDetail: AlertDialog
    lateinit var ivDetail: ImageView
    lateinit var btn: Button
    private fun initSpinner() {
        array = ArrayList()
        // The request's result comes back as a "get_category_success" event, where the spinner
        // adapter is finally attached.
        vm.getCategory()
        spinner.onItemSelectedListener = this
    }

    override fun onMessageEvent(bean: EventBusBean<*>?) {
        super.onMessageEvent(bean)
        if (TextUtils.equals(bean?.type, "handle_images")) {
            // Accepts at most five images in total. Example: with 3 already attached and 4 picked,
            // diff is 2, so only the first two Uris are added and a toast is shown. The toast also
            // appears when the total is exactly five. Each Uri becomes a compressed preview file,
            // while the original Uri string is kept as the path.
            val handleBean = bean?.bean as ArrayList<Uri>
            if (handleBean.isEmpty()) return
            if (fileList.size == 5) {
                ToastUtils.showLong(R.string.max_5)
                return
            }
            if (fileList.size + handleBean.size >= 5) {
                ToastUtils.showLong(R.string.max_5)

                val diff = 5 - fileList.size
                for (i in 0 until diff) {
                    val file = BitmapUtil.getFileByUri(handleBean[i], context)
                    val localPath = QADetailViewModel.ImageBean().apply {
                        preview = BitmapUtil.compressImage(context, file.path)
                        path = handleBean[i].toString()
                    }
                    fileList.add(localPath)
                }
            } else {
                for (i in handleBean.indices) {
                    val file = BitmapUtil.getFileByUri(handleBean[i], context)
                    val localPath = QADetailViewModel.ImageBean().apply {
                        preview = BitmapUtil.compressImage(context, file.path)
                        path = handleBean[i].toString()
                    }
                    fileList.add(localPath)
                }
            }
            binding?.imagePreview?.visibility = View.VISIBLE
            // The grid is rebuilt from the whole fileList on each batch instead of being updated
            // in place.
            initGradView(fileList)
        } else if (TextUtils.equals(bean?.type, "reply_images")) {
            vm.goSend(
                    binding?.qaEdtTitle?.text.toString(),
                    binding?.qaEdtMessage?.text.toString(),
                    type,
                    bean?.bean as MutableList<String>
            )
        } else if (TextUtils.equals(bean?.type, "reply_success")) {
            // Tells other screens the question list changed, then resets all inputs and the
            // preview grid before popping back.
            EventBus.getDefault().post(EventBusBean<ArrayList<String>>(null, "notify_qa"))
            fileList.clear()
            rvImage.adapter?.let {
                (it as DelegateAdapter).clear()
                it.notifyDataSetChanged()
            }
            binding?.imagePreview?.visibility = View.GONE
            binding?.qaEdtMessage?.setText("")
            binding?.qaEdtTitle?.setText("")
            // Returns the spinner to the placeholder, which is the last index in array.
            spinner.setSelection(array.size - 1)
            popToBack()
        } else if (TextUtils.equals(bean?.type, "get_category_success")) {
            val categoryBean: CategoryBean = bean?.bean as CategoryBean
            val categoryData = categoryBean.data
            // Server categories come first and the placeholder is appended after them, so the
            // placeholder always ends up at the final index that MyAdapter hides.
            array.addAll(categoryData)
            array.add(data)
            val list: MutableList<String> = ArrayList()
            for (bean in array) {
                list.add(bean.localize_lang)
            }
            // list is built from array in the same order, so onItemSelected can read
            // array[position] directly.
            val adapter = MyAdapter<Any>(requireContext(), R.layout.item_select, list)
            spinner.adapter = adapter
            spinner.setSelection(array.size - 1)
        }
    }

    /**
     * Both the remove button and the image only dismiss the dialog here. The no-argument
     * ColorDrawable has color 0, so the window background is transparent.
     */
    private fun initDetailDialog() {
        val view = layoutInflater.inflate(R.layout.image_detail_dialog, null, true)
        val builder = AlertDialog.Builder(context).setView(view).setCancelable(true).create()
        dialogDetail = builder
        dialogDetail.window?.setBackgroundDrawable(ColorDrawable())
        ivDetail = view.findViewById(R.id.iv_detail)
        btn = view.findViewById(R.id.btn_remove)
        val listener = View.OnClickListener {
            if (dialogDetail.isShowing) {
                dialogDetail.dismiss()
            }
        }
        btn.setOnClickListener(listener)
        ivDetail.setOnClickListener(listener)
        dialogDetail.setCanceledOnTouchOutside(true)
    }

    /**
     * An empty or null path does nothing. Otherwise Glide loads the original image from the stored
     * Uri string into the shared dialog view and shows it.
     */
    fun showPreview(path: String?) {
        if (TextUtils.isEmpty(path)) return
        val option = RequestOptions()
        option.diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
        Glide.with(activity!!).load(path).apply(option).into(ivDetail)
        dialogDetail.show()
    }

    /**
     * Adds a title-bar text action that opens the QA web page from SettingUtils, with 10 px of
     * padding on each side.
     */
    private fun getQuestionIcon(): TitleBar.TextAction? {
        return object : TitleBar.TextAction(R.string.VT_Mine_FaqTip) {
            override fun performAction(view: View) {
                Utils.goWeb(context, SettingUtils.getQALink(), getString(R.string.VT_Msg_QA))
            }

            override fun leftPadding(): Int {
                return 10
            }

            override fun rightPadding(): Int {
                return 10
            }
        }
    }

    /**
     * Only builds the dialog. The positive button opens this app's system settings page so
     * permissions can be granted, and a failure to start that screen is caught and printed.
     */
    private fun initPermissionDialog() {

        dialog = MaterialDialog.Builder(requireContext()).buttonsGravity(GravityEnum.CENTER).title(requireContext().getString(R.string.QQ_Tips))
                .titleGravity(GravityEnum.CENTER).content(requireContext().getString(R.string.read_image_permission)).contentGravity(GravityEnum.CENTER).positiveText(R.string.VT_Notice_Setting_Go_Setting).negativeText(R.string.QQ_Cancel_cancel).onPositive { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", requireContext().getPackageName(), null)
                    intent.data = uri
                    try {
                        requireContext().startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
    }

    // The last entry is the "select type" placeholder, so it is left out of the dropdown
    class MyAdapter<T> constructor(context: Context?, resource: Int, objects: MutableList<String>?) : ArrayAdapter<Any>(context!!, resource, objects!! as List<Any>) {
        /**
         * Example: 5 categories plus the placeholder give 6 entries, and the dropdown reports 5.
         * An empty list stays at 0 instead of going negative.
         */
        override fun getCount(): Int {
            val count = super.getCount()
            return if (count > 0) count - 1 else count
        }
    }

    /**
     * Attached images: preview is the compressed local file shown in the grid, and path is the
     * original Uri string used by showPreview.
     */
    var fileList: ArrayList<QADetailViewModel.ImageBean> = arrayListOf()
    lateinit var rvImage: RecyclerView
    /**
     * A new VirtualLayoutManager, view pool and DelegateAdapter replace the previous ones on each
     * call. The grid uses five columns with 5 px gaps, a 16 px top margin and no auto-expand.
     */
    fun initGradView(list: ArrayList<QADetailViewModel.ImageBean>) {
        val layoutManager = VirtualLayoutManager(Objects.requireNonNull(context)!!)
        rvImage.layoutManager = layoutManager
        val viewPool = RecyclerView.RecycledViewPool()
        rvImage.setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 10)
        val delegateAdapter = DelegateAdapter(layoutManager)
        val gridLayoutHelper = GridLayoutHelper(5)
        gridLayoutHelper.setMargin(0, 16, 0, 0)
        gridLayoutHelper.setVGap(5)
        gridLayoutHelper.setHGap(5)
        gridLayoutHelper.setAutoExpand(false)
        val gvAdapter: SimpleDelegateAdapter<QADetailViewModel.ImageBean> = object : SimpleDelegateAdapter<QADetailViewModel.ImageBean>(R.layout.adapter_item_image_preview, gridLayoutHelper, list) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, bean: QADetailViewModel.ImageBean?) {
                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                Glide.with(activity!!).load(bean?.preview).apply(options).into(holder.findView<View>(R.id.iv_image) as ImageView)
                holder.click(R.id.iv_image) { showPreview(bean?.path) }
                // Removing an image deletes its compressed preview file if it exists, drops the
                // entry from both the passed list and the adapter data, and hides the preview area
                // once the list is empty.
                holder.click(R.id.btn_remove) {
                    list.remove(bean)
                    val file = File(bean?.preview)
                    if (file.exists()) file.delete()
                    mData.remove(bean)
                    notifyDataSetChanged()
                    if (list.isEmpty())
                        binding?.imagePreview?.visibility = View.GONE
                }
            }
        }
        delegateAdapter.addAdapter(gvAdapter)
        rvImage.adapter = delegateAdapter
    }

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentQaRaiseBinding {
        // Inflated without attaching to the container, so the base class is left to add the view.
        return FragmentQaRaiseBinding.inflate(inflater, container, false)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position maps one-to-one onto array, including the placeholder at the last
        // index.
        val typeTemp = array[position]
        type = typeTemp.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
