/*
 * Shows eight sub-periods of one chosen hour as a list, each with a title, a time text and a
 * derived star image, and lets the user pick one and open an eight-directions screen with it.
 * onCreate reads the date, the branch strings and the year, month, day and hour star indexes from
 * the launching intent and loads the string-array resources. It then calls UpdateListView, which
 * fills three parallel lists that the inner MyAdapter draws row by row. A row tap stores that
 * row's star and time in shared fields, and the button passes them on through the parent
 * TabGroupActivity, which also receives the back key.
 */
package fei.xing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tabgroup.TabGroupActivity;

import java.util.ArrayList;

public class Menu_LiuNianYueRu_SubMenu_LiuKe_Main extends Activity
{
	ListView lstLiuKe;
	/**
	 * Twelve zodiac drawables; ImagePosition from the intent picks one, and that same image is
	 * shown on every row.
	 */
	int []resIds = {R.drawable.zodiac_rat,R.drawable.zodiac_ox,R.drawable.zodiac_tiger,R.drawable.zodiac_rabbit,
			R.drawable.zodiac_dragon,R.drawable.zodiac_snake,R.drawable.zodiac_horse,R.drawable.zodiac_ram,
			R.drawable.zodiac_monkey,R.drawable.zodiac_rooster,R.drawable.zodiac_dog,R.drawable.zodiac_pig};	
	
	/**
	 * Nine star drawables; every star value in this class is used as an index from 0 to 8 into
	 * this array.
	 */
	int []StarIds = {R.drawable.star1,R.drawable.star2,R.drawable.star3,R.drawable.star4,
			R.drawable.star5,R.drawable.star6,R.drawable.star7,R.drawable.star8,R.drawable.star9};
	
	MyAdapter adapter =null;
	
	private String LiuShiFullDate;
	private String LiuShiYear;
	private String LiuShiMonth;
	private String LiuShiDay;
	private String LiuShiShiChen;
	private String LiuShiGanZhi;
	private String LiuShiZhi;
	private String LiuShiDongZhiXiaZhi;
	private Integer ImagePosition;
	private Integer LiuShiIndex;
	
	/**
	 * LiuShiZhi chooses one of these twelve time arrays, and each must hold at least eight entries
	 * because UpdateListView reads indexes 0 to 7.
	 */
	private String[] StringArrayTimeMouse;
	private String[] StringArrayTimeOx;
	private String[] StringArrayTimeTiger;
	private String[] StringArrayTimeRabbit;
	private String[] StringArrayTimeDragon;
	private String[] StringArrayTimeSnake;
	private String[] StringArrayTimeHorse;
	private String[] StringArrayTimeRam;
	private String[] StringArrayTimeMonkey;
	private String[] StringArrayTimeRooster;
	private String[] StringArrayTimeDog;
	private String[] StringArrayTimePig;
	
	/**
	 * Six start tables, one per group of four branches and per solstice half. Each is indexed by
	 * LiuShiIndex, and the entry is parsed as an integer star start that must lie in 0 to 8 for
	 * the wrap in UpdateListView to stay inside StarIds.
	 */
	private String[] StringArrayLiuShiDongZhi_ZWMY;
	private String[] StringArrayLiuShiXiaZhi_ZWMY;
	private String[] StringArrayLiuShiDongZhi_CXCW;
	private String[] StringArrayLiuShiXiaZhi_CXCW;
	private String[] StringArrayLiuShiDongZhi_YSXH;
	private String[] StringArrayLiuShiXiaZhi_YSXH;
	private String[] StringArrayKeTitle;
	
	/**
	 * Three parallel lists kept in the same order and length, so position i in each describes the
	 * same row.
	 */
	private ArrayList<String> ArrayListKeTitle=new ArrayList<String>();
	private ArrayList<String> ArrayListTime=new ArrayList<String>();
	private ArrayList<Integer> ArrayListStarLiuKe=new ArrayList<Integer>();

    private Integer TempLiuKeStarStart;
    private Integer TempLiuKeStarLiuKe;
    private String TempLiuKeKe;
    private String TempXiaZhi;
    private String TempDongZhi;
    private Integer LiuKeStarLiuKe;
    
