/*
 * Hosts FilteredItemsFragment under a toolbar titled from the intent, and treats the toolbar's Up
 * button as back. Ad loading and the interstitial come from BaseActivity.
 */
package com.alratec.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.alratec.R
import com.alratec.fragments.FilteredItemsFragment
import androidx.fragment.app.FragmentTransaction

class FilteredItemsActivity : BaseActivity() {
    /**
     * The transaction and the fragment are created with the activity object and committed once, in
     * onCreate, after the layout holding filtered_items_fragment is set.
     */
    val transaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
    val fragment = FilteredItemsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filtered_items)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
        }

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // A missing title extra yields an empty toolbar title.
        val title = intent.getStringExtra("title") ?: ""
        setTitle(title)

        transaction.replace(R.id.filtered_items_fragment, fragment)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Up routes to onBackPressed, which in BaseActivity also shows the interstitial; other
        // items fall through to the default handling.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        } else {
            onBackPressed()
            return true
        }
    }
}
