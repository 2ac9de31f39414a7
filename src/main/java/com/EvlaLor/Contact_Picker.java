/*
 * Shows the phone's contacts as a table with one row per phone number, each row with a checkbox,
 * and returns the checked entries to the activity that started this one. onCreate wires the
 * buttons, the search box and a country spinner, then starts LongOperation. That task queries the
 * contacts provider in the background, fills LAllContacts and builds rows through CreateTheList
 * into LAllRowsSoFar, and its onPostExecute attaches those rows to the table. SearchContacts
 * rebuilds the same lists and the table from a name filter on the calling thread. Rows are found
 * again by view ids computed as a fixed base plus the row index, so a contact's position in
 * LAllContacts, its row and its checkbox id must stay aligned.
 */
package com.EvlaLor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Contact_Picker extends Activity {
    protected static final String TAG = null;
    EditText EditTextSearchText; 
	public ListView myListView;
	public String[] Contacts = new String[]{};
		public int[] to = new int[]{};
		Button done_Button, clear_Button, selectall_Button, buttonSearchContacts;
		ProgressDialog progDialog;
		ContentResolver cr;
		/**
		 * Contacts currently shown, in row order: the entry at index i belongs to the checkbox
		 * with id CkbxBeginId + i and the name view with id TxtVwBeginId + i.
		 */
		ArrayList<ContactToSend> LAllContacts = new ArrayList<ContactToSend>();
		ArrayList<ContactToSend> LSearchedContacts = new ArrayList<ContactToSend>();
		/**
		 * Filled only by the done button, from the rows whose checkbox is checked.
		 */
		ArrayList<ContactToSend> LContactsToSend = new ArrayList<ContactToSend>(); 
		/**
		 * Rows built by CreateTheList but not yet in the table; onPostExecute and SearchContacts
		 * attach them in list order.
		 */
		ArrayList<TableRow> LAllRowsSoFar = new ArrayList<TableRow>(); 
		/**
		 * Set to 1 after a load or search whenever at least one row was built; ClearSelections and
		 * SelectAll do nothing while it is 0.
		 */
		int CheckBoxesEnabled = 0; //0 == disabled, 1 == enabled
		/**
		 * Number of rows built so far, which is the last row index plus one.
		 */
		int CkbxRow = 0; 
		/**
		 * Each view kind has its own base, and a view's id is that base plus its row index, e.g.
		 * row 3 gets row id 10003, name 20003 and checkbox 30003; with bases 10000 apart the kinds
		 * stay distinct while there are fewer than 10000 rows.
		 */
		int TblRowBeginId = 10000; 
		int TxtVwBeginId = 20000;
		int CkbxBeginId = 30000; 
		int TxtVwPhonesBeginId = 40000; 
		int TxtVSepaBeginId = 50000; 
		Spinner spinnerCountriesPhoneCode;
		
		/**
		 * The contact load is only started here and runs asynchronously, so the table is still
		 * empty when onCreate returns and fills in once the task's onPostExecute runs.
		 */
		public void onCreate(Bundle savedInstanceState) {
			System.out.println("1");
			super.onCreate(savedInstanceState);
			System.out.println("2");
			setContentView(R.layout.layoutcustomcontactpicker);
			System.out.println("3");
			done_Button = (Button)findViewById(R.id.buttonDone);
			clear_Button = (Button)findViewById(R.id.buttonClear);
			selectall_Button = (Button)findViewById(R.id.buttonSelectAllCheckboxes);
			buttonSearchContacts = (Button)findViewById(R.id.buttonSearchContactsSMS);
			
			// Search Section
			EditTextSearchText = (EditText)findViewById(R.id.editTextSearchTextLayoutSms);
			// Enter runs a search and consumes the key; any other key returns false so the
			// EditText still handles it as normal typing.
			EditTextSearchText.setOnKeyListener(new View.OnKeyListener()
			{
			    public boolean onKey(View v, int keyCode, KeyEvent event)
			    {
			        boolean handled = true;
			        switch (keyCode)
			        {
			            case KeyEvent.KEYCODE_ENTER:
			            	SearchContacts(); 
			            	handled = true; 
			            	break; 
			            default:
			            	handled = false; 
			            	break;
			        }
			        return handled;
			    }

			});
			
			//Spinner Area
			String SSavedCountry = getPreferences(MODE_PRIVATE).getString("SavedCountryCode", "Greece");
			
			 // The country stored by the last press of done is preselected; "Greece" applies when
			 // nothing has been stored yet in this activity's private preferences.
			 spinnerCountriesPhoneCode = (Spinner) findViewById(R.id.spinnerSMSPhoneContact);
			 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					 this, R.array.CountriesPhoneCode, android.R.layout.simple_spinner_item);
			 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 spinnerCountriesPhoneCode.setAdapter(adapter);
			 spinnerCountriesPhoneCode.setSelection(adapter.getPosition(SSavedCountry));
			 spinnerCountriesPhoneCode.setOnItemSelectedListener(new MyOnItemSelectedListener());
			// Spinner Area
			
			new LongOperation().execute(); //Starting Async task to gather contacts from phone
			
			// execute returns at once, so the background load may still be running when this
			// prints.
			System.out.println("Finished Async");
			System.out.println("5");

			clear_Button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "Selections Cleared", Toast.LENGTH_SHORT).show();
						ClearSelections(); 
				}
			});
			
			selectall_Button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "Selecting All", Toast.LENGTH_SHORT).show();
					SelectAll(); 
				}
			});
			
			buttonSearchContacts.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		            SearchContacts(); 
				}
			});
			
			
		// Walks every loaded contact by index and looks up its checkbox through the id scheme, so
		// each index in LAllContacts needs a matching checkbox in the table.
		done_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < LAllContacts.size(); i++) {
					int id = CkbxBeginId + i; 
					CheckBox ckbx = (CheckBox) findViewById(id); 
					if (ckbx.isChecked()) {
						LContactsToSend.add(LAllContacts.get(i)); 
					}
				}
				
				//Save the chosen country code, for next compose sms automatic selection
				getPreferences(MODE_PRIVATE).edit().putString("SavedCountryCode", spinnerCountriesPhoneCode.getSelectedItem().toString()).commit(); 
				
				//Make selections according to country code already chosen
				String[] S = new String[LContactsToSend.size()];
				// Each entry is the number normalized for the spinner's current country, then the
				// separator "#2#2#", then the contact name, e.g. a contact named "Ann" becomes
				// "<normalized number>#2#2#Ann".
				for (int i=0;i<LContactsToSend.size();i++) {
					String SPhone = LContactsToSend.get(i).getPhoneNum();
					System.out.println("Final phone will be = "+ ContactToSend.NormalizePhoneWithCertainCode(SPhone, spinnerCountriesPhoneCode.getSelectedItem().toString()));
					System.out.println(LContactsToSend.get(i).getName()+","+ LContactsToSend.get(i).getPhoneNum());
					S[i] = ContactToSend.NormalizePhoneWithCertainCode(SPhone, spinnerCountriesPhoneCode.getSelectedItem().toString())+"#2#2#"+LContactsToSend.get(i).getName(); 
				}
				//Normalize each phone according to spinner text

				Bundle b = new Bundle();
				b.putStringArray("Sarray", S);
				final Intent intent = new Intent();
				intent.putExtras(b);
				// The array travels under the key "Sarray" with result code 13, and finish() hands
				// control back to the activity that started the picker.
				setResult(13, intent);
				finish();
			}
		});

		} //onCreate

		@Override
		protected void onDestroy() {
			// The loading task may outlive this screen (a rotation); its dialog goes with the screen
			progDialog.dismiss();
			super.onDestroy();
		}
		
		/**
		 * Unchecks the first CkbxRow checkboxes, found by id; after a load or search that built no
		 * rows the flag is 0 and nothing changes.
		 */
		private void ClearSelections() {
			if (CheckBoxesEnabled == 1) {
				System.out.println("ClearSelections(): Checkboxes Enabled");

				for (int i = 0; i < CkbxRow; i++) {
					CheckBox ckbx = (CheckBox) findViewById(CkbxBeginId + i);
					ckbx.setChecked(false); 
				}
							
			}else {
				return; //There are no checkboxes
			}
		}

		/**
		 * Same id walk as ClearSelections, but checks every box.
		 */
		private void SelectAll() {			
			if (CheckBoxesEnabled == 1) {
				System.out.println("SelectAll(): Checkboxes Enabled");

				for (int i = 0; i < CkbxRow; i++) {
					CheckBox ckbx = (CheckBox) findViewById(CkbxBeginId + i);
					ckbx.setChecked(true); 
				}
							
			}else {
				return; //There are no checkboxes
			}			
		}
		
        /**
         * Only shows a toast naming the chosen country; the choice itself is read from the spinner
         * when done is pressed.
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
		
		/**
		 * Names longer than 15 characters are cut to their first 14, e.g. a 20-character name
		 * shows 14; names of 15 or fewer pass through unchanged, and callers pass "" instead of a
		 * null name.
		 */
		public String GetFixedSizeString(String Sinput) {
			int fixedsize = 15;
			String Sout; 

			if (Sinput.length()> fixedsize) {
				Sout = Sinput.substring(0, 14); 
			}else {
				Sout= Sinput; 
			}
			
			return Sout; 
		}
		
		/**
		 * onPreExecute shows the loading dialog first; doInBackground then runs off the UI thread
		 * and only fills LAllContacts and LAllRowsSoFar; onPostExecute, on the UI thread,
		 * dismisses the dialog and attaches the rows.
		 */
		private class LongOperation extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... params) {
				System.out.println("Async doInBack 1");

				System.out.println("Async doInBack 2");

				 // Kept in a field because SearchContacts queries through the same resolver.
				 cr = getContentResolver();
				 
				 // Sorting by display name with a locale-aware collation gives the table its
				 // alphabetical order, and row indices follow that order.
				 String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"; 
	                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, sortOrder);

	                //Variables to count contacts that have any trouble (not phone, no name etc.)
	                int itroublephone =0; 
	                int itroublename = 0;
	                int iphonesnocontact = 0;
	                // Counts rows, not contacts: a contact with two numbers takes two rows and two
	                // consecutive indices.
	                int i = 0; 
	                while (cur.moveToNext()) {
	                    String id = cur.getString(
	                            cur.getColumnIndex(ContactsContract.Contacts._ID));

	                    //Naming a name
	                    String name = cur.getString(cur.getColumnIndex(
	                            ContactsContract.Contacts.DISPLAY_NAME)); 
	                    if (name == null) {
	                    	itroublename++; 
	                    	name = "";
	                    }
	                    //Naming a name
	                    
	                    if (Integer.parseInt(cur.getString(
	                            cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
	                        // Phone numbers are fetched one contact at a time by CONTACT_ID, with
	                        // the id passed as a bound selection argument.
	                        Cursor pCur = cr.query(
	                        		ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
	                                null, 
	                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", 
	                                new String[]{id}, null);
	                        // A contact flagged as having a number but returning no phone rows is
	                        // counted and skipped without using a row index.
	                        if (pCur.getCount() == 0) {
	                        	iphonesnocontact++;
	                        	pCur.close();
	                        	continue; 
	                        }else {
	                        
	                        while (pCur.moveToNext()) {
	                            String phone = pCur.getString(pCur.getColumnIndex(
	                            		ContactsContract.CommonDataKinds.Phone.NUMBER));
	                            // A null number is counted and skipped, so it uses no row index
	                            // either.
	                            if (phone == null) {
	                            	itroublephone++;
	                            	continue; 
	                            }else {
	                            
	                            	// The list entry and its row are created with the same i,
	                            	// which keeps list position, checkbox id and name-view id in
	                            	// step; the row shows the number as ContactToSend returns it.
	                            	ContactToSend cts = new ContactToSend(name, phone); 
	                            	LAllContacts.add(cts);
	                            	CreateTheList(name,cts.getPhoneNum(),i);
	                            	i++; 
	                            	CkbxRow = i; 
	                            } 

	                        	
	                        }    

	                        pCur.close();
	                    } 
	                    }
	                }
	                cur.close();
	                System.out.println("Async doInBack 3");

					// Enables the select and clear buttons only when at least one row exists.
					if (CkbxRow == 0) {
						CheckBoxesEnabled = 0; 
					}else {
						CheckBoxesEnabled = 1; 
					}

				System.out.println("Async doInBack 4");
				return null;
				}

			  @Override
		      protected void onPostExecute(String result) {
				  System.out.println("Async onPostExec 1");

			      // The dialog from onPreExecute is dismissed before the rows appear.
			      progDialog.dismiss();
					System.out.println("Async onPostExec 2");

			      // Rows are added in the order they were built, so the table order matches
			      // LAllContacts.
			      TableLayout tableLayoutAllContacts = (TableLayout)findViewById(R.id.tableLayoutAllContacts);
				   for (int ab=0; ab<LAllRowsSoFar.size(); ab++) {
					   tableLayoutAllContacts.addView(LAllRowsSoFar.get(ab),
				              new TableLayout.LayoutParams(
				                      ViewGroup.LayoutParams.FILL_PARENT,
				                      ViewGroup.LayoutParams.WRAP_CONTENT));
				   }
					System.out.println("Async onPostExec 3");

		      }          

			  @Override
		      protected void onPreExecute() {
					System.out.println("Async onPreEx 1");

				  progDialog = new ProgressDialog(Contact_Picker.this);
			      progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			      progDialog.setMessage("Loading...");
			      progDialog.setCancelable(false); // no search may run before the contacts are loaded
			      progDialog.show();

					System.out.println("Async onPreEx 2");

		      } 

		      @Override
		      protected void onProgressUpdate(Void... values) {}
		      
		      
		      
	    } //AsyncTAsK   	
		
		  //Search the contacts
		   
		public void SearchContacts() {
            //Get text from editText
            String SSearchText = EditTextSearchText.getText().toString();
            System.out.println("Will search for " +SSearchText); 
            // The text is wrapped in % wildcards for a LIKE match anywhere in the display name,
            // e.g. "an" becomes "%an%" and matches "Joan"; any % or _ typed by the user also acts
            // as a wildcard.
            String SSqlModifiedSearch = "%"+SSearchText+"%"; 
            // An empty box returns before anything is cleared, so the current table stays as it
            // is.
            if (SSearchText.equals("")) {
            	return; //Will not perform a blank search
            }
            // Everything from the previous load or search is dropped here and below, so new rows
            // restart at index 0 and take over the same view ids.
            LAllRowsSoFar.clear();
            String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"; 
            
            //Sql
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.DISPLAY_NAME+ " like ?", new String[]{SSqlModifiedSearch}, sortOrder);

            //Sql
            
            System.out.println("Search Results = "+ cur.getCount()); 
            
            int i = 0; 
            LAllContacts.clear();
            this.CheckBoxesEnabled = 0; 
            this.CkbxRow = 0; 
			// The old views leave the table before new rows with the same ids are added.
			RemoveAllRowsFromTable(); 
            
            // Same per-contact phone lookup as the background load, without the trouble counters,
            // and it runs on the calling thread.
            while (cur.moveToNext()) {
            System.out.println(cur.getString(cur
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));

                //Naming a name
                String name = cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME)); 
                if (name == null) {
                	name = "";
                }
                //Naming a name
                
                if (Integer.parseInt(cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(
                    		ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                            null, 
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", 
                            new String[]{id}, null);
                    // Null numbers are skipped without taking an index, as in the background load.
                    if (pCur.getCount() != 0) {
                    while (pCur.moveToNext()) {
                        String phone = pCur.getString(pCur.getColumnIndex(
                        		ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (phone != null) {
                        
                        	ContactToSend cts = new ContactToSend(name, phone); 
                        	LAllContacts.add(cts);
                        	CreateTheList(name,cts.getPhoneNum(),i);

                        	i++; 
                        	this.CkbxRow = i; 
                        } 
                       
                    }    
                } 
                    // The phone cursor is closed whether or not it held any rows.
                    pCur.close(); 
                }
            }
            cur.close();
            System.out.println("SC:1");

			// Same flag rule as after the background load.
			if (CkbxRow == 0) {
				CheckBoxesEnabled = 0; 
			}else {
				CheckBoxesEnabled = 1; 
			}
			// The rows are attached directly here because no background task is involved.
			TableLayout tableLayoutAllContacts = (TableLayout)findViewById(R.id.tableLayoutAllContacts);
			   for (int ab=0; ab<LAllRowsSoFar.size(); ab++) {
				   tableLayoutAllContacts.addView(LAllRowsSoFar.get(ab),
			              new TableLayout.LayoutParams(
			                      ViewGroup.LayoutParams.FILL_PARENT,
			                      ViewGroup.LayoutParams.WRAP_CONTENT));
				   
			   }

		}
		
		/**
		 * Recovers the row index from the view id, e.g. id 20003 minus 20000 gives index 3, then
		 * shows that contact's full, untruncated name.
		 */
		View.OnClickListener ClickNameViewListener = new View.OnClickListener() {

            public void onClick(View v) {
            	int RealId = v.getId() - TxtVwBeginId; 
            	String Sname = LAllContacts.get(RealId).getName(); 
				Toast.makeText(getApplicationContext(), Sname, Toast.LENGTH_SHORT).show();
            }
       };
		
		/**
		 * Builds one detached row holding a checkbox, the truncated name, a bullet separator and
		 * the phone number, each with its base id plus Irow, and queues it in LAllRowsSoFar for
		 * the caller to attach.
		 */
		public void CreateTheList(String SContactName, String Sphone, int Irow) {
			System.out.println("Starting making a row");
			TableRow TblRowSingleSmsPreRep = new TableRow(this); 
			TblRowSingleSmsPreRep.setId(TblRowBeginId+Irow);
			TblRowSingleSmsPreRep.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			        ViewGroup.LayoutParams.WRAP_CONTENT));

			
					System.out.println("Starting making a view for destination");
				 // Backgrounds alternate by row parity: even rows get the first color, odd rows
				 // the second.
				 if (Irow%2 == 0) {
					TblRowSingleSmsPreRep.setBackgroundColor(0xffe55b3c);//red	
				}else {
					TblRowSingleSmsPreRep.setBackgroundColor(0xff7f4e52);
				}


				 	System.out.println("Starting making a checkbox");
				 	
				 	CheckBox ckbx = new CheckBox(this);
				 	ckbx.setId(CkbxBeginId+Irow);
					TblRowSingleSmsPreRep.addView(ckbx); 

					TextView TxtVwName = new TextView(this);
					TxtVwName.setId(TxtVwBeginId+Irow);
					TxtVwName.setText(GetFixedSizeString(SContactName));
					// The checkbox has not been laid out yet, so both heights are 0 and the top
					// and bottom margins come out as 0; lpt is the checkbox's own params object,
					// which the name and phone views then share.
					ViewGroup.MarginLayoutParams lpt = (ViewGroup.MarginLayoutParams) ckbx.getLayoutParams();
					lpt.setMargins(lpt.leftMargin, ((ckbx.getHeight()-TxtVwName.getHeight())/2), lpt.rightMargin, ((ckbx.getHeight()-TxtVwName.getHeight())/2));
					TxtVwName.setTextColor(Color.BLACK);
					TxtVwName.setOnClickListener(ClickNameViewListener);
					TxtVwName.setTypeface(null, Typeface.BOLD);
					TxtVwName.setLayoutParams(lpt);
					TblRowSingleSmsPreRep.addView(TxtVwName); 
					


					TextView TxtVSepa = new TextView(this);
					TxtVSepa.setId(TxtVSepaBeginId+Irow);
					TxtVSepa.setText("  \u2022  ");
					TxtVSepa.setTextColor(Color.BLACK);
					TblRowSingleSmsPreRep.addView(TxtVSepa); 

					
					TextView TxtVwPhone = new TextView(this);
					TxtVwPhone.setId(TxtVwPhonesBeginId+Irow);
					TxtVwPhone.setText(Sphone);
					TxtVwPhone.setTextColor(Color.BLACK);
					TxtVwPhone.setTypeface(null, Typeface.BOLD);
					TxtVwPhone.setLayoutParams(lpt);
					TblRowSingleSmsPreRep.addView(TxtVwPhone); 
									
			
				   	System.out.println("Starting addding row to table layout");
					 
				   	// The row is only queued here; it reaches the screen when onPostExecute or
				   	// SearchContacts adds it to the table.
				   	LAllRowsSoFar.add(TblRowSingleSmsPreRep); 


					System.out.println("CreateTheList END i="+Irow);
		}

		/**
		 * Removes every child view of the table, including the rows of the previous load or
		 * search.
		 */
		public void RemoveAllRowsFromTable() {
			TableLayout tableLayoutAllContacts = (TableLayout)findViewById(R.id.tableLayoutAllContacts);
			tableLayoutAllContacts.removeAllViews();
		}
		
} //Contact_Picker
