/*
 * Collects either a typed degree or an entry from a second list, together with an entry from a
 * years list, and opens Menu_FeiXing_SubMenu_Map inside the parent TabGroupActivity with those
 * values in a bundle. onCreate fills both spinners, prefills the degree from the starting intent,
 * and wires up the radio group, the button and a broadcast receiver. The radio listener decides
 * which of the two inputs is editable, and the click listener reads the radio state to choose
 * which input to check and send. Back presses are handed to the parent activity, and matching
 * broadcasts overwrite the degree text.
 */
package fei.xing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tabgroup.TabGroupActivity;

import java.util.Calendar;

public class Menu_FeiXing_Main extends Activity 
{
	private RadioGroup radGroup1;
	private RadioButton raditemDegree,raditemZuoXiang;
	private TextView textViewInputDegree,textViewSelectZuoXiang;
    private EditText editInputDegree;	
    private Spinner spinnerSelfSelectZuoXiang;
	private Button btnFeiXingMap;

	private int Year;	
	private String strDegree;
	private String TmpChoice;
	
    private String[] StringArrayYearsYuanYun,StringArraySelfSelectZuoXiang;
    
    /**
     * Accepts anything Float.parseFloat accepts, so surrounding spaces, a trailing "f" or "d"
     * suffix ("12.5f"), "NaN" and "Infinity" all count as valid.
     */
    public static boolean isValid(String s) {
        boolean isValid = false;
        try {
        	Float.parseFloat(s);
            //it came this far, it means it is valid
            isValid = true;
        }
        catch (NumberFormatException e){}
        return isValid;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // Inflates through the parent's context, so this activity must run embedded in a parent;
        // the click and key handlers also cast getParent() to TabGroupActivity.
        View view = LayoutInflater.from(getParent()).inflate(R.layout.menu_feixing_main, null);
        setContentView(view); 	     
        radGroup1 = (RadioGroup) findViewById(R.id.radGroup1);		
		raditemDegree = (RadioButton) findViewById(R.id.raditemDegree);
		raditemZuoXiang = (RadioButton) findViewById(R.id.raditemZuoXiang);
		textViewInputDegree = (TextView) findViewById(R.id.textViewInputDegree);
		textViewSelectZuoXiang = (TextView) findViewById(R.id.textViewSelectZuoXiang);
		editInputDegree = (EditText) findViewById(R.id.editInputDegree);
		spinnerSelfSelectZuoXiang = (Spinner) findViewById(R.id.spinnerSelfSelectZuoXiang);
	    btnFeiXingMap = (Button) findViewById(R.id.btnFeiXingMap);
		
	    Year=Calendar.getInstance().get(Calendar.YEAR);
	    
        // The starting intent must carry extras; its "PassDegree" string becomes the initial
        // degree text.
        Bundle bundle=this.getIntent().getExtras();
        strDegree=bundle.getString("PassDegree");
        editInputDegree.setText(strDegree);
	    
	    Spinner s=(Spinner)findViewById(R.id.spinnerYearsYuanYun);
	    StringArrayYearsYuanYun=getResources().getStringArray(R.array.yearsyuanyun);
	    ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, StringArrayYearsYuanYun);
	    s.setAdapter(adapter);
	    // Preselects index 8, the ninth entry, so the years array needs at least nine entries.
	    s.setSelection(8);
	    
