package com.alratec.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.FragmentActivity
import com.alratec.R
import com.alratec.StartApplication
import com.alratec.fragments.FilteredItemsFragment
import com.alratec.fragments.HomeFragment
import mx.dramerio.sdk.compressed.BaseChannelsFragment
import mx.dramerio.sdk.compressed.FavoritesDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import java.time.Duration

private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

private fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue(System.currentTimeMillis() < end)
        Thread.sleep(10)
        idle(10)
    }
    idle(100)
}

private fun fragmentOf(activity: FragmentActivity, id: Int) =
    activity.supportFragmentManager.findFragmentById(id) as BaseChannelsFragment

/** The main screen with the first page of the home grid shown. */
internal fun startHome(): Pair<MainActivity, HomeFragment> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val home = fragmentOf(activity, R.id.include_fragment_home) as HomeFragment
    idleUntil { home.adapter.itemCount > 0 }
    return activity to home
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class ChannelBrowsingTest {
    /** The names as the adapter binds them, in list order. */
    private fun BaseChannelsFragment.names() = (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(getRecyclerView(), 0).also { adapter.bindViewHolder(it, i) }.name.text.toString()
    }

    @Test
    fun a4_homeShowsTopChannelsAndScrollingLoadsPageTwoThenStops() {
        val (_, home) = startHome()
        val page1 = home.names()
        assertEquals(10, page1.size)
        assertEquals("Channel One News", page1[0])
        assertFalse("Weather Now" in page1) // not a top channel
        home.getRecyclerView().scrollBy(0, 5000)
        idleUntil { home.adapter.itemCount > 10 }
        assertEquals(page1 + listOf("Action Max", "Family Films"), home.names())
        // Page 2 was short, so it was the last: a further scroll to the end asks for nothing.
        val pages = { Backend.requests.count { it.path == "api/channels" } }
        val sent = pages()
        home.getRecyclerView().scrollBy(0, 5000)
        idle(1000)
        assertEquals(sent, pages())
        assertEquals(12, home.adapter.itemCount)
    }

    @Test
    fun a5_searchFiltersLoadedChannelsAfterTheDebounce() {
        val (activity, home) = startHome()
        val search = activity.findViewById<ViewGroup>(R.id.include_fragment_app_bar_content).getChildAt(0) as SearchView
        search.setQuery("news", false)
        idle(300)
        assertEquals(10, home.adapter.itemCount)
        search.setQuery("RE", false) // cancels the pending "news"
        idleUntil { home.adapter.itemCount < 10 }
        assertEquals(listOf("World Report", "Sports Arena"), home.names())
    }

    @Test
    fun a6_fabOpensFavoritesWhoseTapFetchesTheStreamAndComingBackCollapses() {
        val (activity, home) = startHome()
        home.getRecyclerView().getChildAt(1).performLongClick()
        activity.findViewById<View>(R.id.fab).performClick()
        val layout = activity.findViewById<View>(R.id.expandableEffectLayout)
        assertEquals(View.VISIBLE, layout.visibility)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        idle(1000)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("Favorites", intent.getStringExtra("title"))
        val favorites = Robolectric.buildActivity(FilteredItemsActivity::class.java, intent).setup().get()
        val list = fragmentOf(favorites, R.id.filtered_items_fragment) as FilteredItemsFragment
        idleUntil { list.adapter.itemCount > 0 }
        assertEquals(listOf("World Report"), list.names())
        list.getRecyclerView().getChildAt(0).performClick() // a favorite holds no url: api/channels/ch02 gives it
        idleUntil { shadowOf(favorites).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1:18080/streams/2.m3u8", shadowOf(favorites).nextStartedActivity.getStringExtra("url"))
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
        idle(1000)
        assertEquals(View.INVISIBLE, layout.visibility)
    }

    @Test
    fun a7_categoryScreenListsThatCategoryOnly() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FilteredItemsActivity::class.java)
            .putExtra("_id", "c-movies").putExtra("title", "Movies")
        val activity = Robolectric.buildActivity(FilteredItemsActivity::class.java, intent).setup().get()
        val list = fragmentOf(activity, R.id.filtered_items_fragment)
        idleUntil { list.adapter.itemCount > 0 }
        assertEquals(listOf("Cinema Classic", "Action Max", "Family Films", "Drama Box"), list.names())
        assertEquals("Movies", activity.title)
    }

    @Test
    fun a8_tapPlaysTheChannelAndLongPressTogglesTheFavorite() {
        val (activity, home) = startHome()
        val item = home.getRecyclerView().getChildAt(0)
        item.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("http://127.0.0.1:18080/streams/1.m3u8", play.getStringExtra("url"))
        assertEquals("Channel One News", play.getStringExtra("title"))
        assertEquals("SecurityPlayer/1.0", play.getStringExtra("userAgent"))
        assertEquals("http://127.0.0.1:18080/images/ch01.png", play.getStringExtra("thumb"))

        val db = FavoritesDbHelper(activity)
        item.performLongClick()
        assertTrue(db.hasFavorite("ch01"))
        item.performLongClick()
        assertFalse(db.hasFavorite("ch01"))
        db.close()
    }

    @Test
    fun a14_secondBackWithinTwoSecondsClosesTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
