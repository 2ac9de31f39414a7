package com.EvlaLor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, the way the launcher does, and prints its screen. With
 * -Dlogin=USERNAME:PASSWORD it then logs in (against the gateway that stubs/hosts points at) and
 * prints the screen that opens.
 * Run: mvn test -Dtest=StartApp [-Dlogin=USERNAME:PASSWORD]
 */
public class StartApp extends AppSupport {

	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.EvlaLor");
		assertNotNull(launch);
		Activity screen = Robolectric.buildActivity(LiveAllWEU2Activity.class, launch).setup().get();
		print(screen);
		String login = System.getProperty("login");
		if (login != null) {
			type(screen, R.id.editTextLoginEmail, login.split(":", 2)[0]);
			type(screen, R.id.editText2, login.split(":", 2)[1]);
			click(screen, R.id.buttonLogin);
			Intent next = shadowOf(screen).peekNextStartedActivity();
			print(next == null ? screen : opened(screen, ChooseSmSorHLR.class));
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
			TextView text = (TextView) view;
			System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
