// Stand-in for the meeting SDK's universal-UI JNI wrappers (native library not available): plain objects of the
// interfaces the controllers hand out.
package us.zoom.component.sdk.meetingsdk.jni.universalui

import us.zoom.proguard.LttUniversalUi
import us.zoom.proguard.RaiseHandUniversalUi

class ZmLTTUniversalUINative : LttUniversalUi
class ZmRaiseHandUniversalUINative : RaiseHandUniversalUi
