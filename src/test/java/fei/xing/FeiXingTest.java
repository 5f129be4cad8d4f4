/*
 * Walks tab 1 inside TabGroup1Activity: the compass Main, then the input screen Menu_FeiXing_Main,
 * then the chart Menu_FeiXing_SubMenu_Map. setUp registers a fake orientation sensor before
 * building the group, so Main can find it, and then sends a 179.8 heading. chartFor fills in the
 * degree and the period, presses the map button, and returns whatever child is now current. grid
 * and starOf turn the chart's star images back into digits, so whole charts compare as strings
 * against P9_ZI and P8_ZI.
 */
package fei.xing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.tabgroup.TabGroup1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Tab 1 from the compass to the flying-star chart, inside TabGroup1Activity. */
@RunWith(RobolectricTestRunner.class)
public class FeiXingTest {
	/**
	 * Index i holds the drawable of star i+1, so a position in this array maps straight to a star
	 * number.
	 */
	static final int[] STARS = { R.drawable.star1, R.drawable.star2, R.drawable.star3, R.drawable.star4,
			R.drawable.star5, R.drawable.star6, R.drawable.star7, R.drawable.star8, R.drawable.star9 };
	/**
	 * Period stars use their own drawables, so grid reads the third image of each palace against
	 * this array instead of STARS.
	 */
	static final int[] PERIOD_STARS = { R.drawable.cstar1, R.drawable.cstar2, R.drawable.cstar3, R.drawable.cstar4,
			R.drawable.cstar5, R.drawable.cstar6, R.drawable.cstar7, R.drawable.cstar8, R.drawable.cstar9 };
	// Worked out by hand from the rules: period 9 子山午向 and period 8 子山午向.
	static final String P9_ZI = "638184816727549362273995451";
	/**
	 * Read in threes per palace 1 to 9: P9_ZI starts "638", so palace 1 shows mountain star 6,
	 * facing star 3 and period star 8.
	 */
	static final String P8_ZI = "347883165256438611792974529";

	private TabGroup1Activity group;
	private Main main;

