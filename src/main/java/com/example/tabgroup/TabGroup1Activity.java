/*
 * Root activity of the first tab: it locks the screen to portrait, then hands an Intent for Main
 * to the inherited startChildActivity under the key "Main".
 */
package com.example.tabgroup;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import fei.xing.Main;

public class TabGroup1Activity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//第一个Tab的起始activity。
		this.startChildActivity("Main",
			new Intent(TabGroup1Activity.this,Main.class));	
	}
}
