/*
 * Builds the main screen: in onCreate it sets the toolbar and wires the FAB to an
 * ExpandableEffectLayout, then places the app-bar content fragment and the home fragment in one
 * transaction. Pressing the FAB expands the layout. When the expand animation ends,
 * FilteredItemsActivity opens for a result with the title "Favorites", and coming back with the
 * same request code collapses the layout again. Search text from the app-bar fragment's SearchView
 * is debounced by 350 ms and then passed to the home fragment adapter's filter. Leaving the app
 * takes two back presses within 2 seconds.
 */
package com.alratec.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.SearchView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alratec.R
import com.alratec.fragments.HomeFragment
import com.alratec.utils.layouts.ExpandableEffectLayout
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.dramerio.sdk.compressed.AppBarContentFragment

class MainActivity : BaseActivity(), ExpandableEffectLayout.FabAnimationEndListener {

    /**
     * Both fragments are created together with the activity, so the instance placed in the
     * container is the same one the search listener filters through.
     */
    private val appBarFragment = AppBarContentFragment()
    private val homeFragment = HomeFragment()

    /**
     * The transaction is begun during construction and committed once in onCreate, because a
     * second commit on the same transaction throws IllegalStateException.
     */
    private val fragmentTransaction = supportFragmentManager.beginTransaction()

    private val requestCode = 1

    /**
     * With a start value of 2000, the first back press gives a current time minus 2000 that is far
     * above 2000, so it always shows the toast.
     */
    private var lastBackPressTime: Long = 2000

    /**
     * Holds the pending debounced filter run, which each new keystroke cancels.
     */
    private var searchJob: Job? = null

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * These getters look the view up on every access, so they only work after setContentView.
     */
    private val expandableEffectLayout get() = findViewById<ExpandableEffectLayout>(R.id.expandableEffectLayout)
    private val fab get() = findViewById<View>(R.id.fab)

    /**
     * The layout calls this once the expand animation finishes, after onCreate has registered the
     * listener.
     */
    override fun onFabAnimationEnd() {
        val intent = Intent(applicationContext, FilteredItemsActivity::class.java)
        intent.putExtra("title", "Favorites")
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The layout collapses for this request code whatever the resultCode is.
        if (requestCode == this.requestCode)
            expandableEffectLayout.collapse()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is AppBarContentFragment) {
            // The listener is attached while the fragment attaches, before the user can type. For
            // example, typing "a" and then "ab" within 350 ms cancels the "a" job, so only "ab" is
            // filtered. Returning false leaves the SearchView's default handling in place.
            fragment.queryTextListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(string: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(string: String): Boolean {
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch(Dispatchers.Main) {
                        delay(350)
                        homeFragment.adapter.filter.filter(string)
                    }
                    return false
                }
            }
        }
    }

    override fun onBackPressed() {
        // Example: a press at t shows the toast and records t. A press at t+1500 finishes the
        // activity, while one at t+2500 shows the toast again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.press_again_exit_app, Toast.LENGTH_LONG).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        expandableEffectLayout.setFab(fab)
        expandableEffectLayout.setFabAnimationEndListener(this)
        fab.setOnClickListener {
            expandableEffectLayout.expand()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        fragmentTransaction.replace(
            R.id.include_fragment_app_bar_content,
            appBarFragment
        )
        fragmentTransaction.replace(
            R.id.include_fragment_home,
            homeFragment
        )
        fragmentTransaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Puts the Cast media route button into the inflated menu item.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            findNavController(R.id.include_fragment_home)
        // Tries navigating up with the home container's NavController first and falls back to the
        // default up handling.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
