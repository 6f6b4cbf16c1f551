// Stand-ins for the phone engine's API wrappers (vendor runtime and native library, not available): each
// wraps a native handle; without the library no handle is ever non-zero.
package com.belrozo.videobox.sip.shortcut

class IPhoneAppShortcutAPI(val nativeHandle: Long)
