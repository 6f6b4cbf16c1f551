// Stand-in for the messenger runtime's us.zoom.business.buddy.IBuddyExtendInfo (not available): a contact's extra
// details (phone numbers ...), which the in-memory messenger does not keep.
package us.zoom.business.buddy;

public interface IBuddyExtendInfo {
}
