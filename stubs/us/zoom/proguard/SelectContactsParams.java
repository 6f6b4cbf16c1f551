// Stand-in for the messenger runtime's us.zoom.proguard.SelectContactsParams (not available): a contact picker's
// settings.
package us.zoom.proguard;

public class SelectContactsParams {
    public String groupId;
    public boolean refreshAfterLoad;
    public boolean includeMe;
    public boolean excludeZoomRoom;
    public boolean includeRobot;
    public boolean selectAllByDefault;
    public boolean disableSelectedItems;
}
