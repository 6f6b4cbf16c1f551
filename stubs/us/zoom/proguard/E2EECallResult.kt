// Stand-in for the meeting SDK runtime's us.zoom.proguard.E2EECallResult (not available): the outcome of
// starting an end-to-end encrypted call, read from the phone engine's proto.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

class E2EECallResult(val proto: PhoneProtos.CmmSIPCallE2EEResultProto)
