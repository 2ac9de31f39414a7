/*
 * Runs the app's jobs end to end against the gateway from GatewaySupport: logging in with the
 * remember-password option, sending personalised messages and reading the report, refusing
 * incomplete sends, refreshing delivery status and HLR lookups. Most tests reach their screen
 * through the chooser as demo/secret, then check both what the screen shows and what the gateway
 * received.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.SmsGateway;

public class GatewayJobsTest extends GatewaySupport {

	@Test
	public void loginOpensTheChooserAndTheNextStartFillsInWhatWasSaved() {
		LiveAllWEU2Activity login = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		type(login, R.id.editTextLoginEmail, "demo");
		type(login, R.id.editText2, "wrong");
		click(login, R.id.buttonLogin);
		// A wrong password is reported on the login screen.
		assertEquals("Invalid Username or Password!", text(login, R.id.TextViewLoginReporter));

		type(login, R.id.editText2, "secret");
		((CheckBox) login.findViewById(R.id.checkBoxRememberPassword)).setChecked(true);
		click(login, R.id.buttonLogin);
		ChooseSmSorHLR chooser = opened(login, ChooseSmSorHLR.class);
		assertEquals("demo", chooser.Susername);
		assertEquals("secret", chooser.Spassword);

		LiveAllWEU2Activity next = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		assertEquals("demo", text(next, R.id.editTextLoginEmail));
		assertEquals("secret", text(next, R.id.editText2));
		((CheckBox) next.findViewById(R.id.checkBoxRememberPassword)).setChecked(false);
		click(next, R.id.buttonLogin);
		opened(next, ChooseSmSorHLR.class);

		LiveAllWEU2Activity third = Robolectric.setupActivity(LiveAllWEU2Activity.class);
		assertEquals("demo", text(third, R.id.editTextLoginEmail));
		assertEquals("", text(third, R.id.editText2));
	}

	@Test
	public void sendPersonalisesEachMessageAndReportsItAndBalanceDrops() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		// Standard output is captured around the sends so the test can check that nothing printed
		// contains password=secret.
		PrintStream console = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			click(compose, R.id.buttonCheckBalanceRemaining);
			assertEquals("10.00", text(compose, R.id.textViewAvailableBalance));
			addNumber(compose, "6912345678", "Anna", "Greece");
			addNumber(compose, "6987654321", "Bob", "Greece");
			type(compose, R.id.multiAutoCompleteTextViewSMS, "Hi %name%!");
			type(compose, R.id.editTextSenderName, "Shop");

			click(compose, R.id.buttonSendAnSMS);
			// Cancelling the confirm dialog sends nothing.
			answer(DialogInterface.BUTTON_NEGATIVE);
			assertEquals("Canceled...", toast());
			assertTrue(gateway.messages().isEmpty());

			click(compose, R.id.buttonSendAnSMS);
			// Confirming sends one message per recipient, with %name% replaced by that recipient's
			// name.
			answer(DialogInterface.BUTTON_POSITIVE);
		} finally {
			System.setOut(console);
		}
		assertFalse(log.toString().contains("password=secret"));
		List<SmsGateway.Message> sent = gateway.messages();
		assertEquals(2, sent.size());
		assertEquals("Hi Anna!", sent.get(0).text);
		assertEquals("306912345678", sent.get(0).destination);
		assertEquals("Hi Bob!", sent.get(1).text);
		assertEquals("Shop", sent.get(1).sender);
		// The report table gets one row per recipient, labelled by name, with the status in column
		// 1.
		assertEquals("Anna", cell(compose, 0, 0));
		assertEquals("Bob", cell(compose, 1, 0));
		assertEquals("Sent", cell(compose, 1, 1));

		click(compose, R.id.buttonNewSmsBack);
		// Confirming the back dialog empties the recipients, message and list; the balance then
		// reads 9.90, which is 10.00 less two messages at 0.05.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", text(compose, R.id.editTextRecipentName));
		assertEquals("", text(compose, R.id.multiAutoCompleteTextViewSMS));
		assertEquals(0, compose.Lrecipents.size());
		click(compose, R.id.buttonCheckBalanceRemaining);
		assertEquals("9.90", text(compose, R.id.textViewAvailableBalance));
	}

	/** The text of one column of the report table's row. */
	static String cell(Main_Send_Sms report, int row, int column) {
		// Row ids count up from TblRowBeginId, so row 0 is the first recipient's row; columns are
		// the row's children in order.
		TableRow tableRow = (TableRow) report.findViewById(report.TblRowBeginId + row);
		return ((TextView) tableRow.getChildAt(column)).getText().toString();
	}

	@Test
	public void missingTextRecipientsOrSenderSendNothing() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		// Each press stops at the first thing missing: text, then recipients, then sender, then
		// the sender's format, here broken by a space.
		click(compose, R.id.buttonSendAnSMS);
		assertEquals("Missing SMS text...", toast());
		type(compose, R.id.multiAutoCompleteTextViewSMS, "Hi");
		click(compose, R.id.buttonSendAnSMS);
		assertEquals("Misssing Recipients...", toast());
		addNumber(compose, "6912345678", "Anna", "Greece");
		click(compose, R.id.buttonSendAnSMS);
		assertEquals("Missing Sender name...", toast());
		type(compose, R.id.editTextSenderName, "My Shop");
		click(compose, R.id.buttonSendAnSMS);
		assertEquals("Sender Name must only have a-z A-Z _-.!*1-9 (Spaces Not Allowed)", toast());
		// No confirm dialog was shown and nothing reached the gateway.
		assertEquals(null, ShadowAlertDialog.getLatestDialog());
		assertTrue(gateway.messages().isEmpty());
	}

	@Test
	public void reportShowsOneMessageAndRefreshShowsItsNewStatus() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		addNumber(compose, "6912345678", "", "Greece");
		type(compose, R.id.multiAutoCompleteTextViewSMS, "Hello");
		type(compose, R.id.editTextSenderName, "Shop");
		click(compose, R.id.buttonSendAnSMS);
		answer(DialogInterface.BUTTON_POSITIVE);
		// With no name given, the row is labelled by the number.
		assertEquals("306912345678", cell(compose, 0, 0));

		// The first info button opens row 0's details, showing the SID 1001 that the gateway
		// returned.
		click(compose, compose.ButtonInfoBeginId);
		assertEquals("1001", text(compose, R.id.textViewSmsSID));
		assertTrue(text(compose, R.id.textViewSentDate).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("306912345678", text(compose, R.id.textViewSmsDestination));
		assertEquals("", text(compose, R.id.textViewDeliveryDate));
		assertEquals("Sent", text(compose, R.id.textViewSmsStatus));
		assertEquals("1", text(compose, R.id.textViewSmsQuantity));
		assertEquals("0.05", text(compose, R.id.textViewChargedAmount));
		click(compose, R.id.buttonLay3Back);
		assertEquals("Sent", cell(compose, 0, 1));

		// With the gateway's clock a minute ahead, Refresh All is expected to show Delivered in
		// the table and a delivery date in the details.
		gateway.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(1));
		click(compose, R.id.buttonRefreshAllSmsStatus);
		assertEquals("Delivered", cell(compose, 0, 1));
		click(compose, compose.ButtonInfoBeginId);
		assertTrue(text(compose, R.id.textViewDeliveryDate).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void hlrCheckShowsTheElevenFieldsAndRefreshPollsAgain() {
		Check_HLR hlr = openFromChooser(R.id.buttonAfterLoginChooseHLR, Check_HLR.class);
		// The plus and dash are dropped, so the lookup is for 306912345678.
		type(hlr, R.id.editTextNumberToCheckForHLR, "+30-6912345678");
		click(hlr, R.id.buttonCheckHLR);
		int[] fields = {R.id.TextViewHLRNumber, R.id.TextViewHLRStatus, R.id.TextViewHLRNetworkCode,
				R.id.TextViewHLRLocation, R.id.TextViewHLRCountry, R.id.TextViewHLROrganisation,
				R.id.TextViewHLRNetworkName, R.id.TextViewHLRNetworkType, R.id.TextViewHLRPorted,
				R.id.TextViewHLRPortedFrom, R.id.TextViewHLRErrorDescription};
		// Expected texts in field order; each is trimmed, since parsed values can keep a trailing
		// space.
		String[] shown = {"306912345678", "Live", "20206", "Home network", "Greece", "Greece Mobile 06 Operator",
				"Greece Mobile 06", "GSM", "No", "", "No error"};
		for (int i = 0; i < fields.length; i++) {
			assertEquals(shown[i], text(hlr, fields[i]).trim());
		}

		// Clearing the status first shows that Refresh writes it again from a new lookup.
		type(hlr, R.id.TextViewHLRStatus, "");
		click(hlr, R.id.buttonHLRRefreshStatus);
		assertEquals("Refreshing Data for 306912345678 ", toast());
		assertEquals("Live", text(hlr, R.id.TextViewHLRStatus).trim());
	}
}
