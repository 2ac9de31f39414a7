/*
 * Runs an HLR lookup for one phone number using the username and password passed in the intent
 * extras, and shows the parsed fields on screen. The number field can be typed in or filled from
 * two picker screens, which report back through onActivityResult with result code 14 (custom
 * number) or 13 (contact). Check normalizes the number, verifies connectivity and runs
 * CheckHlrAsync, which creates an HLR object, sends the request and parses responses starting with
 * "OK" into HLR_Result_Fields for display. Refresh reuses that same HLR object to poll for updated
 * data. The fields hlr, hlrRF and FoundResponse are written by the background task and read on the
 * UI thread afterwards, and they are how Check passes its state on to Refresh.
 */
package com.EvlaLor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Check_HLR extends Activity 
{
	
	/**
	 * Set to 1 by the background task only after an "OK" response, and 0 otherwise; onPostExecute
	 * reads it to decide whether to display anything.
	 */
	int FoundResponse;
	Button ButtonBack,ButtonAddCustomNumber,ButtonContactNumber,ButtonRefreshHLRStatus,ButtonCheckHLR;
	ProgressDialog progDialog;
	EditText EditTxtNumForHLR;
	//--------------------------
	String Susername = "",Spassword = "",Sphone,SCurrentPhoneForRefresh = "";
	/**
	 * Stays null until a Check succeeds; Refresh uses it as its guard, and hlr is always assigned
	 * before it is set.
	 */
	HLR_Result_Fields hlrRF=null;
	HLR hlr = null;
	/**
	 * An id value which, when returned by hlr.GetId(), marks the previous lookup as failed so
	 * Refresh refuses to poll.
	 */
	private final String SIdFail = "-404";
	 @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
		super.onCreate(savedInstanceState);
	    // onCreate expects extras carrying both credential keys; without any extras getExtras
	    // returns null and the next line throws.
	    Bundle extras = getIntent().getExtras();
	    Susername = extras.getString( "Susername");
	    Spassword = extras.getString( "Spassword");
	    System.out.println("Check_HLR username= "+Susername);
	    setContentView(R.layout.checkhlrlayout);
	    ButtonBack = (Button)findViewById(R.id.buttonBackFromCheckHLRLayout);
	    ButtonBack.setOnClickListener(BackFromHLRLayoutListener);
	    ButtonAddCustomNumber = (Button)findViewById(R.id.buttonAddCustomNumberHLRLayout);
	    ButtonAddCustomNumber.setOnClickListener(AddCustomNumberListener);
	    ButtonContactNumber = (Button)findViewById(R.id.buttonAddContactForHLRlayout);
	    ButtonContactNumber.setOnClickListener(AddContactForHLRlayoutListener);
	    ButtonRefreshHLRStatus = (Button)findViewById(R.id.buttonHLRRefreshStatus);
	    ButtonRefreshHLRStatus.setOnClickListener(RefreshHLRStatusListener);
	    ButtonCheckHLR = (Button)findViewById(R.id.buttonCheckHLR);
	    ButtonCheckHLR.setOnClickListener(CheckHLRListener);
	    EditTxtNumForHLR = (EditText) findViewById(R.id.editTextNumberToCheckForHLR);
	    
	    
	    
	  }
	 @Override
	  protected void onDestroy()
	  {
		// A lookup may outlive this screen (a rotation); its dialog goes with the screen
		if (progDialog != null) progDialog.dismiss();
		super.onDestroy();
	  }
		@Override
		 public void onActivityResult(int reqCode, int resultCode, Intent data) 
		 {
			 super.onActivityResult(reqCode, resultCode, data);	
			 // A null data intent or a missing extra throws a NullPointerException, which falls to
			 // the generic catch, so the number field is simply left unchanged.
			 try 
			 {
				String SRes;
				 if (resultCode == Activity.RESULT_OK) 
				 {
					 // A plain RESULT_OK carries no number here and is only logged.
					 System.out.println("hlr result ok returned");
				 }
				 else if (resultCode == 14) 
				 {
					 // Code 14 comes from the custom-number picker; the marker "EMPTY" means
					 // nothing was entered, so the field keeps its current text.
					 SRes= data.getStringExtra( "SHLRCertainNum");
					 if(SRes.equals("EMPTY"))
		    		  {
		    			  System.out.println("EMPTY number returned....not doing anything");
		    		  }
		    		  else
		    		  {
		    			  EditTxtNumForHLR.setText(SRes);
		    		  }
				 }
				 else if (resultCode == 13) 
				 {
					 System.out.println("qwerty1");
		    		  System.out.println("qwerty2");
		    		  // Code 13 comes from the contact picker and always overwrites the field with
		    		  // the returned phone.
		    		  String SContactPhone1 = data.getStringExtra( "SHLRContactPhone");
		    		  EditTxtNumForHLR.setText(SContactPhone1);
		    		  System.out.println("qwerty3");
		    		  System.out.println(SContactPhone1);
		    		  System.out.println("qwerty4");
				 }
			  }
			  catch (IllegalArgumentException e) 
			  {
				  e.printStackTrace();
				  Log.e("IllegalArgumentException :: ", e.toString());
			  }
			  catch (Exception e) 
				{
				  e.printStackTrace();
				  Log.e("Error :: ", e.toString());
				}
			
		 }
		//----------------------------------------------------------------------------------------------
		 private View.OnClickListener BackFromHLRLayoutListener = new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) {
					finish();
					
				}

			};
		private View.OnClickListener CheckHLRListener = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				Sphone = EditTxtNumForHLR.getText().toString();
				// The emptiness test below runs on the normalized value, so it applies to whatever
				// the normalization returns, not to the raw text.
				Sphone = ContactToSend.NormalizePhoneForDelivery(Sphone);
				SCurrentPhoneForRefresh = Sphone;
				if(Sphone.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Please insert number!", Toast.LENGTH_SHORT).show();
				}
				else			
				{
					ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo ni = connec.getActiveNetworkInfo();
					// getActiveNetworkInfo returns null when no network is active, so the null
					// check must come first.
					if (ni != null && ni.isConnected())//internet connection check 
					{
						// Each click starts a new task, which replaces hlr and hlrRF and creates a
						// new progress dialog.
						new CheckHlrAsync().execute();
						System.out.println("-------------------------------------------");
					}
					else
					{
						Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();
					}
				}
				
			}
		};
		private View.OnClickListener RefreshHLRStatusListener = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The hlrRF check comes first because hlr is null until the first task runs; once
				// hlrRF is non-null, hlr has already been assigned.
				if (hlrRF == null) 
				{
					Toast.makeText(getApplicationContext(), "Please press Check first!", Toast.LENGTH_SHORT).show();
				}
				else if (hlr.GetId().equals(SIdFail)) 
				{
					Toast.makeText(getApplicationContext(), "Previous attempt failed",Toast.LENGTH_SHORT).show();
				}
				else
				{
					ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo ni = connec.getActiveNetworkInfo();
					if (ni != null && ni.isConnected())//internet connection check 
					{
						Toast.makeText(getApplicationContext(), "Refreshing Data for "+hlrRF.getNumber(), Toast.LENGTH_SHORT).show();
						// Clearing hlrRF first means that if polling or parsing throws, a later
						// Refresh asks for a new Check instead of polling a stale result.
						hlrRF = null;
						// The poll runs directly inside the click handler, unlike Check, which
						// uses the background task; its response is parsed and shown at once.
						String SPollResponse = hlr.PollHLRLookup();
						hlrRF = new HLR_Result_Fields(SPollResponse);
						PrintResultsOfHLROnScreen(hlrRF);
					}
					else
					{
						Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();
					}
				}
				
			}
		};
		private View.OnClickListener AddContactForHLRlayoutListener = new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				
				Intent startNewActivityOpen = new Intent(Check_HLR.this, HLR_GetPhoneContact.class);
				startNewActivityOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// setFlags replaces the flags rather than adding to them, so the intent carries
				// only the write-permission flag.
				startNewActivityOpen.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				// Both pickers use request code 1; their results are told apart by the result
				// codes 14 and 13, not by the request code.
				startActivityForResult(startNewActivityOpen, 1);
			}

		};
		private View.OnClickListener AddCustomNumberListener = new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				Intent startNewActivityOpen = new Intent(Check_HLR.this, HLR_Custom_Contact.class);
				startActivityForResult(startNewActivityOpen, 1);
			}

		};
		//--------------------------------------------------------------------------------------------------------------
		
		 private class CheckHlrAsync extends AsyncTask<String, Void, String>
		 {
			 @Override
			    protected String doInBackground(String... params) 
			    {	
				 // Resetting the shared state before the request means that a failed request
				 // leaves FoundResponse at 0 and hlrRF null, which also blocks Refresh.
				 FoundResponse = 0;
				 hlrRF = null;
				 // The request uses the credentials from the extras and whatever number Sphone
				 // holds when the task runs.
				 hlr = new HLR(Susername,Spassword,Sphone);
				 String SHLRResponse = hlr.SendRequestAndGetStatus();
		    	 System.out.println("----HLR Final Response returned to user:---");
		    	 if (SHLRResponse.startsWith("OK"))
		    	 {
		    		 hlrRF = new HLR_Result_Fields(SHLRResponse);//if it return something with OK this is the correct format 
		    		 //then extract and print the data
		    		 System.out.println(SHLRResponse);
		    		 FoundResponse = 1;
		    	 }
		    	 else
		    	 {
		    		 // Non-"OK" responses are only translated and logged; the screen keeps its
		    		 // previous values.
		    		 String Serror = HLR.IdentifyErrorResponseMessage(SHLRResponse);
		    		 System.out.println(Serror);
		    	 }
		    	  
		    	 // The return value is unused; the outcome reaches onPostExecute through
		    	 // FoundResponse and hlrRF.
		    	 return null;
			    }
			    @Override
			    protected void onPostExecute(String result) 
			    {
			 	   System.out.println("Async onPostExec 1");
			        // Dismisses whichever dialog the shared field holds, which is the one created
			        // by the most recent onPreExecute.
			        progDialog.dismiss();
			        System.out.println("Async onPostExec 2");
			        if (FoundResponse == 1)
					{
						PrintResultsOfHLROnScreen(hlrRF);
					}
			    }
			    @Override
			    protected void onPreExecute() 
			    {
			    	System.out.println("Async onPreEx 1");
			    	progDialog = new ProgressDialog(Check_HLR.this);
			    	progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			    	progDialog.setMessage("Loading...");
					progDialog.show();
					System.out.println("Async onPreEx 2");
			    }
			    @Override
			    protected void onProgressUpdate(Void... values) 
			    {

			    }
		 }
		 /**
		  * The parameter shadows the field of the same name, and the method fills eleven text
		  * views from the object passed in.
		  */
		 private void PrintResultsOfHLROnScreen( HLR_Result_Fields hlrRF){
				TextView TxtVwNum = (TextView)findViewById(R.id.TextViewHLRNumber);
				TxtVwNum.setText(hlrRF.getNumber());
				TextView TxtVwStatus = (TextView)findViewById(R.id.TextViewHLRStatus);
				TxtVwStatus.setText(hlrRF.getStatus());
				TextView TxtVwNetworkCode = (TextView)findViewById(R.id.TextViewHLRNetworkCode);
				TxtVwNetworkCode.setText(hlrRF.getNetworkCode());
				TextView TxtVwLocation = (TextView)findViewById(R.id.TextViewHLRLocation);
				TxtVwLocation.setText(hlrRF.getLocation());
				TextView TxtVwCountry = (TextView)findViewById(R.id.TextViewHLRCountry);
				TxtVwCountry.setText(hlrRF.getCountryName());
				TextView TxtVwOrganisation = (TextView)findViewById(R.id.TextViewHLROrganisation);
				TxtVwOrganisation.setText(hlrRF.getOrganisation());
				TextView TxtVwNetworkName = (TextView)findViewById(R.id.TextViewHLRNetworkName);
				TxtVwNetworkName.setText(hlrRF.getNetworkName());
				TextView TxtVwNetworkType = (TextView)findViewById(R.id.TextViewHLRNetworkType);
				TxtVwNetworkType.setText(hlrRF.getNetworkType());
				TextView TxtVwPorted = (TextView)findViewById(R.id.TextViewHLRPorted);
				TxtVwPorted.setText(hlrRF.getPorted());
				TextView TxtVwPortedFrom = (TextView)findViewById(R.id.TextViewHLRPortedFrom);
				TxtVwPortedFrom.setText(hlrRF.getPortedFrom());
				TextView TxtVwErrorDescription = (TextView)findViewById(R.id.TextViewHLRErrorDescription);
				TxtVwErrorDescription.setText(hlrRF.getErrorDescription());
			}



}
