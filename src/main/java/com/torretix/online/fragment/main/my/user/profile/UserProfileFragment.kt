/*
 * Shows and edits the signed-in student's profile. On the first initViews it builds its own
 * Student from AppConfig.student through a JSON round trip, then binds that object and fills each
 * row. Nickname edits are written back into the bound bean. refreshStudent swaps in a new Student
 * and runs initViews again. The avatar is loaded with Glide into a custom target on the avatar
 * row, and on some sites a site-account request decides whether the mobile-binding row is shown.
 * Gallery results and event-bus messages later update the avatar and the contact rows in place.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.SiteAccount
import com.torretix.online.bean.master.Master
import com.torretix.online.bean.master.TimeZoneBean
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.databinding.FragmentProfileBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.QTextWatcher
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.xuexiang.xutil.display.DensityUtils
import com.xuexiang.xutil.net.JsonUtil

open class UserProfileFragment() : MBaseFragment<FragmentProfileBinding>() {

    /**
     * Built lazily with this fragment and handed to the binding in initViews.
     */
    override val vm by lazy { UserProfileViewModel(this) }
    /**
     * This stays uninitialized until getSiteAccount succeeds, so every initViews call before then
     * fetches the account again.
     */
    private lateinit var siteAccount: SiteAccount
    lateinit var student: Student
    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_Mine_PersonMsg_Title)
    }
    /**
     * 设置控件内容
     */
    override fun initViews() {
        // When refreshStudent has already set student, that object is used and the cached one is
        // not read.
        if (!this::student.isInitialized){
            // Work on a copy of the cached student; nothing to show without one
            AppConfig.student?.let {
                student = Gson().fromJson(JsonUtil.b(it), Student::class.java)
            } ?: return
        }

        binding?.apply {
            bean = student
            vm = this@UserProfileFragment.vm
            userImg.rightIconIV?.let {img->
                img.layoutParams?.let {
                    it.height = DensityUtils.b(context, 40f)
                }
            }
            tvLang.setRightString(student.getLangString())

            // The row is still filled below even when hidden, so a later visibility change would
            // show current data.
            if (!AppConfig.isCampusTopApp){
                tvEmile.visibility = View.GONE
            }
            tvEmile.setRightString(student.getLoginId())
            tvChangeEmile.setRightString(student.email)
            tvEmile.setBackgroundColor(ResUtils.getColor(R.color.grey_50))

            tvGender.setRightString(student.genderString())
            tvBirthday.setRightString(student.birthday)
            tvVideoTool.setRightString(student.defaultVideoToolString())
            // A null time_zone becomes "", and a failed lookup of that takes the empty branch in
            // initTimeZone.
            initTimeZone(student.time_zone?:"")
            initStudentImage()
            initEditView(student.nickname)
            initStudentImage()
            initSiteAccount()
        }
    }

    /**
     * Makes the nickname editor end-aligned, content-wide and ellipsized. Its watcher copies every
     * change into binding.bean, which is the same student object set in initViews.
     */
    private fun initEditView(nickname : String?){
        binding?.tvNickname?.centerEditText?.apply {
            ellipsize = TextUtils.TruncateAt.END
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            setPadding(0,10,1,10)
            gravity = Gravity.END
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            clearFocus() // 不默认聚焦
            setText(nickname)
            addTextChangedListener(object : QTextWatcher(){
                override fun afterTextChanged(s: Editable?) {
                    binding?.bean?.nickname = s.toString()
                }
            })
        }
    }
    /**
     * The request code that onActivityResult matches to accept a gallery pick.
     */
    val GALLERY_IMAGE_REQ_CODE = 102
    private fun initTimeZone(time_zone : String){
        // When the lookup by label returns something other than TimeZoneBean, return@let yields
        // Unit rather than null, so the elvis branch is skipped and the row keeps its earlier
        // text. With offset 8 and label "X", the row reads "( GMT 8 ) X".
        Master.getMasterTimeZone().getLabelToBean(time_zone)?.let {
            if (it !is TimeZoneBean){
                return@let
            }
            val offset = it.offset.toString()
            val label = it.label
            binding?.tvTimeZone?.setRightString("( GMT $offset ) $label")
            // The raw label is kept in the tag alongside the displayed text.
            binding?.tvTimeZone?.tag = label
        }?: let {
            binding?.tvTimeZone?.setRightString("")
            binding?.tvTimeZone?.tag = ""
        }
        // On BFC and OF sites the arrow is swapped for icon_arrow_right_null and the row is
        // greyed, the same grey used for the email row.
        if (student.isBFCSite() || student.isOFSite()){
            binding?.tvTimeZone?.setRightIcon(R.drawable.icon_arrow_right_null)
            binding?.tvTimeZone?.setBackgroundColor(ResUtils.getColor(R.color.grey_50))
        }

    }
    /**
     * Set only from a gallery result, and it takes precedence over student.image_file in
     * initStudentImage.
     */
    var mProfileUri: Uri? = null
        private set
    private fun getCustomTarget(): CustomTarget<Drawable> {
        // Without a binding, a do-nothing target is returned so Glide still has a target to load
        // into.
        val userImg1:SuperTextView = binding?.userImg?:return  object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        return object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                userImg1.setRightTvDrawableRight(resource)
            }

            /**
             * When the load is cleared, the placeholder replaces the avatar drawable so the row
             * never points at a released resource.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
                userImg1.setRightTvDrawableRight(placeholder)
            }
        }
    }

    private fun initStudentImage() {

        Glide.with(this@UserProfileFragment)
                .load(mProfileUri ?: student.image_file)
                .apply(getRequestOptions())
                .into(getCustomTarget())
    }
    /**
     * Requests are circle-cropped, show student_icon while loading, and cache both source and
     * transformed images on disk.
     */
    private fun getRequestOptions(): BaseRequestOptions<*> {
        val requestOptions: BaseRequestOptions<*> = RequestOptions()
        (requestOptions as RequestOptions).transform(CircleCrop())
        requestOptions.placeholder(R.drawable.student_icon)
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        return requestOptions
    }
    /**
     * A null argument keeps the current student but still redraws every row.
     */
    fun refreshStudent(student: Student?){

        if (student!=null){
            this.student = student
        }
        initViews()
    }
    private fun initSiteAccount(){
        if (!this::siteAccount.isInitialized) {
            val app = AppConfig
            // Only CN apps show the mobile row here, prefilled from student.tel.
            if (app.isCNApp()){
                binding?.tvBindMobile?.visibility = View.VISIBLE
                binding?.tvBindMobile?.setRightString(student.tel)
            }
            // The account is fetched only for these sites, and only while siteAccount is unset.
            if (app.isCNSite || app.isCPZHSite || app.isCNADTSite || app.isPHSite){
                getSiteAccount()
            }
        }
    }
    private fun getSiteAccount(){
        ApiKT.getSiteAccount(object : TipCallBack<SiteAccount>(){
            override fun onSuccess(account: SiteAccount) {
                siteAccount = account
                showBindMobile()
            }
            // Errors are swallowed, so the bind-mobile rows keep whatever state they had.
            override fun onError(e: ApiException?) {
            }
        })
    }
    private fun showBindMobile(){

        binding?.tvBindMobile?.setRightString(student.mobile)
        // The value is compared as a string: only "1" shows vBindMobile, and any other value hides
        // it.
        val visiblility = if (siteAccount.bind_mobile == "1") View.VISIBLE else View.GONE
        binding?.vBindMobile?.visibility = visiblility
    }
    fun nickNameFocus(){

        binding?.tvNickname?.centerEditText?.apply {
            this.requestFocus()
            // If no input method service is found, focus still moves but no keyboard is shown.
            val inputMethodManager: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A pick with no data sets mProfileUri to null, so the avatar
        // falls back to student.image_file.
        if (requestCode == GALLERY_IMAGE_REQ_CODE) {
            mProfileUri = data?.data
            initStudentImage()
        }
    }

    override fun onMessageEvent(eventBusBean: EventBusBean<*>?) {
        super.onMessageEvent(eventBusBean)
        // Unsuccessful events are dropped. For successful ones the payload's toString is shown,
        // and a rebound email updates both email rows.
        eventBusBean?.let { event ->
            if (!event.isSuccess)return
            if (event.isRebindMobile){
                binding?.tvBindMobile?.setRightString(event.bean.toString())
            }
            if (event.isRebindEmail){
                binding?.tvEmile?.setRightString(event.bean.toString())
                binding?.tvChangeEmile?.setRightString(event.bean.toString())
            }

        }

    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = FragmentProfileBinding.inflate(inflater, container, false)

}
