/*
 * Follows tab 2 below the month list: a tapped day opens the hour screen, a tapped hour opens the
 * quarter screen, and its button opens the eight-direction grids. tap clicks a list row and
 * returns the group's new current child, so each step pushes one child and back pops one. Expected
 * hour, quarter and grid stars come from the small rules in hourStar and the asserts instead of
 * from the app's tables.
 */
package fei.xing;

import static fei.xing.FeiXingTest.STARS;
import static fei.xing.FeiXingTest.starOf;
import static fei.xing.LiuNianYueRuTest.dayIndex;
import static fei.xing.LiuNianYueRuTest.ganZhi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tabgroup.TabGroup2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Hour and quarter stars and the eight-direction grids, started from a day of the month list. */
@RunWith(RobolectricTestRunner.class)
public class LiuShiLiuKeTest {
	private TabGroup2Activity group;
	private Activity months;

	@Before
	public void setUp() {
		group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		// The group's first child is the month list, which later tests return to after popping.
		months = current();
	}

	private Activity current() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static Adapter rows(Activity activity, int listId) {
		return ((ListView) activity.findViewById(listId)).getAdapter();
	}

	private static Activity tap(TabGroup2Activity group, Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The row view is built from the adapter and passed with its position as both position and
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static int star(Activity activity, int id) {
		return starOf((ImageView) activity.findViewById(id), STARS);
	}

	/** The hour stars (1-9) of a day, by its branch group and the half of the year it falls in. */
	private static int hourStar(int dayIndex, boolean afterSummerSolstice, int hour) {
		// The lookup string lists the branches in three runs of four, so dividing the position by
		// 4 gives group 0 for 子午卯酉, 1 for 辰戌丑未 and 2 for 寅申巳亥.
		int group = "子午卯酉辰戌丑未寅申巳亥".indexOf(ganZhi(dayIndex).charAt(1)) / 4;
		int start = afterSummerSolstice ? 8 - 3 * group : 3 * group;
		// Before the summer solstice stars count up from 3 × group, and after it down from 8 - 3 ×
		// group; a 子 day at hour 0 gives star 1 in winter and 9 in summer.
		return Math.floorMod(start + (afterSummerSolstice ? -hour : hour), 9) + 1;
	}

	private Activity hoursOf(int year, int month, int day) {
		LiuNianYueRuTest.show(months, year, month);
		// day is 1-based and list positions are 0-based.
		return tap(group, months, R.id.lstPrefer, day - 1);
	}

	@Test
	public void hourListTakesTheWinterOrSummerTableByTheDay() {
		for (int month : new int[] { 1, 7 }) {
			Activity hours = hoursOf(2026, month, 10);
			int i = dayIndex(LocalDate.of(2026, month, 10));
			assertEquals(String.format("2026-%02d-10(%s)", month, ganZhi(i)),
					((TextView) hours.findViewById(R.id.TVLiuShiFeiXingFullDate)).getText().toString());
			// January 10 takes the winter table and July 10 the summer one: the day star counts up
			// with the index in winter and down in summer.
			assertEquals(Math.floorMod(month == 7 ? 8 - i : i, 9) + 1, star(hours, R.id.imgStarDay));
			Adapter rows = rows(hours, R.id.lstLiuShi);
			assertEquals(12, rows.getCount());
			for (int h = 0; h < 12; h++) {
				View row = rows.getView(h, null, null);
				// Hour h starts at 23:00 plus 2h hours, so h 0 is 23:00-01:00 and h 6 is
				// 11:00-13:00.
				String time = String.format("%02d:00-%02d:00", (23 + 2 * h) % 24, (1 + 2 * h) % 24);
				assertEquals("子丑寅卯辰巳午未申酉戌亥".charAt(h) + " (" + time + ")",
						((TextView) row.findViewById(R.id.txtShiChen)).getText().toString());
				assertEquals(hourStar(i, month == 7, h), starOf((ImageView) row.findViewById(R.id.imgStarShiChen), STARS));
			}
			// One back pops the hour screen and returns to the month list for the next month.
			group.onBackPressed();
			assertSame(months, current());
		}
	}

	@Test
	public void quarterListCountsOnFromTheHourStar() {
		for (int month : new int[] { 1, 7 }) {
			Activity hours = hoursOf(2026, month, 10);
			int hourStar = hourStar(dayIndex(LocalDate.of(2026, month, 10)), month == 7, 3);
			// Hour 3 is the 卯 hour, 05:00-07:00, which is why the quarter times below start at
			// 05:00.
			Activity quarters = tap(group, hours, R.id.lstLiuShi, 3);
			assertTrue(quarters instanceof Menu_LiuNianYueRu_SubMenu_LiuKe_Main);
			assertEquals(hourStar, star(quarters, R.id.imgStarLiuShi));
			assertEquals(star(hours, R.id.imgStarYear), star(quarters, R.id.imgStarYear));
			assertEquals(star(hours, R.id.imgStarMonth), star(quarters, R.id.imgStarMonth));
			Adapter rows = rows(quarters, R.id.lstLiuKe);
			assertEquals(8, rows.getCount());
			for (int k = 0; k < 8; k++) {
				View row = rows.getView(k, null, null);
				int minutes = 5 * 60 + 15 * k;
				assertEquals("第" + "一二三四五六七八".charAt(k) + "刻",
						((TextView) row.findViewById(R.id.txtLiuKeTitle)).getText().toString());
				assertEquals(String.format("%02d:%02d-%02d:%02d", minutes / 60, minutes % 60, (minutes + 15) / 60,
						(minutes + 15) % 60), ((TextView) row.findViewById(R.id.txtLiuKe)).getText().toString());
				// The first quarter is already one step from the hour star, up in winter and down
				// in summer; for example, hour star 9 in winter gives 1.
				int expected = Math.floorMod(hourStar - 1 + (month == 7 ? -(k + 1) : k + 1), 9) + 1;
				assertEquals(expected, starOf((ImageView) row.findViewById(R.id.imgStarLiuKe), STARS));
			}
			group.onBackPressed();
			// Two backs pop the quarter and hour screens, so the month list is current again.
			group.onBackPressed();
		}
	}

	@Test
	public void eightDirectionsNeedAQuarterThenFlyEachStarFromTheCentre() {
		Activity hours = hoursOf(2026, 2, 5);
		Activity quarters = tap(group, hours, R.id.lstLiuShi, 6);
		quarters.findViewById(R.id.button8directions).performClick();
		// Without a chosen quarter, the button only shows a hint and pushes nothing.
		assertEquals(quarters.getString(R.string.liukefeixing_plsselectliuke), ShadowToast.getTextOfLatestToast());
		assertSame(quarters, current());

		ListView list = (ListView) quarters.findViewById(R.id.lstLiuKe);
		View row = list.getAdapter().getView(2, null, list);
		list.performItemClick(row, 2, 2);
		// Tapping row 2, 11:30-11:45, also copies its star to the quarter screen's own image.
		int quarterStar = starOf((ImageView) row.findViewById(R.id.imgStarLiuKe), STARS);
		assertEquals(quarterStar, star(quarters, R.id.imgStarLiuKe));
		quarters.findViewById(R.id.button8directions).performClick();
		Activity grids = current();
		assertTrue(grids instanceof Menu_LiuNianYueRu_SubMenu_LiuKe_SubMenu_8Directions);

		String[] blocks = { "LiuNian", "LiuYue", "LiuRu", "LiuShi", "LiuKe" };
		int[] starts = { star(quarters, R.id.imgStarYear), star(quarters, R.id.imgStarMonth),
				star(quarters, R.id.imgStarDay), star(quarters, R.id.imgStarLiuShi), quarterStar };
		String[] titles = { "2026", "02", "05", "午 (11:00-13:00)", "11:30-11:45" };
		for (int b = 0; b < 5; b++) {
			int title = grids.getResources().getIdentifier("txt" + blocks[b] + "FeiXing", "id", "fei.xing");
			String shown = ((TextView) grids.findViewById(title)).getText().toString();
			assertTrue(shown, shown.endsWith(" (" + titles[b] + ")"));
			for (int k = 1; k <= 9; k++) {
				int id = grids.getResources().getIdentifier("Star" + blocks[b] + k, "id", "fei.xing");
				// Cell k holds the start star moved k - 1 steps and wrapped in 9; with a start of
				// 8, cells 1, 2 and 3 hold 8, 9 and 1.
				assertEquals(blocks[b] + k, (starts[b] + k - 2) % 9 + 1, star(grids, id));
			}
		}

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		grids.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertSame(quarters, current());
		quarters.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertSame(hours, current());
		hours.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertSame(months, current());
	}
}
