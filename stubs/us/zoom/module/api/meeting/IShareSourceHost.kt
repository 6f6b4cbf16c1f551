// Stand-in for the meeting SDK's us.zoom.module.api.meeting.IShareSourceHost (not available): the meeting module's
// share host as found through ServiceLocator; none is registered without the meeting runtime.
package us.zoom.module.api.meeting

import androidx.fragment.app.FragmentActivity

interface IShareSourceHost {
    fun isPip(owner: FragmentActivity?): Boolean
    fun isInAnnotationMode(): Boolean
    fun refreshMultiShareLabel(owner: FragmentActivity?)
    fun showNewNoramalShareTip(owner: FragmentActivity?, screenName: String)
}