	@Before
	public void setUp() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		group = Robolectric.buildActivity(TabGroup1Activity.class).setup().get();
		main = (Main) current();
		// The heading is sent after the group is built, so it reaches the listener Main
		// registered; the input screen then opens with 180.0.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 179.8f, 0f, 0f }).build());
	}

	private Activity current() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private Menu_FeiXing_Main openInput() {
		main.findViewById(R.id.Button_FeiXing).performClick();
		return (Menu_FeiXing_Main) current();
	}

	/**
	 * period is 1-based and the spinner position is period - 1, so 9 selects position 8, the
	 * "2024-2043 (九運)" entry.
	 */
	private Activity chartFor(String degree, int period) {
		Menu_FeiXing_Main input = openInput();
		((EditText) input.findViewById(R.id.editInputDegree)).setText(degree);
		((Spinner) input.findViewById(R.id.spinnerYearsYuanYun)).setSelection(period - 1);
		input.findViewById(R.id.btnFeiXingMap).performClick();
		return current();
	}

	/**
	 * Maps the image's source drawable to its star number: a match at index i gives i+1, the
	 * question mark gives 0, and any other drawable gives -1. A -1 adds two characters to a grid
	 * string, so a wrong image also changes the string's length.
	 */
	static int starOf(ImageView view, int[] ids) {
		int res = shadowOf(view.getDrawable()).getCreatedFromResId();
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == res) {
				return i + 1;
			}
		}
		return res == R.drawable.questionmark ? 0 : -1;
	}

	/** The 27 grid digits as shown: mountain star, facing star, period star per palace. */
	private static String grid(Activity map) {
		StringBuilder digits = new StringBuilder();
		for (int cell = 1; cell <= 9; cell++) {
			for (int k = 1; k <= 3; k++) {
				// Ids are looked up by the name "StarRow" plus palace plus slot, so cell 3, k 2
				// looks up StarRow32.
				int id = map.getResources().getIdentifier("StarRow" + cell + k, "id", "fei.xing");
				digits.append(starOf((ImageView) map.findViewById(id), k == 3 ? PERIOD_STARS : STARS));
			}
		}
		return digits.toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void compassOpensTheInputWithItsDegreeAndTheRadioSwapsTheInputs() {
		Menu_FeiXing_Main input = openInput();
		// The degree field is filled from the heading sent in setUp.
		assertEquals("180.0", text(input, R.id.editInputDegree));
		Spinner periods = (Spinner) input.findViewById(R.id.spinnerYearsYuanYun);
		assertEquals(9, periods.getCount());
		assertEquals("2024-2043 (九運)", periods.getSelectedItem());
		Spinner names = (Spinner) input.findViewById(R.id.spinnerSelfSelectZuoXiang);
		assertEquals(24, names.getCount());
		EditText field = (EditText) input.findViewById(R.id.editInputDegree);
		TextView degreeLabel = (TextView) input.findViewById(R.id.textViewInputDegree);
		int white = input.getResources().getColor(R.color.White);
		int grey = input.getResources().getColor(R.color.DarkGrey);
		assertTrue(field.isEnabled());
		assertFalse(names.isEnabled());
		assertEquals(white, degreeLabel.getCurrentTextColor());

		// Choosing the sitting-facing radio item swaps which input is enabled and greys the degree
		// label, so only one input is live at a time.
		input.findViewById(R.id.raditemZuoXiang).performClick();
		assertFalse(field.isEnabled());
		assertTrue(names.isEnabled());
		assertEquals(grey, degreeLabel.getCurrentTextColor());
		assertEquals(white, ((TextView) input.findViewById(R.id.textViewSelectZuoXiang)).getCurrentTextColor());
	}

	@Test
	public void emptyOrInvalidDegreeGivesAHintAndOpensNothing() {
		Menu_FeiXing_Main input = openInput();
		EditText field = (EditText) input.findViewById(R.id.editInputDegree);
		View button = input.findViewById(R.id.btnFeiXingMap);
		field.setText("");
		button.performClick();
		// An empty field gives its own hint, while the loop below expects a second hint for text
		// that is not a number and for values outside 0 to 360.
		assertEquals(input.getString(R.string.feixing_selfinputdegreehints) + "!", ShadowToast.getTextOfLatestToast());
		for (String wrong : new String[] { "abc", "360.5", "-1" }) {
			ShadowToast.reset();
			field.setText(wrong);
			button.performClick();
			assertEquals(wrong, input.getString(R.string.feixing_selfinputdegree360) + "!", ShadowToast.getTextOfLatestToast());
		}
		// After all four rejected inputs no chart was pushed, so the input screen is still the
		// current child.
		assertSame(input, current());
	}

	@Test
	public void chartByDegreeShowsTheComputedChartAndTheStarPairs() {
		Activity map = chartFor("180", 9);
		assertTrue(map instanceof Menu_FeiXing_SubMenu_Map);
		assertEquals("2024-2043 (九運)", text(map, R.id.txtNianFen));
		assertEquals("子山午向 (天元龍)", text(map, R.id.txtZuoXiang));
		assertEquals("雙星到坐", text(map, R.id.txtQuanJu));
		assertEquals("正城門巽不可用 副城門坤不可用", text(map, R.id.txtShingMun));
		// The whole 27-digit chart must equal the hand-worked period 9 chart for 180 degrees.
		assertEquals(P9_ZI, grid(map));

		Adapter rows = ((ListView) map.findViewById(R.id.lst2StarsDesc)).getAdapter();
		assertEquals(9, rows.getCount());
		String[] names = { "一白", "二黑", "三碧", "四綠", "五黃", "六白", "七赤", "八白", "九紫" };
		for (int i = 0; i < 9; i++) {
			View row = rows.getView(i, null, null);
			// Row i of the star-pair list belongs to palace i+1, so its stars are digits 3i and
			// 3i+1 of P9_ZI.
			int mountain = P9_ZI.charAt(3 * i) - '0';
			int facing = P9_ZI.charAt(3 * i + 1) - '0';
			assertEquals(mountain, starOf((ImageView) row.findViewById(R.id.imgStarZuo), STARS));
			assertEquals(facing, starOf((ImageView) row.findViewById(R.id.imgStarXiang), STARS));
			String pair = ((TextView) row.findViewById(R.id.txt2StarsDesc)).getText().toString();
			// names[mountain - 1] turns star 6 into "六白". The pair text must start with the
			// mountain star's name and contain the facing star's name.
			assertTrue(pair, pair.startsWith("山星" + names[mountain - 1]) && pair.contains("向星" + names[facing - 1]));
		}
	}

	@Test
	public void boundaryDegreeShowsTheEmptinessAndQuestionMarks() {
		Activity map = chartFor("7.5", 9);
		assertEquals("子癸之間（小空亡） (---)", text(map, R.id.txtZuoXiang));
		assertEquals("---", text(map, R.id.txtQuanJu));
		assertEquals("---", text(map, R.id.txtShingMun));
		Adapter rows = ((ListView) map.findViewById(R.id.lst2StarsDesc)).getAdapter();
		assertEquals(9, rows.getCount());
		// Row 4 is the centre palace, and its mountain star shows the question mark because no
		// sitting-facing is found at 7.5.
		View row = rows.getView(4, null, null);
		assertEquals(0, starOf((ImageView) row.findViewById(R.id.imgStarZuo), STARS));
		assertEquals("---", ((TextView) row.findViewById(R.id.txt2StarsDesc)).getText().toString());
		for (int cell = 1; cell <= 9; cell++) {
			int id = map.getResources().getIdentifier("StarRow" + cell + "1", "id", "fei.xing");
			// Only the mountain-star slot is checked here: in every palace it shows the question
			// mark, which starOf counts as 0.
			assertEquals(0, starOf((ImageView) map.findViewById(id), STARS));
		}
	}

	@Test
	public void chartByChosenNameEqualsTheChartOfItsDegree() {
		Menu_FeiXing_Main input = openInput();
		input.findViewById(R.id.raditemZuoXiang).performClick();
		Spinner names = (Spinner) input.findViewById(R.id.spinnerSelfSelectZuoXiang);
		for (int i = 0; i < names.getCount(); i++) {
			// The position is found by its text rather than a fixed index, so the test does not
			// depend on the spinner's order.
			if (names.getItemAtPosition(i).equals("子山午向")) {
				names.setSelection(i);
			}
		}
		((Spinner) input.findViewById(R.id.spinnerYearsYuanYun)).setSelection(7);
		input.findViewById(R.id.btnFeiXingMap).performClick();
		Activity map = current();
		assertEquals("2004-2023 (八運)", text(map, R.id.txtNianFen));
		assertEquals("子山午向 (天元龍)", text(map, R.id.txtZuoXiang));
		assertEquals(P8_ZI, grid(map));
		assertEquals("雙星到向", text(map, R.id.txtQuanJu));
		assertEquals("正城門巽可用 副城門坤不可用", text(map, R.id.txtShingMun));
	}

	@Test
	public void chartByNameWithNoNameShowsUnknownRows() {
		// An extra read back from a parcel is a new string, not the "" literal; a missing one is null.
		for (String name : new String[] { new String(""), null }) {
			// The map is started directly with hand-made extras and the name-based choice,
			// skipping the input screen, so an empty or missing name can reach it.
			Intent intent = new Intent(group, Menu_FeiXing_SubMenu_Map.class).putExtra("Years", "2024-2043")
					.putExtra("YuanYun", "九運").putExtra("strDegree", "").putExtra("TmpChoice", "ZuoXiang")
					.putExtra("sSelfSelectZuoXiang", name);
			group.startChildActivity("Menu_FeiXing_SubMenu_Map", intent);
			Activity map = current();
			assertEquals("", text(map, R.id.txtZuoXiang));
			Adapter rows = ((ListView) map.findViewById(R.id.lst2StarsDesc)).getAdapter();
			assertEquals(9, rows.getCount());
			// Row 0 shows "---" in place of a star-pair text when no name was given.
			assertEquals("---", ((TextView) rows.getView(0, null, null).findViewById(R.id.txt2StarsDesc)).getText().toString());
		}
	}

	@Test
	public void periodEightGivesTheFourPatternsAndTheRangesMeetAtTheBoundaries() {
		// The chart is opened only to get a map instance for direct getZuoXiang calls. As the
		// asserts show, the second argument picks the piece returned: 0 the name, 1 the dragon
		// class, 2 the 27-character chart, 3 the pattern.
		Menu_FeiXing_SubMenu_Map map = (Menu_FeiXing_SubMenu_Map) chartFor("180", 8);
		assertEquals("旺山旺向", map.getZuoXiang(30f, 3));
		assertEquals("上山下水", map.getZuoXiang(45f, 3));
		assertEquals("雙星到向", map.getZuoXiang(180f, 3));
		assertEquals("雙星到坐", map.getZuoXiang(0f, 3));
		assertEquals("未山丑向", map.getZuoXiang(30f, 0));
		assertEquals("地元龍", map.getZuoXiang(30f, 1));
		assertEquals("人元龍", map.getZuoXiang(150f, 1));

		// 7.4999 and 7.5001 fall on either side of the 7.5 boundary and give different names, so
		// the two ranges meet there with no gap.
		assertEquals("午山子向", map.getZuoXiang(7.4999f, 0));
		assertEquals("丁山癸向", map.getZuoXiang(7.5001f, 0));
		assertEquals("癸丑之間（大空亡）", map.getZuoXiang(22.5f, 0));
		assertEquals("壬子之間（小空亡）", map.getZuoXiang(352.5f, 0));
		// 360 gives the same name as 0, so a full turn wraps to north.
		assertEquals("午山子向", map.getZuoXiang(360f, 0));
		assertEquals(map.getZuoXiang(0f, 2), map.getZuoXiang(359.5f, 2));
		// An emptiness degree gives 27 dashes, one for each grid digit.
		assertEquals("---------------------------", map.getZuoXiang(352.5f, 2));
	}

	@Test
	public void broadcastPutsTheSentDegreeInTheField() {
		Menu_FeiXing_Main input = openInput();
		input.sendBroadcast(new Intent(Main.BROADCAST_ACTION).putExtra("sender_name", "45.5"));
		// Idling the main looper delivers the broadcast to the receiver before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("45.5", text(input, R.id.editInputDegree));
	}

	@Test
	public void backGoesFromTheChartToTheInputAndThenToTheCompass() {
		Activity map = chartFor("180", 9);
		Activity input = group.getLocalActivityManager().getActivity("Menu_FeiXing_Main");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// Back is sent as a key-up to each child in turn, popping one screen per press.
		map.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertSame(input, current());
		input.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertSame(main, current());
	}
}
