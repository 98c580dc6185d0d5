package com.zenvovel.ads.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts work from code that is not suspending, on the main thread, whose Looper the location
 * requests need.
 */
internal object CoroutineLauncher {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
}
