package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

/** An intent the share info label's view model handles (us.zoom.proguard.ShareInfoIntent, UserInfoIntent). */
interface IShareInfoLabelIntent
