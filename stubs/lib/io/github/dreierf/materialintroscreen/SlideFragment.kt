// Stand-in for the intro library's (material-intro-screen, not served) slide base: a fragment of its content layout.
package io.github.dreierf.materialintroscreen

import androidx.fragment.app.Fragment

open class SlideFragment(contentLayoutId: Int) : Fragment(contentLayoutId)
