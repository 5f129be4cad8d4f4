/*
 * Shows a three-column table chosen by a year spinner. onCreate loads three string arrays, fills
 * the spinner with year labels and preselects position 2. UpdateListView then reads the spinner
 * position, cuts fifty entries of the matching array into year, man and woman columns, and
 * installs a fresh SimpleAdapter on the list. Each later selection rebuilds the table the same
 * way, and back is handed to the parent TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.example.tabgroup.TabGroupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Menu_UsageDesc_SubMenu_RenMingGua  extends Activity {
	private ListView datalist;
	/**
	 * Rows shared across rebuilds; UpdateListView clears them before refilling, so the table never
	 * accumulates duplicates.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private SimpleAdapter simpleAdapter = null;
	private String[] StringArrayYearsRenMingGua;
	private String[] StringArray_RenMingGua0;
	private String[] StringArray_RenMingGua1;
	private String[] StringArray_RenMingGua2;
	
	private void UpdateListView()
	{
    	// Reads the spinner itself rather than taking the listener's position, so both the initial
    	// call and selection changes use the same source.
    	int SelectedIndex = ((Spinner)findViewById(R.id.spinnerYearsRenMingGua)).getSelectedItemPosition();
    	
    	list.clear();
    	
    	// Only positions 0, 1 and 2 fill rows; any other position, including -1 when nothing is
    	// selected, leaves the list empty.
    	switch(SelectedIndex){
    	case 0:
        	// Each array needs at least 50 entries of at least 10 characters, or the indexing and
        	// substring calls throw.
        	for (int i = 0; i < 50; i++) 
        	{
        		Map<String, Object> map = new HashMap<String, Object>();
        		// Fixed-width split: an entry "ABCDEFGHIJ" gives "ABCD", "EFG" and "HIJ" for the
        		// three columns; characters past the tenth are dropped.
        		map.put("Field01", StringArray_RenMingGua0[i].substring(0, 4));
        		map.put("Field02", StringArray_RenMingGua0[i].substring(4, 7));
        		map.put("Field03", StringArray_RenMingGua0[i].substring(7, 10));        		
                list.add(map);
        	}    		
    		break;
    	case 1:
        	for (int i = 0; i < 50; i++) 
        	{
        		Map<String, Object> map = new HashMap<String, Object>();
        		map.put("Field01", StringArray_RenMingGua1[i].substring(0, 4));
        		map.put("Field02", StringArray_RenMingGua1[i].substring(4, 7));
        		map.put("Field03", StringArray_RenMingGua1[i].substring(7, 10));        		
                list.add(map);
        	}    		
    		break;
    	case 2:
        	for (int i = 0; i < 50; i++) 
        	{
        		Map<String, Object> map = new HashMap<String, Object>();
        		map.put("Field01", StringArray_RenMingGua2[i].substring(0, 4));
        		map.put("Field02", StringArray_RenMingGua2[i].substring(4, 7));
        		map.put("Field03", StringArray_RenMingGua2[i].substring(7, 10));        		
                list.add(map);
        	}    		
    		break;
    	}

    	// The three keys bind in order to the year, man and woman text views of the row layout.
    	simpleAdapter = new SimpleAdapter(
            this, 
            list, 
            R.layout.menu_usagedesc_submenu_renminggua_mainsub_listviewlayout,
            new String[] {"Field01", "Field02", "Field03"},
            new int[] { R.id.txtRenMingGuaYear, R.id.txtRenMingGuaManContent, R.id.txtRenMingGuaWomanContent });
    	   	
		datalist.setAdapter(simpleAdapter);	
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_usagedesc_submenu_renminggua_main);
        
		StringArray_RenMingGua0	= getResources().getStringArray(R.array.UsageRenMingGuaArray0);
		StringArray_RenMingGua1	= getResources().getStringArray(R.array.UsageRenMingGuaArray1);
		StringArray_RenMingGua2	= getResources().getStringArray(R.array.UsageRenMingGuaArray2);
       
		Spinner spinnerYearsRenMingGua	= (Spinner)findViewById(R.id.spinnerYearsRenMingGua);    	

		StringArrayYearsRenMingGua	= getResources().getStringArray(R.array.YearsRenMingGuaArray);

		// 为下拉列表配置年份适配器
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
		        android.R.layout.simple_spinner_item, StringArrayYearsRenMingGua);		
		spinnerYearsRenMingGua.setAdapter(adapter1);
		// Position 2 is the default, so the first table drawn comes from StringArray_RenMingGua2.
		spinnerYearsRenMingGua.setSelection(2);
		spinnerYearsRenMingGua.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
            	UpdateListView();
            }
            public void onNothingSelected(AdapterView<?> parent) {
 
            }
        });
		
        datalist = (ListView)findViewById(R.id.ListView_UsageDesc_SubMenu_RenMingGua);    
        
        // datalist must be found before this call because UpdateListView sets its adapter.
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
