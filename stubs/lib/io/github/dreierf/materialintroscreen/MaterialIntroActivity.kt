// Stand-in for the intro library (io.github.dreierf:material-intro-screen, not served): MaterialIntroActivity, a pager
// of the slides added with addSlide. There are no buttons or indicator, so the back button's enter translation is
// given to the pages as they scroll, and the last slide's alpha exit transition has nothing to do, as the pager stops
// at the last slide.
package io.github.dreierf.materialintroscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import io.github.dreierf.materialintroscreen.animations.ViewTranslationWrapper
import kotlin.math.abs

open class MaterialIntroActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: SlidesAdapter
    val backButtonTranslationWrapper = ViewTranslationWrapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SlidesAdapter(supportFragmentManager)
        viewPager = ViewPager(this)
        viewPager.id = View.generateViewId()
        viewPager.adapter = adapter
        viewPager.setPageTransformer(false) { page, position ->
            backButtonTranslationWrapper.enter(page, 1 - abs(position))
        }
        setContentView(viewPager)
    }

    fun addSlide(slideFragment: SlideFragment) {
        adapter.fragments.add(slideFragment)
        adapter.notifyDataSetChanged()
    }

    fun enableLastSlideAlphaExitTransition(enable: Boolean) {}

    private class SlidesAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val fragments = ArrayList<SlideFragment>()
        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]
    }
}
