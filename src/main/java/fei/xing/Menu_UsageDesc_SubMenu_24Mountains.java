/*
 * Shows one SVG diagram from a raw resource in an ImageView and sends Back to the parent
 * TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.example.tabgroup.TabGroupActivity;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class Menu_UsageDesc_SubMenu_24Mountains extends Activity{ 

	private ImageView ImageView_24Mountains;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_usagedesc_submenu_24mountains);
		
		ImageView_24Mountains = (ImageView)findViewById(R.id.ImageView_24Mountains);
		
		// The raw SVG resource is parsed first, then turned into a picture drawable for the view.
		SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.usagedesc_24mountains);
	    ImageView_24Mountains.setImageDrawable(svg.createPictureDrawable());		
	}

	  /**
	   * Back is consumed on key down so that only the key-up handler acts on it.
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
	    * On key up, Back calls the parent TabGroupActivity's onBackPressed instead of finishing
	    * this child.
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
