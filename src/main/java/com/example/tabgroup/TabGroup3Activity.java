/*
 * Root activity of the third tab: after the inherited setup, it starts Menu_UsageDesc_Main as a
 * child through startChildActivity, keyed by that class's name.
 */
package com.example.tabgroup;

import android.content.Intent;
import android.os.Bundle;

import fei.xing.Menu_UsageDesc_Main;

public class TabGroup3Activity extends TabGroupActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//第三个Tab的起始activity。
		this.startChildActivity("Menu_UsageDesc_Main", 
				new Intent(TabGroup3Activity.this,Menu_UsageDesc_Main.class));	
	}
}
