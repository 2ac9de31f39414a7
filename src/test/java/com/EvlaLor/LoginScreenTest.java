package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	@Test
	public void emptyOrSpacedFieldsAreRefused() {
		LiveAllWEU2Activity login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		login.findViewById(R.id.buttonLogin).performClick();
		assertEquals("Invalid or missing values!", ((TextView) login.findViewById(R.id.TextViewLoginReporter)).getText().toString());
	}
}
