package us.zoom.zimmsg.contacts.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.StringUtils2;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * The contacts a picker lists, one item per add; the data sources dedupe by jid when they hand the list on.
 */
public class MMSelectContactsDataSet {
    public enum UpdateType { ADD, UPDATE, REMOVE, NONE }

    private final List<MMSelectContactsListItem> items = new ArrayList<>();
    @Nullable
    private String keyword;

    public void clear() {
        items.clear();
    }

    public int getCount() {
        return items.size();
    }

    @NonNull
    public List<MMSelectContactsListItem> getItems() {
        return items;
    }

    public void addItem(@NonNull MMSelectContactsListItem item) {
        items.add(item);
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    /** By screen name, ignoring case; items without a name last. */
    public void sortItems() {
        Collections.sort(items, (a, b) -> {
            String x = a.getScreenName(), y = b.getScreenName();
            if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
            return x.compareToIgnoreCase(y);
        });
    }

    /** The first item from the given index with this screen name. */
    @Nullable
    public MMSelectContactsListItem findByScreenName(@Nullable String screenName, int from) {
        if (screenName == null) return null;
        for (int i = Math.max(0, from); i < items.size(); i++) {
            if (screenName.equals(items.get(i).getScreenName())) return items.get(i);
        }
        return null;
    }

    /** A contact no longer in the address book is removed, a listed one replaced, a new one added. */
    @NonNull
    public UpdateType updateItem(@NonNull MMSelectContactsListItem item) {
        int index = indexOfJid(item.getBuddyJid());
        if (item.getAddrBookItem() == null) {
            if (index < 0) return UpdateType.NONE;
            items.remove(index);
            return UpdateType.REMOVE;
        }
        if (index >= 0) {
            items.set(index, item);
            return UpdateType.UPDATE;
        }
        items.add(item);
        return UpdateType.ADD;
    }

    /** Removes the contact with this jid unless it is disabled (not selectable). */
    @Nullable
    public MMSelectContactsListItem removeActiveByJid(@Nullable String jid) {
        int index = indexOfJid(jid);
        return index < 0 || items.get(index).isDisabled() ? null : items.remove(index);
    }

    @Nullable
    public MMSelectContactsListItem removeByJid(@Nullable String jid) {
        int index = indexOfJid(jid);
        return index < 0 ? null : items.remove(index);
    }

    private int indexOfJid(@Nullable String jid) {
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils2.isSameString(items.get(i).getBuddyJid(), jid)) return i;
        }
        return -1;
    }
}
