/*
 * Compass screen for the first tab: it listens to the orientation sensor, shows the heading
 * rounded up to the next half degree, and rotates a compass image to match. onCreate stacks the
 * degree, cross and, when the version string is "Free", ad layers into the tab1 frame. It looks up
 * their views only after that. The latest formatted heading is kept in PassDegree and handed to
 * Menu_FeiXing_Main through the parent TabGroupActivity. A full wake lock is held from onCreate
 * until onDestroy.
 */
package fei.xing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tabgroup.TabGroupActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.text.DecimalFormat;

public class Main extends Activity implements View.OnClickListener, SensorEventListener 
{	
	private AdView adView;
	
	private String Version;
	private float TempDegree;
	private String PassDegree;
	private SensorManager sensorManager;
	
	private TextView TextView_Degree;
	private ImageView ImageView_Compass;
	private ImageView ImageView_Cross;
	private String strOrientation;
	private String orientation;
	
	/**
	 * Angle the compass image was last rotated to; each new animation starts from it, so the
	 * rotation continues from where the last one ended.
	 */
	private float CurrentDegree = 0f;
	
	/**
	 * One decimal place with at least one integer digit: 7.5 shows as "7.5" and 0 as "0.0".
	 */
	private DecimalFormat df  = new DecimalFormat("##0.0");
	
	public static float roundToHalf(float f)
	{
		// Doubling, rounding up and then halving snaps to the next half degree: 10.2 gives
		// ceil(20.4)=21, then 10.5; 10.0 stays 10.0.
		return (float)(Math.ceil(f*2)/2);
	}
	
	public static String BROADCAST_ACTION = "com.unitedcoders.android.broadcasttest.SHOWTOAST";

	protected PowerManager.WakeLock mWakeLock;
	
	private void Full_Wake_Lock()
	{
		final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        //Keep the screen fully on
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
        // The lock is acquired without a timeout, so it is held until Full_Wake_Lock_Release runs
        // in onDestroy.
        mWakeLock.acquire();
	}
	
	private void Full_Wake_Lock_Release()
	{
		mWakeLock.release();
	}
	
	private void Show_MenuSub_AdMob()
	{
		//Inflate the AdMob layer into the main layout
		FrameLayout FrameLayout_MainLayout = (FrameLayout) findViewById(R.id.tab1);
		// Inflating with attachToRoot false applies the frame's layout params; addView then stacks
		// this layer on top of the ones added earlier.
		View view = getLayoutInflater().inflate(R.layout.main_layer_admob, FrameLayout_MainLayout, false);
		view.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout_MainLayout.addView(view);
		
		
		//To create an instance of the AdView, provide your Activity's Context and your ad unit id
		LinearLayout Layout_MainSub_AdMob = (LinearLayout) findViewById(R.id.Layout_MainSub_AdMob);
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		Layout_MainSub_AdMob.addView(adView);
		
		//Initiate a generic request to load it with an ad, put inside the onCreate() method to load
		//an ad immediately when the Activity starts.
		AdRequest aRequest = new AdRequest();
		
        //만약 특별히 광고요청을 조정하는 것이 필요하다면, 기본요청 대신 포함된 parm을 하면된다.
        adView.loadAd(aRequest);
	}
	
