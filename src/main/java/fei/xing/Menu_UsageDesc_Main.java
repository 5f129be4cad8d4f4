/*
 * Lists usage-description topic titles from a string-array resource. When a title is tapped, it
 * opens the matching explanation screen as a child of the parent TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.tabgroup.TabGroupActivity;

public class Menu_UsageDesc_Main extends Activity{ 

	private String[] StringArrayUsageDescItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_usagedesc_main);
		
		ListView ListView_UsageDesc_Items = (ListView)findViewById(R.id.ListView_UsageDesc_Items);
		// The order of titles in this array must match the case numbers in the click listener,
		// because taps are dispatched by row position.
		StringArrayUsageDescItems = getResources().getStringArray(R.array.UsageTitle);
    	
    	ListView_UsageDesc_Items.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, StringArrayUsageDescItems));
    	
    	ListView_UsageDesc_Items.setOnItemClickListener(ListView_UsageDesc_Items_Listener);		
	}
	
    /**
     * Rows 0 to 6 each map to one screen. Any other position falls through the switch and does
     * nothing.
     */
    private AdapterView.OnItemClickListener ListView_UsageDesc_Items_Listener = new AdapterView.OnItemClickListener()
    {

        // One Intent field is reused, and each tap overwrites it before the child is started.
        Intent intent;

		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            switch(position)
            {
	            case 0:
	            {
	            	// Each screen is started with its class's simple name as the tag passed to
	            	// startChildActivity.
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_3Yuan9Yun.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_3Yuan9Yun" , intent);
	                break;
	            }
	            case 1:
	            {
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_24Mountains.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_24Mountains" , intent);
	                break;
	            }
	            case 2:
	            {
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_CheckZuoXiang.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_CheckZuoXiang" , intent);
	                break;
	            }
	            case 3:
	            {
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_7StarsDaJie.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_7StarsDaJie" , intent);
	                break;
	            }
	            case 4:
	            {
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_ShingMunWater.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_ShingMunWater" , intent);
	                break;
	            }	      
	            case 5:
	            {
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_Rules30.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_Rules30" , intent);
	                break;
	            }	  
	            case 6:
	            {
	            	intent = new Intent(getParent() , Menu_UsageDesc_SubMenu_RenMingGua.class);          	
	            	//用startChild 開啟新的Activity
	        		((TabGroupActivity)getParent()).startChildActivity("Menu_UsageDesc_SubMenu_RenMingGua" , intent);
	                break;
	            }	  	       
	        }

        }
    };	    	
	 
 	/**
 	 * Defers directly to the default Back handling.
 	 */
 	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	 
	   /**
	    * Unlike the child screens, this one does not intercept Back and passes every key to the
	    * superclass.
	    */
	   public boolean onKeyDown(int keyCode, KeyEvent event) 
	    { 
			return super.onKeyDown(keyCode, event);
	    }	   

}
