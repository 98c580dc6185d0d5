package mx.dramerio.sdk.compressed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the last visible item comes within one page row of the end; it calls it
 * again only after the list has grown.
 */
abstract class EndlessScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    private var countAtLastLoad = 0

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val count = layoutManager.itemCount
        if (count > countAtLastLoad && layoutManager.findLastVisibleItemPosition() + layoutManager.spanCount >= count) {
            countAtLastLoad = count
            onLoadMore()
        }
    }
}
