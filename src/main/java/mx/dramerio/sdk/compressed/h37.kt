package mx.dramerio.sdk.compressed

import com.alratec.R

/** The intro's first slide: the welcome. */
class h37 : SlideFragment(R.layout.intro_slide_welcome)
