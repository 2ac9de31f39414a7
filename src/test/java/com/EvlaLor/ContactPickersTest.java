/*
 * Drives both phone-contact pickers against a ContactsProvider filled before each test: the
 * multi-select one for SMS recipients and the single-select one for HLR lookups. Each is expected
 * to list one row per phone number, ordered by name, with dashes and plus signs gone and contacts
 * without numbers left out. The tests then check ticking, search, the country code added on return
 * and the loading dialog. Extending GatewaySupport lets the HLR test's Check reach the running
 * gateway.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.Spinner;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import stubs.ContactsProvider;

public class ContactPickersTest extends GatewaySupport {

	@Before
	public void fillThePhonesContacts() {
		// Registered under the contacts authority so the app's queries reach it; Zoe has two
		// numbers and Nobody has none.
		ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		contacts.addContact("Zoe", "691-111-1111", "210-555-0000");
		contacts.addContact("Nobody");
		contacts.addContact("Bob", "+447700900123");
		contacts.addContact("Anna", "6922222222");
	}

	/** The name and number of each row of a picker's table, as "name number;"; both pickers number their views alike. */
	static String rows(Activity picker) {
		String rows = "";
		// Stops at the first index with no view 30000+i, so a picker with no rows gives an empty
		// string.
		for (int i = 0; picker.findViewById(30000 + i) != null; i++) {
			rows += text(picker, 20000 + i) + " " + text(picker, 40000 + i) + ";";
		}
		return rows;
	}

	static boolean checked(Activity picker, int id) {
		return ((CheckBox) picker.findViewById(id)).isChecked();
	}

	@Test
	public void contactPickerAddsTheCheckedNumbersWithTheCountryCode() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		click(compose, R.id.buttonAddNewRecipent);
		Contact_Picker picker = opened(compose, Contact_Picker.class);
		assertEquals("Anna 6922222222;Bob 447700900123;Zoe 6911111111;Zoe 2105550000;", rows(picker));
		click(picker, R.id.buttonSelectAllCheckboxes);
		// Four rows, one per number: Select All ticks every one and Clear unticks them.
		for (int i = 0; i < 4; i++) {
			assertTrue(checked(picker, picker.CkbxBeginId + i));
		}
		click(picker, R.id.buttonClear);
		for (int i = 0; i < 4; i++) {
			assertFalse(checked(picker, picker.CkbxBeginId + i));
		}
		// Row 0 is Anna and row 3 is Zoe's second number; Cyprus prefixes 357, so 6922222222
		// becomes 3576922222222.
		click(picker, picker.CkbxBeginId);
		click(picker, picker.CkbxBeginId + 3);
		choose(picker, R.id.spinnerSMSPhoneContact, "Cyprus");
		click(picker, R.id.buttonDone);
		returned(compose, picker);
		assertEquals("Anna;Zoe;", text(compose, R.id.editTextRecipentName));
		assertEquals("3576922222222", compose.Lrecipents.get(0).getPhoneNum());
		assertEquals("3572105550000", compose.Lrecipents.get(1).getPhoneNum());

		click(compose, R.id.buttonAddNewRecipent);
		picker = opened(compose, Contact_Picker.class);
		assertEquals("Cyprus", ((Spinner) picker.findViewById(R.id.spinnerSMSPhoneContact)).getSelectedItem());
		type(picker, R.id.editTextSearchTextLayoutSms, "zo");
		click(picker, R.id.buttonSearchContactsSMS);
		assertEquals("Zoe 6911111111;Zoe 2105550000;", rows(picker));
		// An empty search leaves the last filtered rows in place instead of listing every contact
		// again.
		type(picker, R.id.editTextSearchTextLayoutSms, "");
		click(picker, R.id.buttonSearchContactsSMS);
		assertEquals("Zoe 6911111111;Zoe 2105550000;", rows(picker));
	}

	@Test
	public void hlrPickerHandsOneCheckedNumberToTheLookup() {
		Check_HLR hlr = openFromChooser(R.id.buttonAfterLoginChooseHLR, Check_HLR.class);
		click(hlr, R.id.buttonAddContactForHLRlayout);
		HLR_GetPhoneContact picker = opened(hlr, HLR_GetPhoneContact.class);
		assertEquals("Anna 6922222222;Bob 447700900123;Zoe 6911111111;Zoe 2105550000;", rows(picker));
		// Ticking row 2 unticks row 0, so at most one number is checked at a time.
		click(picker, picker.CkbxBeginId);
		click(picker, picker.CkbxBeginId + 2);
		assertFalse(checked(picker, picker.CkbxBeginId));
		assertTrue(checked(picker, picker.CkbxBeginId + 2));
		click(picker, R.id.buttonClearHLR);
		assertFalse(checked(picker, picker.CkbxBeginId + 2));

		type(picker, R.id.editTextContactToSearchHLR, "ann");
		click(picker, R.id.buttonSearchContactHLR);
		assertEquals("Anna 6922222222;", rows(picker));
		click(picker, picker.CkbxBeginId);
		click(picker, R.id.buttonDoneHLR);
		returned(hlr, picker);
		// The number comes back with 30, Greece's code, though no country was picked here.
		assertEquals("306922222222", text(hlr, R.id.editTextNumberToCheckForHLR));

		click(hlr, R.id.buttonCheckHLR);
		assertEquals("306922222222", text(hlr, R.id.TextViewHLRNumber).trim());
		assertEquals("Greece", text(hlr, R.id.TextViewHLRCountry).trim());

		click(hlr, R.id.buttonAddContactForHLRlayout);
		picker = opened(hlr, HLR_GetPhoneContact.class);
		// Nobody has no number, so the search shows no rows and Done hands back an empty field.
		type(picker, R.id.editTextContactToSearchHLR, "nob");
		click(picker, R.id.buttonSearchContactHLR);
		assertEquals("", rows(picker));
		click(picker, R.id.buttonDoneHLR);
		returned(hlr, picker);
		assertEquals("", text(hlr, R.id.editTextNumberToCheckForHLR));
	}

	@Test
	public void loadingDialogOutlastsBackAndGoesWithItsScreen() {
		// Replacing AppSupport's inline executor keeps the contact load queued until runAll, so
		// the loading dialog is still up when back is pressed.
		PausedExecutorService loader = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loader);
		for (Class<? extends Activity> screen : List.of(Contact_Picker.class, HLR_GetPhoneContact.class)) {
			ActivityController<? extends Activity> picker = Robolectric.buildActivity(screen).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			loading.onBackPressed();
			assertTrue(loading.isShowing());
			// Recreating the screen dismisses the dialog; the queued load must still fill the new
			// instance's table.
			picker.recreate();
			assertFalse(loading.isShowing());
			loader.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Anna 6922222222;Bob 447700900123;Zoe 6911111111;Zoe 2105550000;", rows(picker.get()));
		}
	}
}
