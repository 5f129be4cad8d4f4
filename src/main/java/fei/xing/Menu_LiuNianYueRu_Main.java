/*
 * Shows, inside a tab group, one row per day of a chosen year and month, each with a zodiac image,
 * the day's stem-branch text and star indices for year, month and day. onCreate loads every lookup
 * table from string-array resources, presets both spinners to today and hooks their selection
 * listeners to UpdateListView, the only place the row lists are filled. UpdateListView rebuilds
 * eight parallel ArrayLists that MyAdapter reads by position, then re-sets the adapter so the
 * ListView redraws. Unless the version resource is "Free", tapping a row packs that row's values
 * into a Bundle and has the parent TabGroupActivity start the detail screen; the Free build lists
 * ten days and ignores taps.
 */
package fei.xing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tabgroup.TabGroupActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Runs as a child of a tab group: the layout is inflated through getParent(), and the row click
 * handler casts getParent() to TabGroupActivity, so the parent is expected to be one.
 */
public class Menu_LiuNianYueRu_Main extends Activity {
	/**
	 * Read from the version string resource in onCreate; the value "Free" caps UpdateListView at
	 * ten passes and leaves row clicks unhandled.
	 */
	private String Version;
	private Boolean FreeVersion = false;

	/**
	 * Zodiac drawables indexed 0 to 11; values stored in ArrayListImage are used directly as
	 * indexes here, which is why the previous-year step wraps 0 back to 11.
	 */
	int[] resIds = { R.drawable.zodiac_rat, R.drawable.zodiac_ox,
			R.drawable.zodiac_tiger, R.drawable.zodiac_rabbit,
			R.drawable.zodiac_dragon, R.drawable.zodiac_snake,
			R.drawable.zodiac_horse, R.drawable.zodiac_ram,
			R.drawable.zodiac_monkey, R.drawable.zodiac_rooster,
			R.drawable.zodiac_dog, R.drawable.zodiac_pig, };

	/**
	 * Nine star drawables indexed 0 to 8, the range that the previous-year and previous-month star
	 * steps keep by wrapping 8 to 0.
	 */
	int[] StarIds = { R.drawable.star1, R.drawable.star2, R.drawable.star3,
			R.drawable.star4, R.drawable.star5, R.drawable.star6,
			R.drawable.star7, R.drawable.star8, R.drawable.star9 };

	/**
	 * Created once in onCreate; UpdateListView sets this same instance on the ListView again after
	 * refilling the lists.
	 */
	MyAdapter adapter = null;
	/**
	 * Parallel per-row lists filled by UpdateListView: for every index below ArrayListDay.size(),
	 * each list holds values for the same calendar day, because in-month days come first in the
	 * walk.
	 */
	private ArrayList<Integer> ArrayListImage = new ArrayList<Integer>();
	private ArrayList<String> ArrayListYear = new ArrayList<String>();
	private ArrayList<String> ArrayListMonth = new ArrayList<String>();
	/**
	 * ArrayListDay and ArrayListDayGanZhi grow only while the walked day is still inside the
	 * chosen month, so they can be shorter than the other lists; MyAdapter sizes the list from
	 * ArrayListDay, which hides the trailing extra entries.
	 */
	private ArrayList<String> ArrayListDay = new ArrayList<String>();
	private ArrayList<String> ArrayListDayGanZhi = new ArrayList<String>();
	private ArrayList<Integer> ArrayListStarYear = new ArrayList<Integer>();
	private ArrayList<Integer> ArrayListStarMonth = new ArrayList<Integer>();
	private ArrayList<Integer> ArrayListStarDay = new ArrayList<Integer>();

