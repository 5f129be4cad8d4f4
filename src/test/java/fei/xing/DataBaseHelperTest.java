/*
 * Checks DataBaseHelper against a fresh copy of its bundled database. SetupDataBase must run
 * before SearchValue, which looks up a degree in a given table and column and returns a cursor
 * whose column 1 holds the sitting-facing name. The tests also check that close shuts both the
 * connection and a cursor handed out earlier, and that onUpgrade from version 5 to 6 leaves
 * lookups working.
 */
package fei.xing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
	/**
	 * Reads column 1 from the cursor as SearchValue returns it, with no move of its own, and gives
	 * null when no row matched.
	 */
	private static String zuoXiang(DataBaseHelper helper, float degree) {
		Cursor cursor = helper.SearchValue("feixingtable", "zuoxiang", degree);
		return cursor.getCount() == 0 ? null : cursor.getString(1);
	}

	@Test
	public void copiesThePrebuiltDatabaseAndFindsTheRangeOfADegree() {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		// The helper copies R.raw.data only where no earlier run left a copy.
		new File("/data/data/fei.xing/databases/data.db").delete();
		helper.SetupDataBase();
		assertEquals("子山午向", zuoXiang(helper, 180f));
		assertEquals("午山子向", zuoXiang(helper, 0f));
		// 359.5 and 0 give the same name, so the range around north wraps past 360.
		assertEquals("午山子向", zuoXiang(helper, 359.5f));
		assertEquals("丁山癸向", zuoXiang(helper, 7.5001f));
		// At exactly 7.5 no row matches, while 7.5001 already falls into the next range. The chart
		// screen shows an emptiness label for this same degree.
		Cursor boundary = helper.SearchValue("feixingtable", "zuoxiang", 7.5f);
		assertEquals(0, boundary.getCount());
		assertTrue(helper.db.isOpen());
		helper.close();
		assertFalse(helper.db.isOpen());
		// Closing the helper also closed this earlier cursor, so a cursor must not be read after
		// close.
		assertTrue(boundary.isClosed());
	}

	@Test
	public void upgradeFromAnOlderVersionCopiesThePrebuiltDataAgain() {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.SetupDataBase();
		// On a device the helper's own file is this one; it hands its connection to onUpgrade.
		SQLiteDatabase old = SQLiteDatabase.openDatabase("/data/data/fei.xing/databases/data.db", null,
				SQLiteDatabase.OPEN_READWRITE);
		// The stored version is set to 5 so that the call below is a real step from 5 to 6.
		old.setVersion(5);
		helper.onUpgrade(old, 5, 6);
		old.close();
		// A lookup after the upgrade proves the bundled data is in place and readable again
		// through the helper.
		assertEquals("子山午向", zuoXiang(helper, 180f));
		helper.close();
	}
}
