/*
 * Starts FAppProtect under Robolectric and prints to standard output a heading with its class
 * name, then the text of each visible TextView in its window, walking the view tree depth first.
 */
package valdeRo.comic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher under Robolectric and prints what its screen shows (README: start). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(FAppProtect.class).setup().get();
		System.out.println("== " + activity.getClass().getName() + " ==");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and edit fields are TextView subclasses, so they print too; a hidden group's
		// children are still visited, so a visible TextView inside a hidden layout is printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
