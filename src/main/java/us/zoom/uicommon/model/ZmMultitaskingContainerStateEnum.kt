package us.zoom.uicommon.model

/** The multitasking bottom sheet as the meeting sees it: full screen, half screen, hidden, or moving (NONE). */
enum class ZmMultitaskingContainerStateEnum { FULL_SCREEN, HALF_SCREEN, HIDDEN, NONE }
