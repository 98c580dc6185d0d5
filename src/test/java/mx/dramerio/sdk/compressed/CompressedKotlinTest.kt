package mx.dramerio.sdk.compressed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.CoroutineName
import mx.dramerio.sdk.internal.SocialNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CompressedKotlinTest {
    @Test
    fun c10_helpersFollowTheirRules() {
        val matcher = Regex("(a)(x)?(b)").toPattern().matcher("ab").apply { find() }
        assertEquals(listOf("ab", "a", "", "b"), MatchResultImpl(matcher, "ab").groups)

        val array = arrayOf("a", "b")
        val iterable = ArrayIterable(array)
        array[1] = "c"
        assertEquals(listOf("a", "c"), iterable.toList())

        val element = ThreadLocal<Int>().asContextElement(1)
        assertSame(element, SafeCastMapper(element))
        assertNull(SafeCastMapper(CoroutineName("x")))

        val holder = ExceptionHolder(IllegalStateException("x"))
        assertEquals(true, ExceptionHolder.handledUpdater.compareAndSet(holder, 0, 1))
        assertEquals(false, ExceptionHolder.handledUpdater.compareAndSet(holder, 0, 1))

        val first = CounterSource.count()
        assertEquals(first + 1, CounterSource.count())

        assertEquals(6, EnumOrdinalMap.ordinalMap[Lifecycle.Event.ON_CREATE.ordinal])
        assertEquals(1, EnumOrdinalMap.ordinalMap[Lifecycle.Event.ON_PAUSE.ordinal])
        assertNull(SystemUtils.getSystemProperty("no.such.property"))
    }

    @Test
    fun h5_packageInfoPerNetwork() {
        assertEquals("com.instagram.android", SocialNetwork.INSTAGRAM.getPackageInfo().packageName)
        assertEquals("com.facebook.adsmanager", getFacebookInfo().packageName)
    }
}
