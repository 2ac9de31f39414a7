/*
 * Lets the user type a phone number and an optional name, pick a country from a spinner, preview
 * the normalized number in a toast, and return both to the caller. The country list comes from the
 * CountriesPhoneCode array resource, and the last confirmed choice is kept in this activity's
 * private preferences to preselect it next time. Finished joins number and name as "number###name"
 * and ends the activity with the custom result code 14. Both buttons pass the spinner's selected
 * entry text to ContactToSend.NormalizePhoneWithCertainCode.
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

public class Certain_Contact extends Activity{

 @Override
 public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.certaincontactslayout);
	 String SClearAll = getString( R.string.SClearAll);
	 System.out.println("Global String = "+SClearAll);
	 final EditText EditTextNumber = (EditText)findViewById(R.id.editText123);
	 final EditText editTextEnterOptionalName = (EditText)findViewById(R.id.editTextEnterOptionalName);
	 Button buttonFinished = (Button)findViewById(R.id.buttonFinished);
	 Button butPreview = (Button)findViewById(R.id.buttonPreview);
	 final Spinner spinnerCountriesPhoneCode = (Spinner)findViewById(R.id.spinnerCountriesPhoneCode);
	 	// The last chosen country entry from this activity's private preferences. Greece is used on
	 	// first run.
	 	String SSavedCountry = getPreferences(MODE_PRIVATE).getString("SavedCountryCode", "Greece");
	 	ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
	            R.array.CountriesPhoneCode, android.R.layout.simple_spinner_item);
	 	spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 	spinnerCountriesPhoneCode.setAdapter(spinnerArrayAdapter);
	 	// The saved preference is matched against the entry texts of the array, so a stored value
	 	// must equal one of those entries exactly to be preselected.
	 	int spinnerPosition = spinnerArrayAdapter.getPosition(SSavedCountry);
	 	spinnerCountriesPhoneCode.setSelection(spinnerPosition);
	 	spinnerCountriesPhoneCode.setOnItemSelectedListener(new MyOnItemSelectedListener());
	 
	 buttonFinished.setOnClickListener(new View.OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View v) {
	    		String Snum = EditTextNumber.getText().toString();
	    		String Sname = editTextEnterOptionalName.getText().toString();
	    		// An empty name is replaced by a placeholder, so the joined string always has text
	    		// after the "###" separator.
	    		if (Sname.equals("")){
	    			Sname = "NULL_BREAKER";
	    		}
	    		if (Snum.equals(""))
	    		{
	    			// An empty number is not normalized but sent as the marker "EMPTY" for the
	    			// caller to detect.
	    			Snum = "EMPTY";
	    		}
	    		else
	    			{
	    				Snum = ContactToSend.NormalizePhoneWithCertainCode(Snum,spinnerCountriesPhoneCode.getSelectedItem().toString());
	    			}
	    		// For example, leaving both fields blank yields "EMPTY###NULL_BREAKER", while a
	    		// number with the name Anna yields the normalized number followed by "###Anna".
	    		String Sfinal = Snum+ "###"+Sname;
	    		// The country is saved only here, on Finished, and not on preview or selection;
	    		// commit writes synchronously before the activity finishes.
	    		getPreferences(MODE_PRIVATE).edit().putString("SavedCountryCode",spinnerCountriesPhoneCode.getSelectedItem().toString()).commit();
	    		Bundle b= new Bundle();
	    		b.putString( "SCertainNum", Sfinal);
	    		Intent intent = new Intent();
	    		intent.putExtras(b);
	    		// Uses the custom code 14 rather than RESULT_OK, so the caller must branch on 14
	    		// to read the SCertainNum extra.
	    		setResult(14, intent);
	    		System.out.println("Sfinal = "+Sfinal);
	    		finish();
	    	}
	    });
	 butPreview.setOnClickListener(new View.OnClickListener() {
		    	
		    	@Override
		    	public void onClick(View v) {
		    		String Snum = EditTextNumber.getText().toString();
		    		// Preview only shows the normalized number; it neither saves the country nor
		    		// returns a result.
		    		String Sexit = "Empty!";
		    		if (Snum.equals(""))
		    		{
		    			Sexit = "Empty!";
		    		}
		    		else
		    		{
		    			Sexit = ContactToSend.NormalizePhoneWithCertainCode(Snum,spinnerCountriesPhoneCode.getSelectedItem().toString());
		    		}
		    		Toast.makeText(getApplicationContext(), "Number will be: "+Sexit, Toast.LENGTH_SHORT).show();
		    	}

				
		    });
 }
 /**
  * Shows a long toast naming each spinner entry the user picks; it has no effect on what is
  * returned.
  */
 public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	    	Toast.makeText(parent.getContext(), "Selected " + parent.getItemAtPosition(pos).toString(), Toast.LENGTH_LONG).show();
	    }

	    @Override
	    public void onNothingSelected(AdapterView parent) {
	      // Do nothing.
	    }
}
}
