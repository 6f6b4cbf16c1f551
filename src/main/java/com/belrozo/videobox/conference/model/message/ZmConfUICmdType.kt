package com.belrozo.videobox.conference.model.message

/** Conference UI commands a meeting page can observe (none is observed by the pages in this project). */
enum class ZmConfUICmdType
