/*
 * Checks the login screen without a gateway: empty fields or a username containing a space are
 * refused before any screen starts, three buttons open the browser on the service's pages, and
 * About opens its screen.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginScreenTest extends AppSupport {

	@Test
	public void emptyOrSpacedFieldsAreRefused() {
		LiveAllWEU2Activity login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		click(login, R.id.buttonLogin);
		assertEquals("Invalid or missing values!", text(login, R.id.TextViewLoginReporter));

		login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		// A space in the username is refused like an empty field, and no screen starts.
		type(login, R.id.editTextLoginEmail, "de mo");
		type(login, R.id.editText2, "secret");
		click(login, R.id.buttonLogin);
		assertEquals("Invalid or missing values!", text(login, R.id.TextViewLoginReporter));
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerForgotPasswordAndHomePageOpenTheBrowser() {
		LiveAllWEU2Activity login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		int[] buttons = {R.id.buttonRegister, R.id.buttonForgotPassword, R.id.buttonHomeUrl};
		String[] urls = {"http://www.smsservice.example/user/register", "http://www.smsservice.example/user/password",
				"http://www.smsservice.example"};
		// Each button starts a view intent on the matching address, in order.
		for (int i = 0; i < buttons.length; i++) {
			click(login, buttons[i]);
			Intent browser = shadowOf(login).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(urls[i], browser.getDataString());
		}
	}

	@Test
	public void aboutOpensTheAboutScreen() {
		LiveAllWEU2Activity login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		click(login, R.id.buttonAbout);
		// About stays open once set up.
		About about = opened(login, About.class);
		assertEquals(false, about.isFinishing());
	}
}
