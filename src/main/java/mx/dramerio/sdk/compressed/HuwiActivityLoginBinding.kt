package mx.dramerio.sdk.compressed

import android.widget.FrameLayout

/** Binding of R.layout.huwi_activity_login, whose root is the fragment container. */
internal class HuwiActivityLoginBinding(val root: FrameLayout)
