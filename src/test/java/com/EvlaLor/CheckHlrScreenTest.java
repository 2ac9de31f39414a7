/*
 * Exercises the HLR lookup screen reached through the chooser: the custom-number screen's check
 * and country prefix, the number it hands back, and what Check and Refresh say before any lookup.
 * Screens are driven through AppSupport, so each screen opened with opened must be handed back
 * with returned before the caller's number field can be read.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import org.junit.Test;

public class CheckHlrScreenTest extends AppSupport {

	@Test
	public void typedNumberWithCountryFillsTheNumberField() {
		Check_HLR hlr = openFromChooser(R.id.buttonAfterLoginChooseHLR, Check_HLR.class);
		click(hlr, R.id.buttonAddCustomNumberHLRLayout);
		HLR_Custom_Contact custom = opened(hlr, HLR_Custom_Contact.class);
		// Previewing with no number typed only warns.
		click(custom, R.id.buttonPreviewHlrCustom);
		assertEquals("Missing number...", toast());
		type(custom, R.id.editTextHpneNumberHlrCustom, "1511234567");
		// Germany prefixes 49, so 1511234567 becomes 491511234567.
		choose(custom, R.id.spinnerCountriesPhoneCodeHlrCustom, "Germany");
		click(custom, R.id.buttonPreviewHlrCustom);
		assertEquals("Number will be: 491511234567", toast());
		click(custom, R.id.buttonFinishedHlrCustom);
		returned(hlr, custom);
		assertEquals("491511234567", text(hlr, R.id.editTextNumberToCheckForHLR));

		click(hlr, R.id.buttonAddCustomNumberHLRLayout);
		custom = opened(hlr, HLR_Custom_Contact.class);
		// Reopening keeps the country chosen last time, and finishing without typing leaves the
		// HLR field as it was.
		assertEquals("Germany", ((Spinner) custom.findViewById(R.id.spinnerCountriesPhoneCodeHlrCustom)).getSelectedItem());
		click(custom, R.id.buttonFinishedHlrCustom);
		returned(hlr, custom);
		assertEquals("491511234567", text(hlr, R.id.editTextNumberToCheckForHLR));
	}

	@Test
	public void checkAndRefreshWithoutALookupSaySoAndBackCloses() {
		Check_HLR hlr = openFromChooser(R.id.buttonAfterLoginChooseHLR, Check_HLR.class);
		// A lone dash is expected to count as no number.
		type(hlr, R.id.editTextNumberToCheckForHLR, "-");
		click(hlr, R.id.buttonCheckHLR);
		assertEquals("Please insert number!", toast());
		click(hlr, R.id.buttonHLRRefreshStatus);
		assertEquals("Please press Check first!", toast());
		click(hlr, R.id.buttonBackFromCheckHLRLayout);
		assertTrue(hlr.isFinishing());
	}
}
