/*
 * Shows a fixed layout and hands the Back key to the parent TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.example.tabgroup.TabGroupActivity;

public class Menu_UsageDesc_SubMenu_3Yuan9Yun extends Activity{ 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_usagedesc_submenu_3yuan9yun);

	}
	
	  /**
	   * Back is swallowed on key down, and onKeyUp then forwards it to the parent.
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) 
	    { 
	        if(keyCode == KeyEvent.KEYCODE_BACK) 
	        {          
	        	return true;
	        }

			return super.onKeyDown(keyCode, event);
	    }
	    
	   public boolean onKeyUp(int keyCode, KeyEvent event) 
	    { 
	        if(keyCode == KeyEvent.KEYCODE_BACK) 
	        {          
	        	((TabGroupActivity)getParent()).onBackPressed();
	            return true;
	        }
	        else
	        {   
	            return super.onKeyUp(keyCode, event);
	        }
	    }	
}
