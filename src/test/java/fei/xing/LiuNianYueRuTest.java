/*
 * Checks tab 2's month list, Menu_LiuNianYueRu_Main inside TabGroup2Activity. Expected stems,
 * branches and stars come from the small rule helpers here rather than from the app's tables. show
 * moves the year and month spinners, idles the main looper so the list is rebuilt, and returns the
 * list's adapter. Each list row is then compared by assertRow against its date label, zodiac image
 * and year, month and day stars.
 */
package fei.xing;

import static fei.xing.FeiXingTest.STARS;
import static fei.xing.FeiXingTest.starOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.tabgroup.TabGroup2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.TimeZone;

/** Tab 2's month list, inside TabGroup2Activity; expected stars follow the rules, not the tables. */
@RunWith(RobolectricTestRunner.class)
public class LiuNianYueRuTest {
	/**
	 * The ten stems and twelve branches in order, indexed by a sexagenary index mod 10 and mod 12.
	 */
	static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	/**
	 * Index n holds the nth zodiac image from 子, so position + 1 from starOf is compared with
	 * branch index + 1.
	 */
	static final int[] ZODIAC = { R.drawable.zodiac_rat, R.drawable.zodiac_ox, R.drawable.zodiac_tiger,
			R.drawable.zodiac_rabbit, R.drawable.zodiac_dragon, R.drawable.zodiac_snake, R.drawable.zodiac_horse,
			R.drawable.zodiac_ram, R.drawable.zodiac_monkey, R.drawable.zodiac_rooster, R.drawable.zodiac_dog,
			R.drawable.zodiac_pig };

	private TabGroup2Activity group;
	private Menu_LiuNianYueRu_Main months;

