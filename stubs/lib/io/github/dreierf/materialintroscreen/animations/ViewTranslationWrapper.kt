// Stand-in for the intro library's (material-intro-screen, not served) view translations: a translation a view gets
// from a scroll percentage, and the wrapper that holds a view's enter translation.
package io.github.dreierf.materialintroscreen.animations

import android.view.View

interface IViewTranslation {
    fun translate(view: View, percentage: Float)
}

class ViewTranslationWrapper {
    private var enterTranslation: IViewTranslation? = null

    fun setEnterTranslation(enterTranslation: IViewTranslation) = apply { this.enterTranslation = enterTranslation }

    fun enter(view: View, percentage: Float) {
        enterTranslation?.translate(view, percentage)
    }
}
