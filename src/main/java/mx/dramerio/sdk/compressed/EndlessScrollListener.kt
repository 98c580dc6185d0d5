package mx.dramerio.sdk.compressed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when a scroll down brings the last visible item within one row of the end; it
 * calls it again only after the list has grown. Layout changes (dy 0), such as a filtered list,
 * load nothing.
 */
abstract class EndlessScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    private var countAtLastLoad = 0

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val count = layoutManager.itemCount
        // Example: with 30 items and 3 spans, a load fires once the last visible position reaches
        // 27. The next load waits until the count is above 30.
        if (dy > 0 && count > countAtLastLoad && layoutManager.findLastVisibleItemPosition() + layoutManager.spanCount >= count) {
            countAtLastLoad = count
            onLoadMore()
        }
    }
}