	/**
	 * Today's date from onCreate; Month is zero-based as Calendar returns it and is used directly
	 * as the month spinner position.
	 */
	private int Year;
	private int Month;
	private int Day;
	/**
	 * Per-year tables read as parallel arrays indexed by the year spinner position: stem-branch
	 * text, new-year date, zodiac index and year star.
	 */
	private String[] StringArrayGanZhi;
	private String[] StringArrayNewYear;
	private String[] StringArrayZodiacs;
	private String[] StringArrayStarYear;
	/**
	 * Month marker dates in 20-year blocks; entry i of a NewMonth block pairs with entry i of the
	 * StarMonth block for the same years. Entries are parsed as yyyy-MM-dd, with the year taken
	 * from characters 0-4 and the month from 5-7.
	 */
	private String[] StringArrayNewMonth19511970;
	private String[] StringArrayNewMonth19711990;
	private String[] StringArrayNewMonth19912010;
	private String[] StringArrayNewMonth20112030;
	private String[] StringArrayNewMonth20312050;
	private String[] StringArrayStarMonth19511970;
	private String[] StringArrayStarMonth19711990;
	private String[] StringArrayStarMonth19912010;
	private String[] StringArrayStarMonth20112030;
	private String[] StringArrayStarMonth20312050;
	/**
	 * Stem and branch texts, indexed by the day count modulo 10 and modulo 12 respectively.
	 */
	private String[] StringArrayNewDayTianGan;
	private String[] StringArrayNewDayDiZhi;
	/**
	 * Day marker dates in the same 20-year blocks and the same yyyy-MM-dd layout as the month
	 * markers.
	 */
	private String[] StringArrayNewDay19511970;
	private String[] StringArrayNewDay19711990;
	private String[] StringArrayNewDay19912010;
	private String[] StringArrayNewDay20112030;
	private String[] StringArrayNewDay20312050;
	/**
	 * Day star tables chosen by a pair of months; an entry containing a day's stem-branch text
	 * supplies its star as the single digit at character index 2.
	 */
	private String[] StringArrayStarDay12;
	private String[] StringArrayStarDay02;
	private String[] StringArrayStarDay04;
	private String[] StringArrayStarDay06;
	private String[] StringArrayStarDay08;
	private String[] StringArrayStarDay10;
	private String[] StringArrayYears;
	private String[] StringArrayMonths;

	/**
	 * Last loop index, inclusive: 9 gives ten passes, 31 gives thirty-two.
	 */
	private int intDate;
	ListView lstPrefer;
	private int IntMonth;
	/**
	 * Marker strings found during UpdateListView; each is reset to empty before its search so a
	 * month without a match does not reuse the previous selection's value.
	 */
	private String TempNewMonth;
	private String TempNewMonthStar;
	private String TempNewDay;
	private String TempNewDayStar;

