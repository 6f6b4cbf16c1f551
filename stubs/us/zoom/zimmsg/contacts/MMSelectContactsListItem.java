// Stand-in for the messenger runtime's us.zoom.zimmsg.contacts.MMSelectContactsListItem (not available): one
// contact row of the contact picker, with its check, disabled and notes state.
package us.zoom.zimmsg.contacts;

import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class MMSelectContactsListItem {
    private final ZmBuddyMetaInfo addrBookItem;
    private String note;
    private boolean showNotes, forceShowHeader, pendingContact, alreadyMember, includeExternal = true, disabled, checked;
    private SortMode sectSortMode, sortMode;

    public MMSelectContactsListItem(ZmBuddyMetaInfo addrBookItem) { this.addrBookItem = addrBookItem; }

    public ZmBuddyMetaInfo getAddrBookItem() { return addrBookItem; }
    public String getBuddyJid() { return addrBookItem == null ? null : addrBookItem.getJid(); }
    public String getScreenName() { return addrBookItem == null ? null : addrBookItem.getScreenName(); }
    public String getItemId() { return getBuddyJid(); }
    public void setNote(String note) { this.note = note; }
    public String getNote() { return note; }
    public void setShowNotes(boolean show) { showNotes = show; }
    public boolean isShowNotes() { return showNotes; }
    public void setForceShowHeader(boolean show) { forceShowHeader = show; }
    public void setForceSectSortMode(SortMode mode) { sectSortMode = mode; }
    public void setForceSortMode(SortMode mode) { sortMode = mode; }
    public void setPendingContact(boolean pending) { pendingContact = pending; }
    public boolean isPendingContact() { return pendingContact; }
    public void setContactAlreadyMember(boolean member) { alreadyMember = member; }
    public boolean isContactAlreadyMember() { return alreadyMember; }
    public void setIncludeExternal(boolean include) { includeExternal = include; }
    public void setIsDisabled(boolean disabled) { this.disabled = disabled; }
    public boolean isDisabled() { return disabled; }
    public void setIsChecked(boolean checked) { this.checked = checked; }
    public boolean isChecked() { return checked; }
}
