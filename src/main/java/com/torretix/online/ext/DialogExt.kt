/*
 * Builds popups and dialogs as extension functions on three fragments. For SearchTeacher it
 * returns a list view whose top spacer is sized from the anchor's screen position, and it reports
 * taps through a map-based callback with the keys Hide and selectIndex. For
 * CommonCurriculumFragment it keeps the filter dialog and the chosen-curriculum dialog in fragment
 * fields, so a repeat call while one is showing does nothing, and it forwards the user's choices
 * to the fragment's vm. For TeacherListFragment it shows a full-width bottom dialog whose confirm
 * button calls vm.unFavorite.
 */
package com.torretix.online.ext

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.torretix.online.R
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Teacher
import com.torretix.online.databinding.PopwinSupplierListBinding
import com.torretix.online.fragment.bookmark_teacher.TeacherListFragment
import com.torretix.online.fragment.curriculum.CommonCurriculumFragment
import com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeDialog
import com.torretix.online.fragment.curriculum.dialog.ShowChooseCurriculumDialog
import com.torretix.online.fragment.main.lesson.SearchTeacher
import com.torretix.online.fragment.main.lesson.SearchTeacher.SelectBean
import com.torretix.online.widget.dialog.OnCommonCallBackListener
import com.xuexiang.xui.adapter.listview.BaseListAdapter
import com.xuexiang.xui.utils.ViewUtils

fun SearchTeacher.searchDialogView(
    v: View,
    menuData:List<SelectBean>,
    listener: OnCommonCallBackListener?
): View {
    // This is the top edge of the anchor v in screen coordinates, and it sets the height of the
    // spacer above the list.
    val menuHeight = ViewUtils.calculateViewScreenLocation(v).top
    //利用databing加载pop的布局
    val binding = DataBindingUtil.inflate<PopwinSupplierListBinding>(LayoutInflater.from(v.context), R.layout.popwin_supplier_list, null, false)
    val popupBinding = binding!!
    // The top spacer and the bottom area share this listener, so a tap on either sends a map
    // holding only the key Hide.
    val clickListener: View.OnClickListener = object: View.OnClickListener{
        override fun onClick(view: View?) {
            val map: MutableMap<String, Any> = mutableMapOf()
            map["Hide"] = ""
            listener?.onCallBack(map)
        }
    }
    // The spacer is one pixel taller than the anchor's top. For example, an anchor at top 300
    // gives a spacer height of 301.
    popupBinding.vTop.layoutParams = popupBinding.vTop.layoutParams.apply {
        (this as LinearLayout.LayoutParams).height = menuHeight+1
    }
    popupBinding.vTop.setOnClickListener(clickListener)
    popupBinding.popwinSupplierListBottom.setOnClickListener (clickListener)
    //初始化适配器
    val adapter =
        object : BaseListAdapter<SelectBean, View>(context, menuData) {
            override fun getLayoutId(): Int {
                return R.layout.item_listview_popwin
            }

            override fun newViewHolder(convertView: View): View {
                return convertView
            }

            // The check image is visible only when item.check is true. The null-safe calls skip
            // any row layout that lacks these ids.
            override fun convert(holder: View, item: SelectBean, position: Int) {
                val name = holder.findViewById<TextView>(R.id.listview_popwind_tv)
                name?.text = item.name
                val checkImb = holder.findViewById<ImageView>(R.id.img_chooes)
                checkImb?.visibility = if (item.check) View.VISIBLE else View.GONE

            }
        }
    binding.popwinSupplierListLv.adapter = adapter
    binding.popwinSupplierListLv.apply {
        setAdapter(adapter)
        // On a tap, the check flag is cleared on every item, then the tapped position is passed
        // under the key selectIndex.
        onItemClickListener =
            OnItemClickListener { _, _, position, _ ->
                menuData.forEach {
                    it.check = false
                }
                val map: MutableMap<String, Any> = mutableMapOf()
                map["selectIndex"] = position
                listener?.onCallBack(map)
            }
    }
    // The caller is responsible for placing this root view on screen.
    return binding.root
}

///////////////////////课程筛选/////////////////////////////////////////////
fun CommonCurriculumFragment.showFilterDialog() {
  // The field holds the last dialog created, so a second call made while it is showing returns
  // early.
  if (this.filterDialog?.isShowing == true) {
    return
  }
  val vmFlag = vm
  this.filterDialog = FilterCurriculumTypeDialog(filterMap).apply {
    this.setOnCommonCallBackListener(object : OnCommonCallBackListener {
      override fun onCallBack(map: MutableMap<String, Any>?) {
        map?.let {
          // Every value is turned into its string form before filtering, so {type=2} becomes
          // {type="2"}. A null map neither filters nor dismisses the dialog.
          this@showFilterDialog.filterMap = it.mapValues { it.value.toString() }.toMutableMap()
          vmFlag.filterCurriculum(this@showFilterDialog.filterMap)
          this@apply.dismiss()
        }
      }
    })
  }
  // The dialog is shown only while the fragment has an activity, and it uses an empty tag.
  activity?.supportFragmentManager?.apply {
    filterDialog?.show(this, "")
  }
}

//////已选课程///////////////
fun CommonCurriculumFragment.showReviewChooseCurriculum(chooseList:MutableList<Curriculum>) {
  if (this.showChooseDialog?.isShowing == true) {
    return
  }
  val vmFlag = vm
  this.showChooseDialog = ShowChooseCurriculumDialog(chooseList).apply {
    // A map may hold both keys, in which case the single item is removed before remove-all runs.
    // The removeCurriculum value must be a Curriculum for the cast to succeed.
    val callback = object : OnCommonCallBackListener {
      override fun onCallBack(map: MutableMap<String, Any>?) {
        map?.let {
          if(it.containsKey("removeCurriculum")){
            vmFlag.removeChooseCurriculum(it["removeCurriculum"] as Curriculum)
          }
          if(it.containsKey("removeAllCurriculum")){
            vmFlag.removeChooseAllCurriculum()
          }
        }
      }
    }
    this.setOnCommonCallBackListener(callback)
  }
  activity?.supportFragmentManager?.apply {
    showChooseDialog?.show(this, "")
  }
}

///////////////////////////////////取消收藏////////////////////////////
fun TeacherListFragment.unFavoriteDialogTip(teacher: Teacher){
  this@unFavoriteDialogTip.let {
    // The inflated root must be a LinearLayout for this cast to work.
    val contentView = LayoutInflater.from(context).inflate(R.layout.un_favoritebottom_dialog,null,false) as LinearLayout

    // If the fragment has no context, no dialog is built.
    context?.let { ctx ->
      val dialog = Dialog(ctx, R.style.DialogAnimation)
      dialog.setCanceledOnTouchOutside(true)
      dialog.setContentView(contentView)
      val dialogWindow = dialog.window
      dialogWindow?.let { window ->
        window.setGravity(Gravity.BOTTOM)
        // measure(0,0) uses UNSPECIFIED specs, which gives the content's natural height, and that
        // height becomes the window height.
        contentView.measure(0,0)
        window.apply {
          val lp = attributes
          lp.x =0
          lp.y = 0
          // The window spans the full screen width and sits at the bottom with no offset.
          lp.width = resources.displayMetrics.widthPixels
          lp.height = contentView.measuredHeight
          lp.alpha = 9.0f
          setDimAmount(0.5f)
        }
      }
      //点击事件
      dialog.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
        vm.unFavorite(teacher)
        dialog?.dismiss()
      }
      dialog.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
        dialog?.dismiss()
      }
      dialog.show()
    }
  }
}
