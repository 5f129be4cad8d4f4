/*
 * Shows a fixed list of thirty titled entries: onCreate loads title and content string arrays, and
 * UpdateListView pairs item i of each with the same star icon in a row map, then binds the rows
 * through a SimpleAdapter. Back goes to the parent TabGroupActivity as in the sibling screens.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.tabgroup.TabGroupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Menu_UsageDesc_SubMenu_Rules30  extends Activity {
	private ListView datalist;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private SimpleAdapter simpleAdapter = null;
	/**
	 * Read in onCreate; each must hold at least 30 items, since UpdateListView indexes 0 to 29
	 * without checking lengths.
	 */
	private String[] StringArray_Rules30_Title;
	private String[] StringArray_Rules30_Content;
    //使用/切换图标
    int [] Rules30ImgId = {R.drawable.icon_star};
	
	private void UpdateListView()
	{
    	// Clearing first means calling this again rebuilds the same thirty rows instead of
    	// appending duplicates.
    	list.clear();
    			
    	for (int i = 0; i < 30; i++) 
    	{
    		Map<String, Object> map = new HashMap<String, Object>();
    		// Every row uses the single icon in Rules30ImgId, so only its first element is read.
    		map.put("Field01", Rules30ImgId[0]);
    		map.put("Field02", StringArray_Rules30_Title[i]);
    		map.put("Field03", StringArray_Rules30_Content[i]);
    		
            list.add(map);
    	}			
    	// Icon, title and content keys bind in order to the image view and the two text views of
    	// the row layout.
    	simpleAdapter = new SimpleAdapter(
            this, 
            list, 
            R.layout.menu_usagedesc_submenu_rules30_mainsub_listviewlayout,
            new String[] {"Field01", "Field02", "Field03"},
            new int[] { R.id.imgRules30, R.id.txtRules30Title, R.id.txtRules30Content });
    	   	
		datalist.setAdapter(simpleAdapter);	
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_usagedesc_submenu_rules30_main);
        
		StringArray_Rules30_Title	= getResources().getStringArray(R.array.rules30_title);
		StringArray_Rules30_Content	= getResources().getStringArray(R.array.rules30_content);

        datalist = (ListView)findViewById(R.id.ListView_UsageDesc_SubMenu_Rules30);
        
        UpdateListView();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //改写onKeyDown使Activity忽略按键动作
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
