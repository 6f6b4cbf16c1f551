/*
 * Fills the contact picker with bots. Each load asks the messenger for the bot list filtered by
 * the current keyword and stores the request id, and onBotsResponse later accepts only the
 * response carrying that id. Each bot usable in channels becomes a row through the inherited
 * buildListItem, gets its description as a note and is added to the data set; the set is then
 * sorted and pushed to the adapter. Every keyword change reschedules a full load.
 */
package us.zoom.zimmsg.contacts.select;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.proguard.GroupUnionUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils2;
import us.zoom.proguard.SelectContactsParams;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMSelectContactsBotDataSource extends MMSelectContactsBaseDataSource {

    @NonNull
    private final MutableLiveData<Boolean> botsLiveData = new MutableLiveData<>();
    /**
     * Id of the latest bot list request; a response with any other id is treated as stale and
     * ignored.
     */
    @Nullable
    private String botsRequestId = null;

    public MMSelectContactsBotDataSource(@NonNull Context context,
            @NonNull SelectContactsParams newParams) {
        super(newParams);
    }

    @Override
    public void requestData() {
        ZoomMessenger zoomMessenger = MessengerInstance.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Overwriting the id on each load makes responses to earlier requests fail the id
            // check.
            botsRequestId = zoomMessenger.chatAppsGetBotsList(searchKeyword);
        }
    }

    @NonNull
    public LiveData<Boolean> getBotsLiveData() {
        return botsLiveData;
    }

    @Override
    public void onKeywordChanged(@Nullable String curKeyword, @Nullable String oldKeyword) {
        scheduleLoadData();
    }

    @Override
    public boolean isExcludedBuddy(@NonNull ZoomMessenger zoomMessenger, @Nullable String myself, @NonNull ZoomBuddy contact, @NonNull ZmBuddyMetaInfo buddyMetaInfo, boolean searchCompleted) {
        return false;
    }

    @Override
    public void refreshBuddyInfo(@NonNull String jid) {
    }

    /**
     * Null responses and nonzero return codes are dropped. An empty bot list posts true to
     * botsLiveData only when there is no keyword, which flags an empty unfiltered list rather than
     * an empty search result. In every accepted case updateList runs, so the adapter reflects the
     * data set cleared by the load.
     */
    public void onBotsResponse(IMProtos.ChatAppsGetBotsRsp rsp) {
        if (rsp == null || rsp.getReturnCode() != 0) {
            return;
        }

        if (!StringUtils2.isSameString(botsRequestId, rsp.getReqId())) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerInstance.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        List<IMProtos.ChatAppsBotsInfo> botsInfoList = rsp.getChatAppsBotsList();
        if (GroupUnionUtils.isEmpty(botsInfoList)) {
            if (StringUtils2.isEmptyOrNull(searchKeyword)) {
                botsLiveData.postValue(Boolean.TRUE);
            }
        } else {
            for (IMProtos.ChatAppsBotsInfo item : botsInfoList) {
                if (!item.getIsSupportedInChannel()) {
                    continue;
                }

                // myself is null, so the include-me check in buildListItem is skipped, and
                // isExcludedBuddy here always returns false.
                MMSelectContactsListItem listItem = buildListItem(zoomMessenger, zoomMessenger.getBuddyWithJID(item.getBotJid()), null, false, null);
                if (listItem != null) {
                    listItem.setNote(item.getDescription());
                    listItem.setShowNotes(true);
                    handleMioBot(listItem);
                }
            }

            // Sorted once after all bots are added rather than on each insert.
            dataSet.sortItems();
        }
        updateList();
    }

    /**
     * 单独处理 MioBot
     */
    private void handleMioBot(@NonNull MMSelectContactsListItem listItem) {
        ZmBuddyMetaInfo zmBuddyMetaInfo = listItem.getAddrBookItem();
        if (zmBuddyMetaInfo == null) {
            return;
        }
        dataSet.addItem(listItem);
    }
}
