/*
 * Serializable invite request that bundles meeting identity, a message template and two recipient
 * arrays, and overrides equals and hashCode so the arrays compare by content.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class QueryInviteBuddiesParam (
    val inviteType : Int,
    val meetingNum : Long,
    val meetingId : String,
    val invitationMsgTemplate : String,
    val buddyJids : Array<String>,
    val emails : Array<String>
) : Serializable {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryInviteBuddiesParam) return false
        if (inviteType != other.inviteType) return false
        if (meetingNum != other.meetingNum) return false
        if (meetingId != other.meetingId) return false
        if (invitationMsgTemplate != other.invitationMsgTemplate) return false
        // contentEquals is order-sensitive, so two arrays holding the same ids in a different
        // order make the instances unequal.
        if (!buddyJids.contentEquals(other.buddyJids)) return false
        if (!emails.contentEquals(other.emails)) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from inviteType and folds in each field with multiplier 31; contentHashCode keeps
        // the hash consistent with the content-based equals.
        var result = inviteType
        result = 31 * result + meetingNum.hashCode()
        result = 31 * result + meetingId.hashCode()
        result = 31 * result + invitationMsgTemplate.hashCode()
        result = 31 * result + buddyJids.contentHashCode()
        result = 31 * result + emails.contentHashCode()
        return result
    }
}
