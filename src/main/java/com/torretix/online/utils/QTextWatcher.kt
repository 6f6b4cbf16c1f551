/*
 * A TextWatcher base with empty before-change and on-change callbacks, so subclasses implement
 * only afterTextChanged.
 */
package com.torretix.online.utils

import android.text.TextWatcher

abstract class QTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
