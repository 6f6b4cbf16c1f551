/*
 * Builds the RecyclerView delegate adapters for many screens as extension functions, so each
 * adapter body can call the owning fragment's or dialog's members (vm, removeCurriculum,
 * qaMessage, openTeacherDetail) directly. Most list adapters extend BroccoliSimpleDelegateAdapter
 * with a layout, a LinearLayoutHelper and a DataProvider item: onBindBroccoli sets up Broccoli
 * placeholders for chosen views, and onBindData fills in the real model. Many override
 * onCreateViewHolder to inflate through a generated binding class, so
 * DataBindingUtil.getBinding(holder.itemView) can later return that binding. SingleDelegateAdapter
 * objects supply one-off header rows. Q&A images go through initGradView, which builds a
 * five-column grid whose taps open initDetailDialog.
 */
package com.torretix.online.ext

import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter
import com.torretix.online.bean.ApiQAMessage
import com.torretix.online.bean.ApiQaMessageDetail
import com.torretix.online.bean.QMessageList
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Informations
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.bean.model.Student
import com.torretix.online.bean.model.Teacher
import com.torretix.online.bean.model.TicketLog
import com.torretix.online.bean.other.DataProvider
import com.torretix.online.databinding.AdapterItemFamilyAccountBinding
import com.torretix.online.databinding.AdapterInformationItemBinding
import com.torretix.online.databinding.AdapterItemCurriculumBinding
import com.torretix.online.databinding.AdapterItemFixOrderBinding
import com.torretix.online.databinding.AdapterItemLessonHistoryBinding
import com.torretix.online.databinding.AdapterItemQaMessageDetailBinding
import com.torretix.online.databinding.AdapterItemTicketBinding
import com.torretix.online.databinding.AdapterQaItemBinding
import com.torretix.online.databinding.AdapterQaMessageDetailHeaderBinding
import com.torretix.online.databinding.AdapterQmessageItemBinding
import com.torretix.online.databinding.DialogChooseCurriculumItemBinding
import com.torretix.online.databinding.FragmentHistoryHeaderBinding
import com.torretix.online.fragment.bookmark_teacher.TeacherListFragment
import com.torretix.online.fragment.curriculum.CommonCurriculumFragment
import com.torretix.online.fragment.curriculum.dialog.ShowChooseCurriculumDialog
import com.torretix.online.fragment.fix_order.FixOrderFragment
import com.torretix.online.fragment.fix_order.FixOrderItemViewModel
import com.torretix.online.fragment.main.history.HistoryFragment
import com.torretix.online.fragment.main.history.LessonListFragment
import com.torretix.online.fragment.main.lesson.SearchTeacher
import com.torretix.online.fragment.main.my.family.FamilyFragment
import com.torretix.online.fragment.message.information.InformationListFragment
import com.torretix.online.fragment.message.qmessage.QMListFragment
import com.torretix.online.fragment.message.qqe_qa.QADetailFragment
import com.torretix.online.fragment.message.qqe_qa.QAListFragment
import com.torretix.online.fragment.ticket.TicketListFragment
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.xuexiang.xutil.display.DensityUtils
import me.samlss.broccoli.Broccoli
import java.util.Objects

// bookmark_teacher
fun TeacherListFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<Teacher>(
        R.layout.adapter_item_bookmark_teacher,
        LinearLayoutHelper(),
        DataProvider.emptyTeacher
    ) {

        // The teacher's own id is the stable ID; with setHasStableIds(true) below, RecyclerView
        // keeps views matched to teachers across updates, so two teachers sharing an id would be
        // treated as the same row.
        override fun getItemId(position: Int): Long {
            return data[position].id.toLong()
        }

        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            holder.teacherBroccoli(broccoli)
        }

        // The click on s_button is registered on every bind, so the latest bound model replaces
        // the one from any earlier bind of this recycled holder.
        override fun onBindData(holder: RecyclerViewHolder, model: Teacher, position: Int) {
            holder.teacherView(this@getLAdapter,model,position)
            holder.click(R.id.s_button){
                this@getLAdapter.onOpenDetailOrDelete(it,model)
            }
            // findView may return null, in which case the tag and button text are skipped; the tag
            // carries the bound position, and the cast throws if s_button is not a Button.
            holder.findView<View>(R.id.s_button)?.apply {
                tag = position
                setItemButtonText(this as Button)
            }
        }
    }.apply {
        // setHasStableIds throws once the adapter has observers, so it has to run here, before the
        // adapter is attached to a RecyclerView.
        setHasStableIds(true)
    }

