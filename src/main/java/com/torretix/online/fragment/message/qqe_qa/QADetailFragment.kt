/*
 * Shows one Q&A message thread and lets the user reply to it with text and up to five attached
 * images. initView reads the message from the fragment arguments and builds the two dialogs. It
 * then sets up the reply list, gives the view model the message id and requests the data. The view
 * model's detail data refreshes the reply rows, while event-bus messages add picked images, send a
 * reply once uploads return image strings, and reset the input after a successful reply. The
 * pending images live in fileList, and a separate five-column grid shows them below the input.
 */
package com.torretix.online.fragment.message.qqe_qa

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter
import com.torretix.online.bean.ApiQAMessage
import com.torretix.online.bean.ApiQaMessageDetail
import com.torretix.online.databinding.FragmentQaMessageDetailBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.getLAdapter
import com.torretix.online.ext.getQAContextAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.utils.BitmapUtil
import com.torretix.online.utils.ToastUtils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

import java.io.File
import java.util.Objects

/**
 * The list items handled by the base class are reply beans, and the layout binding is the
 * detail-page binding.
 */
open class QADetailFragment :
    AListBaseFragment<ApiQaMessageDetail.RepliesBean, FragmentQaMessageDetailBinding>() {

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentQaMessageDetailBinding {
        return FragmentQaMessageDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Filled in by initData from the arguments; only its id is passed to the view model.
     */
    var qaMessage: ApiQAMessage.ItemsBean? = null
    /**
     * Holds the last non-null item delivered by vm.detail, whose replies fill the list.
     */
    var qaDetail:ApiQaMessageDetail.ItemBean?=null

    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes.
     */
    override val vm: QADetailViewModel by lazy {
        ViewModelProvider(this)[QADetailViewModel::class.java]
    }
    private val qaContextAdapter: SingleDelegateAdapter by lazy {
        getQAContextAdapter()
    }


    override fun initTitle(): TitleBar {
        return super.greyTitle().setTitle("")
    }

    /**
     * Creates the base-class adapter on the first call and reuses it afterwards. This keeps the
     * adapter refreshed in initViewModel the same one that getDA attached to the list.
     */
    private fun getAdp(): BroccoliSimpleDelegateAdapter<ApiQaMessageDetail.RepliesBean> {
        if (adapter == null) {
            adapter = getLAdapter()
        }
        return adapter as BroccoliSimpleDelegateAdapter<ApiQaMessageDetail.RepliesBean>
    }

    /**
     * The context adapter is added first, so its rows render above the replies. The combined
     * adapter is also kept in delegateAdapter.
     */
    private fun getDA(): DelegateAdapter {
        return initRecyclerView().also {
            it.addAdapter(qaContextAdapter)
            it.addAdapter(getAdp())
            delegateAdapter = it
        }
    }

    // Prepares the current list view for a virtual layout and returns an adapter bound to it
    private fun initRecyclerView(): DelegateAdapter {
        // Without a context the layout manager stays null and is handed to DelegateAdapter as is.
        val virtualLayoutManager = context?.let { VirtualLayoutManager(it) }
        rc?.let {
            it.layoutManager = virtualLayoutManager
            val viewPool = RecyclerView.RecycledViewPool()
            // View type 0 keeps up to 10 recycled views in a pool private to this list.
            viewPool.setMaxRecycledViews(0, 10)
            it.setRecycledViewPool(viewPool)
            // Turning off change animations stops refreshed rows from flashing. The cast relies on
            // initView having set a DefaultItemAnimator first.
            it.itemAnimator?.changeDuration = 0L
            (it.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        return DelegateAdapter(virtualLayoutManager)
    }

    /**
     * The arguments carry the message as JSON under the key pageName; if it is absent, qaMessage
     * stays null and no message id is set.
     */
    private fun initData() {
        arguments?.getString(pageName)?.let {
            qaMessage = Gson().fromJson(it, ApiQAMessage.ItemsBean::class.java)
        }
    }



    lateinit var dialogDetail: AlertDialog
    lateinit var ivDetail: ImageView


    lateinit var btn: Button
    private fun initDetailDialog() {
       // The enlarged-image dialog is built once here and reused by showPreview.
       val v =layoutInflater.inflate(R.layout.image_detail_dialog,null,true)
        dialogDetail = AlertDialog.Builder(context).setView(v).setCancelable(true).create()

        // A ColorDrawable with no colour is transparent, so only the inflated layout is visible.
        dialogDetail.window?.setBackgroundDrawable(ColorDrawable())
        ivDetail = v.findViewById(R.id.iv_detail) as ImageView
        btn = v.findViewById(R.id.btn_remove) as Button
        // Tapping either the image or the close button dismisses the dialog.
        val listener: View.OnClickListener = View.OnClickListener {
            if (dialogDetail.isShowing) {
                dialogDetail.dismiss()
            }
        }
        btn.setOnClickListener(listener)
        ivDetail.setOnClickListener(listener)
        dialogDetail.setCanceledOnTouchOutside(true)
    }


    lateinit var dialog: MaterialDialog.Builder
    lateinit var edt: EditText

    /**
     * The send button looks active and is clickable only while the input holds at least one
     * character; this runs on every text change.
     */
    private fun changeBtn(){
        if (binding?.edt?.text?.length!!>0){
            binding?.replyBtView?.setTextColor(ContextCompat.getColor(context!!, R.color.xpage_actionbar_color))
            binding?.replyBtView?.isClickable=true
        }else{
            binding?.replyBtView?.setTextColor(ContextCompat.getColor(context!!, R.color.grey_500))
            binding?.replyBtView?.isClickable=false
        }
    }
    private fun initPermissionDialog() {
        // The builder is passed to vm.openSelectPic. Its positive action opens this app's system
        // settings page, and a failure to start that screen is only printed.
        dialog = MaterialDialog.Builder(requireContext())
            .buttonsGravity(GravityEnum.CENTER)
            .title(getString(R.string.QQ_Tips))
            .titleGravity(GravityEnum.CENTER)
            .content(getString(R.string.read_image_permission))
            .contentGravity(GravityEnum.CENTER)
            .positiveText(R.string.VT_Notice_Setting_Go_Setting)
            .negativeText(R.string.QQ_Cancel_cancel)
            .onPositive { dialog: MaterialDialog?, action: DialogAction? ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                try {
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }


    lateinit var rvImage:RecyclerView


    /**
     * Left empty; the list is set up in initView instead.
     */
    override fun initList() {

    }

    override fun initView() {
        // Order matters: initData supplies the id used below, and both dialogs must exist before
        // the preview or picture button can use them.
        initData()
        initDetailDialog()
        initPermissionDialog()
        binding?.apply {
            // This manager is replaced by the virtual one when getDA runs. The DefaultItemAnimator
            // set next is the one initRecyclerView casts.
            this.recyclerView.layoutManager = LinearLayoutManager(this.recyclerView.context)
            this.recyclerView.itemAnimator = DefaultItemAnimator()
            // rc must be assigned before getDA, because initRecyclerView configures rc.
            rc = this.recyclerView
            this.recyclerView.adapter = getDA()

            replyBtView.setOnClickListener {

                // An empty text box ignores the tap even when images are attached.
                if (TextUtils.isEmpty(edt.text.toString())){
                    return@setOnClickListener
                }
                // With images attached, the reply is not sent here: they are uploaded first, and a
                // later "reply_images" event sends the text.
                if (fileList.isNotEmpty()){
                    vm.goUpload(fileList)
                }else{
                    vm.goReply(edt.text.toString(), arrayListOf())
                }

            }
            // These lateinit fields are assigned only here, so the click handler and
            // onMessageEvent depend on initView having run.
            this@QADetailFragment.edt = this.edt
            this@QADetailFragment.rvImage = this.rvImage
            edt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    changeBtn()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
        binding!!.ivSendPic.setOnClickListener {
            vm.openSelectPic(activity, dialog)
        }
        qaMessage?.id?.let { vm.setQAMessageID(it.toString()) }


        // Called after the id is set, so the request targets this message.
        vm.getHttpData()


    }

    override fun initViewModel() {
        super.initViewModel()

        // The base list data is detached so that only vm.detail drives the replies.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.detail.observe(viewLifecycleOwner){
            val d= it.data?.item
            // A response with no item keeps the replies already shown.
            if (d!=null){
                qaDetail= d
                getAdp().refresh(qaDetail!!.replies)
            }
        }
    }

    /**
     * Holds the images waiting to be sent. It is capped at five by onMessageEvent, trimmed by the
     * grid's remove button and cleared after a successful reply.
     */
    var fileList = arrayListOf<QADetailViewModel.ImageBean>()

    override fun onMessageEvent(bean: EventBusBean<*>?) {
        super.onMessageEvent(bean)
        if (TextUtils.equals(bean?.type, "handle_images")) {
            val listStr =  bean?.bean as ArrayList<Uri>

            if (listStr.isEmpty()){
                return
            }

            // When five images are already pending, a toast is shown and nothing is added.
            if (fileList.size==5){
                ToastUtils.showLong(R.string.max_5)
                return
            }

            // Only enough images to reach five are added, taken in order. With 3 pending and 4
            // picked, 7 ≥ 5, so the toast shows and the first 5−3 = 2 are added. With 2 pending
            // and 3 picked, the total is exactly 5, so the toast still shows and all 3 are added.
            if ((fileList.size+listStr.size)>=5) {
                ToastUtils.showLong(R.string.max_5)
                for (i in 0 until  5-fileList.size) {
                    val file = BitmapUtil.getFileByUri(listStr[i], context)
                    val bean= QADetailViewModel.ImageBean()
                    // preview holds the compressed copy shown in the grid, while path keeps the
                    // original Uri string used for the enlarged view.
                    val s:String = BitmapUtil.compressImage(context, file.path)
                    bean.preview=s
                    bean.path = listStr[i].toString()


                    fileList.add(bean)
                }
            }else{
                for (i in listStr.indices) {
                    val file = BitmapUtil.getFileByUri(listStr[i], context)
                    val bean= QADetailViewModel.ImageBean()
                    val s:String  = BitmapUtil.compressImage(context, file.path)
                    bean.preview=s


                    bean.path = listStr[i].toString()
                    fileList.add(bean)
                }
            }
            binding?.imagePreview?.visibility = View.VISIBLE
            // The grid is rebuilt from the whole list on every addition.
            initGradView(fileList)
        }else if (TextUtils.equals(bean?.type, "reply_images")){
            val listStr =  bean?.bean as MutableList<String>
            // The payload strings become the reply's image list, sent along with the current input
            // text.
            vm.goReply(binding?.edt?.text.toString(), listStr)
        }else if (TextUtils.equals(bean?.type, "reply_success")){
            // After a successful reply, the pending images, the grid, the preview panel and the
            // text box are all reset.
            fileList.clear()
            if (rvImage.adapter != null) {
                (rvImage.adapter as DelegateAdapter).clear()
                (rvImage.adapter as DelegateAdapter).notifyDataSetChanged()

            }
            binding?.imagePreview?.visibility = View.GONE
            edt.setText("")
        }
    }

    /**
     * Each call creates a new layout manager, view pool and adapter for rvImage, and lays out the
     * images in five columns.
     */
    fun initGradView(list: ArrayList<QADetailViewModel.ImageBean>){

        val layoutManager = VirtualLayoutManager(context!!)
        rvImage.layoutManager = layoutManager
        val viewPool = RecyclerView.RecycledViewPool()
        rvImage.setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 10)



        Objects.requireNonNull(context)
        val da = DelegateAdapter(layoutManager)

        //grid
        val gridLayoutHelper = GridLayoutHelper(5)
        gridLayoutHelper.setMargin(0,16,0,0)
        gridLayoutHelper.setVGap(5)
        gridLayoutHelper.setHGap(5)
        // With auto-expand off, cells keep a fifth of the width even when there are fewer than
        // five images.
        gridLayoutHelper.setAutoExpand(false)

        da.addAdapter(object: SimpleDelegateAdapter<QADetailViewModel.ImageBean>(R.layout.adapter_item_image_preview, gridLayoutHelper, list) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, model: QADetailViewModel.ImageBean?) {


                val options = RequestOptions()
                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                options.fitCenter()
                Glide.with(activity!!).load(
                    model?.preview
                ).apply(options).into(holder.findView<ImageView>(R.id.iv_image))

                //点击图片
                holder.click(R.id.iv_image) {
                    showPreview(model?.path)
                }

                //删除
                holder.click(R.id.btn_remove) {
                    list.remove(model)
                    // Only the compressed preview file is deleted; the picked original is left
                    // alone.
                    val file = File(model?.preview)
                    if (file.exists()){
                        file.delete()
                    }

                    // The model is removed from both the caller's list (fileList) and the
                    // adapter's own data before the grid redraws.
                    mData.remove(model)
                    notifyDataSetChanged()

                    // The preview panel is hidden once the last image is removed.
                    if (list.isEmpty()){
                        binding?.imagePreview?.visibility = View.GONE
                    }
                }

            }
        })

      rvImage.adapter = da
    }
    override fun initOther() {

    }


    fun showPreview(s:String?){
        // A null or empty path shows nothing. Otherwise the image loads into the dialog created by
        // initDetailDialog, which then opens.
        if (TextUtils.isEmpty(s)){
            return
        }
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        options.fitCenter()
        Glide.with(activity!!).load(
            s
        ).apply(options).into(ivDetail)


        dialogDetail.show()
    }



}
