/*
 * Exercises the third tab's usage-description screens inside TabGroup3Activity under Robolectric:
 * the seven-row menu, the pages it opens, the thirty-rule list and the life-gua table. Each test
 * starts from the menu activity captured in setUp. It opens a page by clicking a menu row through
 * open() and reads whatever the group's LocalActivityManager reports as current. A back key or
 * back press makes the menu current again before the next open(). texts() and row() read the shown
 * text, and gua() computes the expected gua names apart from the app.
 */
package fei.xing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.tabgroup.TabGroup3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Tab 3's usage menu and pages, inside TabGroup3Activity. */
@RunWith(RobolectricTestRunner.class)
public class UsageDescTest {
	/**
	 * Nine names indexed by number minus one; the empty fifth entry is never read, because gua()
	 * turns 5 into 2 or 8 before indexing.
	 */
	static final String[] GUA = { "坎一白", "坤二黑", "震三碧", "巽四綠", "", "乾六白", "兌七赤", "艮八白", "離九紫" };

	/**
	 * Activity group hosting the tab, built fresh by setUp for every test.
	 */
	private TabGroup3Activity group;
	/**
	 * Menu activity that was current right after setup; tests compare against it by identity to
	 * prove that back navigation returns to this same instance.
	 */
	private Activity menu;

	@Before
	public void setUp() {
		// setup() takes the group through create, start, postCreate, resume and visible, so its
		// local manager already holds the menu when current() reads it.
		group = Robolectric.buildActivity(TabGroup3Activity.class).setup().get();
		menu = current();
	}

	private Activity current() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Clicks row position of the original menu's list, passing a freshly built row view and the
	 * position as both position and id, then returns the activity the group now shows.
	 */
	private Activity open(int position) {
		ListView items = (ListView) menu.findViewById(R.id.ListView_UsageDesc_Items);
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
		return current();
	}

