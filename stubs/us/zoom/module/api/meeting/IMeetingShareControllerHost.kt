// Stand-in for the meeting SDK's share-controller host API (us.zoom.module.api.meeting, vendor runtime, not
// available): the service that names the share source a share view should show (instance type, share source id).
package us.zoom.module.api.meeting

import androidx.fragment.app.FragmentActivity

interface IMeetingShareControllerHost {
    fun getProperShareSource(activity: FragmentActivity?): Pair<Number, Number>?
}
