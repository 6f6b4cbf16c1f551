// Stand-in for the meeting SDK runtime's us.zoom.proguard.CallPeerBean (not available): whom a phone call goes to.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

class CallPeerBean {
    var countryCode: Int = 0
    var peerUri: String? = null
    var numberType: Int = 0
    var peerName: String? = null
    var pushCallActionType: Int = 0
    var emCallType: Int = 0
    var emCallActionType: Int = 0
    var peerLocation: String? = null
    var flags: Int = 0
    var extraMessage: PhoneProtos.Message? = null
    var nomadicInfo: PhoneProtos.CmmSIPCallNomadicLocation? = null
    var cdrInfo: PhoneProtos.CmmSIPCallCDRInfoProto? = null
}