// curriculum
fun CommonCurriculumFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<Curriculum>(
        R.layout.adapter_item_curriculum,
        LinearLayoutHelper(),
        DataProvider.emptyCurriculum
    ) {

        // Stable ID comes from the curriculum id, as in the other list adapters that override
        // getItemId.
        override fun getItemId(position: Int): Long {
            return data[position].id.toLong()
        }

        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            holder.curriculumBroccoli(broccoli)
        }

        // Inflating through the generated binding registers it on the root view; inflating the
        // layout by resource id alone would leave DataBindingUtil.getBinding(itemView) returning
        // null in the bind helpers.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterItemCurriculumBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        override fun onBindData(holder: RecyclerViewHolder, model: Curriculum, position: Int) {
            holder.curriculumView(model,this@getLAdapter)
        }
    }.apply {
        setHasStableIds(true)
    }

// ShowChooseCurriculumDialog
fun ShowChooseCurriculumDialog.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<Curriculum>(
        R.layout.dialog_choose_curriculum_item,
        LinearLayoutHelper(),

        ) {

        // This adapter receives no DataProvider item, unlike the other Broccoli adapters here, and
        // its rows are keyed by curriculum id.
        override fun getItemId(position: Int): Long {
            return data[position].id.toLong()
        }

        // Left empty, so no view in these dialog rows gets a Broccoli placeholder.
        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {}

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                DialogChooseCurriculumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // If the row was not inflated through the binding, getBinding returns null and the row
        // stays unbound with no remove listener.
        override fun onBindData(holder: RecyclerViewHolder, model: Curriculum, position: Int) {
            val binding = DataBindingUtil.getBinding<DialogChooseCurriculumItemBinding?>(holder.itemView)
            binding?.let {
                it.bean = model
                // The lambda captures this bind's model, so tapping removeC1 hands exactly that
                // curriculum to the dialog's removeCurriculum.
                it.removeC1.setOnClickListener { v ->
                    removeCurriculum(model)
                }
            }
        }
    }.apply {
        setHasStableIds(true)
    }

// family
fun FamilyFragment.getLAdapter() =
    object:SimpleDelegateAdapter<Student.Family>(R.layout.adapter_item_family_account, LinearLayoutHelper()) {
        // Loads a student avatar into the SuperTextView's left icon instead of an ImageView, so
        // the image goes through a CustomTarget rather than into().
        private fun initItemImage(groupItem: SuperTextView, imageFile: String?) {
            val image = groupItem.leftIconIV
            val layoutParams = image.layoutParams
            layoutParams.height = DensityUtils.b(image.context, 40f)

            var img_url = imageFile
            // Anything not starting with "http" is treated as a relative path: "img/a.png" becomes
            // SettingUtils.getDomain() + "/img/a.png". The null check covers a null argument, but
            // bindData passes image_file+"", which turns null into the text "null" before it
            // reaches here.
            if (img_url?.startsWith("http") != true)
                img_url = SettingUtils.getDomain() + "/" + img_url

            // CircleCrop rounds the avatar; student_icon shows while loading, and
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            val options = RequestOptions()
            options.transform(CircleCrop())
            options.placeholder(R.drawable.student_icon).diskCacheStrategy(DiskCacheStrategy.ALL)
            // Glide.with on the fragment ties the request to that fragment's lifecycle, so the
            // load is stopped with it.
            Glide.with(this@getLAdapter)
                .load(img_url)
                .apply(options)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        groupItem.setLeftIcon(drawable)
                    }

                    // Glide requires a target to drop the old drawable here; setting the
                    // placeholder (or null) keeps a recycled row from showing a released bitmap.
                    override fun onLoadCleared(drawable: Drawable?) {
                        groupItem.setLeftIcon(drawable)
                    }
                })
        }

        // Binding inflation lets familyItemView find the binding again from the holder's root
        // view.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterItemFamilyAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // When familyItemView returns null, neither the row binding nor the avatar load happens.
        override fun bindData(holder: RecyclerViewHolder, position: Int, item: Student.Family) {
            val binding = holder.familyItemView(item, this@getLAdapter)
            binding?.let {
                val groupItem = binding.familyItem
                initItemImage(groupItem, item.image_file+"")
            }


        }
    }

