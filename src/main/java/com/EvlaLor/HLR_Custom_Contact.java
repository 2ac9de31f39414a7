/*
 * Lets the user type one phone number, pick a country from a spinner and send the number back to
 * the calling activity. The spinner starts at the country label saved under SavedCountryCode in
 * this activity's preferences, or Greece if none is saved. Preview shows, in a toast, what
 * ContactToSend.NormalizePhoneWithCertainCode returns for the typed text and the selected label,
 * and stays on the screen. Done saves the selected label, puts the result under SHLRCertainNum
 * with result code 14 and finishes.
 */
package com.EvlaLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class HLR_Custom_Contact  extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlrcustomnumber) ; 
        
    	String SClearAll = this.getString(R.string.SClearAll) ;
    	System.out.println("Global String = "+SClearAll);

    	final EditText EditTextNumber = (EditText) findViewById(R.id.editTextHpneNumberHlrCustom) ;
    	Button buttonFinished = (Button) findViewById(R.id.buttonFinishedHlrCustom) ; 
    	Button butPreview = (Button) findViewById(R.id.buttonPreviewHlrCustom) ;
    	
    	final Spinner spinnerCountriesPhoneCode = (Spinner) findViewById(R.id.spinnerCountriesPhoneCodeHlrCustom) ;
		// getPreferences is private to this activity class, so this label is stored apart from the
		// one the contact-picker screen keeps under the same key.
		String SSavedCountry = getPreferences(MODE_PRIVATE).getString("SavedCountryCode", "Greece");
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.CountriesPhoneCode, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCountriesPhoneCode.setAdapter(adapter);
		spinnerCountriesPhoneCode.setSelection(adapter.getPosition(SSavedCountry));
		spinnerCountriesPhoneCode.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		
		
        /////////////////////
        //Butt Done
        /////////////////////
        buttonFinished.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				String Snum = EditTextNumber.getText().toString() ;
				// An empty field is sent as the literal EMPTY instead of being normalized, so the
				// caller gets a marker rather than an empty string.
				if (Snum.equals("")) {
					Snum = "EMPTY" ;
				}
				else {
					Snum = ContactToSend.NormalizePhoneWithCertainCode(Snum, spinnerCountriesPhoneCode.getSelectedItem().toString()) ;
				}
				
				//Save the Current Country Code
    			getPreferences(MODE_PRIVATE).edit().putString("SavedCountryCode", spinnerCountriesPhoneCode.getSelectedItem().toString()).commit();
				
				// By now the selected label has been committed, so the next visit preselects it.
				// The result reaches the caller only through this bundle and code 14.
				Bundle b = new Bundle();
	            b.putString("SHLRCertainNum", Snum);
	            Intent intent = new Intent();
	            intent.putExtras(b);
	            setResult( 14 , intent);
	            
	            
	            System.out.println("Sfinal = "+Snum);
	            HLR_Custom_Contact.this.finish();
	            
			}
		});
        
        /////////////////////
        //Butt Preview
        /////////////////////
        butPreview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				String Snum = EditTextNumber.getText().toString() ;
				// Preview never saves or finishes; an empty field only shows a warning.
				if (Snum.equals("")) {
					Toast.makeText(getApplicationContext(), "Missing number...", Toast.LENGTH_SHORT).show();
				}
				else {
					Snum = ContactToSend.NormalizePhoneWithCertainCode(Snum, spinnerCountriesPhoneCode.getSelectedItem().toString()) ;
					Toast.makeText(getApplicationContext(), "Number will be: "+Snum, Toast.LENGTH_SHORT).show();
				}
			}
		});
        

	}
	
	/**
	 * Only reports each spinner selection in a long toast; the buttons read the selected label
	 * from the spinner themselves.
	 */
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent,
			View view, int pos, long id) {
			Toast.makeText(parent.getContext(), "Selected " + 
			parent.getItemAtPosition(pos).toString(), Toast.LENGTH_LONG).show();
		}

		public void onNothingSelected(AdapterView parent) {
		// Do nothing.
		}
		}
	
}
