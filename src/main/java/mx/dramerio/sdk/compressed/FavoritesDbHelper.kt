/*
 * Keeps a SQLite database with a Favorites table keyed by channel_id and answers whether a given
 * channel id is stored. Any version upgrade drops and recreates the table, so its saved rows are
 * lost.
 */
package mx.dramerio.sdk.compressed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class FavoritesDbHelper @JvmOverloads constructor(
    context: Context,
    name: String = "favorites",
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) :
    SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Runs a parameterized SELECT so the id is bound as an argument rather than pasted into the
     * SQL text.
     */
    fun hasFavorite(channelId: String?): Boolean {
        val sbQuery = String.format(
            "SELECT * FROM %s WHERE %s = ?",
            "Favorites",
            "channel_id"
        )
        // A null id is looked up as the text "null"
        val c = writableDatabase.rawQuery(sbQuery, arrayOf(channelId.toString()))
        // Because channel_id is the primary key, this count is 0 or 1, so the result is true only
        // on an exact match.
        val count = c.count
        // Closed before returning so the cursor does not stay open after the count is read.
        c.close()
        return count >= 1
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE Favorites(channel_id VARCHAR(32) PRIMARY KEY,channel_name TEXT,channel_thumb TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS Favorites")
        onCreate(db)
    }

}
