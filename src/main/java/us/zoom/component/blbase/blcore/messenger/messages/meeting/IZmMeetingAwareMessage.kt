/*
 * Defines the ordered set of message kinds: query entries come first, then action entries. The
 * Kotlin ordinal of each entry follows its position in this list, and getNameByOrdinal maps an
 * ordinal back to an entry name. Inserting, removing or reordering entries therefore shifts the
 * ordinal of every later entry.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

enum class IZmMeetingAwareMessage {
    QUERY_IS_IN_FRONT,
    QUERY_IS_DIRECT_SHARE,
    QUERY_IS_SHARING,
    QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR,
    QUERY_GET_MEETING_NUMBER,
    QUERY_AM_I_MEETING_HOST,

    QUERY_IS_IN_COMPANION_MODE,

    QUERY_GET_MY_NODE_ID,

    //---------- Actions -----------------------------------------------------------------

    ACTION_GET_MEETING_MIC,
    ACTION_ALERT_WHEN_AVAILABLE,
    ACTION_DISABLE_MEETING_AUDIO,
    ACTION_MUTE_UNMUTE_AUDIO_TONE,
    ACTION_PUSH_BOOKMARK_LIST,
    ACTION_LOG_IN_TO_JOIN_MEETING,
    ACTION_PT_MOVE_TO_FRONT,
    ACTION_PT_MOVE_TO_BACKGROUND,
    ACTION_LEAVE_CURRENT_MEETING,
    ACTION_ROOM_CALL_EVENT,
    ACTION_INCOMING_CALL_CANCELED,
    ACTION_SIP_CALL_EVENT,
    ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT,

    // IMSink
    ACTION_SINK_IM_LOCAL_STATUS_CHANGED,
    ACTION_SINK_IM_RECEIVED,
    ACTION_SINK_IM_BUDDY_PRESENCE,
    ACTION_SINK_IM_BUDDY_PIC,
    ACTION_SINK_IM_BUDDY_SORT,
    // IMSinkEnd

    ACTION_SINK_PTAPP_CUSTOM_EVENT,
    ACTION_SINK_PT_PRESENT_TO_ROOM_EVENT,
    ACTION_SINK_PT_COMMON_EVENT,
    ACTION_SINK_PT_APP_EVENT,
    ACTION_SINK_MOVE_MEETING_EVENT,
    ACTION_SINK_PT_RECREATE,
    ACTION_PT_PROCESS_MOVE_TO_BACKGROUND,
    ACTION_PT_PROCESS_MOVE_TO_FRONT,
    ACTION_PT_ASSIGN_HOST_AND_LEAVE,
    ACTION_SINK_ZR_STATE_CHANGE_EVENT,
    ACTION_UPDATE_LOGIN_VALUE_TO_CONF,
    ACTION_SINK_DISPLAY_DIALOG_EVENT,

    /**
     * This is the last entry, so its ordinal is the highest valid one. The semicolon is required
     * because a companion object follows the entries.
     */
    ACTION_LEAVE_COMPANION_MODE;

    companion object {

        /**
         * Returns the name of the entry with the given ordinal, or an error text if it is out of range.
         */
        fun getNameByOrdinal(ordinal: Int): String {
            // values() returns the entries in declaration order, so the array index equals the
            // ordinal.
            val values = values()

            // The range check returns a text instead of throwing on a bad index. For example, 0
            // gives "QUERY_IS_IN_FRONT", and -1 or 39 give the error text, because there are 39
            // entries.
            return if (ordinal in values.indices) {
                values[ordinal].name
            } else "Error! Invalid Ordinal"
        }
    }
}
