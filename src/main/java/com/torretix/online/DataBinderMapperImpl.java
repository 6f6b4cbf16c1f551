/*
 * Turns Android layout resource ids and view tags into concrete data-binding objects for 55
 * layouts, and also answers the reverse lookups. getDataBinder maps an R.layout id to a local
 * index from 1 to 55 through INTERNAL_LAYOUT_ID_LOOKUP and rejects a root view with no tag. It
 * then picks one of two helper methods by (index - 1) / 50, and that helper checks the tag string
 * and constructs the matching binding. getLayoutId maps a tag string back to its R.layout id
 * through InnerLayoutIdLookup, and convertBrIdToString maps a variable id to its name through
 * InnerBrLookup. All tables are filled once in static initializers and only read afterwards, and
 * collectDependencies names two further mappers.
 */
package com.torretix.online;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.databinding.ActivityMainBindingImpl;
import com.torretix.online.databinding.AdapterAiLessonItemBindingImpl;
import com.torretix.online.databinding.AdapterInformationItemBindingImpl;
import com.torretix.online.databinding.AdapterItemCurriculum2BindingImpl;
import com.torretix.online.databinding.AdapterItemCurriculumBindingImpl;
import com.torretix.online.databinding.AdapterItemFamilyAccountBindingImpl;
import com.torretix.online.databinding.AdapterItemFixOrderBindingImpl;
import com.torretix.online.databinding.AdapterItemImagePreviewBindingImpl;
import com.torretix.online.databinding.AdapterItemLessonHistoryBindingImpl;
import com.torretix.online.databinding.AdapterItemQaMessageDetailBindingImpl;
import com.torretix.online.databinding.AdapterItemTicketBindingImpl;
import com.torretix.online.databinding.AdapterQaItemBindingImpl;
import com.torretix.online.databinding.AdapterQaMessageDetailHeaderBindingImpl;
import com.torretix.online.databinding.AdapterQmessageItemBindingImpl;
import com.torretix.online.databinding.AdapterSelectAiLessonItemBindingImpl;
import com.torretix.online.databinding.DialogChooseCurriculumItemBindingImpl;
import com.torretix.online.databinding.DialogReserveOkBindingImpl;
import com.torretix.online.databinding.DialogReserveOkCopyBindingImpl;
import com.torretix.online.databinding.DialogSelectCurriculumTypeLayoutBindingImpl;
import com.torretix.online.databinding.DialogSelectTeacherFixTimeLayoutBindingImpl;
import com.torretix.online.databinding.DialogSelectTeacherTimeLayoutBindingImpl;
import com.torretix.online.databinding.DialogSelectTeacherTimeSpecialLessonLayoutBindingImpl;
import com.torretix.online.databinding.DialogSelectTeacherTypeLayoutBindingImpl;
import com.torretix.online.databinding.DialogShowChooseCurriculumBindingImpl;
import com.torretix.online.databinding.DialogShowReserveBindingImpl;
import com.torretix.online.databinding.DialogShowReserveSpecialBindingImpl;
import com.torretix.online.databinding.FrLoginEmailCardBindingImpl;
import com.torretix.online.databinding.FrLoginPhoneCardBindingImpl;
import com.torretix.online.databinding.FragmentAiLessonBindingImpl;
import com.torretix.online.databinding.FragmentCommonCurriculumBindingImpl;
import com.torretix.online.databinding.FragmentFixOrderListBindingImpl;
import com.torretix.online.databinding.FragmentHistoryHeaderBindingImpl;
import com.torretix.online.databinding.FragmentHistorySearchBindingImpl;
import com.torretix.online.databinding.FragmentInformationDetailBindingImpl;
import com.torretix.online.databinding.FragmentLandingBindingImpl;
import com.torretix.online.databinding.FragmentLessonGroupBindingImpl;
import com.torretix.online.databinding.FragmentLessonRequestBindingImpl;
import com.torretix.online.databinding.FragmentLessonReserveOkBindingImpl;
import com.torretix.online.databinding.FragmentListBindingImpl;
import com.torretix.online.databinding.FragmentLoginPhoneEmailBindingImpl;
import com.torretix.online.databinding.FragmentManageAccountBindingImpl;
import com.torretix.online.databinding.FragmentManageAccountDeleteAccountCheckBindingImpl;
import com.torretix.online.databinding.FragmentManageAccountVerificationDeleteAccountBindingImpl;
import com.torretix.online.databinding.FragmentMessageCenterBindingImpl;
import com.torretix.online.databinding.FragmentMyBindingImpl;
import com.torretix.online.databinding.FragmentProfileBindingImpl;
import com.torretix.online.databinding.FragmentQMessageDetailBindingImpl;
import com.torretix.online.databinding.FragmentQaMessageDetailBindingImpl;
import com.torretix.online.databinding.FragmentQaRaiseBindingImpl;
import com.torretix.online.databinding.FragmentReserveFixLessonBindingImpl;
import com.torretix.online.databinding.FragmentSelectAiLessonBindingImpl;
import com.torretix.online.databinding.FragmentSettingsBindingImpl;
import com.torretix.online.databinding.FragmentTeacherDetailBindingImpl;
import com.torretix.online.databinding.FragmentTeacherSearchBindingImpl;
import com.torretix.online.databinding.PopwinSupplierListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the app-level mapper: one instance answers layout-id, tag and variable-id queries from
 * tables built at class load, and lists two further mappers through collectDependencies. It holds
 * no per-instance state, so separate instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 55 in the same order as the lookup table entries. Starting at 1
   * matters: SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as a
   * layout this mapper does not handle, so no real layout may ever be given index 0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ADAPTERAILESSONITEM = 2;

  private static final int LAYOUT_ADAPTERINFORMATIONITEM = 3;

  private static final int LAYOUT_ADAPTERITEMCURRICULUM = 4;

  private static final int LAYOUT_ADAPTERITEMCURRICULUM2 = 5;

  private static final int LAYOUT_ADAPTERITEMFAMILYACCOUNT = 6;

  private static final int LAYOUT_ADAPTERITEMFIXORDER = 7;

  private static final int LAYOUT_ADAPTERITEMIMAGEPREVIEW = 8;

  private static final int LAYOUT_ADAPTERITEMLESSONHISTORY = 9;

  private static final int LAYOUT_ADAPTERITEMQAMESSAGEDETAIL = 10;

  private static final int LAYOUT_ADAPTERITEMTICKET = 11;

  private static final int LAYOUT_ADAPTERQAITEM = 12;

  private static final int LAYOUT_ADAPTERQAMESSAGEDETAILHEADER = 13;

  private static final int LAYOUT_ADAPTERQMESSAGEITEM = 14;

  private static final int LAYOUT_ADAPTERSELECTAILESSONITEM = 15;

  private static final int LAYOUT_DIALOGCHOOSECURRICULUMITEM = 16;

  /**
   * Indices 17 and 18 are separate layouts with separate binding classes and tags, even though
   * their names differ only by a suffix.
   */
  private static final int LAYOUT_DIALOGRESERVEOK = 17;

  private static final int LAYOUT_DIALOGRESERVEOKCOPY = 18;

  private static final int LAYOUT_DIALOGSELECTCURRICULUMTYPELAYOUT = 19;

  private static final int LAYOUT_DIALOGSELECTTEACHERFIXTIMELAYOUT = 20;

  private static final int LAYOUT_DIALOGSELECTTEACHERTIMELAYOUT = 21;

  private static final int LAYOUT_DIALOGSELECTTEACHERTIMESPECIALLESSONLAYOUT = 22;

  private static final int LAYOUT_DIALOGSELECTTEACHERTYPELAYOUT = 23;

  private static final int LAYOUT_DIALOGSHOWCHOOSECURRICULUM = 24;

  private static final int LAYOUT_DIALOGSHOWRESERVE = 25;

  private static final int LAYOUT_DIALOGSHOWRESERVESPECIAL = 26;

  private static final int LAYOUT_FRLOGINEMAILCARD = 27;

  private static final int LAYOUT_FRLOGINPHONECARD = 28;

  private static final int LAYOUT_FRAGMENTAILESSON = 29;

  private static final int LAYOUT_FRAGMENTCOMMONCURRICULUM = 30;

  private static final int LAYOUT_FRAGMENTFIXORDERLIST = 31;

  private static final int LAYOUT_FRAGMENTHISTORYHEADER = 32;

  private static final int LAYOUT_FRAGMENTHISTORYSEARCH = 33;

  private static final int LAYOUT_FRAGMENTINFORMATIONDETAIL = 34;

  private static final int LAYOUT_FRAGMENTLANDING = 35;

  private static final int LAYOUT_FRAGMENTLESSONGROUP = 36;

  private static final int LAYOUT_FRAGMENTLESSONREQUEST = 37;

  private static final int LAYOUT_FRAGMENTLESSONRESERVEOK = 38;

  private static final int LAYOUT_FRAGMENTLIST = 39;

  private static final int LAYOUT_FRAGMENTLOGINPHONEEMAIL = 40;

  private static final int LAYOUT_FRAGMENTMANAGEACCOUNT = 41;

  private static final int LAYOUT_FRAGMENTMANAGEACCOUNTDELETEACCOUNTCHECK = 42;

  private static final int LAYOUT_FRAGMENTMANAGEACCOUNTVERIFICATIONDELETEACCOUNT = 43;

  private static final int LAYOUT_FRAGMENTMESSAGECENTER = 44;

  private static final int LAYOUT_FRAGMENTMY = 45;

  private static final int LAYOUT_FRAGMENTPROFILE = 46;

  private static final int LAYOUT_FRAGMENTQMESSAGEDETAIL = 47;

  private static final int LAYOUT_FRAGMENTQAMESSAGEDETAIL = 48;

  private static final int LAYOUT_FRAGMENTQARAISE = 49;

  private static final int LAYOUT_FRAGMENTRESERVEFIXLESSON = 50;

  private static final int LAYOUT_FRAGMENTSELECTAILESSON = 51;

  private static final int LAYOUT_FRAGMENTSETTINGS = 52;

  private static final int LAYOUT_FRAGMENTTEACHERDETAIL = 53;

  private static final int LAYOUT_FRAGMENTTEACHERSEARCH = 54;

  /**
   * 55 is the highest index in use. Because getDataBinder groups indices by (index - 1) / 50,
   * indices 1 to 50 go to the first helper and 51 to 55 go to the second. Adding a layout means
   * adding a constant here, a table entry, a case in the right helper and a tag key, all in step.
   */
  private static final int LAYOUT_POPWINSUPPLIERLIST = 55;

  /**
   * Translates an R.layout resource id (key) into the local index above (value). Resource ids are
   * large, sparse integers, so a SparseIntArray keeps each lookup to a binary search over sorted
   * keys without boxing. The initial capacity equals the number of entries put in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once when the class is loaded, before any method can read the table. Each put pairs one
    // layout resource with its index. Putting the same resource id twice would keep only the later
    // index, and an index left out of this block can never be reached by getDataBinder, even if a
    // case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ai_lesson_item, LAYOUT_ADAPTERAILESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_information_item, LAYOUT_ADAPTERINFORMATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_curriculum, LAYOUT_ADAPTERITEMCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_curriculum2, LAYOUT_ADAPTERITEMCURRICULUM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_family_account, LAYOUT_ADAPTERITEMFAMILYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_fix_order, LAYOUT_ADAPTERITEMFIXORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_image_preview, LAYOUT_ADAPTERITEMIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_lesson_history, LAYOUT_ADAPTERITEMLESSONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_qa_message_detail, LAYOUT_ADAPTERITEMQAMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_ticket, LAYOUT_ADAPTERITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_qa_item, LAYOUT_ADAPTERQAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_qa_message_detail_header, LAYOUT_ADAPTERQAMESSAGEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_qmessage_item, LAYOUT_ADAPTERQMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_select_ai_lesson_item, LAYOUT_ADAPTERSELECTAILESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_curriculum_item, LAYOUT_DIALOGCHOOSECURRICULUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reserve_ok, LAYOUT_DIALOGRESERVEOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reserve_ok_copy, LAYOUT_DIALOGRESERVEOKCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_curriculum_type_layout, LAYOUT_DIALOGSELECTCURRICULUMTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_teacher_fix_time_layout, LAYOUT_DIALOGSELECTTEACHERFIXTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_teacher_time_layout, LAYOUT_DIALOGSELECTTEACHERTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_teacher_time_special_lesson_layout, LAYOUT_DIALOGSELECTTEACHERTIMESPECIALLESSONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_teacher_type_layout, LAYOUT_DIALOGSELECTTEACHERTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_choose_curriculum, LAYOUT_DIALOGSHOWCHOOSECURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_reserve, LAYOUT_DIALOGSHOWRESERVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_reserve_special, LAYOUT_DIALOGSHOWRESERVESPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_login_email_card, LAYOUT_FRLOGINEMAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_login_phone_card, LAYOUT_FRLOGINPHONECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_lesson, LAYOUT_FRAGMENTAILESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_curriculum, LAYOUT_FRAGMENTCOMMONCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fix_order_list, LAYOUT_FRAGMENTFIXORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_header, LAYOUT_FRAGMENTHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_search, LAYOUT_FRAGMENTHISTORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information_detail, LAYOUT_FRAGMENTINFORMATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_group, LAYOUT_FRAGMENTLESSONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_request, LAYOUT_FRAGMENTLESSONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_reserve_ok, LAYOUT_FRAGMENTLESSONRESERVEOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone_email, LAYOUT_FRAGMENTLOGINPHONEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_account, LAYOUT_FRAGMENTMANAGEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_account_delete_account_check, LAYOUT_FRAGMENTMANAGEACCOUNTDELETEACCOUNTCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_account_verification_delete_account, LAYOUT_FRAGMENTMANAGEACCOUNTVERIFICATIONDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_center, LAYOUT_FRAGMENTMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_q_message_detail, LAYOUT_FRAGMENTQMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qa_message_detail, LAYOUT_FRAGMENTQAMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qa_raise, LAYOUT_FRAGMENTQARAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reserve_fix_lesson, LAYOUT_FRAGMENTRESERVEFIXLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_ai_lesson, LAYOUT_FRAGMENTSELECTAILESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_detail, LAYOUT_FRAGMENTTEACHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_search, LAYOUT_FRAGMENTTEACHERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwin_supplier_list, LAYOUT_POPWINSUPPLIERLIST);
  }

  /**
   * Builds the binding for a layout inflated with a single root view, creating a new binding
   * object on each call. A null result means the layout id is not one of the 55 in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 from SparseIntArray.get. It fails the > 0 test and ends
    // in the null return without touching the view, so a view with no tag throws only for layouts
    // this mapper knows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the string that the helper compares against. A null tag is
      // rejected here for every known layout before any helper runs, so the helpers can rely on a
      // non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: index 1 gives (1 - 1) / 50 = 0, index 50 gives 49 / 50 = 0, and index 51
      // gives 50 / 50 = 1, so the first helper sees 1 to 50 and the second sees 51 to 55. An index
      // of 101 or more would give 2, match no case and fall to the null below.
      switch(methodIndex) {
        case 0: {
          // Passes on the tag already read and checked, so the helper does not read the view's tag
          // again.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from the table and for a methodIndex that has no helper.
    return null;
  }

  /**
   * Handles a layout inflated with several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the layout table is consulted, so views[0] below is
    // always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this mapper has a case in this switch. For any of the 55 known ids the method
      // returns null once the tag check passes, while a known id with a null tag on the first view
      // still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/fragment_my_0" back to its R.layout id using
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, just as a missing key is below, so callers see 0 as
    // the single not-found value.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the ternary turns that into 0 because
    // unboxing null into the int return would throw NullPointerException. Example:
    // "layout/fragment_my_0" yields R.layout.fragment_my, while "layout/fragment_my_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids with no entry, so only 0 through 6 give a name.
    // Example: 3 gives "item" and 6 gives "vm", while 7 or -1 give null, which is passed straight
    // back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and variable ids are combined with this one's; the list
   * always has exactly two entries, in a fixed order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The dependency mappers are the base-adapters mapper and the older app's (b.m.b). Their layouts
    // and ids are resolved by those mappers, not by this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new b.m.b.DataBinderMapperImpl());
    // Each call builds a new list and new mapper objects, and nothing is kept in a field, so no
    // call depends on an earlier one.
    return result;
  }

  /**
   * Handles indices 1 to 50, exactly the indices getDataBinder routes here, and every one of them
   * has a case. Each case accepts a single tag string of the form layout/<layout name>_0 and
   * constructs its binding from component and view. Any other tag throws IllegalArgumentException
   * naming the layout and echoing the received tag. Because the string literal is on the left of
   * equals, a tag that is not a String simply fails the comparison rather than causing a cast
   * error.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case LAYOUT_ACTIVITYMAIN: {
        // Worked example: a root tagged "layout/activity_main_0" yields an
        // ActivityMainBindingImpl. The same view tagged "layout/activity_main_1", or any other
        // value, reaches the throw below.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, tells apart a known layout whose view carries
        // the wrong tag from an unknown layout, which getDataBinder answers with null.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERAILESSONITEM: {
        if ("layout/adapter_ai_lesson_item_0".equals(tag)) {
          return new AdapterAiLessonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ai_lesson_item is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERINFORMATIONITEM: {
        if ("layout/adapter_information_item_0".equals(tag)) {
          return new AdapterInformationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_information_item is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMCURRICULUM: {
        if ("layout/adapter_item_curriculum_0".equals(tag)) {
          return new AdapterItemCurriculumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_curriculum is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMCURRICULUM2: {
        if ("layout/adapter_item_curriculum2_0".equals(tag)) {
          return new AdapterItemCurriculum2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_curriculum2 is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMFAMILYACCOUNT: {
        if ("layout/adapter_item_family_account_0".equals(tag)) {
          return new AdapterItemFamilyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_family_account is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMFIXORDER: {
        if ("layout/adapter_item_fix_order_0".equals(tag)) {
          return new AdapterItemFixOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_fix_order is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMIMAGEPREVIEW: {
        if ("layout/adapter_item_image_preview_0".equals(tag)) {
          return new AdapterItemImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_image_preview is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMLESSONHISTORY: {
        if ("layout/adapter_item_lesson_history_0".equals(tag)) {
          return new AdapterItemLessonHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_lesson_history is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMQAMESSAGEDETAIL: {
        if ("layout/adapter_item_qa_message_detail_0".equals(tag)) {
          return new AdapterItemQaMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_qa_message_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERITEMTICKET: {
        if ("layout/adapter_item_ticket_0".equals(tag)) {
          return new AdapterItemTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_ticket is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERQAITEM: {
        if ("layout/adapter_qa_item_0".equals(tag)) {
          return new AdapterQaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qa_item is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERQAMESSAGEDETAILHEADER: {
        if ("layout/adapter_qa_message_detail_header_0".equals(tag)) {
          return new AdapterQaMessageDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qa_message_detail_header is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERQMESSAGEITEM: {
        if ("layout/adapter_qmessage_item_0".equals(tag)) {
          return new AdapterQmessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qmessage_item is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERSELECTAILESSONITEM: {
        if ("layout/adapter_select_ai_lesson_item_0".equals(tag)) {
          return new AdapterSelectAiLessonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_ai_lesson_item is invalid. Received: " + tag);
      }
      // From here to index 26 the layouts carry the dialog_ prefix. The pattern of one accepted
      // tag per case is unchanged, and the binding class is chosen by the index alone.
      case LAYOUT_DIALOGCHOOSECURRICULUMITEM: {
        if ("layout/dialog_choose_curriculum_item_0".equals(tag)) {
          return new DialogChooseCurriculumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_curriculum_item is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGRESERVEOK: {
        if ("layout/dialog_reserve_ok_0".equals(tag)) {
          return new DialogReserveOkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve_ok is invalid. Received: " + tag);
      }
      // Index 18 is matched independently of index 17: the tag must end in reserve_ok_copy_0. A
      // view tagged for index 17 but looked up under this layout id is therefore rejected.
      case LAYOUT_DIALOGRESERVEOKCOPY: {
        if ("layout/dialog_reserve_ok_copy_0".equals(tag)) {
          return new DialogReserveOkCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve_ok_copy is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTCURRICULUMTYPELAYOUT: {
        if ("layout/dialog_select_curriculum_type_layout_0".equals(tag)) {
          return new DialogSelectCurriculumTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_curriculum_type_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTTEACHERFIXTIMELAYOUT: {
        if ("layout/dialog_select_teacher_fix_time_layout_0".equals(tag)) {
          return new DialogSelectTeacherFixTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_teacher_fix_time_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTTEACHERTIMELAYOUT: {
        if ("layout/dialog_select_teacher_time_layout_0".equals(tag)) {
          return new DialogSelectTeacherTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_teacher_time_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTTEACHERTIMESPECIALLESSONLAYOUT: {
        if ("layout/dialog_select_teacher_time_special_lesson_layout_0".equals(tag)) {
          return new DialogSelectTeacherTimeSpecialLessonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_teacher_time_special_lesson_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTTEACHERTYPELAYOUT: {
        if ("layout/dialog_select_teacher_type_layout_0".equals(tag)) {
          return new DialogSelectTeacherTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_teacher_type_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHOWCHOOSECURRICULUM: {
        if ("layout/dialog_show_choose_curriculum_0".equals(tag)) {
          return new DialogShowChooseCurriculumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_choose_curriculum is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHOWRESERVE: {
        if ("layout/dialog_show_reserve_0".equals(tag)) {
          return new DialogShowReserveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_reserve is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHOWRESERVESPECIAL: {
        if ("layout/dialog_show_reserve_special_0".equals(tag)) {
          return new DialogShowReserveSpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_reserve_special is invalid. Received: " + tag);
      }
      // Indices 27 and 28 use the fr_ prefix, and their tags keep it too, so the tag string always
      // follows the layout resource name, not the binding class name.
      case LAYOUT_FRLOGINEMAILCARD: {
        if ("layout/fr_login_email_card_0".equals(tag)) {
          return new FrLoginEmailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_login_email_card is invalid. Received: " + tag);
      }
      case LAYOUT_FRLOGINPHONECARD: {
        if ("layout/fr_login_phone_card_0".equals(tag)) {
          return new FrLoginPhoneCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_login_phone_card is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAILESSON: {
        if ("layout/fragment_ai_lesson_0".equals(tag)) {
          return new FragmentAiLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_lesson is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOMMONCURRICULUM: {
        if ("layout/fragment_common_curriculum_0".equals(tag)) {
          return new FragmentCommonCurriculumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_curriculum is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFIXORDERLIST: {
        if ("layout/fragment_fix_order_list_0".equals(tag)) {
          return new FragmentFixOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fix_order_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHISTORYHEADER: {
        if ("layout/fragment_history_header_0".equals(tag)) {
          return new FragmentHistoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_header is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHISTORYSEARCH: {
        if ("layout/fragment_history_search_0".equals(tag)) {
          return new FragmentHistorySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINFORMATIONDETAIL: {
        if ("layout/fragment_information_detail_0".equals(tag)) {
          return new FragmentInformationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_information_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLANDING: {
        if ("layout/fragment_landing_0".equals(tag)) {
          return new FragmentLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLESSONGROUP: {
        if ("layout/fragment_lesson_group_0".equals(tag)) {
          return new FragmentLessonGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_group is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLESSONREQUEST: {
        if ("layout/fragment_lesson_request_0".equals(tag)) {
          return new FragmentLessonRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_request is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLESSONRESERVEOK: {
        if ("layout/fragment_lesson_reserve_ok_0".equals(tag)) {
          return new FragmentLessonReserveOkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_reserve_ok is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLIST: {
        if ("layout/fragment_list_0".equals(tag)) {
          return new FragmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGINPHONEEMAIL: {
        if ("layout/fragment_login_phone_email_0".equals(tag)) {
          return new FragmentLoginPhoneEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_phone_email is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMANAGEACCOUNT: {
        if ("layout/fragment_manage_account_0".equals(tag)) {
          return new FragmentManageAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_account is invalid. Received: " + tag);
      }
      // Indices 42 and 43 carry the longest tag strings. Renaming either layout must be mirrored
      // in the tag literal, the thrown message and the InnerLayoutIdLookup key together, or the
      // lookups disagree.
      case LAYOUT_FRAGMENTMANAGEACCOUNTDELETEACCOUNTCHECK: {
        if ("layout/fragment_manage_account_delete_account_check_0".equals(tag)) {
          return new FragmentManageAccountDeleteAccountCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_account_delete_account_check is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMANAGEACCOUNTVERIFICATIONDELETEACCOUNT: {
        if ("layout/fragment_manage_account_verification_delete_account_0".equals(tag)) {
          return new FragmentManageAccountVerificationDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_account_verification_delete_account is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMESSAGECENTER: {
        if ("layout/fragment_message_center_0".equals(tag)) {
          return new FragmentMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_center is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQMESSAGEDETAIL: {
        if ("layout/fragment_q_message_detail_0".equals(tag)) {
          return new FragmentQMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q_message_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQAMESSAGEDETAIL: {
        if ("layout/fragment_qa_message_detail_0".equals(tag)) {
          return new FragmentQaMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qa_message_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQARAISE: {
        if ("layout/fragment_qa_raise_0".equals(tag)) {
          return new FragmentQaRaiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qa_raise is invalid. Received: " + tag);
      }
      // Index 50 is the last case here; index 51 onward lives in the second helper because of the
      // (index - 1) / 50 split.
      case LAYOUT_FRAGMENTRESERVEFIXLESSON: {
        if ("layout/fragment_reserve_fix_lesson_0".equals(tag)) {
          return new FragmentReserveFixLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reserve_fix_lesson is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, which passes only indices 1 to 50 here, and each of those
    // has a case above.
    return null;
  }

  /**
   * Handles the indices getDataBinder routes with methodIndex 1, that is 51 to 100. Only 51 to 55
   * exist in the lookup table, and each follows the same accept-one-tag-or-throw pattern as the
   * first helper.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case LAYOUT_FRAGMENTSELECTAILESSON: {
        if ("layout/fragment_select_ai_lesson_0".equals(tag)) {
          return new FragmentSelectAiLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_ai_lesson is invalid. Received: " + tag);
      }
      // Worked example: index 52 with tag "layout/fragment_settings_0" builds a
      // FragmentSettingsBindingImpl. With tag "layout/fragment_my_0" it throws, because a tag
      // valid for index 45 is not valid for 52.
      case LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTEACHERDETAIL: {
        if ("layout/fragment_teacher_detail_0".equals(tag)) {
          return new FragmentTeacherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTEACHERSEARCH: {
        if ("layout/fragment_teacher_search_0".equals(tag)) {
          return new FragmentTeacherSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_search is invalid. Received: " + tag);
      }
      // Index 55, the highest in use; it is the last entry the lookup table can produce.
      case LAYOUT_POPWINSUPPLIERLIST: {
        if ("layout/popwin_supplier_list_0".equals(tag)) {
          return new PopwinSupplierListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwin_supplier_list is invalid. Received: " + tag);
      }
    }
    // Returned only for indices 56 to 100, which INTERNAL_LAYOUT_ID_LOOKUP never produces.
    return null;
  }

  /**
   * Maps integer variable ids back to their names and is read only by convertBrIdToString. Its
   * seven entries use the consecutive ids 0 through 6, with 0 mapped to "_all". The table is
   * filled once, when the nested class is first used.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 7 equals the entry count, and keys outside 0 to 6 return null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "crd");
      sKeys.put(3, "item");
      sKeys.put(4, "rd");
      sKeys.put(5, "stu");
      sKeys.put(6, "vm");
    }

    /**
     * Private constructor: the class only holds the static table and is never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps view tag strings to R.layout ids. The keys must match the literals compared in the two
   * helper methods exactly, so a tag accepted by getDataBinder can also be resolved by
   * getLayoutId. The 55 entries here correspond one to one with the 55 in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Filled once on first use of this nested class. A duplicate key would replace the earlier
      // value, and a tag missing here makes getLayoutId return 0 for it.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/adapter_ai_lesson_item_0", R.layout.adapter_ai_lesson_item);
      sKeys.put("layout/adapter_information_item_0", R.layout.adapter_information_item);
      sKeys.put("layout/adapter_item_curriculum_0", R.layout.adapter_item_curriculum);
      sKeys.put("layout/adapter_item_curriculum2_0", R.layout.adapter_item_curriculum2);
      sKeys.put("layout/adapter_item_family_account_0", R.layout.adapter_item_family_account);
      sKeys.put("layout/adapter_item_fix_order_0", R.layout.adapter_item_fix_order);
      sKeys.put("layout/adapter_item_image_preview_0", R.layout.adapter_item_image_preview);
      sKeys.put("layout/adapter_item_lesson_history_0", R.layout.adapter_item_lesson_history);
      sKeys.put("layout/adapter_item_qa_message_detail_0", R.layout.adapter_item_qa_message_detail);
      sKeys.put("layout/adapter_item_ticket_0", R.layout.adapter_item_ticket);
      sKeys.put("layout/adapter_qa_item_0", R.layout.adapter_qa_item);
      sKeys.put("layout/adapter_qa_message_detail_header_0", R.layout.adapter_qa_message_detail_header);
      sKeys.put("layout/adapter_qmessage_item_0", R.layout.adapter_qmessage_item);
      sKeys.put("layout/adapter_select_ai_lesson_item_0", R.layout.adapter_select_ai_lesson_item);
      sKeys.put("layout/dialog_choose_curriculum_item_0", R.layout.dialog_choose_curriculum_item);
      sKeys.put("layout/dialog_reserve_ok_0", R.layout.dialog_reserve_ok);
      sKeys.put("layout/dialog_reserve_ok_copy_0", R.layout.dialog_reserve_ok_copy);
      sKeys.put("layout/dialog_select_curriculum_type_layout_0", R.layout.dialog_select_curriculum_type_layout);
      sKeys.put("layout/dialog_select_teacher_fix_time_layout_0", R.layout.dialog_select_teacher_fix_time_layout);
      sKeys.put("layout/dialog_select_teacher_time_layout_0", R.layout.dialog_select_teacher_time_layout);
      sKeys.put("layout/dialog_select_teacher_time_special_lesson_layout_0", R.layout.dialog_select_teacher_time_special_lesson_layout);
      sKeys.put("layout/dialog_select_teacher_type_layout_0", R.layout.dialog_select_teacher_type_layout);
      sKeys.put("layout/dialog_show_choose_curriculum_0", R.layout.dialog_show_choose_curriculum);
      sKeys.put("layout/dialog_show_reserve_0", R.layout.dialog_show_reserve);
      sKeys.put("layout/dialog_show_reserve_special_0", R.layout.dialog_show_reserve_special);
      sKeys.put("layout/fr_login_email_card_0", R.layout.fr_login_email_card);
      sKeys.put("layout/fr_login_phone_card_0", R.layout.fr_login_phone_card);
      sKeys.put("layout/fragment_ai_lesson_0", R.layout.fragment_ai_lesson);
      sKeys.put("layout/fragment_common_curriculum_0", R.layout.fragment_common_curriculum);
      sKeys.put("layout/fragment_fix_order_list_0", R.layout.fragment_fix_order_list);
      sKeys.put("layout/fragment_history_header_0", R.layout.fragment_history_header);
      sKeys.put("layout/fragment_history_search_0", R.layout.fragment_history_search);
      sKeys.put("layout/fragment_information_detail_0", R.layout.fragment_information_detail);
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/fragment_lesson_group_0", R.layout.fragment_lesson_group);
      sKeys.put("layout/fragment_lesson_request_0", R.layout.fragment_lesson_request);
      sKeys.put("layout/fragment_lesson_reserve_ok_0", R.layout.fragment_lesson_reserve_ok);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_login_phone_email_0", R.layout.fragment_login_phone_email);
      sKeys.put("layout/fragment_manage_account_0", R.layout.fragment_manage_account);
      sKeys.put("layout/fragment_manage_account_delete_account_check_0", R.layout.fragment_manage_account_delete_account_check);
      sKeys.put("layout/fragment_manage_account_verification_delete_account_0", R.layout.fragment_manage_account_verification_delete_account);
      sKeys.put("layout/fragment_message_center_0", R.layout.fragment_message_center);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_q_message_detail_0", R.layout.fragment_q_message_detail);
      sKeys.put("layout/fragment_qa_message_detail_0", R.layout.fragment_qa_message_detail);
      sKeys.put("layout/fragment_qa_raise_0", R.layout.fragment_qa_raise);
      sKeys.put("layout/fragment_reserve_fix_lesson_0", R.layout.fragment_reserve_fix_lesson);
      sKeys.put("layout/fragment_select_ai_lesson_0", R.layout.fragment_select_ai_lesson);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_teacher_detail_0", R.layout.fragment_teacher_detail);
      sKeys.put("layout/fragment_teacher_search_0", R.layout.fragment_teacher_search);
      sKeys.put("layout/popwin_supplier_list_0", R.layout.popwin_supplier_list);
    }

    /**
     * Private constructor: the class holds only static data and is never instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
