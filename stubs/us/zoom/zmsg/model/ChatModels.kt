// Stand-in for the messenger runtime's chat models us.zoom.zmsg.model.MMZoomFile and GroupAction (not available).
package us.zoom.zmsg.model

class MMZoomFile(val fileId: String?, val fileName: String?)

/** A change to a group: its type (4 members removed, 5 group dissolved ...), who did it and whom it touched. */
class GroupAction(
    val actionType: Int,
    val groupId: String?,
    val subGroupIds: List<String>?,
    val actionOwnerId: String?,
    val isMeInBuddies: Boolean
)
