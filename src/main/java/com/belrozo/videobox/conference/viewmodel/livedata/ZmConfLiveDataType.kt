package com.belrozo.videobox.conference.viewmodel.livedata

/** Conference-wide live values a meeting page can observe. */
enum class ZmConfLiveDataType { ON_TOOLBAR_VISIBILITY }
