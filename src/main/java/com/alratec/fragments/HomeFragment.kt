/*
 * Shows the top channels as an endlessly scrolling grid. After the scroll listener and the adapter
 * are attached, page 1 is fetched. Each later onLoadMore call from the listener derives the next
 * page number from the current item count and fetches it through loadPage, which appends the
 * results on the main thread.
 */
package com.alratec.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alratec.R
import mx.dramerio.sdk.compressed.BaseChannelsFragment
import mx.dramerio.sdk.compressed.EndlessScrollListener
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeFragment : BaseChannelsFragment() {
    private val logTag = "HomeFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_channels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scrollListener = object : EndlessScrollListener (gridLayoutManager) {
            override fun onLoadMore(){
                // Assumes ten items per page with page 1 loaded at start. With 20 items shown: 20
                // / 10 + 1 = 3.
                if (adapter.itemCount % 10 != 0) return // a page shorter than ten was the last
                val currentPage = (adapter.itemCount / 10) + 1
                loadPage(currentPage)
            }
        }
        // The listener is attached before the first load, so scrolling after page 1 arrives can
        // trigger further pages.
        getRecyclerView().addOnScrollListener(scrollListener)
        getRecyclerView().adapter = adapter
        adapter.notifyDataSetChanged()
        loadPage(1)
    }

    /**
     * Requests one page of top channels with no category, on an IO thread, and delivers the result
     * on the main thread. Errors are only logged, and an empty list adds nothing.
     */
    fun loadPage(page: Int){
        apiService.getChannels(category = null, page = page, top = true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { response, throwable ->
                if (throwable != null)
                    Log.d(logTag, "Error ${throwable.message}")
                response?.let {
                    if (it.isNotEmpty()) {
                        // With 20 items shown and 10 received, the inserted range starts at 20 and
                        // has a count of 10.
                        val nextIndex = adapter.itemCount
                        adapter.addItems(it)
                        adapter.notifyItemRangeInserted(nextIndex, it.count())
                    }
                }
            }
    }

}
