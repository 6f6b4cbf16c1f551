// Stand-in for the messenger runtime's contact-picker base us.zoom.proguard.SelectContactsDataSourceBase (not
// available): the picker's settings, its data set, adapter and the selection so far.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.MMSelectContactsDataSet;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public abstract class SelectContactsDataSourceBase {
    protected final SelectContactsParams params;
    protected final MMSelectContactsDataSet dataSet = new MMSelectContactsDataSet();
    protected ZMSectionAdapter<MMSelectContactsListItem> adapter;
    protected final List<String> selectedJids = new ArrayList<>();
    protected final List<MMSelectContactsListItem> selectedItems = new ArrayList<>();
    protected final List<String> preSelectedJids = new ArrayList<>();
    protected final List<String> excludedJids = new ArrayList<>();
    protected String groupId;

    public SelectContactsDataSourceBase(SelectContactsParams params) {
        this.params = params;
        this.groupId = params.groupId;
    }

    public void setAdapter(ZMSectionAdapter<MMSelectContactsListItem> adapter) { this.adapter = adapter; }

    public List<MMSelectContactsListItem> getSelectedItems() { return selectedItems; }

    /** Starts the data set from the items already selected; true when a load should follow. */
    public boolean prepareData(boolean needClear) {
        if (needClear) dataSet.clear();
        for (MMSelectContactsListItem item : selectedItems) dataSet.addItem(item);
        return true;
    }

    protected boolean isItemExcluded(ZmBuddyMetaInfo buddy, String itemId) {
        return excludedJids.contains(buddy.getJid());
    }
}