	private void Show_MenuSub_Cross()
	{
		FrameLayout FrameLayout_MainLayout = (FrameLayout) findViewById(R.id.Layout_MainSub_Cross_ID);
		
		// No cross layout means the cross has not been added yet, so it is inflated and given its
		// SVG; if it is present, the else branch removes it, so each call toggles the layer.
		if(FrameLayout_MainLayout == null)
		{
			FrameLayout_MainLayout = (FrameLayout) findViewById(R.id.tab1);
			View view = getLayoutInflater().inflate(R.layout.main_layer_cross, FrameLayout_MainLayout, false);
			view.setBackgroundColor(Color.TRANSPARENT);
			FrameLayout_MainLayout.addView(view);
			
			ImageView_Cross = (ImageView) findViewById(R.id.ImageView_Cross);
			SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.image_cross);
			ImageView_Cross.setImageDrawable(svg.createPictureDrawable());
		}
		else
		{
			//Clear previous view
			View viewCross = findViewById(R.id.Layout_MainSub_Cross_ID);  
			ViewGroup parent = (ViewGroup) viewCross.getParent();
			parent.removeView(viewCross);
		}
	}
	
	private void Show_MenuSub_Degree()
	{
		FrameLayout FrameLayout_MainLayout = (FrameLayout) findViewById(R.id.tab1);
		View view = getLayoutInflater().inflate(R.layout.main_layer_degree, FrameLayout_MainLayout, false);
		view.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout_MainLayout.addView(view);
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
    }

	public void onClick(View v) 
	{
		// getParent() is the TabGroupActivity hosting this screen, so the new screen opens as a
		// child inside the same tab. PassDegree is null until the first sensor event arrives.
		Intent intent = new Intent(getParent(), Menu_FeiXing_Main.class);
		
		//Bundle name
		Bundle bundle = new Bundle();
		//用Bundle的putString方法放置当前角度的Key/value对
		bundle.putString("PassDegree", PassDegree);
		
		//转换Activity(Menu_FeiXing_Main.java)
	 	intent.putExtras(bundle);
	 	((TabGroupActivity)getParent()).startChildActivity("Menu_FeiXing_Main",intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
				
		//Register SensorListener
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, 
        			sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), 
        			SensorManager.SENSOR_DELAY_FASTEST);
		
 		//Show Degree layer on Main_Activity
		Show_MenuSub_Degree();
		
		//Show Horizontal Cross on Central of Screen
		Show_MenuSub_Cross();
		
		//Always ON the screen
		Full_Wake_Lock();
		
		//Version (Regular or Free)
		Version = Main.this.getResources().getString(R.string.version);
        // Only the exact string "Free" adds the ad layer; it is added after the cross, so it sits
        // on top in the frame.
        if(Version.equals("Free"))
        {
        	Show_MenuSub_AdMob();
        }
        
		//Setup Variable
		TextView_Degree = (TextView) findViewById(R.id.TextView_Degree);
		Button View_Button_FeiXing = (Button) findViewById(R.id.Button_FeiXing);
		ImageView_Compass = (ImageView) findViewById(R.id.ImageView_Compass);
		// ImageView_Cross lives in the cross layer inflated above, so this lookup has to come
		// after Show_MenuSub_Cross.
		ImageView_Cross = (ImageView) findViewById(R.id.ImageView_Cross);
		strOrientation= this.getString(R.string.tab1_degree);
		
		//Menu FeiXing
		View_Button_FeiXing.setOnClickListener(this);
		
		SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.image_compass);
		ImageView_Compass.setImageDrawable(svg.createPictureDrawable());
				
		SVG svgCross = SVGParser.getSVGFromResource(getResources(), R.raw.image_cross);
		ImageView_Cross.setImageDrawable(svgCross.createPictureDrawable());
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
        //Unregister Sensor
        sensorManager.unregisterListener(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		//Unregister Sensor
        sensorManager.unregisterListener(this);
        
        //Release Phone Sleep
		Full_Wake_Lock_Release();
		
		// System.exit ends the whole process after the cleanup above, not just this activity.
		System.exit(0);
	}
	
	@Override
	protected void onStop()   
	{
    	super.onStop();
    	
       	//Unregister Sensor
        sensorManager.unregisterListener(this);
	}
	
	@Override
	protected void onResume()   
	{
        //Register listener
    	sensorManager.registerListener(this, 
    				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), 
    				SensorManager.SENSOR_DELAY_FASTEST);
        
        // The listener is registered before the superclass call, and onPause unregisters it, so
        // readings stop while the screen is paused.
        super.onResume();
	}
	
	public void onSensorChanged(SensorEvent event) 
	{
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) 
        {
        	// values[0] is the azimuth in degrees; for 123.2, TempDegree becomes 123.5 and
        	// PassDegree "123.5".
        	TempDegree = roundToHalf(event.values[0]);
        	PassDegree = df.format(TempDegree);
            orientation = strOrientation + PassDegree;
            
            //Display Degree lable 
            TextView_Degree.setText(orientation);
            
            //animate compass picture, turn counterclockwise
            RotateAnimation ra = new RotateAnimation(CurrentDegree, -TempDegree+180, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        	// set how long it take
            ra.setDuration(400);

            // based on animation
            ImageView_Compass.startAnimation(ra);
            // The target is 180 minus the heading, so the image turns against the device: heading
            // 90 gives 90 and heading 0 gives 180. Storing the target makes the next animation
            // start where this one ends.
            CurrentDegree = -TempDegree+180;
        }
    	
	}
}
