/*
 * Shows a list of twelve two-hour periods for one date received from the previous screen. Each row
 * has a zodiac picture, the branch and its time span, and a star picture. onCreate reads the date,
 * the stem-branch text and three star indices from the intent extras and loads the string-array
 * resources. It then calls UpdateListView, which fills four parallel lists that MyAdapter reads by
 * row position. Each row's star comes from one of six tables, chosen by the day's branch group and
 * by where the date falls relative to that year's summer and winter solstice dates. Tapping a row
 * sends the date and that row's values to the next screen through the TabGroupActivity parent,
 * which also receives Back.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tabgroup.TabGroupActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Menu_LiuNianYueRu_SubMenu_LiuShi extends Activity{

	/**
	 * The Tab3 values come from the intent extras. TempDongZhiXiaZhi keeps the solstice label set
	 * on the last loop pass, so every row shares it.
	 */
	private String Tab3FullDate,TempDongZhiXiaZhi,TempDongZhi,TempXiaZhi,  Tab3GanZhi,Tab3Year,Tab3Month,Tab3Day; 
	/**
	 * The three Tab3Star values index StarIds, so each must lie in 0–8.
	 */
	private Integer Tab3StarYear,Tab3StarMonth,Tab3StarDay,TempLiuShiIndex;
	/**
	 * The solstice date arrays hold yyyy-MM-dd strings. The lookup loop reads the XiaZhi array
	 * with the DongZhi array's index, so it must be at least as long. Each of the six star tables
	 * holds twelve numeric strings that are parsed and used as StarIds indices.
	 */
	private String[] StringArrayShiChenZhi,StringArrayShiChenTime,StringArrayLiuShiDongZhi,StringArrayLiuShiXiaZhi,
	StringArrayLiuShiDongZhi_ZWMY,StringArrayLiuShiXiaZhi_ZWMY,StringArrayLiuShiDongZhi_CXCW,StringArrayLiuShiXiaZhi_CXCW,
	StringArrayLiuShiDongZhi_YSXH,StringArrayLiuShiXiaZhi_YSXH;
	
	ListView lstLiuShi;
	//圖標資源
	int[] resIds = {R.drawable.zodiac_rat, R.drawable.zodiac_ox, R.drawable.zodiac_tiger, 
			R.drawable.zodiac_rabbit, R.drawable.zodiac_dragon, R.drawable.zodiac_snake,
			R.drawable.zodiac_horse, R.drawable.zodiac_ram, R.drawable.zodiac_monkey, 
			R.drawable.zodiac_rooster, R.drawable.zodiac_dog, R.drawable.zodiac_pig };
	//星星資源
	int[] StarIds = {R.drawable.star1, R.drawable.star2, R.drawable.star3, R.drawable.star4, R.drawable.star5,
			R.drawable.star6, R.drawable.star7, R.drawable.star8, R.drawable.star9 };
	MyAdapter adapter = null;
	
	/**
	 * The four lists run in parallel, with index equal to row. ArrayListImage stores the row
	 * number 0–11, which later indexes resIds, so row 0 shows the first picture in resIds.
	 */
	private ArrayList<Integer> ArrayListImage = new ArrayList<Integer>();
	private ArrayList<String> ArrayListShiChenTitle = new ArrayList<String>();
	private ArrayList<String> ArrayListShiChen = new ArrayList<String>();
	private ArrayList<Integer> ArrayListStarShiChen = new ArrayList<Integer>();
	
    private void UpdateListView()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        
    	// Clearing first makes a second call replace the rows instead of appending twelve more.
    	ArrayListImage.clear();	
    	ArrayListShiChenTitle.clear();
    	ArrayListShiChen.clear();
    	ArrayListStarShiChen.clear();
    	
    	Date DongZhi_d = new Date(); 
    	Date XiaZhi_d = new Date(); 
    	Date DateFull = new Date(); 

    	TempDongZhiXiaZhi = "" ;
    	TempLiuShiIndex =0;
    	//先找出當年度的冬至與夏至是這幾號
    	for(int i = 0; i<StringArrayLiuShiDongZhi.length; i++)
    	{
    		// The first four characters of each date are compared with the year as numbers. If
    		// several entries match, the last one wins. If none match, TempDongZhi or TempXiaZhi
    		// keeps whatever it held before.
    		if(Integer.parseInt(StringArrayLiuShiDongZhi[i].substring(0,4))== Integer.parseInt(Tab3Year))
    		{
    			TempDongZhi = StringArrayLiuShiDongZhi[i];
    		}
    		if(Integer.parseInt(StringArrayLiuShiXiaZhi[i].substring(0,4))== Integer.parseInt(Tab3Year))
    		{
    			TempXiaZhi = StringArrayLiuShiXiaZhi[i];
    		}
    	}    	
     	
    	// A ParseException stops at the failing date, so that date and the ones after it keep the
    	// current-time values set above.
    	try {
			DongZhi_d = sdf.parse(TempDongZhi);
			XiaZhi_d = sdf.parse(TempXiaZhi);
			DateFull =  sdf.parse(Tab3FullDate);
			}
    	catch (ParseException e) {  e.printStackTrace();  }

    	for(int i = 0; i<= 11 ; i++)
    	{
    		//時辰圖
	   		ArrayListImage.add(i);
	   		//時辰
	   		ArrayListShiChenTitle.add(getString(R.string.liushifeixing_shichentitle));
	   		ArrayListShiChen.add(StringArrayShiChenZhi[i]+" ("+StringArrayShiChenTime[i]+")");

    		//先判斷這天是幾日 否則內容不一樣
    		if(Tab3GanZhi.substring(1,2).equals("子") || Tab3GanZhi.substring(1,2).equals("午") || Tab3GanZhi.substring(1,2).equals("卯") || Tab3GanZhi.substring(1,2).equals("酉"))
    		{    
    			// The interval is half-open: a date equal to the summer date uses the summer
    			// table, and a date equal to the winter date uses the winter table.
    			if(DateFull.compareTo(XiaZhi_d)>=0  && DateFull.compareTo(DongZhi_d)<0  )
    			{//介於夏至 到 冬至 前 ->夏至
		    		ArrayListStarShiChen.add(Integer.parseInt(StringArrayLiuShiXiaZhi_ZWMY[i]));
		    		TempDongZhiXiaZhi = "夏至後";
		    		TempLiuShiIndex = i ;
    			}
    			else
    			{//斷定是冬至 , 找出目前所在位置是啥
		    		ArrayListStarShiChen.add(Integer.parseInt(StringArrayLiuShiDongZhi_ZWMY[i]));
		    		TempDongZhiXiaZhi = "冬至後";
		    		TempLiuShiIndex = i ;
    			}
    		}
    		else if(Tab3GanZhi.substring(1,2).equals("辰") || Tab3GanZhi.substring(1,2).equals("戌") || Tab3GanZhi.substring(1,2).equals("丑") || Tab3GanZhi.substring(1,2).equals("未")  )
    		{
    			if(DateFull.compareTo(XiaZhi_d)>=0  && DateFull.compareTo(DongZhi_d)<0  )
    			{//介於夏至 到 冬至 前 ->夏至
		    		ArrayListStarShiChen.add(Integer.parseInt(StringArrayLiuShiXiaZhi_CXCW[i]));
		    		TempDongZhiXiaZhi = "夏至後";		    		
    			}
    			else
    			{//斷定是冬至 , 找出目前所在位置是啥
		    		ArrayListStarShiChen.add(Integer.parseInt(StringArrayLiuShiDongZhi_CXCW[i]));
		    		TempDongZhiXiaZhi = "冬至後";
		    		TempLiuShiIndex = i ;
    			}
    		}
    		else if(Tab3GanZhi.substring(1,2).equals("寅") || Tab3GanZhi.substring(1,2).equals("申") || Tab3GanZhi.substring(1,2).equals("巳") || Tab3GanZhi.substring(1,2).equals("亥")   )
    		{
    			if(DateFull.compareTo(XiaZhi_d)>=0  && DateFull.compareTo(DongZhi_d)<0  )
    			{//介於夏至 到 冬至 前 ->夏至
		    		ArrayListStarShiChen.add(Integer.parseInt(StringArrayLiuShiXiaZhi_YSXH[i]));
		    		TempDongZhiXiaZhi = "夏至後";
		    		TempLiuShiIndex = i ;		    		
    			}
    			else
    			{//斷定是冬至 , 找出目前所在位置是啥
		    		ArrayListStarShiChen.add(Integer.parseInt(StringArrayLiuShiDongZhi_YSXH[i]));
		    		TempDongZhiXiaZhi = "冬至後";
		    		TempLiuShiIndex = i ;
    			}
    		}   
    		else
    		{        			
    			Toast.makeText(this, "D", Toast.LENGTH_LONG).show();
    		}
    	}	
    	
	   // The adapter reads the lists directly, so it is attached only after all twelve rows are
	   // filled.
	   lstLiuShi.setAdapter(adapter);
     }	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_liunianyueru_submenu_liushi_main);

		lstLiuShi = (ListView) findViewById(R.id.lstLiuShi);
		adapter = new MyAdapter(this);

		TextView TVLiuShiFeiXingFullDate = (TextView) findViewById(R.id.TVLiuShiFeiXingFullDate);
		ImageView	img3StarYear = (ImageView) findViewById(R.id.imgStarYear);
		ImageView	img3StarMonth = (ImageView) findViewById(R.id.imgStarMonth);
		ImageView	img3StarDay = (ImageView) findViewById(R.id.imgStarDay);
				
		// The extras Bundle must be present, or the reads below fail.
		Bundle extras = getIntent().getExtras();	
		Tab3FullDate = extras.getString("Tab3FullDate");
		Tab3Year = extras.getString("Tab3Year");
		Tab3Month = extras.getString("Tab3Month");
		Tab3Day = extras.getString("Tab3Day");
		Tab3GanZhi = extras.getString("Tab3GanZhi");
		Tab3StarYear = extras.getInt("Tab3StarYear");
		Tab3StarMonth = extras.getInt("Tab3StarMonth");
		Tab3StarDay = extras.getInt("Tab3StarDay");
		
		 TVLiuShiFeiXingFullDate.setText(Tab3FullDate + "("+Tab3GanZhi+")");		 
		 img3StarYear.setImageResource(StarIds[Tab3StarYear]);
		 img3StarMonth.setImageResource(StarIds[Tab3StarMonth]);
		 img3StarDay.setImageResource(StarIds[Tab3StarDay]); 
		
		// These arrays must be loaded before UpdateListView runs, because it indexes all of them.
		StringArrayShiChenZhi = getResources().getStringArray(R.array.shichenzhi);
		StringArrayShiChenTime= getResources().getStringArray(R.array.shichentime);
		StringArrayLiuShiDongZhi = getResources().getStringArray(R.array.liushi_dongzhi);
		StringArrayLiuShiXiaZhi= getResources().getStringArray(R.array.liushi_xiazhi);
		StringArrayLiuShiDongZhi_ZWMY= getResources().getStringArray(R.array.dongzhi_zwmy);
		StringArrayLiuShiXiaZhi_ZWMY= getResources().getStringArray(R.array.xiazhi_zwmy);
		StringArrayLiuShiDongZhi_CXCW= getResources().getStringArray(R.array.dongzhi_cxcw);
		StringArrayLiuShiXiaZhi_CXCW= getResources().getStringArray(R.array.xiazhi_cxcw);
		StringArrayLiuShiDongZhi_YSXH= getResources().getStringArray(R.array.dongzhi_ysxh);
		StringArrayLiuShiXiaZhi_YSXH= getResources().getStringArray(R.array.xiazhi_ysxh);

		UpdateListView();
		lstLiuShi.setOnItemClickListener(lstLiuShiListener);
	}

	//在ListView Item被點選時
	private ListView.OnItemClickListener lstLiuShiListener = new ListView.OnItemClickListener()
	{
		@Override	
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	   	{
			// The intent is built against the parent, because this screen runs as a child inside a
			// TabGroupActivity.
			Intent intent = new Intent(getParent() , Menu_LiuNianYueRu_SubMenu_LiuKe_Main.class);          	
	    
			//snd值
			// position matches the list row because all lists were filled in row order.
		    Bundle bundle = new Bundle();
		    bundle.putString("LiuShiFullDate",Tab3FullDate);
		    bundle.putString("LiuShiYear",Tab3Year);
		    bundle.putString("LiuShiMonth",Tab3Month);
		    bundle.putString("LiuShiDay",Tab3Day);
		    // Position indexes the parallel lists directly, and the same row index also selects
		    // StringArrayShiChenZhi.
		    bundle.putString("LiuShiShiChen",ArrayListShiChen.get(position));
		    bundle.putString("LiuShiGanZhi",Tab3GanZhi);
		    bundle.putString("LiuShiZhi",StringArrayShiChenZhi[position]);
		    bundle.putString("LiuShiDongZhiXiaZhi",TempDongZhiXiaZhi);
		    bundle.putInt("LiuShiStarYear",Tab3StarYear);
		    bundle.putInt("LiuShiStarMonth",Tab3StarMonth);
		    bundle.putInt("LiuShiStarDay",Tab3StarDay);
		    bundle.putInt("LiuShiStarLiuShi",ArrayListStarShiChen.get(position));
		    bundle.putInt("ImagePosition",ArrayListImage.get(position));
		    bundle.putInt("LiuShiIndex",ArrayListImage.get(position));
			intent.putExtras(bundle);
			//after put the values then start child activity
			((TabGroupActivity)getParent()).startChildActivity("Menu_LiuNianYueRu_SubMenu_LiuKe_Main" , intent); 		    
		}
	};
	 
	   /**
	    * Back is consumed on key down so that it is acted on only once, in onKeyUp.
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
	        // Back is forwarded to the parent TabGroupActivity rather than finishing this child.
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
	    
	/**
	 * The row count comes from ArrayListImage, so only rows built by UpdateListView are shown.
	 */
	public class MyAdapter extends BaseAdapter 
	{
		private LayoutInflater myInflater;
		public MyAdapter(Context c) 
		{
			myInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() 
		{
			return ArrayListImage.size();
		}

		@Override
		public Object getItem(int position) 
		{			
			return ArrayListImage.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new row view is inflated on every call, and convertView is not reused.
			View v = myInflater.inflate(R.layout.menu_liunianyueru_submenu_liushi_mainsub_listviewlayout, null);
	        ImageView	img = (ImageView) v.findViewById(R.id.imgPicture);
	        TextView txtShiChenTitle = (TextView) v.findViewById(R.id.txtShiChenTitle);
	        TextView  txtShiChen = (TextView) v.findViewById(R.id.txtShiChen);

	        img.setImageResource(resIds[ArrayListImage.get(position)]);	 
	        txtShiChenTitle.setText(ArrayListShiChenTitle.get(position));	 
	        txtShiChen.setText(ArrayListShiChen.get(position));

	        TextView  txtStarShiChen = (TextView) v.findViewById(R.id.txtStarShiChen);	
	        ImageView	imgStarShiChen = (ImageView) v.findViewById(R.id.imgStarShiChen);

	        txtStarShiChen.setText(getString(R.string.liushifeixing_starliushi));
	        // The stored star number picks the star picture, so each table value must lie in 0–8.
	        imgStarShiChen.setImageResource(StarIds[ArrayListStarShiChen.get(position)]);
	        return v;
		}
	}	 
}
