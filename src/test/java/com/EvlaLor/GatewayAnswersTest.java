/*
 * Checks how the app reads the gateway's answers: error codes named as messages, wrong credentials
 * leaving the HLR and balance views empty, a send cut short by the balance, and the status codes,
 * timestamps and report records of sent messages. GatewaySupport starts each test with account
 * demo/secret holding 10.00.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GatewayAnswersTest extends GatewaySupport {

	@Test
	public void errorAnswersAreNamedByTheirCode() {
		String[] named = {"No operation given", "No username given", "No password given", "Wrong credentials",
				"Invalid smsID value", "Unknown smsID for this user", "Invalid Operation", "Empty destination",
				"Empty HLR ID given"};
		// Codes 101 to 109 index the array at code minus 101; 110 lies outside that range and gets
		// the generic message.
		for (int code = 101; code <= 109; code++) {
			assertEquals(named[code - 101], HLR.IdentifyErrorResponseMessage("RES: " + code + " - Error: x"));
		}
		assertEquals("Unknown Error", HLR.IdentifyErrorResponseMessage("RES: 110 - Error: Not enough balance"));
	}

	@Test
	public void wrongCredentialsShowNoBalanceAndNoLookup() {
		// Built straight from the chooser's intent, so the screen carries the wrong password.
		Check_HLR hlr = Robolectric.buildActivity(Check_HLR.class,
				chooserIntent(R.id.buttonAfterLoginChooseHLR)).setup().get();
		type(hlr, R.id.editTextNumberToCheckForHLR, "306912345678");
		click(hlr, R.id.buttonCheckHLR);
		assertEquals("", text(hlr, R.id.TextViewHLRNumber));
		click(hlr, R.id.buttonHLRRefreshStatus);
		assertEquals("Please press Check first!", toast());

		Main_Send_Sms compose = Robolectric.buildActivity(Main_Send_Sms.class,
				chooserIntent(R.id.buttonAfterLoginChooseSendSms)).setup().get();
		click(compose, R.id.buttonCheckBalanceRemaining);
		assertEquals("Unable", text(compose, R.id.textViewAvailableBalance));
	}

	/** What the chooser hands on after a login with a wrong password. */
	private static Intent chooserIntent(int button) {
		ChooseSmSorHLR chooser = chooser("demo", "wrong");
		click(chooser, button);
		return shadowOf(chooser).getNextStartedActivityForResult().intent;
	}

	@Test
	public void aMessageTheGatewayRefusesGetsNoRow() {
		// Each message is charged 0.05, so a balance of 0.05 covers Anna only and Bob's message is
		// refused.
		gateway.account("demo", "secret", "0.05");
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		addNumber(compose, "6912345678", "Anna", "Greece");
		addNumber(compose, "6987654321", "Bob", "Greece");
		type(compose, R.id.multiAutoCompleteTextViewSMS, "Hi");
		type(compose, R.id.editTextSenderName, "Shop");
		click(compose, R.id.buttonSendAnSMS);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, compose.LAllRecipentSent.size());
		assertEquals("Anna", compose.LAllRecipentSent.get(0).getName());
	}

	@Test
	public void statusCodesAndDatesReadAsWordsAndDates() {
		// Built but not created, since only the parsing methods are called.
		Main_Send_Sms compose = Robolectric.buildActivity(Main_Send_Sms.class).get();
		// A code not in the table, such as 3, gives an empty string.
		String[][] words = {{"1", "SMS_STATUS_QUEUED"}, {"32", "SMS_STATUS_SENT"}, {"64", "SMS_STATUS_FAILED"},
				{"2048", "SMS_STATUS_DELIVERED"}, {"32768", "SMS_STATUS_USER_HLR_RECEIVED"}, {"3", ""}};
		for (String[] word : words) {
			assertEquals(word[1], compose.GetRealSmsStatus(word[0]));
		}
		// Fourteen digits are read as year, month, day, hour, minute and second, and joined with
		// slashes and colons.
		assertEquals("2026/12/16 15:34:42", compose.GetNormalDateTime("20261216153442"));
		assertEquals("", compose.GetNormalDateTime(""));

		// For this failed record the delivery date is empty, 64 reads as the failed status and the
		// closing text Failed is kept as the real status.
		AllRecipentsSent failed = compose.AnalyzeSmsStatus("1001:20261216153442:30shop::64:1:0.05:Failed");
		assertEquals("", failed.getDeliveryDate());
		assertEquals("SMS_STATUS_FAILED", failed.getStatus());
		assertEquals("Failed", failed.getRealStatus());
	}
}
