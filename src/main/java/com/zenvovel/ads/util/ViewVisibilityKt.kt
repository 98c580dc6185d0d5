/*
 * Toggles a view's visibility and detaches a view from its parent ViewGroup.
 */
package com.zenvovel.ads.util

import android.view.View
import android.view.ViewGroup

internal var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False means GONE, so the hidden view takes no layout space.
        visibility = if (value) View.VISIBLE else View.GONE
    }

internal fun View.removeFromParent() = (parent as? ViewGroup)?.removeView(this)