// history
fun HistoryFragment.getStudyRaceAdapter() = object : SingleDelegateAdapter(R.layout.fragment_history_header) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            FragmentHistoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
        )
    }

    // The race view is hidden on every bind and only shown again when rank data is present and
    // canShow is true, so a rebind after the data disappears leaves it hidden.
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<FragmentHistoryHeaderBinding>(holder.itemView)
        binding?.let {
            hideStudyRaceView(binding)
            // Reads vm.rank at bind time; a later change to rank reaches the header only if the
            // adapter is rebound.
            val rank = vm.rank.value
            rank?.let {
                it.data?.let {data ->
                    binding.bean = data
                    binding.rankingCountry.setOnClickListener {v-> vm.openRankingCountryUrl(v) }

                    if (data.canShow) showStudyRaceView(binding)
                }
            }

        }

    }
}

// history
fun HistoryFragment.getTopAdapter() = object : SingleDelegateAdapter(R.layout.include_head_history_top_bar) {
    // The top bar layout needs no per-bind data, so binding does nothing.
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
    }
}

fun HistoryFragment.getSearchAdapter() = object : SingleDelegateAdapter(R.layout.include_head_history_search_bar) {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // SRC_IN replaces the icon's colours with grey_400 while keeping its alpha shape.
        holder.findViewById<ImageView>(R.id.ic_search)?.apply {
            setColorFilter(ContextCompat.getColor(context, R.color.grey_400), PorterDuff.Mode.SRC_IN)
        }
        // The click is only wired when the layout contains search_view, so holder.click is never
        // called for a missing view.
        if (holder.findViewById<View>(R.id.search_view) != null) {
            holder.click(R.id.search_view) {
                vm.openSearchLessonPage(it)
            }
        }
    }
}

// history - lesson
fun LessonListFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<Lesson>(
        R.layout.adapter_item_lesson_history,
        LinearLayoutHelper(),
        DataProvider.emptyLesson
    ) {

        // Stable ID is the lesson id, paired with setHasStableIds(true) at the end of this
        // builder.
        override fun getItemId(position: Int): Long {
            return data[position].id.toLong()
        }

        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            holder.lessonHistoryBroccoli(broccoli)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterItemLessonHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // All row content and listeners come from the lessonHistory helper, which also gets the
        // fragment.
        override fun onBindData(holder: RecyclerViewHolder, model: Lesson, position: Int) {
            holder.lessonHistory(model, this@getLAdapter)
        }
    }.apply {
        setHasStableIds(true)
    }

