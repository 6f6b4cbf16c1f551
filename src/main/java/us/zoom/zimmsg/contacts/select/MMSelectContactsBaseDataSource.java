/*
 * Builds and keeps the contact list for a contact picker. Subclasses fetch contacts in
 * requestData, turn each raw buddy into a row through buildListItem (which applies the filter
 * params and selection state), and call updateList to push a deduplicated, keyword-sorted list to
 * the adapter. Loads are posted to the main thread through one reusable Runnable, so
 * scheduleLoadData and cancelLoad pair up, and each load clears the data set before asking for
 * fresh data. Keyword input is normalised here and reaches the subclass only when it actually
 * changes. The data set, adapter, params and selection collections are inherited state shared by
 * all these paths.
 */
package us.zoom.zimmsg.contacts.select;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.GroupUnionUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.StringConcatUtil;
import us.zoom.proguard.KeywordComparator;
import us.zoom.proguard.OnDataReadyListener;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils2;
import us.zoom.proguard.SelectContactsDataSourceBase;
import us.zoom.proguard.SelectContactsParams;
import us.zoom.proguard.ServiceLocator;
import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class MMSelectContactsBaseDataSource extends SelectContactsDataSourceBase {
    private static final String TAG = "MMSelectContactsBaseDataSource";

    @Nullable
    protected String searchPrefix;
    /**
     * Holds the trimmed, lower-cased keyword after applyKeyword, but setSearchKeyword stores its
     * argument unchanged; buildListItem and updateList read it to pick header and sort behaviour.
     */
    @Nullable
    protected String searchKeyword;

    @NonNull
    protected final MutableLiveData<Boolean> dataReadyLiveData = new MutableLiveData<>();
    @NonNull
    protected final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Optional callback given the current keyword at the start of every updateList, even when no
     * adapter is attached.
     */
    @Nullable
    private OnDataReadyListener dataReadyListener = null;

    public MMSelectContactsBaseDataSource(@NonNull SelectContactsParams newParams) {
        super(newParams);
    }

    public interface SearchListener {
        void onSearchResult(@Nullable String keyword);
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Bound to the main looper, so loads and adapter refreshes posted through it run on the UI
     * thread whatever thread calls in.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single shared instance so that cancelLoad can remove pending loads with removeCallbacks; a
     * new lambda per post could not be found again.
     */
    private final Runnable loadDataTask = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    private void refreshAdapter() {
        if (adapter == null) {
            return;
        }

        adapter.refreshData();
    }

    /**
     * Skipped unless params ask for a refresh after loading; posting rather than calling directly
     * lets the refresh run after the current main-thread message finishes.
     */
    private void scheduleRefresh() {
        if (!params.refreshAfterLoad) {
            return;
        }

        mainHandler.post(() -> refreshAdapter());
    }

    /**
     * Clearing before requestData keeps results for an earlier keyword out of the new list. The
     * logged count and time cover only the synchronous part, since a subclass such as the bot
     * source fills the data set later from an async response.
     */
    private void loadData() {
        long start = System.currentTimeMillis();
        dataSet.clear();
        requestData();
        scheduleRefresh();
        long end = System.currentTimeMillis();

        Logger2.info(
                TAG,
                "loadData %d, timeUsed=%d",
                dataSet.getCount(), (end - start)
        );
    }

    /**
     * Returns false whenever the data set is empty after the base preparation, even if the base
     * returned true, and then no load is queued; a load is scheduled only when the base call
     * returned true and the set holds items.
     */
    @Override
    public boolean prepareData(boolean needClear) {
        boolean ret = super.prepareData(needClear);

        if (dataSet.getCount() <= 0) {
            return false;
        }

        if (ret) {
            scheduleLoadData();
        }
        return true;
    }

    public boolean isContactSelected(@NonNull MMSelectContactsListItem buddy) {
        return GroupUnionUtils.contains(selectedJids, buddy.getBuddyJid());
    }

    /**
     * Null becomes empty, then the text is trimmed and lower-cased in the app locale, e.g. "  Bob
     * " becomes "bob". The field is updated before the comparison, a null previous keyword counts
     * as empty, and an unchanged normalised keyword returns without notifying the subclass.
     */
    public void applyKeyword(@Nullable String curKeyword) {
        curKeyword = curKeyword == null ? "" : curKeyword;
        String keyword = curKeyword.trim().toLowerCase(LocaleUtils.getLocale());

        String preKeyword = searchKeyword;
        searchKeyword = keyword;
        preKeyword = preKeyword == null ? "" : preKeyword;
        if (preKeyword.equals(keyword)) {
            return;
        }

        onKeywordChanged(keyword, preKeyword);
    }

    /**
     * Passes the keyword to the data set and, if attached, to the adapter; the searchKeyword field
     * is left as it is.
     */
    public void onKeywordUpdated(String searchKeyword) {
        dataSet.setKeyword(searchKeyword);
        if (adapter != null) {
            adapter.setKeyword(searchKeyword);
        }
    }

    /**
     * Stores the value as given, without the trimming, lower-casing or change check of
     * applyKeyword, and notifies nobody.
     */
    public void setSearchKeyword(@Nullable String keyword) {
        this.searchKeyword = keyword;
    }

    public void setSearchPrefix(@Nullable String prefix) {
        this.searchPrefix = prefix;
    }

    /**
     * Null or empty jids stop here, which is why refreshBuddyInfo can declare a non-null jid.
     */
    public void updateBuddyInfo(@Nullable String buddyJid) {
        if (StringUtils2.isEmptyOrNull(buddyJid)) {
            return;
        }

        Logger2.info(TAG, StringConcatUtil.concat("updateBuddyInfoWithJid: ", buddyJid));
        refreshBuddyInfo(buddyJid);
    }

    @NonNull
    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Posting twice queues two loads of the same Runnable; cancelLoad removes every queued copy.
     */
    public void scheduleLoadData() {
        mainHandler.post(loadDataTask);
    }

    public void setOnDataReadyListener(@NonNull OnDataReadyListener listener) {
        dataReadyListener = listener;
    }

    /**
     * The listener fires first, whether or not an adapter exists. Items are deduplicated by buddy
     * jid keeping the first occurrence in data-set order, e.g. jids a, b, a give a, b; a non-empty
     * keyword then reorders them with the keyword comparator, otherwise data-set order stands.
     */
    public void updateList() {
        OnDataReadyListener listener = dataReadyListener;
        if (listener != null) {
            listener.onDataReady(searchKeyword);
        }

        if (adapter == null) {
            return;
        }

        List<MMSelectContactsListItem> list = new ArrayList<>();
        Map<String, MMSelectContactsListItem> set = new HashMap<>();
        for (MMSelectContactsListItem item : dataSet.getItems()) {
            if (set.containsKey(item.getBuddyJid())) {
                // remove duplication
                continue;
            }

            set.put(item.getBuddyJid(), item);
            list.add(item);
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            Collections.sort(list, new KeywordComparator(searchKeyword));
        }
        adapter.setData(list);
    }

    public void cancelLoad() {
        mainHandler.removeCallbacks(loadDataTask);
    }

    /**
     * Returns null for any contact to hide, otherwise a row whose checked and disabled flags
     * reflect the selection. Hidden are contacts with no jid or no stored meta info, whose phone
     * number equals the searchKeyword argument, the current user when params exclude me, audit
     * robots, personal contacts, room contacts while rooms are excluded, robots while robots are
     * excluded, and any the subclass excludes. Room devices fall through to the final null.
     */
    @Nullable
    public MMSelectContactsListItem buildListItem(@NonNull ZoomMessenger zoomMessenger, @Nullable ZoomBuddy contact, @Nullable String searchKeyword, boolean searchCompleted, @Nullable ZoomBuddy myself) {
        if (contact == null || contact.getJid() == null) {
            return null;
        }

        ZmBuddyMetaInfo buddyMetaInfo = MessengerInstance.getInstance().getBuddyStore().getBuddyByJid(contact.getJid());
        if (buddyMetaInfo == null) {
            return null;
        }

        if (buddyMetaInfo.getJid() == null) {
            return null;
        }

        IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        IMainService iMainService = serviceLocator.getService(IMainService.class);
        if (iMainService != null) {
            String jid = iMainService.getPhoneNumberFromBuddyExtendInfo(buddyExtendInfo);
            // Compares against the searchKeyword parameter, not the field.
            if (StringUtils2.isSameString(searchKeyword, jid)) {
                return null;
            }
        }

        String buddyJid = buddyMetaInfo.getJid();
        if (!params.includeMe && myself != null && StringUtils2.isSameStringIgnoreCase(myself.getJid(), buddyJid)) {
            //exclude myself
            return null;
        }

        String displayName = buddyMetaInfo.getScreenName();
        if (!buddyMetaInfo.getIsRoomDevice()) {
            if (buddyMetaInfo.getIsAuditRobot() || buddyMetaInfo.isPersonalContact()) {
                return null;
            }

            if (params.excludeZoomRoom) {
                if (buddyMetaInfo.isZoomRoomContact() || zoomMessenger.isZoomRoomContact(buddyMetaInfo.getJid())) {
                    return null;
                }
            }

            if (!params.includeRobot && buddyMetaInfo.getIsRobot()) {
                return null;
            }

            if (isExcludedBuddy(zoomMessenger, buddyJid, contact, buddyMetaInfo, searchCompleted)) {
                return null;
            }

            MMSelectContactsListItem item = new MMSelectContactsListItem(buddyMetaInfo);

            // Uses the field keyword: while searching, headers are hidden and forced sorting is
            // off so the order set in updateList stands; with no keyword, headers are forced on
            // and the forced sort modes are cleared to null.
            if (!TextUtils.isEmpty(this.searchKeyword)) {
                item.setForceShowHeader(false);
                item.setForceSectSortMode(SortMode.SORT_NONE);
                item.setForceSortMode(SortMode.SORT_NONE);
            } else {
                item.setForceShowHeader(true);
                item.setForceSectSortMode(null);
                item.setForceSortMode(null);
            }

            // groupId is inherited; pending and existing members of that group are forced disabled
            // further down.
            item.setPendingContact(buddyMetaInfo.getIsChannelPendingMember(this.groupId));
            item.setContactAlreadyMember(buddyMetaInfo.getIsGroupMember(this.groupId));

            // When a row with the same screen name already exists, both it and the new row show
            // notes so the two can be told apart.
            MMSelectContactsListItem duplicateItem = dataSet.findByScreenName(displayName, 0);
            if (duplicateItem != null) {
                duplicateItem.setShowNotes(true);
                item.setShowNotes(true);
            }

            // Precedence: a jid already in selectedJids is checked; an excluded item stays
            // unchecked and not enabled; otherwise selectedItems, then preSelectedJids, then the
            // select-all default decide. isEnabled only takes effect when select-all or
            // disableSelectedItems is set.
            boolean isSelected = false;
            boolean isEnabled = false;
            boolean isExcluded = isItemExcluded(buddyMetaInfo, item.getItemId());

            if (isContactSelected(item)) {
                isSelected = true;
            } else if (isExcluded) {
                item.setIncludeExternal(false);
            } else {
                // Init selected flag from selected items.
                if (!this.selectedItems.isEmpty()) {
                    for (MMSelectContactsListItem selectedItem : selectedItems) {
                        if (StringUtils2.isSameString(buddyMetaInfo.getJid(), selectedItem.getBuddyJid())) {
                            isSelected = true;
                            break;
                        }
                    }
                }

                // Init selected flag from preselected jids.
                if (!GroupUnionUtils.isEmpty(preSelectedJids)) {
                    // A contact outside the preselected jids is enabled and keeps whatever check
                    // the selectedItems scan gave it; a preselected one is checked, enabled, and
                    // appended to selectedItems only if no selected item already has its jid.
                    if (!preSelectedJids.contains(buddyJid)) {
                        isEnabled = true;
                    } else {
                        boolean isList = false;
                        for (MMSelectContactsListItem selectedItem : selectedItems) {
                            if (selectedItem != null && StringUtils2.isSameString(selectedItem.getBuddyJid(), buddyJid)) {
                                isList = true;
                                break;
                            }
                        }
                        if (!isList) {
                            selectedItems.add(item);
                        }
                        isSelected = true;
                        isEnabled = true;
                    }
                } else if (!params.selectAllByDefault) {
                    isEnabled = true;
                } else {
                    selectedItems.add(item);
                    isSelected = true;
                    isEnabled = true;
                }
            }

            // An excluded item still has isEnabled false here, so in these modes it ends up
            // disabled.
            if (params.selectAllByDefault || params.disableSelectedItems) {
                item.setIsDisabled(!isEnabled);
            }

            // Pending and existing group members are disabled whatever the selection outcome.
            if (item.isPendingContact() || item.isContactAlreadyMember()) {
                item.setIsDisabled(true);
            }

            item.setIsChecked(isSelected);
            return item;
        }
        return null;
    }

    @NonNull
    public LiveData<Boolean> getDataReadyLiveData() {
        return dataReadyLiveData;
    }

    /**
     * 当搜索到输入查询的关键字时调用
     *
     * @param searchKeyword 输入的关键字
     * @param oldKeyword    之前的关键字
     */
    public abstract void onKeywordChanged(@Nullable String searchKeyword, @Nullable String oldKeyword);

    /**
     * 通讯录信息更新
     *
     * @param jid 用户 jid
     */
    public abstract void refreshBuddyInfo(@NonNull String jid);

    /**
     * 检查是否排除该联系人.
     *
     * @return 是否排除该联系人.
     */
    public abstract boolean isExcludedBuddy(@NonNull ZoomMessenger zoomMessenger, @Nullable String buddyJid, @NonNull ZoomBuddy contact, @NonNull ZmBuddyMetaInfo buddyMetaInfo, boolean searchCompleted);

    public abstract void requestData();

    /**
     * The data set decides whether the item was added, updated or removed, and the adapter repeats
     * the same operation; any other result changes only the data set.
     */
    public void onItemUpdated(@NonNull MMSelectContactsListItem item) {
        MMSelectContactsDataSet.UpdateType updateType = dataSet.updateItem(item);
        if (this.adapter == null) {
            return;
        }
        switch (updateType) {
            case ADD:
                this.adapter.addItem(item);
                break;
            case UPDATE:
                this.adapter.updateItem(item);
                break;
            case REMOVE:
                this.adapter.removeItem(item);
                break;
            default:
                break;
        }
    }

    /**
     * Inserts the given item into the data set and, if an adapter is attached, into the adapter
     * too.
     */
    public void removeItem(@NonNull MMSelectContactsListItem item) {
        dataSet.addItem(item);
        ZMSectionAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        adapter.addItem(item);
    }

    /**
     * isActive picks which data-set removal runs; the adapter is touched only when that removal
     * returned a matching item.
     */
    public void updateItemByJid(@Nullable String jid, boolean isActive) {
        if (TextUtils.isEmpty(jid)) {
            return;
        }
        MMSelectContactsListItem item;
        if (isActive) {
            item = dataSet.removeActiveByJid(jid);
        } else {
            item = dataSet.removeByJid(jid);
        }
        if (item != null && this.adapter != null) {
            ZMSectionAdapter adapter = this.adapter;
            adapter.removeItem(item);
        }
    }
}