	    Spinner s2=(Spinner)findViewById(R.id.spinnerSelfSelectZuoXiang);
	    StringArraySelfSelectZuoXiang=getResources().getStringArray(R.array.selfselectzuoxiang);
	    ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, StringArraySelfSelectZuoXiang);
	    // s2 is the same view as spinnerSelfSelectZuoXiang; it gets its list here but stays
	    // disabled until the second radio button is chosen.
	    s2.setAdapter(adapter2);
	    
	    // Checked before the listener is registered below, so the listener does not fire here. The
	    // next lines set the same initial state its degree branch would.
	    raditemDegree.setChecked(true);
		textViewInputDegree.setTextColor(getResources().getColor(R.color.White));
		textViewSelectZuoXiang.setTextColor(getResources().getColor(R.color.DarkGrey));
		editInputDegree.setEnabled(true);
		spinnerSelfSelectZuoXiang.setEnabled(false);
        radGroup1.setOnCheckedChangeListener(radGroup1listener);
		btnFeiXingMap.setOnClickListener(btnFeiXingMapListener);
		// From here on, every broadcast matching Main.BROADCAST_ACTION replaces the degree text;
		// see MyBroadcastReceiver.
		mMyReceiver1 = new MyBroadcastReceiver();
		registerReceiver(mMyReceiver1, new IntentFilter(Main.BROADCAST_ACTION));
	}	
    
    /**
     * Treats any checkedId other than the degree button as the second option: the active label
     * turns white, the other turns dark grey, and only the matching input is enabled.
     */
    private RadioGroup.OnCheckedChangeListener radGroup1listener = new RadioGroup.OnCheckedChangeListener()
    {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) 
		{
		    if(checkedId==raditemDegree.getId())
		    {
				textViewInputDegree.setTextColor(getResources().getColor(R.color.White));
				textViewSelectZuoXiang.setTextColor(getResources().getColor(R.color.DarkGrey));
		    	
				editInputDegree.setEnabled(true);
				spinnerSelfSelectZuoXiang.setEnabled(false);
		    }
		    else
		    {
				textViewInputDegree.setTextColor(getResources().getColor(R.color.DarkGrey));
				textViewSelectZuoXiang.setTextColor(getResources().getColor(R.color.White));
		    			
		    	editInputDegree.setEnabled(false);
		    	spinnerSelfSelectZuoXiang.setEnabled(true);
		    }
		}
    };
       
    /**
     * The degree path sends nothing until the text is non-empty, parses as a float and lies in
     * 0..360 inclusive. The list path sends without any checks. Both send the same five keys, and
     * "TmpChoice" tells the map which of "strDegree" and "sSelfSelectZuoXiang" is filled.
     */
    View.OnClickListener btnFeiXingMapListener = new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
	    	TmpChoice="";
	    	if(raditemDegree.isChecked())
	    	{
	    		if(editInputDegree.getText().toString().equals(""))
	    		{
        			Toast.makeText(Menu_FeiXing_Main.this, getString(R.string.feixing_selfinputdegreehints)+"!", Toast.LENGTH_LONG).show();
	    		}
	    		else
	    		{
	    			if(isValid(editInputDegree.getText().toString()))//is number 
	    			{
		        		// Both ends are allowed: "0" and "360" pass, while "360.5" or "-1" show
		        		// the range toast. "NaN" gets past isValid but fails both comparisons, so
		        		// it also shows the toast.
		        		if(Float.parseFloat(editInputDegree.getText().toString())>=0 && Float.parseFloat(editInputDegree.getText().toString())<=360)
	        			{
							// The intent is built on the parent's context and launched through
							// startChildActivity, so the map opens within the parent's group.
							Intent intent = new Intent(getParent(), Menu_FeiXing_SubMenu_Map.class);
				    		
							Spinner s=(Spinner)findViewById(R.id.spinnerYearsYuanYun);
							String strYearYunCompToday=s.getSelectedItem().toString();
							// split the selected item into its years part and its yuan-yun part
							String yearstemplate=strYearYunCompToday.substring(0, 9);
							String yuanyuntemplate=strYearYunCompToday.substring(11,13);
							String sTransDegree=editInputDegree.getText().toString();
							
							Bundle bundle=new Bundle();
			    			bundle.putString("Years", yearstemplate);
			    			bundle.putString("YuanYun", yuanyuntemplate);
			    			bundle.putString("strDegree", sTransDegree);
			    			// Sent as an empty string rather than left out, so the receiving
			    			// screen always finds all five keys.
			    			bundle.putString("sSelfSelectZuoXiang", "");
				    		bundle.putString("TmpChoice", "Degree");//Degree Zuoxiang
				    		intent.putExtras(bundle);
				    		
				    		((TabGroupActivity) Menu_FeiXing_Main.this.getParent()).startChildActivity("Menu_FeiXing_SubMenu_Map", intent);
	        			}
	        			else
	        			{
	            			Toast.makeText(Menu_FeiXing_Main.this, getString(R.string.feixing_selfinputdegree360)+"!", Toast.LENGTH_LONG).show();
	        			}
	    			}
	    			else//not number
	    			{

	        			// Non-numeric text gets the same message as an out-of-range number.
	        			Toast.makeText(Menu_FeiXing_Main.this, getString(R.string.feixing_selfinputdegree360)+"!", Toast.LENGTH_LONG).show();
	    			}
	    		}	    		
	    	}
	    	else//radSelfSelectZuoXiang
	    	{
				// No validation on this path: the degree goes out empty and the selected list
				// entry's text is passed as it is.
				Intent intent = new Intent(getParent(), Menu_FeiXing_SubMenu_Map.class);
	    		
				Spinner s=(Spinner)findViewById(R.id.spinnerYearsYuanYun);
				String strYearYunCompToday=s.getSelectedItem().toString();
				Spinner s2=(Spinner)findViewById(R.id.spinnerSelfSelectZuoXiang);
				String strSelfSelectZuoXiang=s2.getSelectedItem().toString();//zuoxiang
				// split the selected item into its years part and its yuan-yun part
				String yearstemplate=strYearYunCompToday.substring(0, 9);
				String yuanyuntemplate=strYearYunCompToday.substring(11,13);
				String sTransDegree="";
				
				Bundle bundle=new Bundle();
    			bundle.putString("Years", yearstemplate);
    			bundle.putString("YuanYun", yuanyuntemplate);
    			bundle.putString("strDegree", sTransDegree);
    			bundle.putString("sSelfSelectZuoXiang", strSelfSelectZuoXiang);
	    		bundle.putString("TmpChoice", "ZuoXiang");//Degree Zuoxiang
	    		intent.putExtras(bundle);
	    		
	    		((TabGroupActivity) Menu_FeiXing_Main.this.getParent()).startChildActivity("Menu_FeiXing_SubMenu_Map", intent);
	    	}
		}
    };
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Consumes the Back key-down so the default handling never finishes this embedded
    	// activity; the matching key-up below does the work.
    	if (keyCode == KeyEvent.KEYCODE_BACK ) 
    	{
	        return true;
    	}
      	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
    	// Hands Back to the parent TabGroupActivity, which decides what navigation happens.
    	if (keyCode == KeyEvent.KEYCODE_BACK ) 
    	{
        	((TabGroupActivity) Menu_FeiXing_Main.this.getParent()).onBackPressed();
	        return true;
    	}
    	return super.onKeyUp(keyCode, event);
    }
    
    private MyBroadcastReceiver mMyReceiver1;
    /**
     * An inner, non-static class so it can reach editInputDegree. It writes the "sender_name"
     * extra into the field even while the field is disabled because the second radio option is
     * selected.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver
    {
		@Override
        public void onReceive(Context context, Intent intent) 
        {
			String strSenderName = intent.getStringExtra("sender_name");
            editInputDegree.setText(strSenderName);
   		}
    }
	
}