// image zoom dialog
private fun initDetailDialog(image_url: String, context: Context){
    // With a null parent the attachToRoot flag is ignored, and the inflated root of
    // image_detail_dialog is returned for the dialog's content.
    val detailView = LayoutInflater.from(context).inflate(R.layout.image_detail_dialog,null, true)
    val imgDialog = AlertDialog.Builder(context)
        .setView(detailView)
        .setCancelable(true)
        .create()
    // A ColorDrawable with no colour set is transparent, removing the dialog's default frame so
    // only the layout shows.
    imgDialog.window?.setBackgroundDrawable(ColorDrawable())

    // Builds the full image address from the bare file name, e.g. "a.jpg" becomes
    // SettingUtils.getApiURL() + "saved/a.jpg", the same rule the grid uses.
    val img_url = SettingUtils.getApiURL() + "saved/" + image_url
    val iv_detail = detailView.findViewById<ImageView>(R.id.iv_detail)
    val btn_remove = detailView.findViewById<Button>(R.id.btn_remove)
    val options = RequestOptions()
    // fitCenter scales the whole image to fit the view without cropping, unlike the CircleCrop
    // avatars.
    options.diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
    Glide.with(context)
        .load(img_url)
        .apply(options)
        .into(iv_detail)

    // One listener serves both the image and the remove button; the isShowing check skips dismiss
    // when the dialog is already gone.
    val listener = View.OnClickListener {
        if (imgDialog.isShowing){
            imgDialog.dismiss()
        }
    }
    btn_remove.setOnClickListener(listener)
    iv_detail.setOnClickListener(listener)
    // Touching outside the dialog also closes it, in addition to back-press from
    // setCancelable(true).
    imgDialog.setCanceledOnTouchOutside(true)
    imgDialog.show()
}

