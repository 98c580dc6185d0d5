package mx.dramerio.sdk.compressed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment

/**
 * The app bar's search field. The listener is set before the view exists and is handed to the
 * search view when it is created.
 */
class AppBarContentFragment : Fragment() {
    /**
     * A listener set after the view is created does not reach the search view.
     */
    var queryTextListener: SearchView.OnQueryTextListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SearchView(inflater.context).apply {
            // Keeps the field open as a text box rather than collapsed to an icon.
            setIconifiedByDefault(false)
            setOnQueryTextListener(queryTextListener)
        }
}
