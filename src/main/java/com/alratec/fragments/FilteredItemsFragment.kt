/*
 * Shows a grid of channels in the shared base-channels layout and picks its source from the
 * hosting activity's intent. When the intent carries a non-empty _id, that category's channels are
 * fetched once on an IO thread and appended on the main thread. Otherwise the Favorites table is
 * read on a background AsyncTask and the result is handed to the adapter on the main thread. The
 * adapter is attached to the recycler view before either load starts, so the items it delivers
 * have a view to appear in.
 */
package com.alratec.fragments

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alratec.R
import com.alratec.api.models.Channel
import mx.dramerio.sdk.compressed.BaseChannelsFragment
import mx.dramerio.sdk.compressed.FavoritesDbHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class FilteredItemsFragment : BaseChannelsFragment() {
    private val logTag = "FilteredItemsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_channels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getRecyclerView().adapter = adapter
        adapter.notifyDataSetChanged()
        val intent = activity?.intent
        val categoryUuid = intent?.getStringExtra("_id")
        // A missing or empty _id sends control to the favorites branch.
        if(categoryUuid.isNullOrEmpty().not()){
            // Only one request is made, with page and top left null so they drop out of the query,
            // and no scroll listener is added to fetch more.
            apiService.getChannels(category = categoryUuid, page = null, top = null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { response, throwable ->
                    if (throwable != null)
                        // On error the response is null, so the let block below does nothing and
                        // the grid is left as it was.
                        Log.d(logTag, "Error ${throwable.message}")
                    response?.let {
                        if (it.isNotEmpty()) {
                            // New items go after the current end; with 10 shown and 5 received,
                            // positions 10 to 14 are reported as inserted.
                            val nextIndex = adapter.itemCount
                            adapter.addItems(it)
                            adapter.notifyItemRangeInserted(nextIndex, it.count())
                        }
                    }
                }
        } else {
            // No category given: show the favorites stored in the local database
            class FavoritesLoadTask : AsyncTask<String?, Void?, ArrayList<Channel>>() {
                /**
                 * The helper is built when the task is constructed on the main thread, from the
                 * application context.
                 */
                private val dbHelper: FavoritesDbHelper =
                    FavoritesDbHelper(requireActivity().applicationContext)

                override fun doInBackground(vararg params: String?): ArrayList<Channel> {
                    val channels = ArrayList<Channel>()
                    val  db = dbHelper.writableDatabase
                    val c = db.rawQuery("SELECT  * FROM Favorites", null)
                    // An empty table makes moveToFirst return false, so an empty list is returned.
                    if (c.moveToFirst()) {
                        var channel: Channel
                        do {
                            channel = Channel()
                            // These column names must match the Favorites table, or the lookup
                            // finds no column.
                            channel.id = c.getString(c.getColumnIndex("channel_id"))
                            channel.thumb = c.getString(c.getColumnIndex("channel_thumb"))
                            channel.name = c.getString(c.getColumnIndex("channel_name"))
                            channels.add(channel)
                        } while (c.moveToNext())
                    }
                    // The cursor is closed before the database, once every row has been copied
                    // into the list.
                    c.close()
                    db.close()
                    return channels
                }

                override fun onPostExecute(result: ArrayList<Channel>) {
                    // The task can finish after the fragment has lost its activity, and this check
                    // skips the update in that case.
                    if (activity != null) {
                        adapter.updateItems(result)
                    }
                }
            }

            FavoritesLoadTask().execute()

        }
    }
}
