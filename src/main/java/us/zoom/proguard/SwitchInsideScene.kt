package us.zoom.proguard

/** A view inside one of the meeting's principal scenes. */
abstract class SwitchInsideScene
