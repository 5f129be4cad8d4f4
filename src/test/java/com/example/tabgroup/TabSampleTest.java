/*
 * Drives the TabSample tab screen under Robolectric. Each test builds it through create, start and
 * resume, then reads the selected tab's activity from the tab host's LocalActivityManager. The
 * tests check the three tab labels and their TabGroup activities, the options menu's two dialogs
 * and its quit item, and back inside the first tab. There, back must pop one child of the
 * TabGroupActivity before it finishes the group.
 */
package com.example.tabgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fei.xing.Main;
import fei.xing.Menu_FeiXing_Main;
import fei.xing.R;

@RunWith(RobolectricTestRunner.class)
public class TabSampleTest {
	private TabSample tabs;

	@Before
	public void setUp() {
		tabs = Robolectric.buildActivity(TabSample.class).setup().get();
	}

	/**
	 * The selected tab's activity. For these tabs it is a TabGroupActivity that holds its own
	 * child stack.
	 */
	private Activity currentTab() {
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void threeTabsHoldTheTabGroupsAndTheFirstShowsTheCompass() {
		TabHost host = tabs.getTabHost();
		String[] labels = { "羅盤", "流年月日", "使用說明" };
		Class<?>[] groups = { TabGroup1Activity.class, TabGroup2Activity.class, TabGroup3Activity.class };
		assertEquals(3, host.getTabWidget().getTabCount());
		// The first tab's group has already started Main as its only child, before any tab is
		// switched.
		assertTrue(((TabGroupActivity) currentTab()).getLocalActivityManager().getCurrentActivity() instanceof Main);
		for (int i = 0; i < 3; i++) {
			host.setCurrentTab(i);
			// The label is read from the tab indicator's standard title view, so the test relies
			// on the default indicator layout.
			TextView title = (TextView) host.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
			assertEquals(groups[i], currentTab().getClass());
		}
	}

	@Test
	public void menuOpensAndClosesEachDialogAndQuits() {
		shadowOf((Activity) tabs).clickMenuItem(TabSample.MENU_ABOUT);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		shadowOf((Activity) tabs).clickMenuItem(TabSample.MENU_USAGE);
		Dialog usage = ShadowDialog.getLatestDialog();
		assertTrue(usage.isShowing());

		// Closing the usage dialog must leave the earlier about dialog showing, so the two menu
		// items open separate dialogs.
		usage.findViewById(R.id.button_dialogbox_usage_ok).performClick();
		assertFalse(usage.isShowing());
		assertTrue(about.isShowing());
		about.findViewById(R.id.button_dialogbox_about_ok).performClick();
		assertFalse(about.isShowing());

		shadowOf((Activity) tabs).clickMenuItem(TabSample.MENU_QUIT);
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void backReturnsToTheChildBelowAndFinishesAtTheFirst() {
		TabGroupActivity group = (TabGroupActivity) currentTab();
		Main main = (Main) group.getLocalActivityManager().getCurrentActivity();
		// The compass button pushes the input screen as a second child, which leaves two ids on
		// the group's stack.
		main.findViewById(R.id.Button_FeiXing).performClick();
		assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof Menu_FeiXing_Main);

		group.onBackPressed();
		assertSame(main, group.getLocalActivityManager().getCurrentActivity());
		// Back must also make Main's decor view the group's content again, not just resume Main
		// behind the input screen's view.
		assertSame(main.getWindow().getDecorView(), ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0));
		assertFalse(group.isFinishing());

		// With only one child left, back takes the else branch and finishes the group instead of
		// popping.
		group.onBackPressed();
		assertTrue(group.isFinishing());
	}
}