	/**
	 * Registered only outside the Free version. pos is below ArrayListDay.size(), so every
	 * parallel list has an entry for that row.
	 */
	private AdapterView.OnItemClickListener lstPreferListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			// The Intent is built with the parent activity as its context, matching the
			// parent-driven launch below.
			Intent intent = new Intent(
					getParent(),
					Menu_LiuNianYueRu_SubMenu_LiuShi.class);
			Bundle bundle = new Bundle();
			// Joined from the stored strings with hyphens; the day string is already zero-padded
			// to two digits, the year and month go in as the spinners gave them.
			bundle.putString("Tab3FullDate", ArrayListYear.get(pos) + "-"
					+ ArrayListMonth.get(pos) + "-" + ArrayListDay.get(pos));
			bundle.putString("Tab3Year", ArrayListYear.get(pos));
			bundle.putString("Tab3Month", ArrayListMonth.get(pos));
			bundle.putString("Tab3Day", ArrayListDay.get(pos));
			bundle.putString("Tab3GanZhi", ArrayListDayGanZhi.get(pos));
			bundle.putInt("Tab3StarYear", ArrayListStarYear.get(pos));
			bundle.putInt("Tab3StarMonth", ArrayListStarMonth.get(pos));
			bundle.putInt("Tab3StarDay", ArrayListStarDay.get(pos));
			// The parent, cast to TabGroupActivity, starts the detail screen as a named child
			// activity rather than through startActivity.
			intent.putExtras(bundle);
			((TabGroupActivity) Menu_LiuNianYueRu_Main.this.getParent())
					.startChildActivity("Menu_LiuNianYueRu_SubMenu_LiuShi",
							intent);
		}

	};

	/**
	 * Rebuilds all row lists for the year and month selected in the spinners. It looks up the
	 * year's new-year date and the month's and day's marker dates in the tables, then walks a
	 * Calendar from the 1st of the month one day per pass. Each pass picks year, month and day
	 * stars by whether that day falls after the matching marker, records the day's stem-branch
	 * text, and finally the adapter is set again so the ListView redraws.
	 */
	private void UpdateListView() {
		Spinner spinnerYear = (Spinner) findViewById(R.id.spinnerYear);
		String UpdateYear = spinnerYear.getSelectedItem().toString();
		Spinner spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
		String UpdateMonth = spinnerMonth.getSelectedItem().toString();

		String strTempText = getString(R.string.tab3_tvchosendate);
		String strNewYearText = getString(R.string.tab3_newyear);
		TextView TVChosenDate = (TextView) findViewById(R.id.TVChosenDate);
		SpinnerAdapter spinnerYearAdapter = spinnerYear.getAdapter();
		// The selected year string is looked up in the adapter to get the index shared by every
		// per-year table; ArrayAdapter.getPosition returns -1 for a string it does not hold.
		int SpinnerYearPosition = (((ArrayAdapter) spinnerYearAdapter)
				.getPosition(UpdateYear));

		// Shows the label, the year with its stem-branch text in parentheses, a slash and the
		// month, then on a new line the new-year label and date.
		TVChosenDate.setText(strTempText + UpdateYear + "("
				+ StringArrayGanZhi[SpinnerYearPosition] + ")" + "/"
				+ UpdateMonth + "\n" + strNewYearText
				+ StringArrayNewYear[SpinnerYearPosition]);

		// Starts at the current time, so if parsing fails the comparison below runs against the
		// moment of construction instead of the new-year date.
		Date YearChosenDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// The new-year date parses to midnight of that day in the default time zone, the same
			// zone CD uses.
			YearChosenDate = dateFormat.parse(
					StringArrayNewYear[SpinnerYearPosition]);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Day 0 of the sexagenary day count
		Calendar SD = Calendar.getInstance();
		SD.set(1951, 0, 1);

		// First day of the chosen month, advanced one day per list row
		Calendar CD = Calendar.getInstance();
		// Calendar months are zero-based, so a spinner month of 1 to 12 becomes 0 to 11; the day
		// is set to the 1st.
		CD.set(Integer.parseInt(UpdateYear),
				Integer.parseInt(UpdateMonth) - 1, 1);

		// Cleared together so all parallel lists restart at row 0 in step.
		ArrayListImage.clear();
		ArrayListYear.clear();
		ArrayListMonth.clear();
		ArrayListDay.clear();
		ArrayListStarYear.clear();
		ArrayListStarMonth.clear();
		ArrayListStarDay.clear();
		ArrayListDayGanZhi.clear();

		TempNewMonth = "";
		TempNewMonthStar = "";

		// Chooses the 20-year block by year: above 2030 uses 2031-2050, above 2010 uses 2011-2030,
		// above 1990 uses 1991-2010, above 1970 uses 1971-1990, and anything else the 1951-1970
		// block; e.g. 2030 lands in 2011-2030. Within a block the last entry whose year and month
		// both match wins, and its star is taken from the paired StarMonth entry at the same
		// index.
		if (Integer.parseInt(UpdateYear) > 2030) {
			for (int i = 0; i < StringArrayNewMonth20312050.length; i++) {
				if ((Integer.parseInt(StringArrayNewMonth20312050[i].substring(
						0, 4)) == Integer.parseInt(UpdateYear))
						& (Integer.parseInt(StringArrayNewMonth20312050[i]
								.substring(5, 7)) == Integer
								.parseInt(UpdateMonth))) {
					TempNewMonth = StringArrayNewMonth20312050[i];
					TempNewMonthStar = StringArrayStarMonth20312050[i];
				}
			}
		} else if (Integer.parseInt(UpdateYear) > 2010) {
			for (int i = 0; i < StringArrayNewMonth20112030.length; i++) {
				if ((Integer.parseInt(StringArrayNewMonth20112030[i].substring(
						0, 4)) == Integer.parseInt(UpdateYear))
						& (Integer.parseInt(StringArrayNewMonth20112030[i]
								.substring(5, 7)) == Integer
								.parseInt(UpdateMonth))) {
					TempNewMonth = StringArrayNewMonth20112030[i];
					TempNewMonthStar = StringArrayStarMonth20112030[i];
				}
			}
		} else if (Integer.parseInt(UpdateYear) > 1990) {
			for (int i = 0; i < StringArrayNewMonth19912010.length; i++) {
				if ((Integer.parseInt(StringArrayNewMonth19912010[i].substring(
						0, 4)) == Integer.parseInt(UpdateYear))
						& (Integer.parseInt(StringArrayNewMonth19912010[i]
								.substring(5, 7)) == Integer
								.parseInt(UpdateMonth))) {
					TempNewMonth = StringArrayNewMonth19912010[i];
					TempNewMonthStar = StringArrayStarMonth19912010[i];
				}
			}
		} else if (Integer.parseInt(UpdateYear) > 1970) {
			for (int i = 0; i < StringArrayNewMonth19711990.length; i++) {
				if ((Integer.parseInt(StringArrayNewMonth19711990[i].substring(
						0, 4)) == Integer.parseInt(UpdateYear))
						& (Integer.parseInt(StringArrayNewMonth19711990[i]
								.substring(5, 7)) == Integer
								.parseInt(UpdateMonth))) {
					TempNewMonth = StringArrayNewMonth19711990[i];
					TempNewMonthStar = StringArrayStarMonth19711990[i];
				}
			}
		} else {
			for (int i = 0; i < StringArrayNewMonth19511970.length; i++) {
				if ((Integer.parseInt(StringArrayNewMonth19511970[i].substring(
						0, 4)) == Integer.parseInt(UpdateYear))
						& (Integer.parseInt(StringArrayNewMonth19511970[i]
								.substring(5, 7)) == Integer
								.parseInt(UpdateMonth))) {
					TempNewMonth = StringArrayNewMonth19511970[i];
					TempNewMonthStar = StringArrayStarMonth19511970[i];
				}
			}
		}

		// If no entry matched, parsing fails and NewMonthDate keeps the time it was constructed.
		Date NewMonthDate = new Date();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			NewMonthDate = dateFormat.parse(TempNewMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		TempNewDay = "";
		TempNewDayStar = "";
		// The day marker is taken from a different month for some choices: for March, May, July,
		// September and November the entry of the month before in the same year (May looks for
		// year-04), for January the December entry of the same year, for every other month the
		// entry of that month. The same 20-year block boundaries as above apply.
		if (Integer.parseInt(UpdateYear) > 2030) {
			for (int i = 0; i < StringArrayNewDay20312050.length; i++) {
				if ((Integer.parseInt(UpdateMonth) == 3)
						|| (Integer.parseInt(UpdateMonth) == 5)
						|| (Integer.parseInt(UpdateMonth) == 7)
						|| (Integer.parseInt(UpdateMonth) == 9)
						|| (Integer.parseInt(UpdateMonth) == 11)) {
					if ((Integer.parseInt(StringArrayNewDay20312050[i]
							.substring(0, 4)) == Integer.parseInt(UpdateYear))
							& (Integer.parseInt(StringArrayNewDay20312050[i]
									.substring(5, 7)) == Integer
									.parseInt(UpdateMonth) - 1)) {
						TempNewDay = StringArrayNewDay20312050[i];
					}
				} else {
					if (Integer.parseInt(UpdateMonth) == 1) {
						if ((Integer.parseInt(StringArrayNewDay20312050[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay20312050[i]
										.substring(5, 7)) == 12)) {
							TempNewDay = StringArrayNewDay20312050[i];
						}
					} else {
						if ((Integer.parseInt(StringArrayNewDay20312050[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay20312050[i]
										.substring(5, 7)) == Integer
										.parseInt(UpdateMonth))) {
							TempNewDay = StringArrayNewDay20312050[i];
						}
					}
				}
			}
		} else if (Integer.parseInt(UpdateYear) > 2010) {
			for (int i = 0; i < StringArrayNewDay20112030.length; i++) {
				if ((Integer.parseInt(UpdateMonth) == 3)
						|| (Integer.parseInt(UpdateMonth) == 5)
						|| (Integer.parseInt(UpdateMonth) == 7)
						|| (Integer.parseInt(UpdateMonth) == 9)
						|| (Integer.parseInt(UpdateMonth) == 11)) {
					if ((Integer.parseInt(StringArrayNewDay20112030[i]
							.substring(0, 4)) == Integer.parseInt(UpdateYear))
							& (Integer.parseInt(StringArrayNewDay20112030[i]
									.substring(5, 7)) == Integer
									.parseInt(UpdateMonth) - 1)) {
						TempNewDay = StringArrayNewDay20112030[i];
					}
				} else {
					if (Integer.parseInt(UpdateMonth) == 1) {
						if ((Integer.parseInt(StringArrayNewDay20112030[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay20112030[i]
										.substring(5, 7)) == 12)) {
							TempNewDay = StringArrayNewDay20112030[i];
						}
					} else {
						if ((Integer.parseInt(StringArrayNewDay20112030[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay20112030[i]
										.substring(5, 7)) == Integer
										.parseInt(UpdateMonth))) {
							TempNewDay = StringArrayNewDay20112030[i];
						}
					}
				}
			}
		} else if (Integer.parseInt(UpdateYear) > 1990) {
			for (int i = 0; i < StringArrayNewDay19912010.length; i++) {
				if ((Integer.parseInt(UpdateMonth) == 3)
						|| (Integer.parseInt(UpdateMonth) == 5)
						|| (Integer.parseInt(UpdateMonth) == 7)
						|| (Integer.parseInt(UpdateMonth) == 9)
						|| (Integer.parseInt(UpdateMonth) == 11)) {
					if ((Integer.parseInt(StringArrayNewDay19912010[i]
							.substring(0, 4)) == Integer.parseInt(UpdateYear))
							& (Integer.parseInt(StringArrayNewDay19912010[i]
									.substring(5, 7)) == Integer
									.parseInt(UpdateMonth) - 1)) {
						TempNewDay = StringArrayNewDay19912010[i];
					}
				} else {
					if (Integer.parseInt(UpdateMonth) == 1) {
						if ((Integer.parseInt(StringArrayNewDay19912010[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay19912010[i]
										.substring(5, 7)) == 12)) {
							TempNewDay = StringArrayNewDay19912010[i];
						}
					} else {
						if ((Integer.parseInt(StringArrayNewDay19912010[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay19912010[i]
										.substring(5, 7)) == Integer
										.parseInt(UpdateMonth))) {
							TempNewDay = StringArrayNewDay19912010[i];
						}
					}
				}
			}
		} else if (Integer.parseInt(UpdateYear) > 1970) {
			for (int i = 0; i < StringArrayNewDay19711990.length; i++) {
				if ((Integer.parseInt(UpdateMonth) == 3)
						|| (Integer.parseInt(UpdateMonth) == 5)
						|| (Integer.parseInt(UpdateMonth) == 7)
						|| (Integer.parseInt(UpdateMonth) == 9)
						|| (Integer.parseInt(UpdateMonth) == 11)) {
					if ((Integer.parseInt(StringArrayNewDay19711990[i]
							.substring(0, 4)) == Integer.parseInt(UpdateYear))
							& (Integer.parseInt(StringArrayNewDay19711990[i]
									.substring(5, 7)) == Integer
									.parseInt(UpdateMonth) - 1)) {
						TempNewDay = StringArrayNewDay19711990[i];
					}
				} else {
					if (Integer.parseInt(UpdateMonth) == 1) {
						if ((Integer.parseInt(StringArrayNewDay19711990[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay19711990[i]
										.substring(5, 7)) == 12)) {
							TempNewDay = StringArrayNewDay19711990[i];
						}
					} else {
						if ((Integer.parseInt(StringArrayNewDay19711990[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay19711990[i]
										.substring(5, 7)) == Integer
										.parseInt(UpdateMonth))) {
							TempNewDay = StringArrayNewDay19711990[i];
						}
					}
				}
			}
		} else {
			for (int i = 0; i < StringArrayNewDay19511970.length; i++) {
				if ((Integer.parseInt(UpdateMonth) == 3)
						|| (Integer.parseInt(UpdateMonth) == 5)
						|| (Integer.parseInt(UpdateMonth) == 7)
						|| (Integer.parseInt(UpdateMonth) == 9)
						|| (Integer.parseInt(UpdateMonth) == 11)) {
					if ((Integer.parseInt(StringArrayNewDay19511970[i]
							.substring(0, 4)) == Integer.parseInt(UpdateYear))
							& (Integer.parseInt(StringArrayNewDay19511970[i]
									.substring(5, 7)) == Integer
									.parseInt(UpdateMonth) - 1)) {
						TempNewDay = StringArrayNewDay19511970[i];
					}
				} else {
					if (Integer.parseInt(UpdateMonth) == 1) {
						if ((Integer.parseInt(StringArrayNewDay19511970[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay19511970[i]
										.substring(5, 7)) == 12)) {
							TempNewDay = StringArrayNewDay19511970[i];
						}
					} else {
						if ((Integer.parseInt(StringArrayNewDay19511970[i]
								.substring(0, 4)) == Integer
								.parseInt(UpdateYear))
								& (Integer.parseInt(StringArrayNewDay19511970[i]
										.substring(5, 7)) == Integer
										.parseInt(UpdateMonth))) {
							TempNewDay = StringArrayNewDay19511970[i];
						}
					}
				}
			}
		}
		// A failed parse leaves NewDayDate at its construction time.
		Date NewDayDate = new Date();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			NewDayDate = dateFormat.parse(TempNewDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Free shows days 1 to 10, present in every month; the paid count of 32 passes covers any
		// month of 28 to 31 days.
		if (Version.equals("Free")) {
			intDate = 9;
		} else {
			intDate = 31;
		}
		for (int i = 0; i <= intDate; i++) {
			// The marker is midnight while CD carries the clock time it was created with, so the
			// new-year day itself normally counts as after it. Days after the new year take the
			// table's zodiac and star as they are; earlier days take the previous year's values.
			if (YearChosenDate.compareTo(CD.getTime()) < 0) {
				ArrayListImage.add(Integer
						.parseInt(StringArrayZodiacs[SpinnerYearPosition]));
				ArrayListStarYear.add(Integer
						.parseInt(StringArrayStarYear[SpinnerYearPosition]));
			} else {
				// The previous zodiac is one step back, wrapping 0 to 11 so the value stays a
				// valid resIds index.
				if (Integer.parseInt(StringArrayZodiacs[SpinnerYearPosition]) == 0) {
					ArrayListImage
							.add(Integer
									.parseInt(StringArrayZodiacs[SpinnerYearPosition]) - 1 + 12);
				} else {
					ArrayListImage
							.add(Integer
									.parseInt(StringArrayZodiacs[SpinnerYearPosition]) - 1);
				}
				// The previous year's star is one step forward within 0-8, with 8 wrapping to 0;
				// e.g. 3 becomes 4 and 8 becomes 0.
				if (Integer.parseInt(StringArrayStarYear[SpinnerYearPosition]) > 7) {
					ArrayListStarYear
							.add(Integer
									.parseInt(StringArrayStarYear[SpinnerYearPosition]) - 8);
				} else {
					ArrayListStarYear
							.add(Integer
									.parseInt(StringArrayStarYear[SpinnerYearPosition]) + 1);
				}
			}

			// Same rule for the month star against the month marker: after it the table star is
			// used, otherwise it steps forward one with 8 wrapping to 0.
			if (NewMonthDate.compareTo(CD.getTime()) < 0) {
				ArrayListStarMonth.add(Integer.parseInt(TempNewMonthStar));
			} else {
				if (Integer.parseInt(TempNewMonthStar) > 7) {
					ArrayListStarMonth
							.add(Integer.parseInt(TempNewMonthStar) - 8);
				} else {
					ArrayListStarMonth
							.add(Integer.parseInt(TempNewMonthStar) + 1);
				}

			}

			// Both calendars keep the clock time at which they were created, a few milliseconds
			// apart, and a daylight-saving offset may add or take an hour, so the gap is rounded to
			// whole days since 1951-01-01. The day's stem is TianGan[DiffDays % 10] and its branch is
			// DiZhi[DiffDays % 12]. For 1951-01-11, DiffDays is 10, giving TianGan[0] + DiZhi[10].
			long DiffDays = Math.round((CD.getTimeInMillis() - SD.getTimeInMillis())
					/ (24 * 60 * 60 * 1000.0));
			// After the day marker, month pairs 2-3, 4-5, 6-7, 8-9, 10-11 and 12-1 use tables 02,
			// 04, 06, 08, 10 and 12. On or before it each pair shifts back one month: 1-2 uses 12,
			// 3-4 uses 02, and so on. E.g. for April, days up to the April marker use table 02 and
			// later days table 04.
			if (NewDayDate.compareTo(CD.getTime()) < 0) {
				if ((Integer.parseInt(UpdateMonth) == 2)
						|| (Integer.parseInt(UpdateMonth) == 3)) {
					for (int m = 0; m < StringArrayStarDay02.length; m++) {
						// One star is appended per entry containing the day's stem-branch text, so
						// each table needs exactly one such entry for ArrayListStarDay to stay in
						// step with the rows.
						if (StringArrayStarDay02[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay02[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 4)
						|| (Integer.parseInt(UpdateMonth) == 5)) {
					for (int m = 0; m < StringArrayStarDay04.length; m++) {
						if (StringArrayStarDay04[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay04[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 6)
						|| (Integer.parseInt(UpdateMonth) == 7)) {
					for (int m = 0; m < StringArrayStarDay06.length; m++) {
						if (StringArrayStarDay06[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay06[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 8)
						|| (Integer.parseInt(UpdateMonth) == 9)) {
					for (int m = 0; m < StringArrayStarDay08.length; m++) {
						if (StringArrayStarDay08[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay08[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 10)
						|| (Integer.parseInt(UpdateMonth) == 11)) {
					for (int m = 0; m < StringArrayStarDay10.length; m++) {
						if (StringArrayStarDay10[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay10[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 12)
						|| (Integer.parseInt(UpdateMonth) == 1)) {
					for (int m = 0; m < StringArrayStarDay12.length; m++) {
						if (StringArrayStarDay12[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay12[m]
													.substring(2, 3)));
						}
					}
				}
			} else {
				// Branch for days on or before the day marker, using the shifted month pairs.
				if ((Integer.parseInt(UpdateMonth) == 1)
						|| (Integer.parseInt(UpdateMonth) == 2)) {
					for (int m = 0; m < StringArrayStarDay12.length; m++) {
						if (StringArrayStarDay12[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay12[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 3)
						|| (Integer.parseInt(UpdateMonth) == 4)) {
					for (int m = 0; m < StringArrayStarDay02.length; m++) {
						if (StringArrayStarDay02[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay02[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 5)
						|| (Integer.parseInt(UpdateMonth) == 6)) {
					for (int m = 0; m < StringArrayStarDay04.length; m++) {
						if (StringArrayStarDay04[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay04[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 7)
						|| (Integer.parseInt(UpdateMonth) == 8)) {
					for (int m = 0; m < StringArrayStarDay06.length; m++) {
						if (StringArrayStarDay06[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay06[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 9)
						|| (Integer.parseInt(UpdateMonth) == 10)) {
					for (int m = 0; m < StringArrayStarDay08.length; m++) {
						if (StringArrayStarDay08[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay08[m]
													.substring(2, 3)));
						}
					}
				}
				if ((Integer.parseInt(UpdateMonth) == 11)
						|| (Integer.parseInt(UpdateMonth) == 12)) {
					for (int m = 0; m < StringArrayStarDay10.length; m++) {
						if (StringArrayStarDay10[m]
								.contains(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
										+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)])) {
							ArrayListStarDay
									.add(Integer
											.parseInt(StringArrayStarDay10[m]
													.substring(2, 3)));
						}
					}
				}
			}
			// Year and month are appended on every pass, including passes that have already run
			// past the end of the month.
			ArrayListYear.add(UpdateYear);
			ArrayListMonth.add(UpdateMonth);

			// Only days still inside the chosen month get a day string and stem-branch text, which
			// is what limits the visible rows; e.g. February 2023 under the paid limit yields 28
			// rows from 32 passes.
			if ((CD.get(Calendar.MONTH) + 1) == Integer.parseInt(UpdateMonth)) {
				ArrayListDay.add(String.format("%02d", CD.get(Calendar.DAY_OF_MONTH)));
				ArrayListDayGanZhi
						.add(StringArrayNewDayTianGan[(int) (DiffDays % 10)]
								+ StringArrayNewDayDiZhi[(int) (DiffDays % 12)]);
			}
			// Calendar.add rolls over into the next month, which the month check above then
			// detects.
			CD.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Setting the adapter again makes the ListView query getCount and getView afresh against
		// the refilled lists.
		lstPrefer.setAdapter(adapter);
	}

	/**
	 * Sets up the screen and the tables UpdateListView needs. The tables must be loaded before the
	 * spinner listeners fire, and the lists are first filled through those listeners, not by a
	 * direct call here.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with the parent activity's inflater and then set as this activity's content.
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View view = inflater.inflate(
				R.layout.menu_liunianyueru_main, null);
		setContentView(view);

		lstPrefer = (ListView) findViewById(R.id.lstPrefer);
		adapter = new MyAdapter(this);
		// 取得現在日期資訊
		String strTempText = getString(R.string.tab3_tvcurrentdate);
		// Today's date, shown with the month converted from zero-based to 1-12.
		Calendar calendar = Calendar.getInstance();
		Year = calendar.get(Calendar.YEAR);
		Month = calendar.get(Calendar.MONTH);
		Day = calendar.get(Calendar.DAY_OF_MONTH);
		TextView TVCurrentDate = (TextView) findViewById(R.id.TVCurrentDate);
		TVCurrentDate.setText(strTempText + Integer.toString(Year) + "/"
				+ Integer.toString(Month + 1) + "/" + Integer.toString(Day));

		// The Free build shows a long toast with the trial text resource on each creation.
		Version = getResources().getString(R.string.version);
		if (Version.equals("Free")) {
			Toast.makeText(this, 
					getResources().getString(R.string.tab3_trial), Toast.LENGTH_LONG).show();
		}

		// 讀取資源陣列資料
		StringArrayGanZhi = getResources().getStringArray(R.array.yearsganzhi);
		StringArrayNewYear = getResources().getStringArray(R.array.newyear);
		StringArrayZodiacs = getResources().getStringArray(R.array.zodiacs);
		StringArrayStarYear = getResources().getStringArray(R.array.staryear);

		StringArrayNewMonth19511970 = getResources().getStringArray(
				R.array.newmonth19511970);
		StringArrayNewMonth19711990 = getResources().getStringArray(
				R.array.newmonth19711990);
		StringArrayNewMonth19912010 = getResources().getStringArray(
				R.array.newmonth19912010);
		StringArrayNewMonth20112030 = getResources().getStringArray(
				R.array.newmonth20112030);
		StringArrayNewMonth20312050 = getResources().getStringArray(
				R.array.newmonth20312050);
		StringArrayStarMonth19511970 = getResources().getStringArray(
				R.array.starmonth19511970);
		StringArrayStarMonth19711990 = getResources().getStringArray(
				R.array.starmonth19711990);
		StringArrayStarMonth19912010 = getResources().getStringArray(
				R.array.starmonth19912010);
		StringArrayStarMonth20112030 = getResources().getStringArray(
				R.array.starmonth20112030);
		StringArrayStarMonth20312050 = getResources().getStringArray(
				R.array.starmonth20312050);

		StringArrayNewDayTianGan = getResources()
				.getStringArray(R.array.tiangan);
		StringArrayNewDayDiZhi = getResources().getStringArray(R.array.dizhi);
		StringArrayNewDay19511970 = getResources().getStringArray(
				R.array.newday19511970);
		StringArrayNewDay19711990 = getResources().getStringArray(
				R.array.newday19711990);
		StringArrayNewDay19912010 = getResources().getStringArray(
				R.array.newday19912010);
		StringArrayNewDay20112030 = getResources().getStringArray(
				R.array.newday20112030);
		StringArrayNewDay20312050 = getResources().getStringArray(
				R.array.newday20312050);
		StringArrayStarDay12 = getResources()
				.getStringArray(R.array.starday12);
		StringArrayStarDay02 = getResources()
				.getStringArray(R.array.starday02);
		StringArrayStarDay04 = getResources()
				.getStringArray(R.array.starday04);
		StringArrayStarDay06 = getResources()
				.getStringArray(R.array.starday06);
		StringArrayStarDay08 = getResources()
				.getStringArray(R.array.starday08);
		StringArrayStarDay10 = getResources()
				.getStringArray(R.array.starday10);

		Spinner spinnerYear = (Spinner) findViewById(R.id.spinnerYear);
		StringArrayYears = getResources().getStringArray(R.array.years);
		ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, StringArrayYears);
		spinnerYear.setAdapter(adapterYear);
		// The year spinner position is this year minus 1951, which lines up only if the years
		// array starts at 1951 with one entry per year; e.g. 2024 selects position 73.
		spinnerYear.setSelection(Year - 1951);

		Spinner spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
		StringArrayMonths = getResources().getStringArray(R.array.months);
		ArrayAdapter<String> adapterMonth = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, StringArrayMonths);
		spinnerMonth.setAdapter(adapterMonth);
		// Calendar's zero-based month doubles as the month spinner position, so January selects
		// position 0.
		spinnerMonth.setSelection(Month);

		// Each change of year or month rebuilds the whole list through UpdateListView; both
		// spinners share this behaviour.
		spinnerYear
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						UpdateListView();
					}

					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
		spinnerMonth
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						UpdateListView();
					}

					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
		// Row taps open the detail screen only outside the Free build.
		if (!Version.equals("Free")) {
			lstPrefer.setOnItemClickListener(lstPreferListener);
		}
	}

	protected void onDestroy() {

		super.onDestroy();
		this.finish();

	}

	/**
	 * Reads the activity's parallel lists by position; the count comes from ArrayListDay, so only
	 * days inside the chosen month are shown.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater myInflater;

		public MyAdapter(Context c) {
			myInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return ArrayListDay.size();
		}

		public Object getItem(int position) {
			return ArrayListDay.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row view is inflated on every call; convertView is replaced, never reused.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = myInflater.inflate(
					R.layout.menu_liunianyueru_mainsub_listviewlayout, null);

			ImageView ImagePicture = (ImageView) convertView
					.findViewById(R.id.imgPicture);
			TextView TextViewYear = (TextView) convertView
					.findViewById(R.id.txtYear);
			TextView TextViewMonthDay = (TextView) convertView
					.findViewById(R.id.txtMonthDay);

			// The stored zodiac value, 0 to 11, indexes resIds directly.
			ImagePicture.setImageResource(resIds[(ArrayListImage.get(position))]);
			TextViewYear.setText(ArrayListYear.get(position));
			// Displays as month/day followed by the stem-branch text in parentheses.
			TextViewMonthDay.setText(ArrayListMonth.get(position) + "/"
					+ ArrayListDay.get(position) + " ("
					+ ArrayListDayGanZhi.get(position) + ")");

			TextView TextViewStarYear = (TextView) convertView
					.findViewById(R.id.txtStarYear);
			ImageView ImageStarYear = (ImageView) convertView
					.findViewById(R.id.imgStarYear);
			TextViewStarYear.setText(getString(R.string.tab3_staryear));
			// Star values 0 to 8 index StarIds directly, as do the month and day stars below.
			ImageStarYear.setImageResource(StarIds[(ArrayListStarYear
					.get(position))]);

			TextView TextViewStarMonth = (TextView) convertView
					.findViewById(R.id.txtStarMonth);
			ImageView ImageStarMonth = (ImageView) convertView
					.findViewById(R.id.imgStarMonth);
			TextViewStarMonth.setText(getString(R.string.tab3_starmonth));
			ImageStarMonth.setImageResource(StarIds[(ArrayListStarMonth
					.get(position))]);

			TextView TextViewStarDay = (TextView) convertView
					.findViewById(R.id.txtStarDay);
			ImageView ImageStarDay = (ImageView) convertView
					.findViewById(R.id.imgStarDay);
			TextViewStarDay.setText(getString(R.string.tab3_starday));
			ImageStarDay.setImageResource(StarIds[(ArrayListStarDay
					.get(position))]);

			return convertView;
		}

	}
}
