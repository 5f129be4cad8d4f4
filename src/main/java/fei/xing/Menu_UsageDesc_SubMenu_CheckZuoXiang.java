/*
 * Shows one vector illustration in a tab group: onCreate renders a raw SVG into the image view,
 * and back is passed to the parent TabGroupActivity rather than closing this screen.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.example.tabgroup.TabGroupActivity;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class Menu_UsageDesc_SubMenu_CheckZuoXiang  extends Activity {
    private ImageView ImageView_Building;    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_usagedesc_submenu_checkzuoxiang);

		ImageView_Building	= (ImageView) findViewById(R.id.ImageView_Building);
		
		SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.usagedesc_checkzuoxiang);
		ImageView_Building.setImageDrawable(svg.createPictureDrawable());
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //改写onKeyDown使Activity忽略按键动作
		// Consuming back on key-down keeps the default handling from finishing this activity; the
		// real back step happens on key-up.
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