    private ImageView imgStarLiuKe;
    
    private Integer LiuShiStarYear;
    private Integer LiuShiStarMonth;
    private Integer LiuShiStarDay;
    private Integer LiuShiStarLiuShi;   
    
    /**
     * Rebuilds the three row lists and rebinds the adapter. It reads the resource arrays and
     * intent fields, so it must run after onCreate has loaded both. Clearing first keeps a
     * repeated call from appending a second set of eight rows.
     */
    private void UpdateListView()
	{
		ArrayListKeTitle.clear();
		ArrayListTime.clear();
		ArrayListStarLiuKe.clear();
			
		TempLiuKeStarStart=0;
		
		// Eight rows, i from 0 to 7; titles come straight from the ketitle array by position.
		for(int i=0;i<=7;i++)
		{
			ArrayListKeTitle.add(StringArrayKeTitle[i]);
			
			// The time text depends on LiuShiZhi. Any value not matched by the first eleven tests
			// falls to the last branch and uses the pig array.
			if(LiuShiZhi.equals("子"))
			{
				ArrayListTime.add(StringArrayTimeMouse[i]);				
			}
			else if(LiuShiZhi.equals("丑"))
			{
				ArrayListTime.add(StringArrayTimeOx[i]);
			}
			else if(LiuShiZhi.equals("寅"))
			{
				ArrayListTime.add(StringArrayTimeTiger[i]);
			}
			else if(LiuShiZhi.equals("卯"))
			{
				ArrayListTime.add(StringArrayTimeRabbit[i]);
			}
			else if(LiuShiZhi.equals("辰"))
			{
				ArrayListTime.add(StringArrayTimeDragon[i]);
			}
			else if(LiuShiZhi.equals("巳"))
			{
				ArrayListTime.add(StringArrayTimeSnake[i]);
			}
			else if(LiuShiZhi.equals("午"))
			{
				ArrayListTime.add(StringArrayTimeHorse[i]);
			}
			else if(LiuShiZhi.equals("未"))
			{
				ArrayListTime.add(StringArrayTimeRam[i]);
			}
			else if(LiuShiZhi.equals("申"))
			{
				ArrayListTime.add(StringArrayTimeMonkey[i]);
			}
			else if(LiuShiZhi.equals("酉"))
			{
				ArrayListTime.add(StringArrayTimeRooster[i]);
			}
			else if(LiuShiZhi.equals("戌"))
			{
				ArrayListTime.add(StringArrayTimeDog[i]);
			}
			else
			{
				ArrayListTime.add(StringArrayTimePig[i]);			
			}
			
			// The second character of LiuShiGanZhi picks the start table. The start depends on
			// neither i nor the row, so every pass computes the same value. If none of the twelve
			// characters match, a toast is shown and the start keeps its earlier value, which is 0
			// on the first pass.
			if((LiuShiGanZhi.substring(1,2).equals("子"))||(LiuShiGanZhi.substring(1,2).equals("午"))||(LiuShiGanZhi.substring(1,2).equals("卯"))||(LiuShiGanZhi.substring(1,2).equals("酉")))
			{
				if(LiuShiDongZhiXiaZhi.equals("夏至後"))
		    	{
		    		TempLiuKeStarStart=Integer.parseInt(StringArrayLiuShiXiaZhi_ZWMY[LiuShiIndex]);			    		
		    	}
		    	else
		    	{
		    		TempLiuKeStarStart=Integer.parseInt(StringArrayLiuShiDongZhi_ZWMY[LiuShiIndex]);
		    	}
			}
			else if((LiuShiGanZhi.substring(1,2).equals("辰"))||(LiuShiGanZhi.substring(1,2).equals("戌"))||(LiuShiGanZhi.substring(1,2).equals("丑"))||(LiuShiGanZhi.substring(1,2).equals("未")))
		    {
		    	if(LiuShiDongZhiXiaZhi.equals("夏至後"))
		    	{
		    		TempLiuKeStarStart=Integer.parseInt(StringArrayLiuShiXiaZhi_CXCW[LiuShiIndex]);			    		
		    	}
		    	else
		    	{
		    		TempLiuKeStarStart=Integer.parseInt(StringArrayLiuShiDongZhi_CXCW[LiuShiIndex]);
		    	}
		    }
		    else if((LiuShiGanZhi.substring(1,2).equals("寅"))||(LiuShiGanZhi.substring(1,2).equals("申"))||(LiuShiGanZhi.substring(1,2).equals("巳"))||(LiuShiGanZhi.substring(1,2).equals("亥")))
		    {
		    	if(LiuShiDongZhiXiaZhi.equals("夏至後"))
		    	{
		    		TempLiuKeStarStart=Integer.parseInt(StringArrayLiuShiXiaZhi_YSXH[LiuShiIndex]);			    		
		    	}
		    	else
		    	{
		    		TempLiuKeStarStart=Integer.parseInt(StringArrayLiuShiDongZhi_YSXH[LiuShiIndex]);
		    	}
		    }
		    else
		    {
		    	Toast.makeText(this, "D", Toast.LENGTH_LONG).show();
		    }
			
			// After the summer solstice the stars count backwards, otherwise forwards, wrapping within the nine stars
			if(LiuShiDongZhiXiaZhi.equals("夏至後"))
	    	{
	    		// Worked example with start 2: i=0 gives 1, i=1 gives 0, and i=2 gives -1, which
	    		// wraps to 8.
	    		if(TempLiuKeStarStart-i-1<0)
	    		{
	    			ArrayListStarLiuKe.add(TempLiuKeStarStart-i-1+9);
	    		}
	    		else
	    		{
	    			ArrayListStarLiuKe.add(TempLiuKeStarStart-i-1);
	    		}
	    	}
	    	else
	    	{
	    		// Worked example with start 2: i=0 gives 3, i=6 gives 9, which wraps to 0, and i=7
	    		// gives 1.
	    		if(TempLiuKeStarStart+i+1>8)
	    		{
	    			ArrayListStarLiuKe.add(TempLiuKeStarStart+i+1-9);
	    		}
	    		else
	    		{
	    			ArrayListStarLiuKe.add(TempLiuKeStarStart+i+1);
	    		}
	    	}			
		}
				
		// The adapter is bound only after the lists are filled, so the ListView reads the eight
		// new rows.
		lstLiuKe.setAdapter(adapter);
	}    
    
