package mx.dramerio.sdk.compressed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A fragment transaction on [fragmentManager]; opcmd 1 is an add. */
internal class FragmentTransactionRecord(fragmentManager: FragmentManager) {
    private val transaction = fragmentManager.beginTransaction()

    fun addOperation(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int) {
        transaction.add(containerViewId, fragment, tag)
    }

    /**
     * A transaction can be committed only once; a second commit throws.
     */
    fun commit() = transaction.commit()
}
