package com.zenvovel.ads.network.http

import com.zenvovel.ads.api.request.Response
import com.zenvovel.ads.image.ImageLoader
import com.zenvovel.ads.request.ApiException
import com.zenvovel.ads.util.requireValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpCallTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun z15_postReachesServerWithJsonBodyAndBadUrlIsDropped() = runBlocking {
        Backend.start()
        HttpCall.post(Backend.URL + "sdk/event", mapOf("event" to "z15"))
        assertTrue(Backend.requests.any { "${it.method} ${it.path} ${it.body}" == "POST sdk/event {\"event\":\"z15\"}" })
        // An unbuildable url is dropped without error and reaches no server.
        val sent = Backend.requests.size
        HttpCall.post("not a url", mapOf("event" to "dropped"))
        assertEquals(sent, Backend.requests.size)
    }

    @Test
    fun z15_imageLoaderDecodesServedImageAndNullForMissing() = runBlocking {
        Backend.start()
        assertEquals(64, ImageLoader.load(app, Backend.URL + "images/creative.png")!!.width)
        assertNull(ImageLoader.load(app, Backend.URL + "missing/creative.png"))
        assertNull(ImageLoader.load(app, "no url"))
    }

    @Test
    fun unwrapThrowsOnFailureOrNoResult() {
        assertEquals("ad", Response(true, "ad").requireValue())
        assertEquals("no fill", assertThrows(ApiException::class.java) {
            Response<String>(false, null, Response.Error("no fill")).requireValue()
        }.message)
        assertNull(assertThrows(ApiException::class.java) { (null as Response<String>?).requireValue() }.message)
        assertThrows(IllegalArgumentException::class.java) { Response<String>(true).requireValue() }
    }
}
