/*
 * Robolectric shadow for Activity whose getParent() returns the real activity's mParent field,
 * read by reflection, instead of the stock shadow's answer.
 */
package fei.xing.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Answers getParent() with the parent that LocalActivityManager really gave the activity. */
@Implements(Activity.class)
public class ShadowParentActivity extends ShadowActivity {
	/**
	 * Robolectric injects the shadowed instance here, so the field is read from the activity under
	 * test.
	 */
	@RealObject
	private Activity realActivity;

	@Implementation
	protected Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
