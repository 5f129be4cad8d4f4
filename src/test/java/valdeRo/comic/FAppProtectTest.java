/*
 * Tests FAppProtect's launch screen under Robolectric: the install id in its message, what the
 * enter button does with empty and rejected codes, and copying the id to the clipboard. setUp
 * moves BouncyCastle to the front of the security providers before building the activity, and the
 * after-hook moves it to the end again.
 */
package valdeRo.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.preference.PreferenceManager;

import java.security.Provider;
import java.security.Security;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAppProtectTest {
	private FAppProtect activity;

	@Before
	public void setUp() {
		// Android answers "AES" with BouncyCastle's cipher, which refuses an empty ciphertext; the
		// JVM's SunJCE would decrypt it to an empty text.
		Provider bouncyCastle = Security.getProvider("BC");
		Security.removeProvider("BC");
		Security.insertProviderAt(bouncyCastle, 1);
		activity = Robolectric.buildActivity(FAppProtect.class).setup().get();
	}

	@After
	public void restoreProviders() {
		Provider bouncyCastle = Security.getProvider("BC");
		Security.removeProvider("BC");
		// addProvider appends BC last, so later tests in the same JVM get a provider ahead of it
		// for AES.
		Security.addProvider(bouncyCastle);
	}

	@Test
	public void showsTheMessageWithTheInstallId() {
		// -1 is the default when nothing is stored, so the next check proves setup saved a
		// non-negative id.
		int id = PreferenceManager.getDefaultSharedPreferences(activity).getInt("id", -1);
		assertTrue(id >= 0);
		assertTrue(activity.tv.getText().toString().endsWith("你的ID:" + id));
	}

	@Test
	public void emptyCodeChangesNothing() {
		activity.edit.setText("");
		activity.enter.performClick();
		assertEquals("进入", activity.enter.getText().toString());
		// No started activity means the click did not enter the app.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void wrongCodeAsksToRetryAndDoesNotEnter() throws Exception {
		// Runs a string through the activity's own en(), so the input is encoded like a code yet,
		// per the assertions, is rejected.
		activity.edit.setText(FAppProtect.en("wrong"));
		activity.enter.performClick();
		assertEquals("失败，点击重试!", activity.enter.getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void copyIdPutsTheIdOnTheClipboard() {
		((android.view.ViewGroup) activity.tv.getParent()).getChildAt(2).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy control is found by position, so this depends on the layout keeping it at child
		// index 2.
		assertEquals(String.valueOf(activity.id), clipboard.getText().toString());
	}
}
