package com.zenvovel.ads.tracking

import android.content.Context
import android.location.Location
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.database.entities.UserTracking
import com.zenvovel.ads.database.tracking.TrackingDaoImpl
import com.zenvovel.ads.database.tracking.TrackingDatabase
import com.zenvovel.ads.identifier.IdentifierManager
import com.zenvovel.ads.location.LocationResolver
import com.zenvovel.ads.rest.service
import com.zenvovel.ads.tracking.model.TrackingBatch
import com.zenvovel.ads.tracking.model.TrackingConfig
import com.zenvovel.ads.tracking.model.TrackingLocationEvent
import com.zenvovel.ads.util.CoroutineLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Location tracking as the config's tracking section sets it: every interval the device location
 * is stored, then everything stored goes to the server in one batch.
 */
internal object LocationTracker {
    private var job: Job? = null

    /**
     * Opens and closes the database around each block; use closes it even when the block throws.
     */
    private fun <R> dao(context: Context, block: (TrackingDaoImpl) -> R) =
        TrackingDatabase(context.applicationContext).use { block(TrackingDaoImpl(it)) }

    fun start(context: Context, config: TrackingConfig) {
        // Cancels any running loop first, so a restart or a disabled config stops tracking.
        job?.cancel()
        // A zero or negative interval also counts as disabled.
        if (!config.enabled || config.interval <= 0) return
        job = CoroutineLauncher.launch {
            while (true) {
                // Waits first: nothing is collected or sent until one interval has passed.
                delay(config.interval)
                // Location is only collected with the user's consent; what is stored is still sent.
                if (ConsentManager.canCollectData(context)) {
                    LocationResolver.getLastLocation(context)?.let { store(context, it) }
                }
                send(context)
            }
        }
    }

    fun store(context: Context, location: Location) = dao(context) {
        it.insert(UserTracking.create(
            TrackingLocationEvent(location.latitude, location.longitude, location.accuracy, location.time)
        ))
    }

    /**
     * The stored events are cleared only once the server accepted the batch; a failed send keeps
     * them for the next one.
     */
    suspend fun send(context: Context): Boolean {
        // Rows that give no tracking data are skipped here, yet deleteAll removes them too on
        // success.
        val events = dao(context) { it.getAll() }.mapNotNull { it.toTrackingData() }
        if (events.isEmpty()) return false
        val sent = runCatching {
            // Any error, including one from the identifier fetch, reads as not sent.
            service.sendTracking(TrackingBatch(IdentifierManager.fetch(context).id, events)).success
        }.getOrDefault(false)
        if (sent) dao(context) { it.deleteAll() }
        return sent
    }
}
