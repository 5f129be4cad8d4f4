/*
 * Top-level tabbed screen: onCreate registers three tabs, each backed by one TabGroup activity,
 * and selects the first tab. It also builds the About and Usage dialogs up front, because the
 * options menu shows them and they must already exist when it does. The menu either shows one of
 * those dialogs or finishes the activity. One onClick handler serves both dialogs' OK buttons and
 * dismisses the dialog whose button was pressed.
 */
package com.example.tabgroup;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import fei.xing.R;

public class TabSample extends TabActivity implements View.OnClickListener {
	private Dialog dialogbox_about;
	private Dialog dialogbox_usage;

	/**
	 * Item IDs start at Menu.FIRST: About is FIRST, Usage is FIRST+1 and Quit is FIRST+2;
	 * onOptionsItemSelected switches on them, so they must stay distinct.
	 */
	protected static final int MENU_USAGE = Menu.FIRST + 1;
	protected static final int MENU_ABOUT = Menu.FIRST + 0;
	protected static final int MENU_QUIT = Menu.FIRST + 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();	

		//初始化每一个TabWidget的Content(TabGroup'N'Activity)
		tabHost.addTab(tabHost
				.newTabSpec("tab1")
				.setIndicator(getString(R.string.textmaintab))
				.setContent(
						new Intent(this, TabGroup1Activity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("tab2")
				.setIndicator(getString(R.string.textfuntab))
				.setContent(
						new Intent(this, TabGroup2Activity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("tab3")
				.setIndicator(getString(R.string.texthelptab))
				.setContent(
						new Intent(this, TabGroup3Activity.class)));

		// 设置起始的Tab，从0开始计数
		tabHost.setCurrentTab(0); //设置默认为第一个Tab
		
		//Menu的About对话框，监听其OK Button的Listener
		dialogbox_about = new Dialog(this);
		dialogbox_about.setContentView(R.layout.dialogbox_about);
		dialogbox_about.setTitle(getString(R.string.dialogbox_about_title));
		// The button is looked up on the dialog, not the activity, because it lives in the content
		// view the dialog was given just above.
		Button button_dialogbox_about = (Button) dialogbox_about.findViewById(R.id.button_dialogbox_about_ok);
		button_dialogbox_about.setOnClickListener(this);
		
		//Menu的Usage对话框，监听其OK Button的Listener
		dialogbox_usage = new Dialog(this);
		dialogbox_usage.setContentView(R.layout.dialogbox_usage);
		dialogbox_usage.setTitle(getString(R.string.dialogbox_usage_title));
		Button button_dialogbox_usage = (Button) dialogbox_usage.findViewById(R.id.button_dialogbox_usage_ok);
		button_dialogbox_usage.setOnClickListener(this);		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// The order arguments 0, 1 and 2 fix the display order as About, Usage, Quit; each
		// setShortcut call gives a numeric key and then a letter key.
		menu.add(Menu.NONE, MENU_ABOUT, 0, getString(R.string.dialogbox_about_title))
			.setShortcut('0', 'a');
		menu.add(Menu.NONE, MENU_USAGE, 1, getString(R.string.dialogbox_usage_title))
			.setShortcut('4', 'u');
		menu.add(Menu.NONE, MENU_QUIT, 2, getString(R.string.tab1_menuquit))
			.setShortcut('1', 'e');
		return super.onCreateOptionsMenu(menu);	
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case MENU_ABOUT:
				dialogbox_about.show();
				break;
			case MENU_USAGE:
				dialogbox_usage.show();
				break;
			case MENU_QUIT:
				TabSample.this.finish();
				break;
		}
		// Every path, including items already handled above, falls through to the superclass, and
		// its result is what this method returns.
		return super.onOptionsItemSelected(item);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_dialogbox_about_ok:
				dialogbox_about.dismiss();
				break;
		case R.id.button_dialogbox_usage_ok:
				dialogbox_usage.dismiss();
				break;
		}
	}
}
