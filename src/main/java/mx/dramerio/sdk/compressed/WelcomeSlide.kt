package mx.dramerio.sdk.compressed

import com.alratec.R
import io.github.dreierf.materialintroscreen.SlideFragment

/** The intro's first slide: the welcome. */
class WelcomeSlide : SlideFragment(R.layout.intro_slide_welcome)
