/*
 * Covers the compose screen's recipients and message field: adding typed numbers through
 * Certain_Contact, deleting checked ones through Show_All_Recipents_Or_Delete, and inserting the
 * name placeholder. Both the recipient field and Lrecipents are checked, since the field shows a
 * name where one was given and the number otherwise.
 */
package com.EvlaLor;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;
import org.junit.Test;

public class ComposeTest extends AppSupport {

	@Test
	public void addSpecificNumberPutsItInTheRecipients() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		click(compose, R.id.buttonAddCertainContact);
		Certain_Contact add = opened(compose, Certain_Contact.class);
		type(add, R.id.editText123, "6912345678");
		click(add, R.id.buttonPreview);
		assertEquals("Number will be: 306912345678", toast());

		// Greece gives 30 and United Kingdom 44; the entry with an empty number adds nothing, so
		// two recipients remain, joined by a semicolon.
		addNumber(compose, "6912345678", "Anna", "Greece");
		addNumber(compose, "7700900123", "", "United Kingdom");
		addNumber(compose, "", "Nobody", "Greece");
		assertEquals("Anna;447700900123", text(compose, R.id.editTextRecipentName));
		assertEquals(2, compose.Lrecipents.size());
		assertEquals("Anna", compose.Lrecipents.get(0).getName());
		assertEquals("306912345678", compose.Lrecipents.get(0).getPhoneNum());
	}

	@Test
	public void removeRecipientsDeletesTheCheckedOnes() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		click(compose, R.id.buttonRemoveContact);
		assertEquals("No recipents inserted yet", toast());

		addNumber(compose, "6912345678", "Anna", "Greece");
		addNumber(compose, "6987654321", "Bob", "Greece");
		addNumber(compose, "6900000000", "", "Greece");
		click(compose, R.id.buttonRemoveContact);
		Show_All_Recipents_Or_Delete remove = opened(compose, Show_All_Recipents_Or_Delete.class);
		((CheckBox) remove.findViewById(remove.CkbxBeginId + 1)).setChecked(true);
		click(remove, R.id.buttonDeleteSelected);
		assertEquals("306900000000", text(remove, remove.TxtVwPhonesBeginId + 1));
		click(remove, R.id.buttonFinishDelete);
		returned(compose, remove);
		// After a delete the field ends with a semicolon, unlike the one built by adding.
		assertEquals("Anna;306900000000;", text(compose, R.id.editTextRecipentName));
		assertEquals(2, compose.Lrecipents.size());
	}

	@Test
	public void nameParameterGoesInAtTheCursor() {
		Main_Send_Sms compose = openFromChooser(R.id.buttonAfterLoginChooseSendSms, Main_Send_Sms.class);
		EditText message = (EditText) compose.findViewById(R.id.multiAutoCompleteTextViewSMS);
		message.setText("Hello , see you");
		// The cursor sits after "Hello "; inserting the six-character %name% moves it from 6 to
		// 12.
		message.setSelection(6);
		click(compose, R.id.buttonAddNameParameter);
		assertEquals("Hello %name%, see you", message.getText().toString());
		assertEquals(12, message.getSelectionStart());
	}
}
