// Stand-in for the meeting runtime's conference screen (not available): the activity the meeting's tips and dialing
// need; found among the running ZMActivity screens by its class name.
package com.belrozo.videobox.conference.ui

import us.zoom.uicommon.activity.ZMActivity

open class ZmConfActivity : ZMActivity()