	/**
	 * Bundle.getInt returns 0 for a missing key, so any absent star extra shows the first star
	 * image.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_liunianyueru_submenu_liuke_main);		
		
		lstLiuKe = (ListView) findViewById(R.id.lstLiuKe);			
		adapter =new MyAdapter(this);
		
		TextView TVLiuKeFeiXingFullDate = (TextView) findViewById(R.id.TVLiuKeFeiXingFullDate);
		ImageView imgStarYear = (ImageView) findViewById(R.id.imgStarYear);
		ImageView imgStarMonth = (ImageView) findViewById(R.id.imgStarMonth);
		ImageView imgStarDay = (ImageView) findViewById(R.id.imgStarDay);
		ImageView imgStarLiuShi = (ImageView) findViewById(R.id.imgStarLiuShi);
		imgStarLiuKe = (ImageView) findViewById(R.id.imgStarLiuKe);
		
		Button Button8Directions = (Button)findViewById(R.id.button8directions);
		
		Bundle myBundle = this.getIntent().getExtras();
		LiuShiFullDate=myBundle.getString("LiuShiFullDate");
		LiuShiYear=myBundle.getString("LiuShiYear");
		LiuShiMonth=myBundle.getString("LiuShiMonth");
		LiuShiDay=myBundle.getString("LiuShiDay");
		LiuShiShiChen=myBundle.getString("LiuShiShiChen");
		LiuShiGanZhi=myBundle.getString("LiuShiGanZhi");
		LiuShiZhi=myBundle.getString("LiuShiZhi");
		LiuShiDongZhiXiaZhi=myBundle.getString("LiuShiDongZhiXiaZhi");
		ImagePosition=myBundle.getInt("ImagePosition");
		LiuShiIndex=myBundle.getInt("LiuShiIndex");
		LiuShiStarYear=myBundle.getInt("LiuShiStarYear");
		LiuShiStarMonth=myBundle.getInt("LiuShiStarMonth");
		LiuShiStarDay=myBundle.getInt("LiuShiStarDay");
		LiuShiStarLiuShi=myBundle.getInt("LiuShiStarLiuShi");
		
		// The header shows the full date followed by the stem-branch text in parentheses.
		TVLiuKeFeiXingFullDate.setText(LiuShiFullDate+"("+LiuShiGanZhi+")");
		imgStarYear.setImageResource(StarIds[LiuShiStarYear]);
		imgStarMonth.setImageResource(StarIds[LiuShiStarMonth]);
		imgStarDay.setImageResource(StarIds[LiuShiStarDay]);
		imgStarLiuShi.setImageResource(StarIds[LiuShiStarLiuShi]);
		
		StringArrayTimeMouse = getResources().getStringArray(R.array.time_mouse);
		StringArrayTimeOx = getResources().getStringArray(R.array.time_ox);
		StringArrayTimeTiger = getResources().getStringArray(R.array.time_tiger);
		StringArrayTimeRabbit = getResources().getStringArray(R.array.time_rabbit);
		StringArrayTimeDragon = getResources().getStringArray(R.array.time_dragon);
		StringArrayTimeSnake = getResources().getStringArray(R.array.time_snake);
		StringArrayTimeHorse = getResources().getStringArray(R.array.time_horse);
		StringArrayTimeRam = getResources().getStringArray(R.array.time_ram);
		StringArrayTimeMonkey = getResources().getStringArray(R.array.time_monkey);
		StringArrayTimeRooster = getResources().getStringArray(R.array.time_rooster);
		StringArrayTimeDog = getResources().getStringArray(R.array.time_dog);
		StringArrayTimePig = getResources().getStringArray(R.array.time_pig);
		
		StringArrayLiuShiDongZhi_ZWMY=getResources().getStringArray(R.array.dongzhi_zwmy);
		StringArrayLiuShiXiaZhi_ZWMY=getResources().getStringArray(R.array.xiazhi_zwmy);
		StringArrayLiuShiDongZhi_CXCW=getResources().getStringArray(R.array.dongzhi_cxcw);
		StringArrayLiuShiXiaZhi_CXCW=getResources().getStringArray(R.array.xiazhi_cxcw);
		StringArrayLiuShiDongZhi_YSXH=getResources().getStringArray(R.array.dongzhi_ysxh);
		StringArrayLiuShiXiaZhi_YSXH=getResources().getStringArray(R.array.xiazhi_ysxh);	
				
		StringArrayKeTitle=getResources().getStringArray(R.array.ketitle);		
		
		// Row building runs here because it needs every array loaded just above.
		UpdateListView();
		
		// -1 marks that no row has been picked yet. The button handler will not go on until a tap
		// replaces it.
		TempLiuKeStarLiuKe=-1;
        TempLiuKeKe="";
        lstLiuKe.setOnItemClickListener(lstLiuKeListener);	
        
        Button8Directions.setOnClickListener(Button8DirectionsListener);
	}	
	
	/**
	 * Stores the tapped row's star index and time text and shows that star in the header at once.
	 * The position indexes the same parallel lists the adapter drew from.
	 */
	private ListView.OnItemClickListener lstLiuKeListener = new ListView.OnItemClickListener() 
	{
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			imgStarLiuKe.setImageResource(StarIds[ArrayListStarLiuKe.get(position)]);
			
			TempLiuKeStarLiuKe=ArrayListStarLiuKe.get(position);
	        TempLiuKeKe=ArrayListTime.get(position);				
		}
	};
	
	View.OnClickListener Button8DirectionsListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// With no row selected, a toast asks the user to choose one instead of opening the
			// next screen.
			if(TempLiuKeStarLiuKe!=-1)
			{
				Intent intent1 = new Intent(); 
				// The intent is built against the parent because this activity runs inside a
				// TabGroupActivity, and the child is started through that parent so it opens
				// within the same tab.
				intent1.setClass(Menu_LiuNianYueRu_SubMenu_LiuKe_Main.this.getParent(), Menu_LiuNianYueRu_SubMenu_LiuKe_SubMenu_8Directions.class);
				
				Bundle bundle1 = new Bundle();
				// The year, month, day and hour values pass through unchanged under LiuKe keys.
				// Only the star and the time text come from the tapped row.
				bundle1.putInt("LiuKeStarYear", LiuShiStarYear);
				bundle1.putInt("LiuKeStarMonth", LiuShiStarMonth);
				bundle1.putInt("LiuKeStarDay", LiuShiStarDay);
				bundle1.putInt("LiuKeStarLiuShi", LiuShiStarLiuShi);
				bundle1.putInt("LiuKeStarLiuKe", TempLiuKeStarLiuKe);
				bundle1.putString("LiuKeYear", LiuShiYear);
				bundle1.putString("LiuKeMonth", LiuShiMonth);
				bundle1.putString("LiuKeDay", LiuShiDay);
				bundle1.putString("LiuKeShiChen", LiuShiShiChen);
				bundle1.putString("LiuKeKe", TempLiuKeKe);
				intent1.putExtras(bundle1);
				((TabGroupActivity) 
		        Menu_LiuNianYueRu_SubMenu_LiuKe_Main.this.getParent()).startChildActivity("Menu_LiuNianYueRu_SubMenu_LiuKe_SubMenu_8Directions", intent1);
			}
			else
			{
				Toast.makeText(Menu_LiuNianYueRu_SubMenu_LiuKe_Main.this, getString(R.string.liukefeixing_plsselectliuke), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	 /**
	  * Back is consumed on key down and handled on key up. That keeps the system from finishing
	  * this child directly and leaves the parent TabGroupActivity's onBackPressed to decide what
	  * shows next.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }

	    @Override
	    public boolean onKeyUp(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            ((TabGroupActivity)getParent()).onBackPressed();
	            return true;
	        }
	        return super.onKeyUp(keyCode, event);
	    }			
	
	/**
	 * Draws rows from the outer activity's lists. getCount follows ArrayListTime, so the title and
	 * star lists must be at least as long as it.
	 */
	public class MyAdapter extends BaseAdapter
	{
		private LayoutInflater myInflater;
		public MyAdapter(Context c)
		{
			myInflater=LayoutInflater.from(c);
		}
		public int getCount()
		{			
			return ArrayListTime.size();
		}
		public Object getItem(int position)
		{
			return ArrayListTime.get(position);
		}
		public long getItemId(int position)
		{
			return position;
		}
		public View getView(int position,View convertView,ViewGroup parent)
		{
			// Each call inflates a fresh row view, so nothing from an earlier row carries over.
			convertView = myInflater.inflate(R.layout.menu_liunianyueru_submenu_liuke_mainsub_listviewlayout, null);
			
			ImageView imgPicture = (ImageView) convertView.findViewById(R.id.imgPicture);
			TextView TXTLiuKeTitle = (TextView) convertView.findViewById(R.id.txtLiuKeTitle);
			TextView TXTLiuKe = (TextView) convertView.findViewById(R.id.txtLiuKe);
			
			// Every row shows the same zodiac image, chosen by ImagePosition.
			imgPicture.setImageResource(resIds[ImagePosition]);
			TXTLiuKeTitle.setText(ArrayListKeTitle.get(position));
			TXTLiuKe.setText(ArrayListTime.get(position));
			
			TextView TXTStarLiuKe = (TextView) convertView.findViewById(R.id.txtStarLiuKe);
			ImageView imgPictureStarLiuKe = (ImageView) convertView.findViewById(R.id.imgStarLiuKe);
			
			TXTStarLiuKe.setText(getString(R.string.liukefeixing_starliuke));			
			// The row's star index from ArrayListStarLiuKe picks its drawable, matching what a tap
			// on this row puts in the header.
			imgPictureStarLiuKe.setImageResource(StarIds[ArrayListStarLiuKe.get(position)]);
			
			return convertView;
		}
	}		
}