	@Before
	public void setUp() {
		group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		months = (Menu_LiuNianYueRu_Main) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Sexagenary index of a day: 1951-01-01 was 辛丑, index 37. */
	static int dayIndex(LocalDate date) {
		// Days since 1951-01-01 are added to 37 and taken mod 60; for example, 1951-01-01 itself
		// gives 37, which ganZhi turns into 辛丑.
		return (int) ((37 + ChronoUnit.DAYS.between(LocalDate.of(1951, 1, 1), date)) % 60);
	}

	static String ganZhi(int index) {
		// Index 37 gives stem 37 % 10 = 7, 辛, and branch 37 % 12 = 1, 丑.
		return "" + GAN.charAt(index % 10) + ZHI.charAt(index % 12);
	}

	/** Star (1-9) of the 寅 month of year y, by the year's branch. */
	static int tigerMonthStar(int y) {
		int branch = Math.floorMod(y - 4, 12);
		// For 2026 the branch is floorMod(2022, 12) = 6, and 6 % 3 = 0 gives star 8; for 2025 the
		// branch is 5, and 5 % 3 = 2 gives star 2.
		return branch % 3 == 0 ? 8 : branch % 3 == 1 ? 5 : 2;
	}

	static int wrap(int star) {
		// Folds any whole number into 1 to 9: wrap(9) = 9, wrap(10) = 1 and wrap(-8) = 1.
		return Math.floorMod(star - 1, 9) + 1;
	}

	static Adapter show(Activity months, int year, int month) {
		((Spinner) months.findViewById(R.id.spinnerYear)).setSelection(year - 1951);
		((Spinner) months.findViewById(R.id.spinnerMonth)).setSelection(month - 1);
		// The list is rebuilt only after the looper runs the spinner listeners, so reading the
		// adapter before idling would show the old month.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) months.findViewById(R.id.lstPrefer)).getAdapter();
	}

	private static int image(View row, int id, int[] ids) {
		return starOf((ImageView) row.findViewById(id), ids);
	}

	private static void assertRow(View row, String text, int zodiac, int year, int month, int day) {
		String where = text + " ";
		assertEquals(where, text, ((TextView) row.findViewById(R.id.txtMonthDay)).getText().toString());
		// zodiac is a 0-based branch index while starOf counts from 1, hence the + 1.
		assertEquals(where + "zodiac", zodiac + 1, image(row, R.id.imgPicture, ZODIAC));
		assertEquals(where + "year star", year, image(row, R.id.imgStarYear, STARS));
		assertEquals(where + "month star", month, image(row, R.id.imgStarMonth, STARS));
		assertEquals(where + "day star", day, image(row, R.id.imgStarDay, STARS));
	}

	@Test
	public void opensOnTodayAndFebruary2026ChangesYearMonthAndDayStarsAtTheTerms() {
		Calendar today = Calendar.getInstance();
		String now = today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH);
		assertEquals(months.getString(R.string.tab3_tvcurrentdate) + now,
				((TextView) months.findViewById(R.id.TVCurrentDate)).getText().toString());
		// The list opens on today's month and holds one row per day of that month.
		assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), show(months, today.get(Calendar.YEAR),
				today.get(Calendar.MONTH) + 1).getCount());

		Adapter rows = show(months, 2026, 2);
		assertEquals(months.getString(R.string.tab3_tvchosendate) + "2026(丙午)/02\n"
				+ months.getString(R.string.tab3_newyear) + "2026-02-04",
				((TextView) months.findViewById(R.id.TVChosenDate)).getText().toString());
		assertEquals(28, rows.getCount());
		for (int d = 1; d <= 28; d++) {
			int i = dayIndex(LocalDate.of(2026, 2, d));
			// From the fourth on, the year counts as 2026: zodiac index 6 and year star 1 instead
			// of 5 and 2. The 寅 month star is 8, while before the fourth it is wrap(9) = 9.
			boolean newYear = d >= 4; // 立春 2026-02-04
			boolean rainWater = d >= 18; // 雨水 2026-02-18
			assertRow(rows.getView(d - 1, null, null), String.format("02/%02d (%s)", d, ganZhi(i)),
					newYear ? 6 : 5, newYear ? 1 : 2, newYear ? tigerMonthStar(2026) : wrap(tigerMonthStar(2026) + 1),
					(rainWater ? 6 + i : i) % 9 + 1);
		}
	}

	@Test
	public void otherYearsAndMonthsRebuildTheList() {
		assertEquals(31, show(months, 2026, 3).getCount());
		// January, in a year of each of the five tables: before 小寒 the 子 month, after it the 丑
		// month, both of the year before; day stars from the 冬至 table all month.
		for (int y : new int[] { 1951, 1977, 1999, 2020, 2050 }) {
			Adapter rows = show(months, y, 1);
			assertEquals(31, rows.getCount());
			// January still belongs to the year before, so 2020 gives floorMod(2015, 12) = 11, the
			// last zodiac image.
			int zodiac = Math.floorMod(y - 5, 12);
			// Year stars count down by one each year and wrap in 9; for 2020, floorMod(7, 9) + 1 =
			// 8.
			int yearStar = Math.floorMod(2026 - (y - 1), 9) + 1;
			for (int d : new int[] { 1, 31 }) {
				int i = dayIndex(LocalDate.of(y, 1, d));
				// For 2020, the 寅 star of 2019 is 2, so day 1 gives wrap(-8) = 1 and day 31 gives
				// wrap(-9) = 9.
				int month = wrap(tigerMonthStar(y - 1) - (d == 1 ? 10 : 11));
				assertRow(rows.getView(d - 1, null, null), String.format("01/%02d (%s)", d, ganZhi(i)), zodiac,
						yearStar, month, i % 9 + 1);
			}
		}
	}

	@Test
	public void aSummerMonthUnderDaylightSavingKeepsEachDaysStemAndBranch() {
		TimeZone zone = TimeZone.getDefault();
		// London has a summer clock change, so July days must still get their own stem and branch.
		// The default zone is put back in finally so later tests are unaffected.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		try {
			Adapter rows = show(months, 2026, 7);
			for (int d = 1; d <= 31; d++) {
				String text = ((TextView) rows.getView(d - 1, null, null).findViewById(R.id.txtMonthDay)).getText().toString();
				assertEquals(String.format("07/%02d (%s)", d, ganZhi(dayIndex(LocalDate.of(2026, 7, d)))), text);
			}
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void tappingADayOpensItsHourScreenWithItsDateAndStars() {
		Adapter rows = show(months, 2026, 2);
		View row = rows.getView(4, null, null);
		ListView list = (ListView) months.findViewById(R.id.lstPrefer);
		// Position 4 is the fifth day; the tap pushes the hour screen as a new child of the group.
		list.performItemClick(row, 4, 4);
		Activity hours = group.getLocalActivityManager().getCurrentActivity();
		assertTrue(hours instanceof Menu_LiuNianYueRu_SubMenu_LiuShi);
		Bundle extras = hours.getIntent().getExtras();
		assertEquals("2026-02-05", extras.getString("Tab3FullDate"));
		assertEquals("庚戌", extras.getString("Tab3GanZhi"));
		// The stars travel in the extras 0-based, so each is 1 below the star shown in the row.
		assertEquals(image(row, R.id.imgStarYear, STARS), extras.getInt("Tab3StarYear") + 1);
		assertEquals(image(row, R.id.imgStarMonth, STARS), extras.getInt("Tab3StarMonth") + 1);
		assertEquals(image(row, R.id.imgStarDay, STARS), extras.getInt("Tab3StarDay") + 1);
		assertEquals("2026-02-05(庚戌)", ((TextView) hours.findViewById(R.id.TVLiuShiFeiXingFullDate)).getText().toString());
	}
}
