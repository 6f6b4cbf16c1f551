package us.zoom.component.blbase.blcore.messenger.messages.platform

    /**
     * Message identifiers exchanged by ordinal, so inserting, removing or reordering constants
     * shifts every later ordinal and breaks senders and receivers built against a different order;
     * append new constants at the end.
     */
    enum class IZmPTAwareMessage {
        /**
         * QUERY_ constants ask for a value; ACTION_ constants request that something be done.
         */
        QUERY_IS_SIGNED_IN,

        QUERY_IS_CAN_CHAT_BUDDY,

        /**
         * true if current user is a simulive host
         */
        QUERY_IS_SIMULIVE_HOST,

        QUERY_IS_AUTO_CONNECTED,

        QUERY_IS_AUTHENTICATING,

        /**
         * whether current version is TW & zh
         */
        QUERY_IS_TAIWAN_ZH,
        /**
         * take blur snapshot or not
         */
        QUERY_IS_BLUR_SNAPSHOT_ENABLED,

        /**
         * is paired with zr
         */
        QUERY_IS_PAIRED_ZR,

        /**
         * is support open apps
         */
        QUERY_IS_SUPPORT_OPEN_APPS,

        /**
         * is support open apps in meeting
         */
        QUERY_IS_SUPPORT_OPEN_APPS_IN_MEETING,

        QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR,

        /**
         * is allow show pair zr button
         */
        QUERY_IS_WEB_ALLOW_SHOW_PAIR_ZR_BUTTON,

        QUERY_IS_PAIRED_WITH_OLD_FLOW,

        QUERY_IS_ZOOM_PHONE_SUPPORTED,

        QUERY_IS_IN_FRONT,

        /**
         * is allow disable phone audio
         */
        QUERY_IS_ALLOW_DISABLE_PHONE_AUDIO,

        /**
         * whether show connect to device option
         */
        QUERY_CAN_SHOW_CONNECT_TO_DEVICE,

        /**
         * whether can control ZR meeting
         */
        QUERY_CAN_CONTROL_ZR_MEETING,

        /**
         * whether has call
         */
        QUERY_HAS_ACTIVE_PHONE_CALL,

        /**
         * get local picture path
         */
        QUERY_GET_LOCAL_PICTURE_PATH,

        /**
         * get favorites list
         */
        QUERY_GET_FAVORITE_LIST_WITH_FILTER,

        /**
         * get url
         */
        QUERY_GET_URL_BY_TYPE,

        /**
         * get ZR meeting number
         */
        QUERY_GET_ZR_MEETING_NUMBER,

        /**
         * get paired ZR name
         */
        QUERY_GET_ZR_NAME,

        /**
         * return PT login type
         */
        QUERY_GET_PT_LOGIN_TYPE,

        QUERY_GET_PAIRED_SHAREING_KEY,

        /**
         * true if should use CNN
         */
        QUERY_SHOULD_USE_CNN_FOR_MEETING,

        QUERY_INVITE_BUDDIES_TO_MEETING,

        QUERY_SYNC_MEETING_CHAT_OPTION,

        ACTION_SEND_DECLINE_MSG,

        /**
         * update car connect state
         */
        ACTION_UPDATE_CAR_CONNECT_STATE,

        /**
         * disable phone audio
         */
        ACTION_DISABLE_PHONE_AUDIO,

        /**
         * open zoom app on ZR
         */
        ACTION_OPEN_ZOOM_APP_ON_ZR,

        /**
         * event track
         */
        ACTION_TRACKING_CLIENT_INTRACT,

        /**
         * show update dialog
         */
        ACTION_SHOW_UPDATE,

        /**
         * reload all buddy items
         */
        ACTION_RELOAD_ALL_BUDDY_ITEMS,

        /**
         * call out room system
         */
        ACTION_CALL_OUT_ROOM_SYSTEM,

        ACTION_BO_STATUS_CHANGE_START,

        ACTION_BO_STATUS_CHANGE_COMPLETE,

        /**
         * show rate
         */
        ACTION_SHOW_RATE,

        ACTION_MEETING_UI_MOVE_TO_FRONT,

        ACTION_MEETING_UI_MOVE_TO_BACKGROUND,

        /**
         * ready to start meeting activity
         */
        ACTION_MEETING_READY,

        ACTION_STOP_PRESENT_TO_ROOM,

        ACTION_SET_CHECK_SWITCH_CALL,

        /**
         * back to phone call
         */
        ACTION_BACK_TO_PHONE_CALL,

        ACTION_EVENT_TRACK,

        ACTION_END_MEETING_EVENT_TRACK,

        ACTION_BEFORE_MEETING_KILL_HIMSELF_PROCESS,

        ACTION_SHOW_JOIN_ERROR,

        ACTION_SHOW_JOIN_ERROR_FULL,

        ACTION_SHOW_JOIN_ERROR_NETWORK,

        ACTION_MOVE_MEETING,

        ACTION_CLEAR_PAIRED_ZR_INFO,

        ACTION_PANELIST_JOIN_ERROR,

        ACTION_E2E_JOIN_POLICY,

        ACTION_ATTENDEE_JOIN_ERROR,

        ACTION_JUMP_TO_BROWSER,

        ACTION_CHECK_MARKET_PROMPT,

        ACTION_BEFORE_ZCLIPS_KILL_HIMSELF_PROCESS,

        ACTION_REFRESH_ZCLIPS_LIBRARY,

        ACTION_ZCLIPS_RECORDING_SUCCESS;

        /**
         * Maps a raw ordinal received from elsewhere back to a readable name, mainly for logging.
         */
        companion object OrdinalLookup {
            /**
             * Converts between ordinal and human readable name
             * @param ordinal value to be converted
             * @return returns human readable string for corresponding enum value, or an error text for an invalid ordinal
             */
            fun getMessageName(ordinal: Int): String {
                // values() returns a fresh copy of the array on each call, so it is read once
                // here.
                val values = values()
                // Out-of-range ordinals, including negatives and ordinals from a sender with more
                // constants, give an error text instead of throwing; for example with 55
                // constants, ordinal 55 returns the error text while 54 returns
                // ACTION_ZCLIPS_RECORDING_SUCCESS.
                return if (ordinal < 0 || ordinal >= values.size) "Error! Invalid Ordinal" else values[ordinal].name
            }
        }
    }
