/*
 * Checks that both chooser buttons open their screens with the login's username and password. The
 * chooser stays open, so both buttons are pressed on the same instance.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChooserTest extends AppSupport {

	@Test
	public void sendSmsAndCheckHlrOpenTheirScreensWithTheCredentials() {
		ChooseSmSorHLR chooser = chooser("demo", "secret");
		click(chooser, R.id.buttonAfterLoginChooseSendSms);
		Main_Send_Sms compose = opened(chooser, Main_Send_Sms.class);
		assertEquals("demo", compose.Susername);
		assertEquals("secret", compose.Spassword);

		click(chooser, R.id.buttonAfterLoginChooseHLR);
		Check_HLR hlr = opened(chooser, Check_HLR.class);
		assertEquals("demo", hlr.Susername);
		assertEquals("secret", hlr.Spassword);
	}
}
