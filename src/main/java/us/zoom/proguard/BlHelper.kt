package us.zoom.proguard

import android.content.Context

/** Helpers of the business line of this process. */
interface BlHelperApi

class BlHelper(private val appContext: Context, private val config: MeetingConfig) : BlHelperApi

/** Messages between the main process and the business lines. */
interface Messenger

class MessengerImpl(private val config: MeetingConfig) : Messenger
