package com.zenvovel.ads.database.tracking;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteConstraintException;

import com.zenvovel.ads.database.entities.UserTracking;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackingDaoImplTest {
    private final TrackingDatabase db = new TrackingDatabase(RuntimeEnvironment.getApplication());
    private final TrackingDaoImpl dao = new TrackingDaoImpl(db);

    @Test
    public void z14_daoInsertsReplacesListsAndDeletes() {
        dao.insert(new UserTracking(null, "a"), new UserTracking(null, "b"));
        dao.insert(new UserTracking(1, "c"));
        assertEquals(List.of(new UserTracking(1, "c"), new UserTracking(2, "b")), dao.getAll());
        dao.deleteAll();
        dao.insert(new UserTracking(null, "d"));
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void z14_failedInsertRollsBackTheBatch() {
        db.getWritableDatabase().execSQL("CREATE TRIGGER no_bad BEFORE INSERT ON trackings WHEN NEW.data = 'bad'"
                + " BEGIN SELECT RAISE(ABORT, 'bad'); END");
        assertThrows(SQLiteConstraintException.class,
                () -> dao.insert(new UserTracking(null, "a"), new UserTracking(null, "bad")));
        assertTrue(dao.getAll().isEmpty());
    }
}
