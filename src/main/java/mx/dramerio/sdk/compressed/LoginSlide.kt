package mx.dramerio.sdk.compressed

import android.os.Bundle
import android.view.View
import com.alratec.R
import io.github.dreierf.materialintroscreen.SlideFragment
import mx.dramerio.sdk.internal.SocialNetwork
import mx.dramerio.sdk.login.LoginManager

/** The intro's second slide: its button starts the Huwi login, whose result comes back to the intro activity. */
class LoginSlide : SlideFragment(R.layout.intro_slide_login) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must hold intro_login. requireActivity throws if the slide is detached when
        // the tap arrives.
        view.findViewById<View>(R.id.intro_login).setOnClickListener {
            LoginManager.logIn(requireActivity(), SocialNetwork.INSTAGRAM)
        }
    }
}
