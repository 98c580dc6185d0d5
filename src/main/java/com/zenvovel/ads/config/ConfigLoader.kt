/*
 * Adds no members of its own, so all its behaviour comes from BaseContextTask, which receives the
 * given Context.
 */
package com.zenvovel.ads.config

import android.content.Context
import com.zenvovel.ads.api.base.BaseContextTask

internal class ConfigLoader(context: Context) : BaseContextTask(context)
