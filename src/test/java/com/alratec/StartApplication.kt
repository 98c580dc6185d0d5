package com.alratec

import com.google.firebase.FirebaseApp
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend

/**
 * The app as the platform starts it: the server stand-in is up, and Firebase is initialised before onCreate, as
 * its content provider does on a device (Robolectric runs no content providers).
 */
class StartApplication : MainApplication() {
    override fun onCreate() {
        Backend.start()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}

/** Runs the main looper until [done] holds, while the requests to the stand-in finish in the background. */
fun waitFor(done: () -> Boolean) {
    repeat(400) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
