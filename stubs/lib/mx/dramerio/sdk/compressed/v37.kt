// Stand-in for the intro library (io.github.dreierf:material-intro-screen, not served) under its short names: `v37` is
// MaterialIntroActivity, a pager (`a_5`) of slide fragments (`c`, whose list is `i`); `m.b` is the translation the pages
// get as they scroll (`d47`, the library's IViewTranslation); `SlideFragment` is the slide base. There are no buttons
// or indicator, and `a_5.l0` (fade out past the last slide) is only kept, as the pager stops at the last slide.
package mx.dramerio.sdk.compressed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

open class v37 : AppCompatActivity() {
    lateinit var a_5: Pager
    lateinit var c: Slides
    val m = Translation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        c = Slides(supportFragmentManager)
        a_5 = Pager(this)
        a_5.id = View.generateViewId()
        a_5.adapter = c
        a_5.setPageTransformer(false) { page, position -> m.b?.a(page, 1 - abs(position)) }
        setContentView(a_5)
    }

    class Pager(context: Context) : ViewPager(context) {
        var l0 = false
    }

    class Slides(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val i = ArrayList<SlideFragment>()
        override fun getCount() = i.size
        override fun getItem(position: Int) = i[position]
        fun a() = count
        fun b() = notifyDataSetChanged()
    }

    class Translation {
        var b: d47? = null
    }
}

interface d47 {
    fun a(view: View, value: Float)
}

open class SlideFragment(contentLayoutId: Int) : Fragment(contentLayoutId)
