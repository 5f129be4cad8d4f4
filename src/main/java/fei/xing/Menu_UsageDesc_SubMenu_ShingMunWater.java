/*
 * Displays a raw SVG illustration in an image view and, if the FreeVersion flag is on, a long
 * toast with a trial notice; the back key defers to the parent TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tabgroup.TabGroupActivity;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class Menu_UsageDesc_SubMenu_ShingMunWater  extends Activity {
    private ImageView ImageView_ShingMunWater;   
    /**
     * Private and not assigned after this, so the trial toast is skipped; setting it true shows
     * the tab4_trial string on each onCreate.
     */
    private Boolean FreeVersion = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_usagedesc_submenu_shingmunwater);

		ImageView_ShingMunWater	= (ImageView) findViewById(R.id.ImageView_ShingMunWater);
		
		SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.usagedesc_shingmunwater);
		ImageView_ShingMunWater.setImageDrawable(svg.createPictureDrawable());

    	if(FreeVersion){
            Toast.makeText(this, getResources().getString(R.string.tab4_trial), Toast.LENGTH_LONG).show(); 
    	}           
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //改写onKeyDown使Activity忽略按键动作
		// Eating back on key-down stops the default finish; the parent's onBackPressed runs on
		// key-up instead.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) { //改写onKeyUp处理像virtual key的按键动作   
		if (keyCode == KeyEvent.KEYCODE_BACK){
    		((TabGroupActivity)(getParent())).onBackPressed();
    		return true;
		}
		else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
