/*
 * Builds TabGroup1Activity with a fake orientation sensor registered first, then sends a 123.2
 * heading to Main's listener. It expects the degree label to read 123.5 and the compass image to
 * carry a rotate animation and a picture drawable. The screen-on lock must be a held full wake
 * lock, and the cross overlay must be present.
 */
package fei.xing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabgroup.TabGroup1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void compassShowsTheHeadingTurnsAndKeepsTheScreenOn() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		// The sensor must exist before the group is built so that Main finds it when it registers.
		shadowOf(sensors).addSensor(orientation);
		TabGroup1Activity group = Robolectric.buildActivity(TabGroup1Activity.class).setup().get();
		Main main = (Main) group.getLocalActivityManager().getCurrentActivity();

		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 123.2f, 0f, 0f }).build());

		TextView degree = (TextView) main.findViewById(R.id.TextView_Degree);
		// A 123.2 reading is shown as 123.5, after the label's prefix string.
		assertEquals(main.getString(R.string.tab1_degree) + "123.5", degree.getText().toString());
		ImageView compass = (ImageView) main.findViewById(R.id.ImageView_Compass);
		// The heading turns the compass through a rotate animation rather than by rotating the
		// image's drawable.
		assertTrue(compass.getAnimation() instanceof RotateAnimation);
		assertTrue(compass.getDrawable() instanceof PictureDrawable);

		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		// The lock's type is read from its private mFlags field through reflection, as the wake
		// lock has no getter for it.
		assertEquals(PowerManager.FULL_WAKE_LOCK, (int) ReflectionHelpers.getField(wakeLock, "mFlags"));

		assertNotNull(main.findViewById(R.id.Layout_MainSub_Cross_ID));
		assertTrue(((ImageView) main.findViewById(R.id.ImageView_Cross)).getDrawable() instanceof PictureDrawable);
	}
}
