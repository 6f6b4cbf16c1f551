// Stand-in for the meeting SDK's main module service us.zoom.module.api.IMainService (not available), as found
// through ServiceLocator.
package us.zoom.module.api;

public interface IMainService {
    boolean queryIsLaunchFromSettingsByKey(String key);

    default String getPhoneNumberFromBuddyExtendInfo(us.zoom.business.buddy.IBuddyExtendInfo info) { return null; }
}
