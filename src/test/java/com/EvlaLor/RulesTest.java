/*
 * Calls the app's text rules directly: phone normalisation, country prefixing, parsing HLR answers
 * and the lookup id, and the sender-name pattern.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends AppSupport {

	@Test
	public void phoneForDeliveryLosesDashesAndOneLeadingPlus() {
		assertEquals("302101234567", ContactToSend.NormalizePhoneForDelivery("+30-210-1234567"));
		assertEquals("2101234567", ContactToSend.NormalizePhoneForDelivery("210-1234567"));
		// Dashes go first, so -+30 becomes +30 and then loses its leading plus; a lone plus is
		// kept.
		assertEquals("30", ContactToSend.NormalizePhoneForDelivery("-+30"));
		assertEquals("+", ContactToSend.NormalizePhoneForDelivery("+"));
	}

	@Test
	public void countryCodeIsPrefixedOnceByNameOrDigits() {
		assertEquals("306912345678", ContactToSend.NormalizePhoneWithCertainCode("6912345678", "Greece"));
		// A number that already starts with the code is left alone; the country may be given by
		// name or by its digits.
		assertEquals("306912345678", ContactToSend.NormalizePhoneWithCertainCode("306912345678", "Greece"));
		assertEquals("306912345678", ContactToSend.NormalizePhoneWithCertainCode("6912345678", "30"));
		assertEquals("447700900123", ContactToSend.NormalizePhoneWithCertainCode("7700900123", "United Kingdom"));
		assertEquals("380671234567", ContactToSend.NormalizePhoneWithCertainCode("671234567", "Ukraine"));
	}

	@Test
	public void hlrAnswersGiveTheLookupIdAndElevenFields() {
		// Each value runs up to the next key and keeps its trailing space; the last one,
		// ErrorDescription, has none, and an empty PortedFrom is a single space.
		HLR_Result_Fields ok = new HLR_Result_Fields("OK: Number:306912345678 Status:Live NetworkCode:20206"
				+ " Location:Home CountryName:Greece Organisation:Org NetworkName:Net NetworkType:GSM Ported:No"
				+ " PortedFrom: ErrorDescription:No error");
		assertEquals("306912345678 ", ok.getNumber());
		assertEquals("Live ", ok.getStatus());
		assertEquals("Greece ", ok.getCountryName());
		assertEquals("No ", ok.getPorted());
		assertEquals(" ", ok.getPortedFrom());
		assertEquals("No error", ok.getErrorDescription());

		// Without a Number key the number reads Please Refresh, Location, absent from this answer,
		// is null, and an empty last value is empty.
		HLR_Result_Fields noNumber = new HLR_Result_Fields("OK: Status:Live NetworkCode:1 ErrorDescription:");
		assertEquals("Please Refresh", noNumber.getNumber());
		assertEquals(null, noNumber.getLocation());
		assertEquals("", noNumber.getErrorDescription());

		// An error answer leaves the number and error description empty.
		HLR_Result_Fields failed = new HLR_Result_Fields("RES: 104 - Error: Wrong credentials");
		assertEquals("", failed.getNumber());
		assertEquals("", failed.getErrorDescription());

		// The id is the text after "OK: ".
		assertEquals("42", new HLR("demo", "secret", "306912345678").ExtractHLRIdFromServerResponse("OK: 42"));
	}

	@Test
	public void senderNameTakesLettersDigitsAndFewSignsOnly() {
		Main_Send_Sms compose = Robolectric.buildActivity(Main_Send_Sms.class).get();
		// Letters, digits, underscore, dot, dash, exclamation mark and star pass; a space or #
		// fails.
		assertTrue(compose.isValidSenderName("Shop_1.-!*"));
		assertFalse(compose.isValidSenderName("My Shop"));
		assertFalse(compose.isValidSenderName("Shop#1"));
	}
}