	/**
	 * Depth-first walk that appends the text of view and of every TextView under it, then returns
	 * the same list it was given; a non-group ends the recursion because the loop condition fails
	 * at once.
	 */
	private static List<String> texts(View view, List<String> found) {
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	/**
	 * Inflates a new row for position with no recycled view and no parent, and returns the text of
	 * its TextView with the given id; each call inflates again.
	 */
	private static String row(Adapter rows, int position, int id) {
		return ((TextView) rows.getView(position, null, null).findViewById(id)).getText().toString();
	}

	/** A life gua: the number mod 9 (0 counts as 9), with 5 given to 坤 for a man and 艮 for a woman. */
	private static String gua(int number, int five) {
		// floorMod keeps the remainder in 0..8 even for the negative numbers the man's formula
		// gives; for 1950, 2 - 1950 = -1948 and floorMod gives 5.
		int n = Math.floorMod(number, 9) == 0 ? 9 : Math.floorMod(number, 9);
		return GUA[(n == 5 ? five : n) - 1];
	}

	@Test
	public void menuOpensEachOfTheSevenPagesInTheTabAndBackReturns() {
		ListView items = (ListView) menu.findViewById(R.id.ListView_UsageDesc_Items);
		String[] titles = { "三元九運", "二十四山", "如何測量坐向", "七星打劫", "城門水法", "玄空三十則", "人命卦" };
		Class<?>[] pages = { Menu_UsageDesc_SubMenu_3Yuan9Yun.class, Menu_UsageDesc_SubMenu_24Mountains.class,
				Menu_UsageDesc_SubMenu_CheckZuoXiang.class, Menu_UsageDesc_SubMenu_7StarsDaJie.class,
				Menu_UsageDesc_SubMenu_ShingMunWater.class, Menu_UsageDesc_SubMenu_Rules30.class,
				Menu_UsageDesc_SubMenu_RenMingGua.class };
		assertEquals(7, items.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			assertEquals(titles[i], items.getAdapter().getItem(i));
			Activity page = open(i);
			assertEquals(pages[i], page.getClass());
			// Sends the back key-up to the page itself; assertSame then requires the very menu
			// instance from setUp, not a new one, to be current.
			page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertSame(menu, current());
		}
	}

	@Test
	public void descriptionPagesShowTheirTextAndDiagram() {
		// Each entry is menu position, diagram ImageView id (0 where no diagram is checked) and
		// the string resource whose text must appear; position 2 is checked against its title
		// string.
		int[][] pages = { { 0, 0, R.string.content_3yuan9yun }, { 1, R.id.ImageView_24Mountains, R.string.content_24mountains },
				{ 2, R.id.ImageView_Building, R.string.title_checkzuoxiang },
				{ 3, R.id.ImageView_7StarsDaJie1, R.string.content_7starsdajie },
				{ 4, R.id.ImageView_ShingMunWater, R.string.content_shingmunwaterusage } };
		for (int[] page : pages) {
			Activity shown = open(page[0]);
			assertTrue(texts(shown.getWindow().getDecorView(), new ArrayList<String>()).contains(shown.getString(page[2])));
			if (page[1] != 0) {
				assertTrue(((ImageView) shown.findViewById(page[1])).getDrawable() instanceof PictureDrawable);
			}
			// Returns through the group so the menu is current before the next open().
			group.onBackPressed();
		}
	}

	@Test
	public void thirtyRulesEachHaveIconTitleAndText() {
		Activity rules = open(5);
		Adapter rows = ((ListView) rules.findViewById(R.id.ListView_UsageDesc_SubMenu_Rules30)).getAdapter();
		assertEquals(30, rows.getCount());
		for (int i = 0; i < 30; i++) {
			View view = rows.getView(i, null, null);
			// The shadow records which resource the drawable was made from, so this proves each
			// row's icon is icon_star.
			assertEquals(R.drawable.icon_star,
					shadowOf(((ImageView) view.findViewById(R.id.imgRules30)).getDrawable()).getCreatedFromResId());
			assertTrue(row(rows, i, R.id.txtRules30Title).length() > 0);
			// Content must be strictly longer than the title.
			assertTrue(row(rows, i, R.id.txtRules30Content).length() > row(rows, i, R.id.txtRules30Title).length());
		}
	}

	@Test
	public void lifeGuaListFollowsTheChosenYears() {
		Activity page = open(6);
		// Runs queued main-looper work so the page's spinner and list are settled before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Spinner years = (Spinner) page.findViewById(R.id.spinnerYearsRenMingGua);
		ListView list = (ListView) page.findViewById(R.id.ListView_UsageDesc_SubMenu_RenMingGua);
		assertEquals("2001-2050", years.getSelectedItem());
		// Choice 2 is the default range and is checked first; range c covers 1901 + 50c to 1950 +
		// 50c, so choice 0, checked last, shows 1901 to 1950.
		for (int choice : new int[] { 2, 1, 0 }) {
			years.setSelection(choice);
			// Lets the new selection reach the list before its adapter is fetched.
			shadowOf(Looper.getMainLooper()).idle();
			Adapter rows = list.getAdapter();
			assertEquals(50, rows.getCount());
			for (int i = 0; i < 50; i++) {
				int year = 1901 + 50 * choice + i;
				assertEquals(String.valueOf(year), row(rows, i, R.id.txtRenMingGuaYear));
				// A man's gua comes from 2 - year and a woman's from year - 5; the message names
				// the year on failure.
				assertEquals(year + " man", gua(2 - year, 2), row(rows, i, R.id.txtRenMingGuaManContent));
				assertEquals(year + " woman", gua(year - 5, 8), row(rows, i, R.id.txtRenMingGuaWomanContent));
			}
		}
		// The list ends on 1901 to 1950, so row 49 is 1950: -1948 reduces to 5, and a man's 5 maps
		// to index 1.
		assertEquals("坤二黑", row(list.getAdapter(), 49, R.id.txtRenMingGuaManContent)); // 1950
		// Row 44 is 1945: 1945 - 5 = 1940, floorMod 9 gives 5, and a woman's 5 maps to index 7.
		assertEquals("艮八白", row(list.getAdapter(), 44, R.id.txtRenMingGuaWomanContent)); // 1945
	}
}
