package com.zenvovel.ads.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Try to start this activity.
 *
 * Returns whether the activity could be started.
 */
internal fun Intent.startActivity(context: Context) = runCatching {
    // Any exception, such as no matching activity, is caught and reported as false.
    context.startActivity(this)
}.isSuccess

/**
 * Try to start this activity.
 *
 * Returns whether the activity could be started.
 */
internal fun Intent.startActivityForResult(activity: Activity, requestCode: Int) = runCatching {
    activity.startActivityForResult(this, requestCode)
}.isSuccess
