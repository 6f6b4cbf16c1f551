// Stand-in for the meeting runtime's tip types (not available): the tips the dependents show by name.
package com.belrozo.videobox.confapp

enum class TipMessageType { TIP_HOLDING_AUDIO }
