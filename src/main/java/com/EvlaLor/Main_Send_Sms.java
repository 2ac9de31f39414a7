/*
 * Drives an SMS-sending screen that talks to an HTTP gateway. The user builds a recipient list
 * from picker screens whose replies arrive in onActivityResult, writes a message that may contain
 * a %name% placeholder, and confirms sending. Recipients are kept in Lrecipents, and the recipient
 * text field shows them as one semicolon-joined display string. SendSmsAsync sends one GET per
 * recipient, fetches each accepted message's status, parses it into LAllRecipentSent and then
 * switches to a report table built from that list; RefreshSmsStatusAsync queries those statuses
 * again. Every request URL is built from the URL-encoded Susername and Spassword, which onCreate
 * sets from the launching intent.
 */
package com.EvlaLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class Main_Send_Sms extends Activity {

	
	/**
	 * Base URL for sending; CreateSendSmsUrl appends the query parameters directly, which is why
	 * it ends in "?".
	 */
	private final String SPostUrl = "http://www.smsgateway.example/webservice/sms/sendSMSHTTP.php?";
	/**
	 * Base URL for status queries; it already carries the operation parameter, so
	 * CreateStatusSmsUrl appends its parameters after the trailing "&".
	 */
	private final String SStatusUrl = "http://www.smsgateway.example/webservice/sms/mobile/mobilehelper.php?operation=getstatus&";
	/**
	 * Base URL for balance queries; CreateBalanceUrl appends username and password after the
	 * trailing "&".
	 */
	private final String SBalanceUrl = "http://www.smsgateway.example/webservice/sms/mobile/mobilehelper.php?operation=getbalance&";
	/**
	 * Filled from the launching intent in onCreate and placed, encoded, into every request URL.
	 */
	String Susername = "";
	/**
	 * Placed into every request URL; MaskPassword removes its encoded form from logged URLs.
	 */
	String Spassword = "";
	/**
	 * Set to 1 when sending is confirmed and to 0 when it is cancelled.
	 */
	int SendSmsYesNo = 0;
	/**
	 * Base IDs for the generated report views: row i gets base + i for each kind of view. For
	 * example, the third row (i = 2) gets row ID 40002, status ID 60002 and button ID 70002. The
	 * bases are 10000 apart, so IDs of different kinds stay distinct while there are fewer than
	 * 10000 rows.
	 */
	int TblRowBeginId = 40000;
	int TxtVwNumberBeginId = 50000;
	int TxtVwStatusBeginId = 60000;
	/**
	 * ButtonMoreInfoListener subtracts this base from a clicked button's ID to find that row's
	 * index in LAllRecipentSent.
	 */
	int ButtonInfoBeginId = 70000;
	int TxtVwNameBeginId = 80000;

	/**
	 * Re-bound by CreateSendNewSmSLayout every time layout2 is inflated; SetEditTextRecipentNums
	 * and the delete branch of onActivityResult write through it, so they depend on that layout
	 * being current.
	 */
	EditText EditTxtSmsRecipent;
	AutoCompleteTextView EditTxtSMS;
	EditText EditTxtSenderName;
	Button ButtonAddNewRecipent;
	Button ButtonAddCertainContact;
	Button ButtonSendSMS;
	Button ButtonAddNameParameter;
	Button ButtonCheckBalance;
	Button ButtonRemoveRecipent;

	AlertDialog.Builder builder;
	ProgressDialog progDialog;

	/**
	 * Captured from the form when Send is clicked and read later by SendSmsAsync on its background
	 * thread.
	 */
	String STextToSend;
	String SRecipentNumbersAll;
	String SSenderDisplayName;

	/**
	 * Recipients waiting to be sent to, one per phone number; RecipentsListContains keeps
	 * duplicates out.
	 */
	ArrayList<ContactToSend> Lrecipents = new ArrayList<ContactToSend>();
	/**
	 * One parsed status record per message the gateway accepted, in send order; the report rows
	 * and the More info buttons index into it.
	 */
	ArrayList<AllRecipentsSent> LAllRecipentSent = new ArrayList<AllRecipentsSent>();
	ArrayList<AllRecipentsSent> LAllNumbersInsSenderField = new ArrayList<AllRecipentsSent>();

	
    /**
     * Opens the contact picker; its reply comes back to onActivityResult as result code 13 with a
     * "Sarray" string array.
     */
    private View.OnClickListener ButtonAddNewContactListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			Intent startNewActivityOpen = new Intent(Main_Send_Sms.this,
					Contact_Picker.class);
			// setFlags replaces all existing flags, so after the next call only the
			// write-permission flag remains on the intent.
			startNewActivityOpen
					.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startNewActivityOpen
					.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(startNewActivityOpen, 1);

		}
	};
		
	    /**
	     * Opens the screen for entering a single contact; its reply comes back as result code 14
	     * with an "SCertainNum" string.
	     */
	    private View.OnClickListener ButtonAddCertainContactListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			Intent startNewActivityOpen = new Intent(Main_Send_Sms.this,
					Certain_Contact.class);
			startActivityForResult(startNewActivityOpen, 1);

		}
	};
		
    /**
     * Reads the three form fields, saves the sender name, and validates the inputs in order: text,
     * recipients, sender name present, sender name characters. Only the first failing check shows
     * a toast. When all checks pass and a network is connected, it asks for confirmation before
     * anything is sent.
     */
    private View.OnClickListener ButtonSendSMSListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			
				
			
			// Views are looked up again here rather than taken from the fields, so the values come
			// from whatever layout2 is currently shown.
			EditTxtSMS = (AutoCompleteTextView) findViewById(R.id.multiAutoCompleteTextViewSMS);
			STextToSend = EditTxtSMS.getText().toString();

			EditText EditTxtSmsRecipent = (EditText) findViewById(R.id.editTextRecipentName);
			SRecipentNumbersAll = EditTxtSmsRecipent.getText().toString();

			EditText EditTxtSenderName = (EditText) findViewById(R.id.editTextSenderName);
			SSenderDisplayName = EditTxtSenderName.getText().toString();
			
			

			// save sender name for future use
			SharedPreferences mPrefs = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor ed = mPrefs.edit();
			// commit writes synchronously and returns false if the write failed; only a successful
			// save is logged.
			boolean res = ed.putString("SavedSenderName", SSenderDisplayName).commit();

			if (res) {
				System.out.println("Saved Sender Name: " + SSenderDisplayName);
			}

		
			
		

			// The recipient check uses the display text in the field, not Lrecipents, so text
			// typed by hand passes this check even though only Lrecipents entries are sent.
			if (STextToSend.equals("")) {
				Toast.makeText(getApplicationContext(), "Missing SMS text...",
						Toast.LENGTH_SHORT).show();
			} else if (SRecipentNumbersAll.equals("")) {
				Toast.makeText(getApplicationContext(),
						"Misssing Recipients...", Toast.LENGTH_SHORT).show();
			} else if (SSenderDisplayName.equals("")) {
				Toast.makeText(getApplicationContext(),
						"Missing Sender name...", Toast.LENGTH_SHORT).show();
			} else if(!isValidSenderName(SSenderDisplayName)){
				Toast.makeText(getApplicationContext(),
						"Sender Name must only have a-z A-Z _-.!*1-9 (Spaces Not Allowed)", Toast.LENGTH_LONG).show();
			}else {

				ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo ni = connec.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when no network is active, so the null check
				// must come before isConnected.
				if (ni != null && ni.isConnected()) {

					builder = new AlertDialog.Builder(Main_Send_Sms.this);
					builder.setMessage("Are you sure you want to send these SmS?");
					builder.setPositiveButton("Yes", DialogYesSendSmsListener);
					builder.setNegativeButton("No", DialogNoSendSmsListener);
					builder.show();
				} else {
					Toast.makeText(getApplicationContext(),
							"You must be connected to the internet",
							Toast.LENGTH_LONG).show();
				}

			}
		
		}
	};

	    /**
	     * Starts sending in the background. execute returns at once, so the "Finished" line below
	     * is printed before any message has actually gone out.
	     */
	    public DialogInterface.OnClickListener DialogYesSendSmsListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SendSmsYesNo = 1;
				Toast.makeText(getApplicationContext(),
						"Sending SmS..Please Wait!", Toast.LENGTH_SHORT).show();
				System.out.println("List to Send size = " + Lrecipents.size());

				new SendSmsAsync().execute();

				System.out
						.println("Finished Sending all the SmS..Now gonna make rows");

			}
		};
		
		public DialogInterface.OnClickListener DialogNoSendSmsListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SendSmsYesNo = 0;
				Toast.makeText(getApplicationContext(), "Canceled...",
						Toast.LENGTH_SHORT).show();
			}
		};
		
	    /**
	     * Inserts the literal %name% placeholder at the cursor, or over the selected text if there
	     * is a selection. SendSmsAsync later replaces it with each recipient's name.
	     */
	    private View.OnClickListener AddNameParameterListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			String Spara = "%name%";
			EditText EditTxtSmsText = (EditText) findViewById(R.id.multiAutoCompleteTextViewSMS);
			
			int start = EditTxtSmsText.getSelectionStart(); 
			int end =  EditTxtSmsText.getSelectionEnd();
			// Selection start can be greater than end when the user selects backwards, so min and
			// max give a valid range for replace. With a bare cursor at position 5 the range is
			// 5..5, which turns the call into a plain insert.
			EditTxtSmsText.getText().replace(Math.min(start, end),
					Math.max(start, end), Spara, 0, Spara.length());

		}
	};
		
	    /**
	     * Fetches the balance synchronously on the click thread and shows the result. GetBalance
	     * returns "-1" for a rejected or malformed reply and "-2" when the request itself failed;
	     * both show as "Unable".
	     */
	    private View.OnClickListener CheckBalanceListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			TextView TxtVwAvailableBalance = (TextView) findViewById(R.id.textViewAvailableBalance);
			String SBalance = GetBalance(Susername, Spassword);

			if (!SBalance.equals("-1") && !SBalance.equals("-2")) {
				TxtVwAvailableBalance.setText(SBalance);
			} else {
				TxtVwAvailableBalance.setText("Unable");
			}

		}
	};
		
	   /**
	    * Sends the recipient list to the delete screen as strings of the form name + marker +
	    * phone. The edited list comes back as result code 15.
	    */
	   private View.OnClickListener RemoveContactListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			if (!Lrecipents.isEmpty()) {

				String[] SRes = new String[Lrecipents.size()];
				for (int i = 0; i < Lrecipents.size(); i++) {

					String Sname = Lrecipents.get(i).getName();
					// Empty fields are replaced by placeholders so that splitting on the marker
					// always gives two pieces: String.split drops trailing empty strings, so an
					// empty phone would otherwise leave only one element. onActivityResult turns
					// the placeholders back into empty strings.
					if (Sname.equals("")) {
						Sname = "NO_NAME_INSERTED";
					}

					String Sphone = Lrecipents.get(i).getPhoneNum();
					if (Sphone.equals("")) {
						Sphone = "NO_PHONE_INSERTED";
					}

					SRes[i] = Sname + "IWILLSPLITHERE" + Sphone;
				}

				Bundle b = new Bundle();
				b.putStringArray("AllRecipents", SRes);

				Intent startNewActivityOpen = new Intent(Main_Send_Sms.this,
						Show_All_Recipents_Or_Delete.class);
				startNewActivityOpen.putExtras(b);
				startActivityForResult(startNewActivityOpen, 1);

			} else {
				Toast.makeText(getApplicationContext(),
						"No recipents inserted yet", Toast.LENGTH_SHORT).show();
			}

		}
	};
		
	    /**
	     * Re-queries every sent message's status in the background, but only when a network is
	     * connected.
	     */
	    private View.OnClickListener RefreshAllSmsStatusListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = connec.getActiveNetworkInfo();
			if (ni != null && ni.isConnected()) {

				new RefreshSmsStatusAsync().execute();

			} else {
				Toast.makeText(getApplicationContext(),
						"You must be connected to the internet",
						Toast.LENGTH_LONG).show();
			}

		}
	};
		
		/**
		 * Going back replaces the report with a fresh send form and drops all reports, so it asks
		 * for confirmation first.
		 */
		private View.OnClickListener NewSmsBackListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			builder = new AlertDialog.Builder(Main_Send_Sms.this);
			builder.setMessage("Current SmS reports will be lost. Are you sure you want to go back?");
			builder.setPositiveButton("Yes", DialogYesNewSmsBackListener);
			builder.setNegativeButton("No", DialogNoNewSmsBackListener);
			builder.show();

		}
	};
	
	    /**
	     * Rebuilds the send form first and then clears both lists, so the next send starts with no
	     * recipients and no old report rows.
	     */
	    public DialogInterface.OnClickListener DialogYesNewSmsBackListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			CreateSendNewSmSLayout();
			
			Lrecipents.clear();
			LAllRecipentSent.clear();
			
		}
	};
		
		public DialogInterface.OnClickListener DialogNoNewSmsBackListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Toast.makeText(getApplicationContext(), "Canceled...",
			Toast.LENGTH_SHORT).show();
		}
		};
		
	    /**
	     * Opens the detail view for one report row. The clicked button's ID minus
	     * ButtonInfoBeginId is the row index; for example, ID 70003 selects
	     * LAllRecipentSent.get(3).
	     */
	    private View.OnClickListener ButtonMoreInfoListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			int Irow = v.getId();
			int IRealRow = Irow - ButtonInfoBeginId;

			System.out.println("got Irow, it is ="+Irow);
			System.out.println("got IRealRow, it is ="+IRealRow);
			
			System.out.println("found matsch, going to single sms view");
			// The detail layout must be set before PrintSingleSmsMoreInfo runs, because that
			// method looks up its views in the current layout.
			setContentView(R.layout.layout3);
			System.out.println("found matsch, going to single sms view1");
			PrintSingleSmsMoreInfo(LAllRecipentSent.get(IRealRow));
			System.out.println("found matsch, going to single sms view2");
			
			Button buttonBackFromSingleToAll = (Button) findViewById(R.id.buttonLay3Back);
			buttonBackFromSingleToAll.setOnClickListener(BackFromSingleToAllSmsReport);
		}
	    };
		
	    /**
	     * Returns from the detail view by rebuilding the whole report table from LAllRecipentSent.
	     */
	    private View.OnClickListener BackFromSingleToAllSmsReport = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CreateAllSmsReportLayout3();
		}
	    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		Susername = extras.getString("Susername");
		Spassword = extras.getString("Spassword");
		System.out.println("Main_Send_Sms username= " + Susername);

		CreateSendNewSmSLayout();
		
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		try {

			if (resultCode != RESULT_OK) {

				String S2 = "";

				// Contact picker reply: each entry is split on "#2#2#". Piece 1 goes into the
				// first constructor slot and piece 0 into the second, the same slots that take
				// name and phone when the delete reply is rebuilt.
				if (resultCode == 13) {
					System.out.println("1. bla bla");
					String[] array = data.getStringArrayExtra("Sarray");
					System.out.println("2. bla bla");

					for (int k = 0; k < array.length; k++) {
						String[] S1 = array[k].split("#2#2#");
						ContactToSend cts = new ContactToSend(S1[1], S1[0]);

						// Duplicates are detected by phone number only. Each added contact
						// contributes its name, or its phone if the name is empty, followed by
						// ";". For example, adding "A" and a nameless "222" builds "A;222;".
						if (RecipentsListContains(cts)) {
							System.out
									.println("WILL NOT INSERT THIS NUMBER. ALREADY ON LIST");
						} else {
							System.out.println("will insert...");
							Lrecipents.add(cts);
							System.out.println("iserted on list...");

							if (cts.getName().equals("")) {
								S2 += cts.getPhoneNum() + ";";

							} else {
								S2 += cts.getName() + ";";
							}
						}

					}// end of for loop

					// The new names are appended to the field in one call after the loop, so
					// numbers skipped as duplicates do not appear twice.
					SetEditTextRecipentNums(S2);
					return;

				} else if (resultCode == 14) {
					String SRes = data.getStringExtra("SCertainNum");

					String[] S = SRes.split("###");

					if (S[0].equals("EMPTY")) {
						System.out
								.println("EMPTY number returned....not doing anything");
					} else {

						if (S[1].equals("NULL_BREAKER")) {
							System.out.println("FOUND NULL_BREAKER");
							S[1] = "";
						}

						System.out.println("S0 = " + S[0] + " S1 =" + S[1]);

						// The same slot order as the picker branch; the shown label falls back to
						// the phone when the name is empty.
						ContactToSend cts = new ContactToSend(S[1], S[0]);
						if (RecipentsListContains(cts)) {
							System.out
									.println("WILL NOT INSERT THIS NUMBER. ALREADY ON LIST");
						} else {

							System.out.println("will insert...");
							Lrecipents.add(cts);
							System.out.println("iserted on list...");

							if (cts.getName().equals("")) {
								SetEditTextRecipentNums(cts.getPhoneNum());
							} else {
								SetEditTextRecipentNums(cts.getName());
							}
						}

					}

				} else if (resultCode == 15) {

					System.out.println("Return from Delete 1");
					// This checks the extras of the intent that launched this activity, not the
					// reply data; those extras carry the credentials.
					if (!getIntent().getExtras().isEmpty()) {

						System.out.println("Return from Delete 2");
						String[] SRec = data
								.getStringArrayExtra("AllRecipentsBackFromDelete");
						Lrecipents.clear();
						System.out.println("SRec size = " + SRec.length);
						for (int i = 0; i < SRec.length; i++) {

							// Reverses the encoding used by RemoveContactListener, turning the
							// NO_NAME_INSERTED and NO_PHONE_INSERTED placeholders back into empty
							// strings.
							String[] Sspl = SRec[i].split("IWILLSPLITHERE");
							String Sname = Sspl[0];
							if (Sname.equals("NO_NAME_INSERTED")) {
								Sname = "";
							}
							String Sphone = Sspl[1];
							if (Sphone.equals("NO_PHONE_INSERTED")) {
								Sphone = "";
							}
							ContactToSend cts = new ContactToSend(Sname, Sphone);
							Lrecipents.add(cts);
						}

						System.out.println("Got contacts");
						String S1 = "";
						System.out.println("Lrecipent size = "
								+ Lrecipents.size());
						EditTxtSmsRecipent.setText("");
						for (int k = 0; k < Lrecipents.size(); k++) {

							// set S1 as the name but if name is nothing set it
							// to the number
							String Sname = Lrecipents.get(k).getName();
							System.out.println("Return from Delete 3");
							if (Sname.equals("")) {
								Sname = Lrecipents.get(k).getPhoneNum();
							}

							System.out.println("Return from Delete 4");
							// Both branches append the same way, so every label ends with ";".
							if (S1.equals("")) {
								S1 += Sname + ";";
								System.out.println("Return from Delete 5.1");
							} else {
								S1 += Sname + ";";
								System.out.println("Return from Delete 5.2");
							}
						}
						System.out.println("Got String for EditText");

						EditTxtSmsRecipent.setText(S1);

					} else {
						System.out.println("Return from Delete is empty");
						Lrecipents.clear();
						EditTxtSmsRecipent.setText("");
					}

					System.out.println("Return from Delete END");

				}

			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e("IllegalArgumentException :: ", e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error :: ", e.toString());
		}
	}

	/**
	 * Linear scan that reports a match when any listed recipient has the same phone string,
	 * whatever the names are.
	 */
	public boolean RecipentsListContains(ContactToSend cts) {

		for (int i = 0; i < Lrecipents.size(); i++) {

			if (Lrecipents.get(i).getPhoneNum().equals(cts.getPhoneNum())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends a label to the recipient field and inserts a ";" separator only when needed. For
	 * example, an empty field with "111" gives "111"; "111" with "222" gives "111;222"; and "111;"
	 * with "222" gives "111;222". It reads EditTxtSmsRecipent, so layout2 must already be
	 * inflated.
	 */
	public void SetEditTextRecipentNums(String SANum) {
		System.out.println("123");
		String SExistingNums = EditTxtSmsRecipent.getText().toString();
		System.out.println("1234");
		if (SExistingNums.equals("")) {
			System.out.println("1235");
			EditTxtSmsRecipent.setText(SANum);
			System.out.println("123456");
		} else {
			if (SExistingNums.endsWith(";")) {
				EditTxtSmsRecipent.setText(SExistingNums + SANum);
			} else {
				EditTxtSmsRecipent.setText(SExistingNums + ";" + SANum);
			}

		}
	}
	
	/**
	 * Accepts only ASCII letters, digits and _ - . ! *; any other character, including a space,
	 * makes it return false at once. An empty name returns true, but the Send handler rejects
	 * empty names before this is called.
	 */
	public boolean isValidSenderName(String Sname){
		
		char [] S1 = Sname.toCharArray();
		
		
		for(int i = 0; i < Sname.length(); i++){
			
			char S = S1[i];
			
			if ((S >= 'a' && S <= 'z') || 
			        (S >= 'A' && S <= 'Z') || 
			        (S == '_') || (S == '-') || (S == '.') || (S == '!') || (S == '*') || (S >= '0' && S <= '9')) {
			    } else {
			        return false;
			    }
			
		}
		
		return true;
		
		
		
	}

	/**
	 * Returns the name of the first recipient whose phone equals Snum, or "" when none matches.
	 */
	public String GetParameterizedName(String Snum) {

		for (int i = 0; i < Lrecipents.size(); i++) {

			System.out
					.println("i=" + i + ",phone= "
							+ Lrecipents.get(i).getPhoneNum());
			if (Snum.equals(Lrecipents.get(i).getPhoneNum())) {
				System.out.println(Snum + "," + Lrecipents.get(i).getName());
				return Lrecipents.get(i).getName();
			}
		}

		return "";

	}

	/**
	 * Splits the field text on ";". Trailing empty pieces are dropped, so "A;B;" gives two
	 * elements.
	 */
	public String[] LGetRecipentNameList(String SInput) {

		String[] Sres = SInput.split(";");

		return Sres;

	}

	/**
	 * Uses the single-argument URLEncoder.encode, which applies the platform default charset and
	 * turns spaces into "+".
	 */
	public String ModifyStringToUrl(String Sinput) {

		return URLEncoder.encode(Sinput);
	}

	// Hides the password in a request url before it is printed
	private String MaskPassword(String Surl) {
		// The replaced text must be encoded exactly as in the URL builders, which is why it goes
		// through ModifyStringToUrl too.
		return Surl.replace("password=" + ModifyStringToUrl(Spassword), "password=***");
	}

	/**
	 * Sends one message with a GET and returns the whole response body when it contains "OK ID".
	 * Any other reply, and any protocol or I/O failure, gives "SmsNotSent", which SendSmsAsync
	 * uses to skip the status lookup.
	 */
	public String SendSMSwithLiveAllEU(String SSmsText, String SRecipent,
			String Ssender) {

		HttpClient httpclient = new DefaultHttpClient();
		String Surl = CreateSendSmsUrl(Susername, Spassword, SRecipent,
				Ssender, SSmsText);
		System.out.println(MaskPassword(Surl));

		String Sreturn = "SmsNotSent";

		try {

			HttpGet httpget = new HttpGet(Surl);

			System.out.println("executing request "
					+ MaskPassword(String.valueOf(httpget.getURI())));

			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				String responseBody = httpclient.execute(httpget,
						responseHandler);
				System.out
						.println("------------------Send SMS--------------------");
				System.out.println(responseBody);
				System.out
						.println("----------------------------------------------");

				if (responseBody.contains("OK ID")) {
					Sreturn = responseBody;
				} else {
					Sreturn = "SmsNotSent";
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// When HttpClient instance is no longer needed,
			// shut down the connection manager to ensure
			// immediate deallocation of all system resources
		} finally {
			// The connection manager is shut down in finally, so a failed request still releases
			// its connections; each call builds its own client.
			httpclient.getConnectionManager().shutdown();
		}

		return Sreturn;

	}

	/**
	 * Builds the send URL with each value URL-encoded, so spaces, "&" or "%" in the message cannot
	 * break the query string.
	 */
	public String CreateSendSmsUrl(String Susername, String Spassword,
			String Sdestination, String Ssender, String Stext) {

		String s = "username=" + ModifyStringToUrl(Susername);
		String s1 = "password=" + ModifyStringToUrl(Spassword);
		String s2 = "destination=" + ModifyStringToUrl(Sdestination);
		String s3 = "sender=" + ModifyStringToUrl(Ssender);
		String s4 = "message=" + ModifyStringToUrl(Stext);

		String Sfinal = s + "&" + s1 + "&" + s2 + "&" + s3 + "&" + s4;

		return SPostUrl + Sfinal;

	}

	/**
	 * Returns the text after the first "OK ID:". For example, "OK ID:abc" gives "abc". The input
	 * must contain that marker, or indexing the split result throws.
	 */
	public String ExtractSMSID(String SInput) {
		return SInput.split("OK ID:")[1];
	}

	/**
	 * Queries one message's status and returns the raw body. A body that contains "Error" or is
	 * shorter than 10 characters, or a failed request, gives "SmsStatusError".
	 */
	public String GetSmsStatus(String SSmsID) {

		HttpClient httpclient = new DefaultHttpClient();
		String Surl = CreateStatusSmsUrl(SSmsID);
		System.out.println(MaskPassword(Surl));

		String SResponse = "SmsStatusError";

		try {

			HttpGet httpget = new HttpGet(Surl);

			System.out.println("executing request "
					+ MaskPassword(String.valueOf(httpget.getURI())));

			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				String responseBody = httpclient.execute(httpget,
						responseHandler);
				System.out
						.println("------------------SMS Status---------------------");
				System.out.println(responseBody);
				System.out
						.println("-------------------------------------------------");

				if (responseBody.contains("Error") || responseBody.length() < 10) {
					System.out
							.println("---------------ERROR SENDING SMS---------------");
				} else {
					SResponse = responseBody;
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// When HttpClient instance is no longer needed,
			// shut down the connection manager to ensure
			// immediate deallocation of all system resources
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return SResponse;

	}

	public String CreateStatusSmsUrl(String SSmsID) {

		String Su = "username=" + ModifyStringToUrl(Susername);
		String Sp = "password=" + ModifyStringToUrl(Spassword);
		String s = "smsID=" + ModifyStringToUrl(SSmsID);

		String Sfinal = Su + "&" + Sp + "&" + s;

		return SStatusUrl + Sfinal;

	}

	/**
	 * Splits a status reply on ":" and fills the record by position: ID, send time, destination,
	 * delivery time, status code, message count, charge, and a status text stored as the real
	 * status. Fields beyond the eighth are ignored, and a shorter reply leaves the later setters
	 * uncalled.
	 */
	public AllRecipentsSent AnalyzeSmsStatus(String SResponse) {

		String[] Sres = SResponse.split(":");

		AllRecipentsSent ars = new AllRecipentsSent();

		for (int i = 0; i < Sres.length; i++) {

			switch (i) {
			case 0:

				ars.setSmsId(Sres[0]);
				break;
			case 1:
				ars.setSendDate(GetNormalDateTime(Sres[1]));
				break;

			case 2:
				ars.setDestination(Sres[2]);
				break;
			case 3:
				ars.setDeliveryDate(GetNormalDateTime(Sres[3]));
				break;

			case 4:
				ars.setStatus(GetRealSmsStatus(Sres[4]));
				break;

			case 5:
				ars.setQuantityOfSms(Sres[5]);
				break;

			case 6:
				ars.setChargeAmount(Sres[6]);
				break;

            case 7: 
				ars.setRealStatus(Sres[7]);
				break;
				
			}

		}

		return ars;

	}

	/**
	 * Reformats a compact timestamp by fixed positions. For example, "12345678901234" becomes
	 * "1234/56/78 90:12:34". An empty string is returned unchanged, while any other input shorter
	 * than 12 characters makes substring throw.
	 */
	public String GetNormalDateTime(String Sin) {

		String s = Sin;

		if (!Sin.equals("")) {
			String Sy = Sin.substring(0, 4);
			String Sm = Sin.substring(4, 6);
			String Sd = Sin.substring(6, 8);
			String Sh = Sin.substring(8, 10);
			String Smin = Sin.substring(10, 12);
			String Ss = Sin.substring(12);

			s = Sy + "/" + Sm + "/" + Sd + " " + Sh + ":" + Smin + ":"
					+ Ss;
		}
		return s;
	}

	/**
	 * Maps the numeric status code text to a label; any value not listed, including an empty one,
	 * gives "".
	 */
	public String GetRealSmsStatus(String Sstatus) {

		String Sout = "";

		if (Sstatus.equals("1")) {
			Sout = "SMS_STATUS_QUEUED";
		} else if (Sstatus.equals("2")) {
			Sout = "SMS_STATUS_BUFFERED";
		} else if (Sstatus.equals("4")) {
			Sout = "SMS_WAITING_OR_FAILED";
		} else if (Sstatus.equals("8")) {
			Sout = "SMS_STATUS_FAILED_OR_PERMANENT_ERROR";
		} else if (Sstatus.equals("16")) {
			Sout = "SMS_STATUS_FAILED_TEMP_ERROR";
		} else if (Sstatus.equals("32")) {
			Sout = "SMS_STATUS_SENT";
		} else if (Sstatus.equals("64")) {
			Sout = "SMS_STATUS_FAILED";
		} else if (Sstatus.equals("128")) {
			Sout = "SMS_STATUS_EXPIRED";
		} else if (Sstatus.equals("256")) {
			Sout = "SMS_STATUS_REJECTED";
		} else if (Sstatus.equals("512")) {
			Sout = "SMS_STATUS_ERROR";
		} else if (Sstatus.equals("1024")) {
			Sout = "SMS_STATUS_UNKNOWN_ERROR";
		} else if (Sstatus.equals("2048")) {
			Sout = "SMS_STATUS_DELIVERED";
		} else if (Sstatus.equals("16384")) {
			Sout = "SMS_STATUS_USER_HLR_SENT";
		} else if (Sstatus.equals("32768")) {
			Sout = "SMS_STATUS_USER_HLR_RECEIVED";
		}

		return Sout;
	}

	/**
	 * Returns the balance text, "-1" when the reply lacks the "RES: 100 - " marker or is shorter
	 * than 10 characters, or "-2" when the request itself threw.
	 */
	public String GetBalance(String Suser, String Spass) {

		HttpClient httpclient = new DefaultHttpClient();
		String Surl = CreateBalanceUrl(Suser, Spass);
		System.out.println(MaskPassword(Surl));

		String SRes = "-2";
		try {

			HttpGet httpget = new HttpGet(Surl);

			System.out.println("executing request "
					+ MaskPassword(String.valueOf(httpget.getURI())));

			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				String responseBody = httpclient.execute(httpget,
						responseHandler);
				System.out
						.println("------------------Balance Status---------------------");
				System.out.println(responseBody);
				System.out
						.println("-------------------------------------------------");

				if (!responseBody.contains("RES: 100 - ")
						|| responseBody.length() < 10) {
					System.out.println("Error geting user's balance amount");
					SRes = "-1";
				} else {
					SRes = AnalyzeBalanceStatus(responseBody);
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// When HttpClient instance is no longer needed,
			// shut down the connection manager to ensure
			// immediate deallocation of all system resources
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return SRes;

	}

	public String CreateBalanceUrl(String Suser, String Spass) {

		String s = "username=" + ModifyStringToUrl(Suser);
		String s1 = "password=" + ModifyStringToUrl(Spass);
		String Sres = SBalanceUrl + s + "&" + s1;
		return Sres;

	}

	/**
	 * Returns the text after the first occurrence of the marker; GetBalance calls this only after
	 * checking that the marker is present.
	 */
	public String AnalyzeBalanceStatus(String SResponse) {

		String SResBalance = SResponse.split("RES: 100 - ")[1];

		return SResBalance;

	}

	/**
	 * Inflates the send form, attaches every form listener and fills the sender field with the
	 * name saved on the last Send. It runs from onCreate and after the back confirmation, and each
	 * run rebinds the view fields to the new layout.
	 */
	public void CreateSendNewSmSLayout() {
		setContentView(R.layout.layout2);

		// assign button
		ButtonAddNewRecipent = (Button) findViewById(R.id.buttonAddNewRecipent);
		ButtonAddNewRecipent.setOnClickListener(ButtonAddNewContactListener);

		ButtonAddCertainContact = (Button) findViewById(R.id.buttonAddCertainContact);
		ButtonAddCertainContact.setOnClickListener(ButtonAddCertainContactListener);

		ButtonSendSMS = (Button) findViewById(R.id.buttonSendAnSMS);
		ButtonSendSMS.setOnClickListener(ButtonSendSMSListener);

		ButtonAddNameParameter = (Button) findViewById(R.id.buttonAddNameParameter);
		ButtonAddNameParameter.setOnClickListener(AddNameParameterListener);

		ButtonCheckBalance = (Button) findViewById(R.id.buttonCheckBalanceRemaining);
		ButtonCheckBalance.setOnClickListener(CheckBalanceListener);

		EditTxtSmsRecipent = (EditText) findViewById(R.id.editTextRecipentName);

		// assign the saved sender name from last use to sender name field
		SharedPreferences mPrefs = getPreferences(MODE_PRIVATE);
		// The key must match the one written in ButtonSendSMSListener; if nothing was saved yet,
		// the field starts empty.
		String SSavedSenderName = mPrefs.getString("SavedSenderName", "");
		EditTxtSenderName = (EditText) findViewById(R.id.editTextSenderName);
		EditTxtSenderName.setText(SSavedSenderName);

		// assign button
		ButtonRemoveRecipent = (Button) findViewById(R.id.buttonRemoveContact);
		ButtonRemoveRecipent.setOnClickListener(RemoveContactListener);

	}

	/**
	 * Same request and error checks as GetSmsStatus, but returns a parsed record. On failure it
	 * returns a new, empty record instead of an error string, so the refresh loop always has an
	 * object to copy from.
	 */
	public AllRecipentsSent GetSmsStatusForRefresh(String SSmsID) {

		HttpClient httpclient = new DefaultHttpClient();
		String Surl = CreateStatusSmsUrl(SSmsID);
		System.out.println(MaskPassword(Surl));
		AllRecipentsSent ars = new AllRecipentsSent();
		try {

			HttpGet httpget = new HttpGet(Surl);

			System.out.println("executing request "
					+ MaskPassword(String.valueOf(httpget.getURI())));

			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {

				String responseBody = httpclient.execute(httpget,
						responseHandler);
				System.out
						.println("------------------SMS Status---------------------");
				System.out.println(responseBody);
				System.out
						.println("-------------------------------------------------");

				if (responseBody.contains("Error") || responseBody.length() < 10) {
					System.out
							.println("---------------ERROR SENDING SMS---------------");
				} else {

					ars = AnalyzeSmsStatusForRefresh(responseBody);

				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// When HttpClient instance is no longer needed,
			// shut down the connection manager to ensure
			// immediate deallocation of all system resources
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return ars;

	}

	/**
	 * The same positional parsing as AnalyzeSmsStatus, followed by logging the parsed values.
	 */
	public AllRecipentsSent AnalyzeSmsStatusForRefresh(String SResponse) {

		String[] Sres = SResponse.split(":");

		AllRecipentsSent ars = new AllRecipentsSent();

		for (int i = 0; i < Sres.length; i++) {

			switch (i) {
			case 0:

				ars.setSmsId(Sres[0]);
				break;
			case 1:
				ars.setSendDate(GetNormalDateTime(Sres[1]));
				break;

			case 2:
				ars.setDestination(Sres[2]);
				break;
			case 3:
				ars.setDeliveryDate(GetNormalDateTime(Sres[3]));
				break;

			case 4:
				ars.setStatus(GetRealSmsStatus(Sres[4]));
				break;

			case 5:
				ars.setQuantityOfSms(Sres[5]);
				break;

			case 6:
				ars.setChargeAmount(Sres[6]);
				break;

			case 7: 
				ars.setRealStatus(Sres[7]);
				break;	
				
			}

		}

		ars.PrintValues();

		return ars;

	}

	/**
	 * Rebuilds the report screen from LAllRecipentSent with one row per sent message. Each row
	 * holds a name, a status and a More info button, and the views get base + index IDs. Because
	 * setContentView starts from a fresh layout, calling this again after a refresh or on return
	 * from the detail view never duplicates rows.
	 */
	public void CreateAllSmsReportLayout3() {

		setContentView(R.layout.layoutallsmssnet);

		for (int i = 0; i < LAllRecipentSent.size(); i++) {

			System.out.print("Starting making a row");
			// make a row
			TableRow TblRowSingleSmsPreRep = new TableRow(this);
			TblRowSingleSmsPreRep.setId(TblRowBeginId + i);
			TblRowSingleSmsPreRep.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			System.out.println("Starting making a view for destination");

			// make a view for mobile number
			TextView TxtVwDest = new TextView(this);
			TxtVwDest.setId(TxtVwNumberBeginId + i);
			TxtVwDest.setText(LAllRecipentSent.get(i).getDestination());
			System.out.println("i get text of view for dest "
					+ TxtVwDest.getText().toString());
			TxtVwDest.setTextColor(Color.BLACK);
			TxtVwDest.setTypeface(null, Typeface.BOLD);

			// Even-indexed rows get one background colour and odd-indexed rows the other, so
			// neighbouring rows alternate.
			if (i % 2 == 0) {
				TblRowSingleSmsPreRep.setBackgroundColor(0xFFE55B3C);
			} else {
				TblRowSingleSmsPreRep.setBackgroundColor(0xFF7F4E52);
			}

			// make a view for name
			TextView TxtVwName = new TextView(this);
			TxtVwName.setId(TxtVwNameBeginId + i);
			String SName = LAllRecipentSent.get(i).getName();
			// Rows for recipients without a name show the destination number instead.
			if (SName.equals("")) {
				SName = LAllRecipentSent.get(i).getDestination();
			}
			TxtVwName.setText(SName);
			System.out.println("i get text of view for name "
					+ TxtVwName.getText().toString());
			TxtVwName.setTextColor(Color.BLACK);
			TxtVwName.setTypeface(null, Typeface.BOLD);
			TblRowSingleSmsPreRep.addView(TxtVwName);

			System.out.println("Starting making a view for status");

			// make a view for status
			TextView TxtVwStatus = new TextView(this);
			TxtVwStatus.setId(TxtVwStatusBeginId + i);
			// The status label is cut by GetFixedSizeString to keep the row narrow.
			TxtVwStatus.setText(GetFixedSizeString(LAllRecipentSent.get(i)
					.getRealStatus()));
			System.out.println("i get text of view for status "
					+ TxtVwStatus.getText().toString());
			TxtVwStatus.setTextColor(Color.BLACK);
			TxtVwStatus.setTypeface(null, Typeface.BOLD);
			TblRowSingleSmsPreRep.addView(TxtVwStatus);

			System.out.println("Starting making a button");

			// make a button for more info
			Button buttonMoreinfo = new Button(this);
			buttonMoreinfo.setId(ButtonInfoBeginId + i);
			buttonMoreinfo.setText("More info");
			buttonMoreinfo.setTextColor(Color.BLACK);

			// set button's parameters
			buttonMoreinfo.setOnClickListener(ButtonMoreInfoListener);

			TblRowSingleSmsPreRep.addView(buttonMoreinfo);

			System.out.println("Starting addding row to table layout");
			// The table is looked up after setContentView, so each row is added to the table of
			// the layout just inflated.
			TableLayout tableLayoutAllSmsSent = (TableLayout) findViewById(R.id.tableLayoutAllSmsSent);
			tableLayoutAllSmsSent.addView(TblRowSingleSmsPreRep,
					new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			System.out.println("Finished with " + i);

		}

		// get the buttons of the all sms sent layout
		buttonRefreshAllSmsStatus = (Button) findViewById(R.id.buttonRefreshAllSmsStatus);
		// set the listener to the button
		buttonRefreshAllSmsStatus
				.setOnClickListener(RefreshAllSmsStatusListener);

		buttonNewSmsBack = (Button) findViewById(R.id.buttonNewSmsBack);
		// set the listener to the button
		buttonNewSmsBack.setOnClickListener(NewSmsBackListener);

	}

	Button buttonRefreshAllSmsStatus;
	Button buttonNewSmsBack;

	/**
	 * Input longer than 15 characters is cut to its first 14 characters (substring end fixedsize -
	 * 1); for example, a 20-character status gives 14 characters. Input of 15 characters or fewer
	 * is returned unchanged.
	 */
	public String GetFixedSizeString(String Sinput) {

		String Sout = "";
		int fixedsize = 15;

		if (Sinput.length() > fixedsize) {
			Sout = Sinput.substring(0, fixedsize - 1);
		} else {
			Sout = Sinput;
		}

		return Sout;
	}

	/**
	 * Copies one record's fields into the detail layout. The caller must have set layout3 first,
	 * or the lookups find no views.
	 */
	public void PrintSingleSmsMoreInfo(AllRecipentsSent ars) {

		TextView TxtVwSmsID = (TextView) findViewById(R.id.textViewSmsSID);
		TxtVwSmsID.setText(ars.getSmsId());

		TextView TxtVwSmsSendDate = (TextView) findViewById(R.id.textViewSentDate);
		TxtVwSmsSendDate.setText(ars.getSendDate());

		TextView TxtVwDestination = (TextView) findViewById(R.id.textViewSmsDestination);
		TxtVwDestination.setText(ars.getDestination());

		TextView TxtVwDeliveryDate = (TextView) findViewById(R.id.textViewDeliveryDate);
		TxtVwDeliveryDate.setText(ars.getDeliveryDate());

		TextView TxtVwStatus = (TextView) findViewById(R.id.textViewSmsStatus);
		TxtVwStatus.setText(ars.getRealStatus());

		TextView TxtVwQuantity = (TextView) findViewById(R.id.textViewSmsQuantity);
		TxtVwQuantity.setText(ars.getQuantityOfSms());

		TextView TxtVwChargedAmount = (TextView) findViewById(R.id.textViewChargedAmount);
		TxtVwChargedAmount.setText(ars.getChargeAmount());

	}

	/**
	 * Sends to every recipient on a background thread and collects status records. The UI switches
	 * to the report only in onPostExecute, which runs on the main thread after the loop ends.
	 */
	private class SendSmsAsync extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			for (int i = 0; i < Lrecipents.size(); i++) {

				String SbuffText = STextToSend;
				// Each recipient gets a fresh copy of the message with every %name% replaced by
				// that recipient's name. An empty name simply removes the placeholder; for
				// example, "Hi %name%" becomes "Hi " for a nameless contact.
				if (SbuffText.contains("%name%")) {
					String SParamName = Lrecipents.get(i).getName();
					SbuffText = SbuffText.replace("%name%", SParamName);
				}

				System.out.println("++++++++++++++Sending Sms: " + i
						+ " ++++++++++++++");
				String Sphone = Lrecipents.get(i).getPhoneNum();
				String Sresponse = SendSMSwithLiveAllEU(SbuffText, Sphone,
						SSenderDisplayName);

				// Only accepted sends lead to a status lookup; rejected sends add no report row,
				// so the report can have fewer rows than there were recipients.
				if (!Sresponse.equals("SmsNotSent")) {

					String SStatusResponse = GetSmsStatus(ExtractSMSID(Sresponse));
					// This compares references with the constant; equal string literals are
					// interned, so it compares the same object that GetSmsStatus returns on error.
					if (SStatusResponse != "SmsStatusError") {

						AllRecipentsSent ars = AnalyzeSmsStatus(SStatusResponse);

						// The parsed reply carries no name, so the recipient's name is copied in
						// for the report rows.
						ars.setName(Lrecipents.get(i).getName());
						LAllRecipentSent.add(ars);

						ars.PrintValues();

					}

				}

			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("Async onPostExec 1");
			// progDialog is the dialog created in onPreExecute; both tasks store their dialog in
			// this one field.
			progDialog.dismiss();
			System.out.println("Async onPostExec 2");

			CreateAllSmsReportLayout3();

		}

		@Override
		protected void onPreExecute() {
			System.out.println("Async onPreEx 1");
			progDialog = new ProgressDialog(Main_Send_Sms.this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading...");
			progDialog.show();
			System.out.println("Async onPreEx 2");
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

	/**
	 * Queries the gateway again for each stored message and updates the entries in place, then
	 * rebuilds the report.
	 */
	private class RefreshSmsStatusAsync extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			for (int i = 0; i < LAllRecipentSent.size(); i++) {

				AllRecipentsSent ars = GetSmsStatusForRefresh(LAllRecipentSent.get(i).getSmsId());

				// The fresh record has no name, so it copies the stored one across before the
				// values are merged; otherwise the row would lose its name label.
				ars.setName(LAllRecipentSent.get(i).getName());

				// Updates the existing list object rather than replacing it, so the row order and
				// the indexes used by the More info buttons stay the same.
				LAllRecipentSent.get(i).SetValuesFromARS(ars);

			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("Async onPostExec 1");
			progDialog.dismiss();
			System.out.println("Async onPostExec 2");

			CreateAllSmsReportLayout3();

		}

		@Override
		protected void onPreExecute() {
			System.out.println("Async onPreEx 1");
			progDialog = new ProgressDialog(Main_Send_Sms.this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading...");
			progDialog.show();
			System.out.println("Async onPreEx 2");
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

}
