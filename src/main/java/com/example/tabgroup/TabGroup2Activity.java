/*
 * Root activity of the second tab: after the inherited setup, it starts Menu_LiuNianYueRu_Main as
 * a child through startChildActivity, keyed by that class's name.
 */
package com.example.tabgroup;

import android.content.Intent;
import android.os.Bundle;

import fei.xing.Menu_LiuNianYueRu_Main;

public class TabGroup2Activity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//第二个Tab的起始activity。
		this.startChildActivity("Menu_LiuNianYueRu_Main",
			new Intent(TabGroup2Activity.this,Menu_LiuNianYueRu_Main.class));
	}
}
