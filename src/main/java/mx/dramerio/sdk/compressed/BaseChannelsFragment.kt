package mx.dramerio.sdk.compressed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alratec.MainApplication
import com.alratec.R
import com.alratec.activities.CastControllerActivity
import com.alratec.activities.VideoPlayerActivity
import com.alratec.api.ApiService
import com.alratec.api.models.Channel
import com.zenvovel.ads.image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the channel grids. Subclasses inflate fragment_base_channels, whose recycler view brings
 * the grid layout manager, and fill the adapter.
 */
abstract class BaseChannelsFragment : Fragment() {
    /**
     * The adapter reaches the service through a lambda. Building the adapter at construction
     * therefore does not read resources before the fragment is attached.
     */
    val adapter = ChannelsAdapter { apiService }
    lateinit var scrollListener: EndlessScrollListener

    /**
     * This is built on first use and needs an attached fragment, since the base URL is a string
     * resource.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * This works only while the view exists, and the cast fails if the recycler view's manager is
     * not a grid.
     */
    val gridLayoutManager: GridLayoutManager
        get() = getRecyclerView().layoutManager as GridLayoutManager

    /**
     * requireView throws before the view is created and after it is destroyed.
     */
    fun getRecyclerView(): RecyclerView = requireView().findViewById(R.id.recyclerView)
}

/**
 * The channel grid. addItems leaves notifying to the caller; updateItems and the name filter
 * redraw the whole grid. A tap plays the channel, a long press adds it to or removes it from the
 * favorites.
 */
class ChannelsAdapter(private val apiService: () -> ApiService) : RecyclerView.Adapter<ChannelsAdapter.Holder>(), Filterable {
    /**
     * loaded keeps every fetched channel; shown is what the grid draws after the filter.
     */
    private val loaded = ArrayList<Channel>()
    private val shown = ArrayList<Channel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.channelThumb)
        val name: TextView = view.findViewById(R.id.channelName)
    }

    /** New pages show in full even while a filter is set, so the caller's inserted range holds. */
    fun addItems(channels: ArrayList<Channel>) {
        loaded.addAll(channels)
        shown.addAll(channels)
    }

    /**
     * Both lists are replaced, so a filter in effect is dropped until it runs again.
     */
    fun updateItems(channels: ArrayList<Channel>) {
        loaded.clear()
        shown.clear()
        addItems(channels)
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = shown[position]
        holder.name.text = channel.name
        ImageLoader.loadInto(holder.thumb, channel.thumb, null)
        // Listeners are set on every bind because a holder is reused for other channels.
        holder.itemView.setOnClickListener { play(it.context, channel) }
        holder.itemView.setOnLongClickListener {
            toggleFavorite(it.context, channel)
            true
        }
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // A null constraint matches every channel. A null name matches only an empty
            // constraint.
            values = loaded.filter { it.name.orEmpty().contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // This runs on the main thread and replaces the shown list wholesale.
            shown.clear()
            shown.addAll(results.values as List<Channel>)
            notifyDataSetChanged()
        }
    }

    /** A channel without a stream, such as a favorite, is fetched by its id first; an empty answer plays nothing. */
    private fun play(context: Context, channel: Channel) {
        if (channel.url != null) return start(context, channel)
        // A null id is sent as an empty id. On an error the channel list is null, so nothing
        // starts.
        apiService().getChannel(channel.id.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { channels, _ -> channels?.firstOrNull()?.let { start(context, it) } }
    }

    /** While a Cast session is connected the channel goes to the Cast device instead. */
    private fun start(context: Context, channel: Channel) {
        val intent = if (MainApplication.castContext?.sessionManager?.currentCastSession?.isConnected == true)
            Intent(context, CastControllerActivity::class.java).putExtra("cast", channel.cast)
        else Intent(context, VideoPlayerActivity::class.java)
            .putExtra("url", channel.url)
            .putExtra("userAgent", channel.useragent)
            .putExtra("headers", channel.headers)
            .apply { channel.drm_scheme?.let { putExtra("drm_scheme", it) } }
        context.startActivity(
            intent.putExtra("title", channel.name)
                .putExtra("thumb", channel.thumb)
                .putExtra("drm_license_url", channel.drm_license_url)
        )
    }

    private fun toggleFavorite(context: Context, channel: Channel) {
        // The current state is checked first, so each long press flips it.
        val dbHelper = FavoritesDbHelper(context)
        val remove = dbHelper.hasFavorite(channel.id)
        dbHelper.writableDatabase.run {
            if (remove) delete("Favorites", "channel_id = ?", arrayOf(channel.id))
            else insert(
                "Favorites", null,
                contentValuesOf("channel_id" to channel.id, "channel_name" to channel.name, "channel_thumb" to channel.thumb)
            )
            // The database is closed after either branch.
            close()
        }
    }
}
