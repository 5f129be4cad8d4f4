/*
 * Activity base that logs "onCreate" at info level when created. TAG is static and built from
 * BaseActivity itself, so the one-argument logI tags with "BaseActivity" even in subclasses.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class BaseActivity extends Activity {

	protected static final String TAG = BaseActivity.class.getSimpleName();


	protected void logI(String msg)
	{
		logI(TAG, msg);
	}

	protected void logI(String tag, String msg)
	{
		Log.i(tag, msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		logI("onCreate");
	}
}
