// Stand-in for the meeting business line's state API (us.zoom.component.businessline.meeting.api, part of the
// meeting runtime, not available): the states the lifecycle manager moves through.
package us.zoom.component.businessline.meeting.api

enum class IZmMeetingState { Idle, Preparing, Prepared, Ready, Leaving, Leaved }
