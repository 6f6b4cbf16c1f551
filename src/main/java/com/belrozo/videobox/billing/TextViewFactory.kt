/*
 * Stateless singleton that creates a new, unstyled TextView for the given Context on every call.
 */
package com.belrozo.videobox.billing

import android.content.Context
import android.widget.TextView

internal object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