// fix order
fun FixOrderFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<LessonOrder>(
        R.layout.adapter_item_fix_order,
        LinearLayoutHelper(),
        DataProvider.emptyLessonOrder
    ) {

        // Stable ID is the order id, so order rows keep their views across list updates.
        override fun getItemId(position: Int): Long {
            return data[position].id.toLong()
        }

        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            holder.fixOrderBroccoli(broccoli)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

            return RecyclerViewHolder(
                AdapterItemFixOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // Each bind gets a fresh FixOrderItemViewModel, so no view-model state is carried over
        // from a previously bound order in a recycled holder.
        override fun onBindData(holder: RecyclerViewHolder, model: LessonOrder, position: Int) {
            val binding = holder.fixOrderView(model)
            binding?.let {
                it.vm = FixOrderItemViewModel()
                it.bean = model
            }

        }
    }.apply {
        setHasStableIds(true)
    }

// information
fun InformationListFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<Informations>(
        R.layout.adapter_information_item,
        LinearLayoutHelper(),
        DataProvider.emptyInformation
    ) {

        // Placeholders cover only tvTime and tvTitle; nothing happens if the row was not inflated
        // through its binding.
        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            val binding = DataBindingUtil.getBinding<AdapterInformationItemBinding?>(holder.itemView)
            binding?.apply {
                broccoli(broccoli, tvTime, tvTitle)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterInformationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // This adapter overrides no getItemId, so rows have no stable IDs.
        override fun onBindData(holder: RecyclerViewHolder, model: Informations, position: Int) {
            val binding = DataBindingUtil.getBinding<AdapterInformationItemBinding?>(holder.itemView)

            binding?.apply {
                bean = model
                // The lambda captures this bind's model, so the tap opens the detail page for the
                // item shown in that row.
                itemView.setOnClickListener {
                    vm.openInformationDetailFragment(it,model)
                }
            }
        }

    }

// Q message
fun QMListFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<QMessageList.ItemsBean>(
        R.layout.adapter_qmessage_item,
        LinearLayoutHelper(),
        DataProvider.emptyQMessageList
    ) {

        // Same placeholder pattern as the information list: only the time and title views are
        // covered.
        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            val binding = DataBindingUtil.getBinding<AdapterQmessageItemBinding?>(holder.itemView)
            binding?.apply {
                broccoli(broccoli, tvTime, tvTitle)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterQmessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        override fun onBindData(holder: RecyclerViewHolder, model: QMessageList.ItemsBean, position: Int) {
            val binding = DataBindingUtil.getBinding<AdapterQmessageItemBinding?>(holder.itemView)
            binding?.apply {
                bean = model
                // After opening the detail page the item is marked read in place and bean is set
                // again so the bound views redraw; because the list's own object was changed,
                // later binds show it as read too.
                itemView.setOnClickListener {
                    vm.openQMessageDetailFragment(it,model)
                    model.is_read_message = 1
                    bean = model
                }
            }
        }
    }

// Q&A
fun QAListFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<ApiQAMessage.ItemsBean>(
        R.layout.adapter_qa_item,
        LinearLayoutHelper(),
        DataProvider.emptyQAMessageList
    ) {

        // Placeholder views mirror the other message lists: time and title only.
        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            val binding = DataBindingUtil.getBinding<AdapterQaItemBinding?>(holder.itemView)
            binding?.apply {
                broccoli(broccoli, tvTime, tvTitle)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterQaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // Binding plus a click that hands the row's item to vm.openQADetailFragment; no read state
        // is changed here, unlike the Q message list.
        override fun onBindData(holder: RecyclerViewHolder, model: ApiQAMessage.ItemsBean, position: Int) {
            val binding = DataBindingUtil.getBinding<AdapterQaItemBinding?>(holder.itemView)
            binding?.apply {
                bean = model
                itemView.setOnClickListener {
                    vm.openQADetailFragment(it,model)
                }
            }
        }
    }

fun QADetailFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<ApiQaMessageDetail.RepliesBean>(
        R.layout.adapter_item_qa_message_detail,
        LinearLayoutHelper(),
        DataProvider.emptyApiQAMessageListDetailReplyBean
    ) {

        // staffIco is hidden while placeholders show, and tvTime, tvName and tvTitle get Broccoli
        // placeholders.
        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            val binding = DataBindingUtil.getBinding<AdapterItemQaMessageDetailBinding?>(holder.itemView)
            binding?.apply {
                hide(staffIco)
                broccoli(broccoli, tvTime, tvName,tvTitle)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterItemQaMessageDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        // bean is set before the name override, so for student replies the current student's name
        // replaces whatever the binding put in tvName; a null AppConfig.student leaves it empty.
        override fun onBindData(holder: RecyclerViewHolder, model: ApiQaMessageDetail.RepliesBean, position: Int) {
            val binding = DataBindingUtil.getBinding<AdapterItemQaMessageDetailBinding?>(holder.itemView)
            binding?.apply {
                bean = model
                if(model.isFromStudent)
                    tvName.text = AppConfig.student?.getName()
                val images:List<String>? = binding.bean?.image_files
                // The GONE branch is needed because holders are recycled: a grid made visible for
                // an earlier reply with images would otherwise stay on screen.
                if(!images.isNullOrEmpty()){
                    initGradView(images!!,rvMsgImage,rvMsgImage.context)
                }
                else{
                    rvMsgImage.visibility = View.GONE
                }
            }
        }

    }

/**
 * Single header row for the question being viewed, filled from the fragment's qaMessage and
 * qaDetail fields at bind time.
 */
fun QADetailFragment.getQAContextAdapter() = object : SingleDelegateAdapter(R.layout.adapter_qa_message_detail_header) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            AdapterQaMessageDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<AdapterQaMessageDetailHeaderBinding?>(holder.itemView)
        binding?.apply {
            // The category view is always hidden, even though its text is still set further down.
            tvCategory.visibility = View.GONE
            // Missing subject or time falls back to an empty string instead of clearing with null.
            tvTitle.text = qaMessage?.subject ?:""
            tvTime.text = qaMessage?.updated_time ?:""
            val images:List<String>? = qaDetail?.image_files
            // Grid shown only for a non-empty image list; otherwise hidden, mirroring the reply
            // rows.
            if(!images.isNullOrEmpty()) {
                initGradView(images, rvMsgImage, rvMsgImage.context)
            }
            else{
                rvMsgImage.visibility = View.GONE
            }
            // When qaDetail is null, content and category keep whatever text the view already had.
            qaDetail?.let {
                tvContent.text = it.content
                tvCategory.text = it.category
            }
        }
    }
}

// grid of attached images; tapping one opens the zoom dialog
fun initGradView(list: List<String>,rvMsgImage: RecyclerView,context: Context){
    // Callers hide this view when there are no images, so it must be made visible again before the
    // grid is set up.
    rvMsgImage.visibility = View.VISIBLE
    // Objects.requireNonNull throws at once on a null context rather than inside
    // VirtualLayoutManager.
    val virtualLayoutManager = VirtualLayoutManager(Objects.requireNonNull(context))
    rvMsgImage.layoutManager = virtualLayoutManager

    // Each call gives the RecyclerView its own new pool, keeping up to 10 recycled views of view
    // type 0.
    val viewPool = RecyclerView.RecycledViewPool()
    rvMsgImage.setRecycledViewPool(viewPool)
    viewPool.setMaxRecycledViews(0, 10)

    val delegateAdapter = DelegateAdapter(virtualLayoutManager)

    // Five columns with 5px gaps and a 16px top margin; with autoExpand off, a short last row
    // keeps normal width, so 7 images give a row of 5 and a row of 2 left-aligned items.
    val gradHelper = GridLayoutHelper(5).apply {
        setMargin(0,16,0,0)
        setVGap(5)
        setHGap(5)
        setAutoExpand(false)
    }

    delegateAdapter.addAdapter(object:SimpleDelegateAdapter<String>(
        R.layout.adapter_item_image_preview,
        gradHelper,
        list
    ){
        // Preview rows are read-only here, so the remove button is always hidden; the image loads
        // from getApiURL() + "saved/" + the list entry.
        override fun bindData(holder: RecyclerViewHolder, position: Int, imageUrl: String?) {
            val options = RequestOptions()
            val image = holder.findView(R.id.iv_image) as ImageView
            val btn_remove = holder.findView(R.id.btn_remove) as Button
            val img_url = SettingUtils.getApiURL() + "saved/" + imageUrl
            btn_remove.visibility = View.GONE
            options.diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
            Glide.with(context)
                .load(img_url)
                .apply(options)
                .into(image)
            // The bare file name, not the built URL, goes to initDetailDialog, which adds the same
            // prefix itself; a null entry makes the !! throw on tap.
            holder.click(R.id.iv_image) {
                initDetailDialog(imageUrl!!, context)
            }
        }
    })

    // Every call installs a new layout manager, pool and adapter, so a rebind fully replaces the
    // grid with the new list.
    rvMsgImage.adapter = delegateAdapter

}

// qqe ticket
fun TicketListFragment.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<TicketLog>(
        R.layout.adapter_item_ticket,
        LinearLayoutHelper(),
        DataProvider.emptyTicketLog
    ) {

        // Stable ID is the ticket log id, so each log keeps its own row view across updates.
        override fun getItemId(position: Int): Long {
            return data[position].id.toLong()
        }

        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            holder.ticketLogBroccoli(broccoli)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                AdapterItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()
            )
        }

        override fun onBindData(holder: RecyclerViewHolder, model: TicketLog, position: Int) {
            // On the PH site show_limit is hidden before the row is filled; the view is assumed to
            // exist, as findViewById is not null-checked.
            if(AppConfig.isPHSite){
                holder.itemView.findViewById<TextView>(R.id.show_limit).visibility = View.GONE
            }
            holder.ticketLog(model, this@getLAdapter)
            // Tapping the card hands this bind's TicketLog to vm.openTicketDetail.
            holder.click(R.id.card_view) {
                vm.openTicketDetail(it,model)
            }
        }
    }.apply {
        setHasStableIds(true)
    }


// search
fun SearchTeacher.getLAdapter() =
    object : BroccoliSimpleDelegateAdapter<Teacher>(
        R.layout.adapter_item_bookmark_teacher,
        LinearLayoutHelper(),
        DataProvider.emptyTeacher
    ) {

        // Unlike the bookmark list, the ID is the row position, so it follows the slot rather than
        // the teacher and a reordered list reuses IDs for different teachers.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
            holder.teacherBroccoli(broccoli)
        }

        // Uses the same row helper as the bookmark list, but the button opens the teacher detail
        // page and no tag or button text is set.
        override fun onBindData(holder: RecyclerViewHolder, model: Teacher, position: Int) {
            holder.teacherView(this@getLAdapter,model,position)
            holder.click(R.id.s_button){
                this@getLAdapter.openTeacherDetail(it,model)
            }
        }
    }.apply {
        setHasStableIds(true)
    }
