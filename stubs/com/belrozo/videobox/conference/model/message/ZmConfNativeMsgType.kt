// Stand-in for the meeting runtime's native conference message types (not available): the ones the share layer posts.
package com.belrozo.videobox.conference.model.message

enum class ZmConfNativeMsgType {
    ON_PROCTORING_MODE_SHARE_STATUS_CHANGED
}
