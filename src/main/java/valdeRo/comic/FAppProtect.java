/*
 * Gates entry to the tab host behind a registration code. onCreate checks saved preferences first:
 * a permanent flag enters at once, and a timed flag enters only while the time since the stored
 * activation is within the stored duration, else the timed entries are cleared. Otherwise it shows
 * a stored random id, a code field and buttons; Enter decrypts the code with AES, compares its hex
 * prefix with a value derived from the id, and after the dialog stores the unlock state and
 * launches the tab host.
 */
package valdeRo.comic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FAppProtect extends Activity {
	private static final String Key = "YOUR_AES_KEY_16B";
	int id = -1;
	int key = 520;
	Button enter;
	EditText edit;
	TextView tv;
	String temp;

	/**
	 * Two lowercase hex digits per byte, then uppercased: bytes {10, -1} give "0AFF", since & 0XFF
	 * turns -1 into 255 and the single digit "a" is zero-padded.
	 */
	public static String byte2hex(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;

		}
		return hs.toUpperCase();
	}

	/**
	 * Returns null when Key is not 16 characters; otherwise encrypts the string's bytes and
	 * returns them as lowercase hex, the form de and hex2byte read back. Cipher errors propagate
	 * to the caller.
	 */
	public static String en(String str) throws Exception {
		if (Key == null)
			return null;

		if (Key.length() != 16)
			return null;

		String enCodeFormat = "AES";

		byte[] keyStr = Key.getBytes("ASCII");
		SecretKeySpec key = new SecretKeySpec(keyStr, enCodeFormat);

		Cipher cipher = Cipher.getInstance(enCodeFormat);

		cipher.init(Cipher.ENCRYPT_MODE, key);

		byte[] decoded = str.getBytes();

		byte[] theCph = cipher.doFinal(decoded);
		return byte2hex(theCph).toLowerCase();
	}

	/**
	 * Reverses en; returns null on null input, a Key that is not 16 characters, bad hex or any
	 * cipher failure, printing the exception in the last two cases.
	 */
	public static String de(String str) {
		if (str == null)
			return null;
		try {
			if (Key == null)
				return null;

			if (Key.length() != 16)
				return null;

			String enCodeFormat = "AES";

			byte[] keyStr = Key.getBytes("ASCII");
			SecretKeySpec key = new SecretKeySpec(keyStr, enCodeFormat);

			Cipher cipher = Cipher.getInstance(enCodeFormat);

			cipher.init(Cipher.DECRYPT_MODE, key);

			byte[] decoded = hex2byte(str);

			try {
				byte[] decrypted = cipher.doFinal(decoded);
				return new String(decrypted);
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return null;
	}

	static public byte[] hex2byte(String str) {

		if (str == null)
			return null;
		int len = str.length();
		// Odd lengths return null; "0aff" becomes {10, -1} via two-digit base-16 parses narrowed
		// to byte.
		if (len % 2 == 1)
			return null;
		byte[] b = new byte[len / 2];
		for (int i = 0; i != len / 2; i++) {
			b[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	void dia(String str, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("*_*");
		dialog.setMessage(str);
		dialog.setPositiveButton("确定", listener);
		dialog.show();
	}

	void enter() {
		Class cls;
		try {
			cls = Class.forName("com.example.tabgroup.TabSample");
		} catch (ClassNotFoundException e) {
			String s = e.getMessage();
			throw new NoClassDefFoundError(s);
		}
		// finish() removes this gate from the back stack, so back from the tab host does not
		// return here.
		startActivity(new Intent(this, cls));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Overrides the field's initial 520 before any click handler can read it, so the check
		// below uses 168861.
		key = 168861;
		super.onCreate(savedInstanceState);
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean q = prefs.getBoolean("q1601885046331", false);

		if (prefs.getBoolean("q1601885047331", false)) {
			enter();
			return;
		}

		final Date date = new Date();
		// A missing or unreadable stored value leaves -1 here; with t at -1 any non-negative
		// elapsed time fails the check, so the timed license counts as expired.
		long l = -1, t = -1;
		temp = prefs.getString("sss", "");
		try {
			l = Long.parseLong(de(temp));
		} catch (Exception e) {
		}
		if (q) {
			temp = prefs.getString("ttt", "");
			try {
				t = Long.parseLong(de(temp));
			} catch (Exception e) {
			}
			long g = date.getTime() - l;
			if (g <= t) {
				enter();
				return;
			}
			String msg = "注册码已过期!";

			dia(msg, null);

			prefs.edit().putBoolean("q1601885046331", false).commit();
			prefs.edit().putString("sss", "").commit();
			prefs.edit().putString("ttt", "").commit();
		}
		id = prefs.getInt("id", -1);
		if (id == -1) {
			// Draws a new id only when none is stored; the modulo keeps it between 0 and 99999.
			id = (int) (Math.random() * 1000000000 % 100000);
			prefs.edit().putInt("id", id).commit();
		}

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		AssetManager am = getAssets();
		InputStream is = null;
		try {
			is = am.open("background.jpg");
		} catch (IOException e) {
		}
		if (is != null) {
			ll.setBackgroundDrawable(Drawable.createFromStream(is, ""));
		}

		tv = new TextView(this);
		tv.setTextSize(20);
		tv.setText("本软件需要购买注册码后方可正常使用，请联系QQ/微信：123456789，并将您的机器码发送给我们，以便获取注册码。");
		tv.append("你的ID:" + id);
		ll.addView(tv);

		edit = new EditText(this);
		ll.addView(edit);

		Button bu = new Button(this);
		bu.setText("复制ID");
		bu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
						.setText(id + "");
				Toast.makeText(FAppProtect.this, id + "", 2000).show();
			}
		});
		ll.addView(bu);

		enter = new Button(this);
		enter.setText("进入");
		ll.addView(enter);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expected check value, using integer division: with id 12345, k = 6172 + 168861 =
				// 175033.
				int k = id / 2 + key;
				// 注册码解密后格式：十六进制校验值[z有效期毫秒数]
				String s = de(edit.getText().toString());
				if (s == null)
					return;
				// Decrypted text without a "z" yields one part, which takes the unlimited path
				// below.
				final String[] ss = s.split("z");
				int i;
				try {
					i = Integer.parseInt(ss[0], 16);
				} catch (NumberFormatException e) {
					enter.setText("失败，点击重试!");
					return;
				}
				if (i == k) {
					Toast.makeText(FAppProtect.this, "成功!", 2000).show();

					String msg = "软件使用无期限";
					if (ss.length > 1) {
						long d = Long.parseLong(ss[1]);
						msg = "软件使用期:" + formatDuring(d);
					}
					dia(msg, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// A timed code stores the encrypted duration and the current time as
							// activation time for the check in onCreate, and resets id so a later
							// registration draws a new one; an unlimited code only sets the
							// permanent flag.
							if (ss.length > 1) {
								prefs.edit()
										.putBoolean("q1601885046331", true)
										.commit();
								try {
									String eee = en(ss[1]);
									prefs.edit().putString("ttt", eee).commit();
								} catch (Exception e) {
								}
								temp = date.getTime() + "";
								try {
									String eee = en(temp);
									prefs.edit().putString("sss", eee).commit();
								} catch (Exception e) {
								}
								prefs.edit().putInt("id", -1).commit();
							} else {
								prefs.edit()
										.putBoolean("q1601885047331", true)
										.commit();
							}
							enter();
						}
					});
				} else {
					enter.setText("失败，点击重试!");
				}
			}
		});
		new Button(this);

		setContentView(ll);
	}

	public static String formatDuring(long mss) {
		// Splits milliseconds into whole days, hours, minutes and seconds: 90061000 gives "1 天 1
		// 小时 1 分钟 1 秒 ".
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;

		StringBuffer s = new StringBuffer();
		s.append(new StringBuffer().append(new StringBuffer()
				.append(new StringBuffer().append(days).append(" 天 ")).append(
						hours)).append(" 小时 ")).append(minutes)
				.append(" 分钟 ");
		s.append(seconds).append(" 秒 ");

		return s.toString();
	}
}
