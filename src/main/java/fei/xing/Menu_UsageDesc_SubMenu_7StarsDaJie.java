/*
 * Shows an SVG diagram from a raw resource and hands the Back key to the parent TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.example.tabgroup.TabGroupActivity;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class Menu_UsageDesc_SubMenu_7StarsDaJie extends Activity{ 

	/**
	 * Four image fields are declared, but onCreate looks up and fills only ImageView_7StarsDaJie1.
	 */
	private ImageView ImageView_7StarsDaJie1;
	private ImageView ImageView_7StarsDaJie2;
	private ImageView ImageView_7StarsDaJie3;
	private ImageView ImageView_7StarsDaJie4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_usagedesc_submenu_7starsdajie);

		ImageView_7StarsDaJie1 = (ImageView)findViewById(R.id.ImageView_7StarsDaJie1);
		// The raw SVG is parsed, and its picture drawable becomes the first image's content.
		SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.usagedesc_7starsdajie);
	    ImageView_7StarsDaJie1.setImageDrawable(svg.createPictureDrawable());
	}
	
	  /**
	   * Back is consumed on key down so that only onKeyUp acts on it.
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) 
	    { 
	        if(keyCode == KeyEvent.KEYCODE_BACK) 
	        {          
	        	return true;
	        }

			return super.onKeyDown(keyCode, event);
	    }
	    
	   /**
	    * Back is forwarded to the parent TabGroupActivity's onBackPressed, and other keys go to
	    * the superclass.
	    */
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
