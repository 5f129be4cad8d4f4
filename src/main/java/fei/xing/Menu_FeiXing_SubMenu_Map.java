/*
 * An Activity that takes a degree or a chosen name from its Intent extras and looks up text and a
 * 27-character digit string in string-array resources. It shows the results as header labels, a
 * 9-by-3 grid of star images and a nine-row list. getZuoXiang handles lookups by degree, through
 * exact dead-line values and then inclusive ranges. getZuoXiang2 handles lookups by name, and both
 * use YuanYun to pick one of nine per-period tables. onCreate loads every table first, then the
 * extras, then fills the views, and finally UpdateListView splits TempFeiXing into the parallel
 * lists that MyAdapter reads. The back key is passed on to the hosting TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.tabgroup.TabGroupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//******************************************************************
// 使用流年飛星表                                                  *
//******************************************************************
public class Menu_FeiXing_SubMenu_Map extends Activity {

	/**
	 * Text from the "Years" extra, used only in the header label next to YuanYun.
	 */
	private String Years;
	/**
	 * Chooses which of the nine per-period table sets modes 2 to 4 read; it is compared with
	 * equals against fixed labels, so any other value makes those modes yield an empty string.
	 */
	private String YuanYun;
	/**
	 * Degree text from the extras, parsed with Float.valueOf on each use, so it must be a valid
	 * float whenever TmpChoice is "Degree".
	 */
	private String strDegree;
	/**
	 * Only the exact value "Degree" selects degree lookup; any other non-null value takes the
	 * self-selected name path.
	 */
	private String TmpChoice;
	/**
	 * Name matched against StringArrayZuoXiang when TmpChoice is not "Degree"; an empty or null
	 * value leaves the grid and labels untouched.
	 */
	private String sSelfSelectZuoXiang;
	/**
	 * Resource string compared with "Free" to decide whether the mode-4 text is replaced by a
	 * trial message.
	 */
	private String Version;

	/**
	 * Exact degrees checked before the range tables; entry i pairs with
	 * StringArrayDeadLineName[i], and the loop runs over the name array's length, so this array
	 * must be at least as long.
	 */
	private String StringArrayDeadLineDegree[];
	private String StringArrayDeadLineName[];
	/**
	 * Inclusive lower bounds; entry i pairs with StringArrayDegreeLessThanOrEqual[i], and the same
	 * i indexes StringArrayZuoXiang, StringArrayYuanLong and every per-period table, so those
	 * arrays must be at least as long as this one.
	 */
	private String StringArrayDegreeGreaterThanOrEqual[];
	private String StringArrayDegreeLessThanOrEqual[];
	private String StringArrayZuoXiang[];
	private String StringArrayYuanLong[];
	/**
	 * Nine grid tables, one per YuanYun label, all indexed by the same row i as
	 * StringArrayZuoXiang; onCreate and UpdateListView parse their entries as nine three-digit
	 * cells.
	 */
	private String StringArrayYuanYun1FeiXing[];
	private String StringArrayYuanYun2FeiXing[];
	private String StringArrayYuanYun3FeiXing[];
	private String StringArrayYuanYun4FeiXing[];
	private String StringArrayYuanYun5FeiXing[];
	private String StringArrayYuanYun6FeiXing[];
	private String StringArrayYuanYun7FeiXing[];
	private String StringArrayYuanYun8FeiXing[];
	private String StringArrayYuanYun9FeiXing[];
	private String StringArrayYuanYun1DaoXiang[];
	private String StringArrayYuanYun2DaoXiang[];
	private String StringArrayYuanYun3DaoXiang[];
	private String StringArrayYuanYun4DaoXiang[];
	private String StringArrayYuanYun5DaoXiang[];
	private String StringArrayYuanYun6DaoXiang[];
	private String StringArrayYuanYun7DaoXiang[];
	private String StringArrayYuanYun8DaoXiang[];
	private String StringArrayYuanYun9DaoXiang[];
	private String StringArrayYuanYun1ShingMun[];
	private String StringArrayYuanYun2ShingMun[];
	private String StringArrayYuanYun3ShingMun[];
	private String StringArrayYuanYun4ShingMun[];
	private String StringArrayYuanYun5ShingMun[];
	private String StringArrayYuanYun6ShingMun[];
	private String StringArrayYuanYun7ShingMun[];
	private String StringArrayYuanYun8ShingMun[];
	private String StringArrayYuanYun9ShingMun[];
	/**
	 * Two-digit pair keys; UpdateListView scans exactly 81 entries, so this array and the Good and
	 * Bad arrays must each hold at least 81 entries in matching order.
	 */
	private String StringArray2StarsDescNum[];
	private String StringArray2StarsDescGood[];
	private String StringArray2StarsDescBad[];

	/**
	 * Target of MyAdapter; UpdateListView sets the adapter on it after each refill.
	 */
	ListView lst2StarsDesc;
	private ListView datalist;
	/**
	 * Row maps for the SimpleAdapter path in UpdateListView1.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private SimpleAdapter simpleAdapter = null;
	/**
	 * Grid string shared by onCreate and UpdateListView: either the 27-dash placeholder or nine
	 * three-digit cells whose characters are digits 1 to 9.
	 */
	private String TempFeiXing;

	/**
	 * Index d-1 holds the image for digit d; the tenth entry, index 9, is the placeholder image
	 * used when no grid string is available.
	 */
	int StarIds[] = { R.drawable.star1, R.drawable.star2, R.drawable.star3,
			R.drawable.star4, R.drawable.star5, R.drawable.star6,
			R.drawable.star7, R.drawable.star8, R.drawable.star9,
			R.drawable.questionmark };
	/**
	 * Images for the third digit of each cell; with only nine entries, the placeholder index 9
	 * must never be used here.
	 */
	int CStarIds[] = { R.drawable.cstar1, R.drawable.cstar2, R.drawable.cstar3,
			R.drawable.cstar4, R.drawable.cstar5, R.drawable.cstar6,
			R.drawable.cstar7, R.drawable.cstar8, R.drawable.cstar9 };
	/**
	 * Created in onCreate before UpdateListView runs, since UpdateListView attaches it to
	 * lst2StarsDesc.
	 */
	MyAdapter adapter = null;

	/**
	 * ArrayListStarZuo, ArrayListStarXiang and ArrayList2StarsDesc are parallel: row n reads entry
	 * n of each, so they are always cleared and filled together.
	 */
	private ArrayList<Integer> ArrayListStarZuo = new ArrayList<Integer>();
	private ArrayList<Integer> ArrayListStarXiang = new ArrayList<Integer>();	
	private ArrayList<String> ArrayList2StarsDesc = new ArrayList<String>();

	/**
	 * Feeds lst2StarsDesc from the three parallel lists, one row per grid cell; its count follows
	 * ArrayListStarZuo, so the lists must be filled before the adapter is set.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater myInflater;

		public MyAdapter(Context context) {
			myInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return ArrayListStarZuo.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed StarIds index for the row, not a view or resource id.
			return ArrayListStarZuo.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position doubles as the id, since rows carry no other key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Each call inflates a new row, so nothing carries over from a previously used view.
			convertView = myInflater.inflate(
					R.layout.menu_feixing_submenu_map_mainsub_listviewlayout,
					null);
			TextView txtStarZuo = (TextView) convertView
					.findViewById(R.id.txtStarZuo);

			ImageView imgStarZuo = (ImageView) convertView
					.findViewById(R.id.imgStarZuo);

			TextView txtStarXiang = (TextView) convertView
					.findViewById(R.id.txtStarXiang);

			ImageView imgStarXiang = (ImageView) convertView
					.findViewById(R.id.imgStarXiang);


			TextView txt2StarsDesc = (TextView) convertView
					.findViewById(R.id.txt2StarsDesc);


			txtStarZuo.setText(getString(R.string.feixingmap_starzuotitle));
			// The stored value is already zero-based: digit 5 was stored as 4 and shows star5,
			// while 9 shows the question-mark placeholder.
			imgStarZuo.setImageResource(StarIds[ArrayListStarZuo.get(position)]);

			txtStarXiang.setText(getString(R.string.feixingmap_starxiangtitle));
			imgStarXiang.setImageResource(StarIds[ArrayListStarXiang
					.get(position)]);

			// Holds the joined good and bad texts, "---" for the placeholder, or an empty string
			// when the pair had no key.
			txt2StarsDesc.setText(ArrayList2StarsDesc.get(position));
			return convertView;
		}
	}

	/**
	 * Rebuilds the three parallel lists from TempFeiXing, then attaches adapter to lst2StarsDesc
	 * so the list reads them; lst2StarsDesc, adapter and the three description arrays must be set
	 * first.
	 */
	private void UpdateListView() {

		// Clearing first keeps repeated calls from appending a second set of nine rows.
		ArrayListStarZuo.clear();
		ArrayListStarXiang.clear();
		ArrayList2StarsDesc.clear();

		// The 27-dash placeholder gives nine rows of the question-mark image (index 9) with "---"
		// text.
		if (TempFeiXing.equals("---------------------------")) {
			for (int i = 0; i < 9; i++) {
				ArrayListStarZuo.add(9);
				ArrayListStarXiang.add(9);
				ArrayList2StarsDesc.add("---");
			}
		} else {

			String Tmp2StarsDesc;
			// The step is 3, so i runs 0, 3, ..., 24 and gives exactly 9 rows, one per grid cell.
			// Only the first two digits of each three-digit cell are read; the third digit, drawn
			// in the grid with CStarIds, does not affect the list. TempFeiXing must hold at least
			// 26 characters, each a digit 1 to 9, or substring or parseInt throws.
			for (int i = 0; i < 27; i += 3) {

				// Worked example: a cell "582" at i = 0 stores 4 for Zuo and 7 for Xiang, so the
				// row shows star5 and star8.
				ArrayListStarZuo.add(Integer.parseInt(TempFeiXing.substring(i,
						i + 1)) - 1);
				ArrayListStarXiang.add(Integer.parseInt(TempFeiXing.substring(
						i + 1, i + 2)) - 1);

				Tmp2StarsDesc = "";
				// Linear search for the pair key, "58" in the example, over the first 81 keys;
				// there is no break, so the last matching entry wins, and with no match the row
				// text stays empty.
				for (int w = 0; w < 81; w++) {
					if ((TempFeiXing.substring(i, i + 1) + TempFeiXing
							.substring(i + 1, i + 2))
							.equals(StringArray2StarsDescNum[w])) {
						// Good and bad texts for the same index are joined with a newline and
						// shown in one TextView.
						Tmp2StarsDesc = StringArray2StarsDescGood[w] + "\n"
								+ StringArray2StarsDescBad[w];
					}
				}
				ArrayList2StarsDesc.add(Tmp2StarsDesc);
			}	
		}
		
		// Setting the adapter after the lists are filled is what makes the list show the new rows.
		lst2StarsDesc.setAdapter(adapter);
	}

	/**
	 * Builds the same rows as UpdateListView but shows them through a SimpleAdapter on datalist
	 * instead of MyAdapter on lst2StarsDesc.
	 */
	private void UpdateListView1() {

		ArrayListStarZuo.clear();
		ArrayListStarXiang.clear();
		ArrayList2StarsDesc.clear();

		if (TempFeiXing.equals("---------------------------")) {
			for (int i = 0; i < 9; i++) {
				ArrayListStarZuo.add(9);
				ArrayListStarXiang.add(9);
				ArrayList2StarsDesc.add("---");
			}
		} else {

			String Tmp2StarsDesc;
			for (int i = 0; i < 27; i += 3) {

				ArrayListStarZuo.add(Integer.parseInt(TempFeiXing.substring(i,
						i + 1)) - 1);
				ArrayListStarXiang.add(Integer.parseInt(TempFeiXing.substring(
						i + 1, i + 2)) - 1);

				Tmp2StarsDesc = "";
				for (int w = 0; w < 81; w++) {
					if ((TempFeiXing.substring(i, i + 1) + TempFeiXing
							.substring(i + 1, i + 2))
							.equals(StringArray2StarsDescNum[w])) {
						Tmp2StarsDesc = StringArray2StarsDescGood[w] + "\n"
								+ StringArray2StarsDescBad[w];
					}
				}
				ArrayList2StarsDesc.add(Tmp2StarsDesc);
			}	
		}

		// Clears earlier rows so the list holds only this call's entries.
		list.clear();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < 9; i++) {
			map.put("Field01", getString(R.string.feixingmap_starzuotitle));
			map.put("Field02", StarIds[ArrayListStarZuo.get(i)]);
			map.put("Field03", getString(R.string.feixingmap_starxiangtitle));
			map.put("Field04", StarIds[ArrayListStarXiang.get(i)]);
			map.put("Field05", ArrayList2StarsDesc.get(i));
			list.add(map);
		}

		// SimpleAdapter binds each key to the view id at the same position, Field01 to txtStarZuo
		// through Field05 to txt2StarsDesc; Integer values bound to image views are taken as
		// drawable resource ids.
		simpleAdapter = new SimpleAdapter(this, list,
				R.layout.menu_usagedesc_submenu_renminggua_mainsub_listviewlayout,
				new String[] { "Field01", "Field02", "Field03", "Field04",
						"Field05" }, new int[] { R.id.txtStarZuo,
						R.id.imgStarZuo, R.id.txtStarXiang, R.id.imgStarXiang,
						R.id.txt2StarsDesc });
		datalist.setAdapter(simpleAdapter);
	}

	//******************************************************************
	// 方法<getZuoXiang>根據方位度數取得坐向                           *
	//******************************************************************
	public String getZuoXiang(float TmpDegree, int Mode) {
		// Starts as null, so a degree matching no dead line and no range, or a Mode outside 0 to
		// 4, returns null.
		String TmpString = null;
		// Exact dead-line match: Mode 0 returns the dead-line name, Mode 2 the 27-dash grid
		// placeholder, and modes 1, 3 and 4 return "---".
		for (int i = 0; i < StringArrayDeadLineName.length; i++) {
			// Compares parsed floats for exact equality, e.g. 15 matches "15.0" but 15.01 does
			// not; there is no break, so the last matching entry wins.
			if (TmpDegree == Float.valueOf(StringArrayDeadLineDegree[i])
					.floatValue()) {
				switch (Mode) {
				case 0:
					TmpString = StringArrayDeadLineName[i];
					break;
				case 1:
					TmpString = "---";
					break;
				case 2:
					TmpString = "---------------------------";
					break;
				case 3:
					TmpString = "---";
					break;
				case 4:
					TmpString = "---";
					break;
				}
			}
		}

		// Ranges are checked after dead lines, so a degree that is a dead line and also inside a
		// range takes the range value; bounds are inclusive at both ends and the last matching
		// range wins.
		for (int i = 0; i < StringArrayDegreeGreaterThanOrEqual.length; i++) {
			if (TmpDegree >= Float
					.valueOf(StringArrayDegreeGreaterThanOrEqual[i]).floatValue()
					&& TmpDegree <= Float
							.valueOf(StringArrayDegreeLessThanOrEqual[i]).floatValue()) {
				switch (Mode) {
				case 0:
					TmpString = StringArrayZuoXiang[i];
					break;
				case 1:
					TmpString = StringArrayYuanLong[i];
					break;
				case 2:
					// Picks the grid table whose label equals YuanYun; with no matching label the
					// result is an empty string, not null.
					TmpString = YuanYun.equals("一運") ? StringArrayYuanYun1FeiXing[i]
							: YuanYun.equals("二運") ? StringArrayYuanYun2FeiXing[i]
									: YuanYun.equals("三運") ? StringArrayYuanYun3FeiXing[i]
											: YuanYun.equals("四運") ? StringArrayYuanYun4FeiXing[i]
													: YuanYun.equals("五運") ? StringArrayYuanYun5FeiXing[i]
															: YuanYun
																	.equals("六運") ? StringArrayYuanYun6FeiXing[i]
																	: YuanYun
																			.equals("七運") ? StringArrayYuanYun7FeiXing[i]
																			: YuanYun
																					.equals("八運") ? StringArrayYuanYun8FeiXing[i]
																					: YuanYun
																							.equals("九運") ? StringArrayYuanYun9FeiXing[i]
																							: "";
					break;
				case 3:
					// Same YuanYun selection as the grid case, applied to the DaoXiang tables.
					TmpString = YuanYun.equals("一運") ? StringArrayYuanYun1DaoXiang[i]
							: YuanYun.equals("二運") ? StringArrayYuanYun2DaoXiang[i]
									: YuanYun.equals("三運") ? StringArrayYuanYun3DaoXiang[i]
											: YuanYun.equals("四運") ? StringArrayYuanYun4DaoXiang[i]
													: YuanYun.equals("五運") ? StringArrayYuanYun5DaoXiang[i]
															: YuanYun
																	.equals("六運") ? StringArrayYuanYun6DaoXiang[i]
																	: YuanYun
																			.equals("七運") ? StringArrayYuanYun7DaoXiang[i]
																			: YuanYun
																					.equals("八運") ? StringArrayYuanYun8DaoXiang[i]
																					: YuanYun
																							.equals("九運") ? StringArrayYuanYun9DaoXiang[i]
																							: "";
					break;
				case 4:
					// Same YuanYun selection again, applied to the ShingMun tables.
					TmpString = YuanYun.equals("一運") ? StringArrayYuanYun1ShingMun[i]
							: YuanYun.equals("二運") ? StringArrayYuanYun2ShingMun[i]
									: YuanYun.equals("三運") ? StringArrayYuanYun3ShingMun[i]
											: YuanYun.equals("四運") ? StringArrayYuanYun4ShingMun[i]
													: YuanYun.equals("五運") ? StringArrayYuanYun5ShingMun[i]
															: YuanYun
																	.equals("六運") ? StringArrayYuanYun6ShingMun[i]
																	: YuanYun
																			.equals("七運") ? StringArrayYuanYun7ShingMun[i]
																			: YuanYun
																					.equals("八運") ? StringArrayYuanYun8ShingMun[i]
																					: YuanYun
																							.equals("九運") ? StringArrayYuanYun9ShingMun[i]
																							: "";
					break;
				}
			}
		}
		return TmpString;
	}

	//******************************************************************
	// 方法<getZuoXiang2>根據自行輸入的坐向取得資料                     *
	//******************************************************************
	public String getZuoXiang2(String ZuoXiang, int Mode) {
		// Stays null when the name is not in StringArrayZuoXiang or Mode is 0 or above 4; there is
		// no Mode 0 case because the name itself is the input.
		String TmpString = null;

		for (int i = 0; i < StringArrayZuoXiang.length; i++) {
			// Names match only by exact equals, so the input must equal a zuoxiang entry; if a
			// name repeats, the last entry wins.
			if (ZuoXiang.equals(StringArrayZuoXiang[i])) {
				switch (Mode) {
				case 1:
					TmpString = StringArrayYuanLong[i];
					break;
				case 2:
					TmpString = YuanYun.equals("一運") ? StringArrayYuanYun1FeiXing[i]
							: YuanYun.equals("二運") ? StringArrayYuanYun2FeiXing[i]
									: YuanYun.equals("三運") ? StringArrayYuanYun3FeiXing[i]
											: YuanYun.equals("四運") ? StringArrayYuanYun4FeiXing[i]
													: YuanYun.equals("五運") ? StringArrayYuanYun5FeiXing[i]
															: YuanYun
																	.equals("六運") ? StringArrayYuanYun6FeiXing[i]
																	: YuanYun
																			.equals("七運") ? StringArrayYuanYun7FeiXing[i]
																			: YuanYun
																					.equals("八運") ? StringArrayYuanYun8FeiXing[i]
																					: YuanYun
																							.equals("九運") ? StringArrayYuanYun9FeiXing[i]
																							: "";
					break;
				case 3:
					TmpString = YuanYun.equals("一運") ? StringArrayYuanYun1DaoXiang[i]
							: YuanYun.equals("二運") ? StringArrayYuanYun2DaoXiang[i]
									: YuanYun.equals("三運") ? StringArrayYuanYun3DaoXiang[i]
											: YuanYun.equals("四運") ? StringArrayYuanYun4DaoXiang[i]
													: YuanYun.equals("五運") ? StringArrayYuanYun5DaoXiang[i]
															: YuanYun
																	.equals("六運") ? StringArrayYuanYun6DaoXiang[i]
																	: YuanYun
																			.equals("七運") ? StringArrayYuanYun7DaoXiang[i]
																			: YuanYun
																					.equals("八運") ? StringArrayYuanYun8DaoXiang[i]
																					: YuanYun
																							.equals("九運") ? StringArrayYuanYun9DaoXiang[i]
																							: "";
					break;
				case 4:
					TmpString = YuanYun.equals("一運") ? StringArrayYuanYun1ShingMun[i]
							: YuanYun.equals("二運") ? StringArrayYuanYun2ShingMun[i]
									: YuanYun.equals("三運") ? StringArrayYuanYun3ShingMun[i]
											: YuanYun.equals("四運") ? StringArrayYuanYun4ShingMun[i]
													: YuanYun.equals("五運") ? StringArrayYuanYun5ShingMun[i]
															: YuanYun
																	.equals("六運") ? StringArrayYuanYun6ShingMun[i]
																	: YuanYun
																			.equals("七運") ? StringArrayYuanYun7ShingMun[i]
																			: YuanYun
																					.equals("八運") ? StringArrayYuanYun8ShingMun[i]
																					: YuanYun
																							.equals("九運") ? StringArrayYuanYun9ShingMun[i]
																							: "";
					break;
				}
			}
		}
		return TmpString;
	}

	/**
	 * Order matters: tables are loaded before the extras, and the extras before any lookup,
	 * because getZuoXiang and getZuoXiang2 read both the tables and YuanYun, and UpdateListView at
	 * the end reads TempFeiXing.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_feixing_submenu_map_main);

		// lst2StarsDesc and adapter must be set before UpdateListView runs at the end of
		// onCreate, since it attaches the adapter to this list.
		lst2StarsDesc = (ListView) findViewById(R.id.lst2StarsDesc);
		adapter = new MyAdapter(this);

		//******************************************************************
		// 使用流年星表的資料                                              *
		//******************************************************************
		StringArrayDeadLineDegree = getResources().getStringArray(
				R.array.deadlinedegree);
		StringArrayDeadLineName = getResources().getStringArray(
				R.array.deadlinename);
		StringArrayDegreeGreaterThanOrEqual = getResources().getStringArray(
				R.array.degreegreaterthanorequal);
		StringArrayDegreeLessThanOrEqual = getResources().getStringArray(
				R.array.degreelessthanorequal);
		StringArrayZuoXiang = getResources().getStringArray(R.array.zuoxiang);
		StringArrayYuanLong = getResources().getStringArray(R.array.yuanlong);
		StringArrayYuanYun1FeiXing = getResources().getStringArray(
				R.array.yuanyun1feixing);
		StringArrayYuanYun2FeiXing = getResources().getStringArray(
				R.array.yuanyun2feixing);
		StringArrayYuanYun3FeiXing = getResources().getStringArray(
				R.array.yuanyun3feixing);
		StringArrayYuanYun4FeiXing = getResources().getStringArray(
				R.array.yuanyun4feixing);
		StringArrayYuanYun5FeiXing = getResources().getStringArray(
				R.array.yuanyun5feixing);
		StringArrayYuanYun6FeiXing = getResources().getStringArray(
				R.array.yuanyun6feixing);
		StringArrayYuanYun7FeiXing = getResources().getStringArray(
				R.array.yuanyun7feixing);
		StringArrayYuanYun8FeiXing = getResources().getStringArray(
				R.array.yuanyun8feixing);
		StringArrayYuanYun9FeiXing = getResources().getStringArray(
				R.array.yuanyun9feixing);
		StringArrayYuanYun1DaoXiang = getResources().getStringArray(
				R.array.yuanyun1daoxiang);
		StringArrayYuanYun2DaoXiang = getResources().getStringArray(
				R.array.yuanyun2daoxiang);
		StringArrayYuanYun3DaoXiang = getResources().getStringArray(
				R.array.yuanyun3daoxiang);
		StringArrayYuanYun4DaoXiang = getResources().getStringArray(
				R.array.yuanyun4daoxiang);
		StringArrayYuanYun5DaoXiang = getResources().getStringArray(
				R.array.yuanyun5daoxiang);
		StringArrayYuanYun6DaoXiang = getResources().getStringArray(
				R.array.yuanyun6daoxiang);
		StringArrayYuanYun7DaoXiang = getResources().getStringArray(
				R.array.yuanyun7daoxiang);
		StringArrayYuanYun8DaoXiang = getResources().getStringArray(
				R.array.yuanyun8daoxiang);
		StringArrayYuanYun9DaoXiang = getResources().getStringArray(
				R.array.yuanyun9daoxiang);
		StringArrayYuanYun1ShingMun = getResources().getStringArray(
				R.array.yuanyun1shingmun);
		StringArrayYuanYun2ShingMun = getResources().getStringArray(
				R.array.yuanyun2shingmun);
		StringArrayYuanYun3ShingMun = getResources().getStringArray(
				R.array.yuanyun3shingmun);
		StringArrayYuanYun4ShingMun = getResources().getStringArray(
				R.array.yuanyun4shingmun);
		StringArrayYuanYun5ShingMun = getResources().getStringArray(
				R.array.yuanyun5shingmun);
		StringArrayYuanYun6ShingMun = getResources().getStringArray(
				R.array.yuanyun6shingmun);
		StringArrayYuanYun7ShingMun = getResources().getStringArray(
				R.array.yuanyun7shingmun);
		StringArrayYuanYun8ShingMun = getResources().getStringArray(
				R.array.yuanyun8shingmun);
		StringArrayYuanYun9ShingMun = getResources().getStringArray(
				R.array.yuanyun9shingmun);

		// These three arrays supply the keys and texts that UpdateListView matches for each
		// two-digit pair.
		StringArray2StarsDescNum = getResources().getStringArray(
				R.array.x2starsdescnum);
		StringArray2StarsDescGood = getResources().getStringArray(
				R.array.x2starsdescgood);
		StringArray2StarsDescBad = getResources().getStringArray(
				R.array.x2starsdescbad);
		
		
		
		
		
		//******************************************************************
		// 載入來自主Activity的資料                                        *
		//******************************************************************
		Bundle bundleFromMainActivity = this.getIntent().getExtras();
		// The Intent extras must be present and TmpChoice must be non-null, since both are
		// dereferenced without checks.
		Years = bundleFromMainActivity.getString("Years");
		YuanYun = bundleFromMainActivity.getString("YuanYun");
		strDegree = bundleFromMainActivity.getString("strDegree");
		TmpChoice = bundleFromMainActivity.getString("TmpChoice");
		sSelfSelectZuoXiang = bundleFromMainActivity
				.getString("sSelfSelectZuoXiang");

		Log.d("bundle getstring", "successful!");

		//******************************************************************
		// 設定欲顯示的資料                                                *
		//******************************************************************
		TextView txtNianFen = (TextView) findViewById(R.id.txtNianFen);
		TextView txtZuoXiang = (TextView) findViewById(R.id.txtZuoXiang);
		TextView txtQuanJu = (TextView) findViewById(R.id.txtQuanJu);
		TextView txtShingMun = (TextView) findViewById(R.id.txtShingMun);

		ImageView StarRow11 = (ImageView) findViewById(R.id.StarRow11);
		ImageView StarRow12 = (ImageView) findViewById(R.id.StarRow12);
		ImageView StarRow13 = (ImageView) findViewById(R.id.StarRow13);

		ImageView StarRow21 = (ImageView) findViewById(R.id.StarRow21);
		ImageView StarRow22 = (ImageView) findViewById(R.id.StarRow22);
		ImageView StarRow23 = (ImageView) findViewById(R.id.StarRow23);

		ImageView StarRow31 = (ImageView) findViewById(R.id.StarRow31);
		ImageView StarRow32 = (ImageView) findViewById(R.id.StarRow32);
		ImageView StarRow33 = (ImageView) findViewById(R.id.StarRow33);

		ImageView StarRow41 = (ImageView) findViewById(R.id.StarRow41);
		ImageView StarRow42 = (ImageView) findViewById(R.id.StarRow42);
		ImageView StarRow43 = (ImageView) findViewById(R.id.StarRow43);

		ImageView StarRow51 = (ImageView) findViewById(R.id.StarRow51);
		ImageView StarRow52 = (ImageView) findViewById(R.id.StarRow52);
		ImageView StarRow53 = (ImageView) findViewById(R.id.StarRow53);

		ImageView StarRow61 = (ImageView) findViewById(R.id.StarRow61);
		ImageView StarRow62 = (ImageView) findViewById(R.id.StarRow62);
		ImageView StarRow63 = (ImageView) findViewById(R.id.StarRow63);

		ImageView StarRow71 = (ImageView) findViewById(R.id.StarRow71);
		ImageView StarRow72 = (ImageView) findViewById(R.id.StarRow72);
		ImageView StarRow73 = (ImageView) findViewById(R.id.StarRow73);

		ImageView StarRow81 = (ImageView) findViewById(R.id.StarRow81);
		ImageView StarRow82 = (ImageView) findViewById(R.id.StarRow82);
		ImageView StarRow83 = (ImageView) findViewById(R.id.StarRow83);

		ImageView StarRow91 = (ImageView) findViewById(R.id.StarRow91);
		ImageView StarRow92 = (ImageView) findViewById(R.id.StarRow92);
		ImageView StarRow93 = (ImageView) findViewById(R.id.StarRow93);

		// Header shows the year text followed by the period label in parentheses.
		txtNianFen.setText(Years + " (" + YuanYun + ")");
		
		// UpdateListView at the end of onCreate parses TempFeiXing, so by then it must hold either
		// the 27-dash placeholder or a digit string of at least 26 characters. The placeholder
		// stays when no name is chosen.
		TempFeiXing = "---------------------------";
		
		// Degree mode looks everything up by the parsed degree; any other choice uses the name in
		// sSelfSelectZuoXiang.
		if (TmpChoice.equals("Degree")) {
			// Shows the mode-0 result followed by the mode-1 result in parentheses; on a dead line
			// this gives the dead-line name and "(---)".
			txtZuoXiang
					.setText(getZuoXiang(Float.valueOf(strDegree).floatValue(),
							0)
							+ " ("
							+ getZuoXiang(Float.valueOf(strDegree).floatValue(),
									1) + ")");

			// Mode 2 yields the placeholder on a dead line, a grid string inside a range, an empty
			// string when YuanYun matches no label, or null when nothing matches.
			TempFeiXing = getZuoXiang(Float.valueOf(strDegree).floatValue(), 2);
			
			if (TempFeiXing.equals("---------------------------")) {
				// Placeholder case: all 27 image views show the question-mark image StarIds[9].
				StarRow11.setImageResource(StarIds[9]);
				StarRow12.setImageResource(StarIds[9]);
				StarRow13.setImageResource(StarIds[9]);

				StarRow21.setImageResource(StarIds[9]);
				StarRow22.setImageResource(StarIds[9]);
				StarRow23.setImageResource(StarIds[9]);

				StarRow31.setImageResource(StarIds[9]);
				StarRow32.setImageResource(StarIds[9]);
				StarRow33.setImageResource(StarIds[9]);

				StarRow41.setImageResource(StarIds[9]);
				StarRow42.setImageResource(StarIds[9]);
				StarRow43.setImageResource(StarIds[9]);

				StarRow51.setImageResource(StarIds[9]);
				StarRow52.setImageResource(StarIds[9]);
				StarRow53.setImageResource(StarIds[9]);

				StarRow61.setImageResource(StarIds[9]);
				StarRow62.setImageResource(StarIds[9]);
				StarRow63.setImageResource(StarIds[9]);

				StarRow71.setImageResource(StarIds[9]);
				StarRow72.setImageResource(StarIds[9]);
				StarRow73.setImageResource(StarIds[9]);

				StarRow81.setImageResource(StarIds[9]);
				StarRow82.setImageResource(StarIds[9]);
				StarRow83.setImageResource(StarIds[9]);

				StarRow91.setImageResource(StarIds[9]);
				StarRow92.setImageResource(StarIds[9]);
				StarRow93.setImageResource(StarIds[9]);
			} else {
				// Cell k uses characters 3k and 3k+1 with StarIds and character 3k+2 with
				// CStarIds; e.g. "582" in the first cell shows star5, star8 and cstar2. Every
				// character must be a digit from 1 to 9.
				StarRow11.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(0, 1)) - 1]);
				StarRow12.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(1, 2)) - 1]);
				StarRow13.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(2, 3)) - 1]);

				StarRow21.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(3, 4)) - 1]);
				StarRow22.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(4, 5)) - 1]);
				StarRow23.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(5, 6)) - 1]);

				StarRow31.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(6, 7)) - 1]);
				StarRow32.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(7, 8)) - 1]);
				StarRow33.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(8, 9)) - 1]);

				StarRow41.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(9, 10)) - 1]);
				StarRow42.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(10, 11)) - 1]);
				StarRow43.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(11, 12)) - 1]);

				StarRow51.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(12, 13)) - 1]);
				StarRow52.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(13, 14)) - 1]);
				StarRow53.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(14, 15)) - 1]);

				StarRow61.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(15, 16)) - 1]);
				StarRow62.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(16, 17)) - 1]);
				StarRow63.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(17, 18)) - 1]);

				StarRow71.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(18, 19)) - 1]);
				StarRow72.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(19, 20)) - 1]);
				StarRow73.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(20, 21)) - 1]);

				StarRow81.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(21, 22)) - 1]);
				StarRow82.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(22, 23)) - 1]);
				StarRow83.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(23, 24)) - 1]);

				StarRow91.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(24, 25)) - 1]);
				StarRow92.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(25, 26)) - 1]);
				StarRow93.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(26, 27)) - 1]);
			}
			
			// Mode 3 fills txtQuanJu; on a dead line it shows "---".
			txtQuanJu.setText(getZuoXiang(Float.valueOf(strDegree).floatValue(),
					3));

			// The resource value decides whether txtShingMun gets the mode-4 lookup or the trial
			// message.
			Version = getResources().getString(R.string.version);

			if (Version.equals("Free")) {
				txtShingMun
						.setText(getResources().getString(R.string.tab4_trial2));
			} else {
				txtShingMun.setText(getZuoXiang(Float
						.valueOf(strDegree).floatValue(), 4));
			}
		} else {
			// With an empty name nothing below runs: labels and grid keep their layout defaults,
			// and TempFeiXing keeps the placeholder.
			if (!TextUtils.isEmpty(sSelfSelectZuoXiang)) {
				txtZuoXiang.setText(sSelfSelectZuoXiang + " ("
						+ getZuoXiang2(sSelfSelectZuoXiang, 1) + ")");

				// There is no placeholder check here because getZuoXiang2 has no dead-line case;
				// the name must be listed so that a full 27-digit string comes back for parsing.
				TempFeiXing = getZuoXiang2(sSelfSelectZuoXiang, 2);
				
				// Same cell layout as the degree branch: two StarIds images, then one CStarIds
				// image per three characters.
				StarRow11.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(0, 1)) - 1]);
				StarRow12.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(1, 2)) - 1]);
				StarRow13.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(2, 3)) - 1]);

				StarRow21.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(3, 4)) - 1]);
				StarRow22.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(4, 5)) - 1]);
				StarRow23.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(5, 6)) - 1]);

				StarRow31.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(6, 7)) - 1]);
				StarRow32.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(7, 8)) - 1]);
				StarRow33.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(8, 9)) - 1]);

				StarRow41.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(9, 10)) - 1]);
				StarRow42.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(10, 11)) - 1]);
				StarRow43.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(11, 12)) - 1]);

				StarRow51.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(12, 13)) - 1]);
				StarRow52.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(13, 14)) - 1]);
				StarRow53.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(14, 15)) - 1]);

				StarRow61.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(15, 16)) - 1]);
				StarRow62.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(16, 17)) - 1]);
				StarRow63.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(17, 18)) - 1]);

				StarRow71.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(18, 19)) - 1]);
				StarRow72.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(19, 20)) - 1]);
				StarRow73.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(20, 21)) - 1]);

				StarRow81.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(21, 22)) - 1]);
				StarRow82.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(22, 23)) - 1]);
				StarRow83.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(23, 24)) - 1]);

				StarRow91.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(24, 25)) - 1]);
				StarRow92.setImageResource(StarIds[Integer.parseInt(TempFeiXing
						.substring(25, 26)) - 1]);
				StarRow93.setImageResource(CStarIds[Integer.parseInt(TempFeiXing
						.substring(26, 27)) - 1]);

				// The mode 3 and mode 4 texts come from the same row index as the grid string.
				txtQuanJu.setText(getZuoXiang2(sSelfSelectZuoXiang, 3));

				Version = getResources().getString(R.string.version);

				if (Version.equals("Free")) {
					txtShingMun.setText(getResources().getString(
							R.string.tab4_trial2));
				} else {
					txtShingMun.setText(getZuoXiang2(sSelfSelectZuoXiang, 4));
				}
			}
		}

		// Runs on every path and turns TempFeiXing into the nine list rows; the placeholder gives
		// nine "---" rows.
		UpdateListView();
	}

	/**
	 * Consumes the back key on key down so default handling does not finish this Activity; the
	 * action happens on key up.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is passed to the hosting TabGroupActivity, so this Activity must run as its child,
		// or the cast of getParent() fails.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((TabGroupActivity) getParent()).onBackPressed();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
