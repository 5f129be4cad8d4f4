package com.example.tabgroup;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * Hosts a tab's own stack of child activities. Each child is started under an id through the
 * LocalActivityManager and its window becomes this group's content; back destroys the top child
 * and resumes the one below.
 */
public class TabGroupActivity extends ActivityGroup {
	private ArrayList<String> mIdList = new ArrayList<String>();

	public void startChildActivity(String Id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(Id, intent);
		if (window != null) {
			mIdList.add(Id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onBackPressed() {
		int length = mIdList.size();
		if (length > 1) {
			LocalActivityManager manager = getLocalActivityManager();
			manager.destroyActivity(mIdList.remove(length - 1), true);
			// Starting the one below again under its id resumes it rather than creating it anew.
			String lastId = mIdList.get(length - 2);
			setContentView(manager.startActivity(lastId, manager.getActivity(lastId).getIntent()).getDecorView());
		} else {
			finish();
		}
	}
}
