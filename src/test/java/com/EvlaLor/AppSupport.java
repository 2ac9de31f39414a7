package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user and the app itself join them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSupport {

	@Before
	public void runAsyncTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	/** The next screen that caller started, started with the caller's intent. */
	static <T extends Activity> T opened(Activity caller, Class<T> screen) {
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands the finished screen's result back to the caller that started it. */
	static void returned(Activity caller, Activity screen) {
		assertTrue(screen.isFinishing());
		shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The chooser, as the login screen opens it after a login. */
	static ChooseSmSorHLR chooser(String username, String password) {
		LiveAllWEU2Activity login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		login.Susername = username;
		login.Spassword = password;
		login.CreateChooseSSmsOrHLRLayout();
		return opened(login, ChooseSmSorHLR.class);
	}

	static <T extends Activity> T openFromChooser(int button, Class<T> screen) {
		ChooseSmSorHLR chooser = chooser("demo", "secret");
		click(chooser, button);
		return opened(chooser, screen);
	}

	/** Adds one typed number through Certain_Contact, as the compose screen's button does. */
	static void addNumber(Main_Send_Sms compose, String number, String name, String country) {
		click(compose, R.id.buttonAddCertainContact);
		Certain_Contact add = opened(compose, Certain_Contact.class);
		type(add, R.id.editText123, number);
		type(add, R.id.editTextEnterOptionalName, name);
		choose(add, R.id.spinnerCountriesPhoneCode, country);
		click(add, R.id.buttonFinished);
		returned(compose, add);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses one button of the dialog on screen. */
	static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void choose(Activity screen, int spinner, String country) {
		Spinner countries = (Spinner) screen.findViewById(spinner);
		countries.setSelection(((ArrayAdapter<CharSequence>) countries.getAdapter()).getPosition(country));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
