/*
 * Loads every phone number in the device contacts into a table and lets the user narrow it by name
 * and return one checked number to the caller. Each table row holds a checkbox, a shortened name,
 * a separator and the number. LongOperation reads the contacts off the UI thread, fills
 * LAllContacts with pairs and LAllRowsSoFar with rows, and onPostExecute attaches those rows;
 * SearchContacts clears and rebuilds both lists and the table for a name filter. The views of row
 * i get ids from fixed bases plus i, and i is also that row's index in LAllContacts, so listeners
 * and Done find views and pairs by arithmetic. Done normalizes the first checked number with the
 * selected country label and returns it under SHLRContactPhone with result code 13.
 */
package com.EvlaLor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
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

public class HLR_GetPhoneContact extends Activity{

	/**
	 * Set by LongOperation on its worker thread. SearchContacts queries through it, so searching
	 * depends on loading having run first.
	 */
	ContentResolver cr;
	protected static final String TAG = null ;
	public ListView myListView = null ;
	public String[] Contacts = {} ;
	public int[] to = {} ;
	ProgressDialog progDialog ;
	Button buttonSearchContacts ;
	EditText EditTextSearchText ;
	
	
	/**
	 * Name–number pairs in row order: the pair at index i belongs to the row whose views use the
	 * bases plus i.
	 */
	ArrayList<ContactToSend> LAllContacts = new ArrayList<ContactToSend>() ;
	
	int CheckBoxesEnabled = 0 ; //If (CkrsRow != 0) then CheckBoxesEnabled = 1
	/**
	 * Number of rows built by the last load or search; ClearSelections walks checkbox ids from the
	 * base up to this count.
	 */
	int CkbxRow = 0 ;
	
	/**
	 * Rows built but not yet on screen. CreateTheList appends to it, and the attach loops in
	 * SearchContacts and onPostExecute add its rows to the table.
	 */
	ArrayList<TableRow>  LAllRowsSoFar = new ArrayList<TableRow>() ;
	
	/**
	 * Each view of row i gets its base plus i: for row 3 the checkbox is 30003 and the phone text
	 * 40003. The bases are 10000 apart, so ids of different kinds stay distinct while there are
	 * fewer than 10000 rows.
	 */
	int TblRowBeginId = 10000 ; //For TblRows
	int TxtVwBeginId = 20000 ; //For TxtView Names
	int CkbxBeginId = 30000 ; //For Check Boxes
	int TxtVwPhonesBeginId = 40000 ; //For TxtView Phones
	int TxtVSepaBeginId = 50000 ; //For txtview Separator
	
	
public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlrgetphonecontactlayout) ; 
        
        Button done_Button = (Button) findViewById(R.id.buttonDoneHLR) ; 
        Button clear_Button = (Button) findViewById(R.id.buttonClearHLR) ;
        final Spinner spinnerHLRCountriesPhoneCode = (Spinner) findViewById(R.id.spinnerHLRPhoneContact) ;
        buttonSearchContacts = (Button) findViewById(R.id.buttonSearchContactHLR) ;
        EditTextSearchText = (EditText) findViewById(R.id.editTextContactToSearchHLR) ;
        
        /////////////////////
        //EditTxt - KeyPress Enter
        /////////////////////
		EditTextSearchText.setOnKeyListener(new View.OnKeyListener() {
	        
	        
			// Enter runs the same search as the search button and is consumed. Every other key
			// returns false, so the EditText handles it as usual.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				boolean handled = false ; 
				   switch(keyCode)
				   {
				      case KeyEvent.KEYCODE_ENTER:
				    	  SearchContacts() ;
				    	  handled = true ; 
				      break;
	
				   }
				return handled;
			}
	    });
        
		// These preferences belong to this activity alone, so this label is separate from the one
		// the single-number screen stores under the same key.
		String SSavedCountry = getPreferences(MODE_PRIVATE).getString("SavedCountryCode", "Greece");
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.CountriesPhoneCode, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerHLRCountriesPhoneCode.setAdapter(adapter);
		spinnerHLRCountriesPhoneCode.setSelection(adapter.getPosition(SSavedCountry));
		spinnerHLRCountriesPhoneCode.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		//Async loading.. execute the code below
        new LongOperation().execute();
        

        
        /////////////////////
        //Butt Done
        /////////////////////
        done_Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The first checked box wins and the loop breaks there. With no rows, or rows
				// present but none checked, the result is "".
				String SResPhone = "" ;
				// For each row index it looks up checkbox 30000+i and, at the first checked one,
				// the phone text 40000+i. LAllContacts.size() matches the rows built, because both
				// grow and clear together.
				for(int i =0 ;  i < LAllContacts.size() ; i++ ) {
					
					int id = CkbxBeginId+i ;
					CheckBox ckbx = (CheckBox) findViewById(id);
					if (ckbx.isChecked() == true) {
						int txtvphoneid = TxtVwPhonesBeginId + i  ;
						TextView TxtVwPhoneNum = (TextView) findViewById(txtvphoneid);  
						SResPhone = TxtVwPhoneNum.getText().toString() ;
						break ;
					}
					else {
						//No checked boxes...
						SResPhone = "" ;
					}
				}
				

				// Only a found number is normalized. With nothing checked the caller receives an
				// empty string, not the EMPTY marker the single-number screen sends.
				if ( !(SResPhone.equals(""))) {
					SResPhone = ContactToSend.NormalizePhoneWithCertainCode(SResPhone, spinnerHLRCountriesPhoneCode.getSelectedItem().toString()) ;
				}
				else {
					SResPhone = "" ;
				}
				
				System.out.println("SResPhone = "+SResPhone);
				//Save the Current Country Code
    			getPreferences(MODE_PRIVATE).edit().putString("SavedCountryCode", spinnerHLRCountriesPhoneCode.getSelectedItem().toString()).commit();
				
				// The selected label was just committed to preferences, so the next visit
				// preselects it.
				Bundle b = new Bundle();
	            b.putString("SHLRContactPhone", SResPhone);
	            Intent intent = new Intent();
	            intent.putExtras(b);
	            setResult( 13 , intent);
	            

	            HLR_GetPhoneContact.this.finish();
	            
			}
		});
        
	
        ////////////////////
        //Butt Clear
        ////////////////////
        clear_Button.setOnClickListener(new View.OnClickListener() {
        			public void onClick(View v) {
        				Toast.makeText(getApplicationContext(), "Selections Cleared", Toast.LENGTH_SHORT).show();
        				ClearSelections() ;
        			}
        		});
        
        
        /////////////////////
        //Butt SearchBox
        /////////////////////
        buttonSearchContacts.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				SearchContacts() ;
        		
			}
		});
        
        
        
         
} //End of oncreate

	@Override
	protected void onDestroy() {
		// The loading task may outlive this screen (a rotation); its dialog goes with the screen
		progDialog.dismiss();
		super.onDestroy();
	}

	/////////////////////
	//Listener for TxtView Name of each row
	/////////////////////
	View.OnClickListener ClickNameViewListener = new View.OnClickListener() {
        public void onClick(View v) {

			// Recovers the row index from the name view's id: a click on id 20004 shows the name
			// of the pair at index 4.
			int RealId = v.getId() - TxtVwBeginId ;
			String Sname = LAllContacts.get(RealId).getName() ;
			Toast.makeText(getApplicationContext(),Sname, Toast.LENGTH_SHORT).show();
			
		}
	};
	
	/////////////////////
	//Listener for Check Boxes
	/////////////////////
	View.OnClickListener CheckBoxViewListener = new View.OnClickListener() {
        public void onClick(View v) {
        	// The clicked box keeps its new state. The scan unchecks only the first other checked
        	// box it finds and then stops, so one selection remains when at most one other box was
        	// checked.
        	int RealId = v.getId() ;
        	for(int i = 0 ; i < LAllContacts.size() ; i++ ) {
        		int id = CkbxBeginId+i ;
				CheckBox ckbx = (CheckBox) findViewById(id);
				if (ckbx.isChecked() == true && id != RealId) { //An vrisketai kapoio checked !pressed!, apenergopoi-se to/ta
					ckbx.setChecked(false) ; 
					break ; //tha exei mono ena checked
				}
        	}

		}
	};
	
	
	/////////////////////
	//Clear Selections
	/////////////////////
	private void ClearSelections() {
		// The flag is 1 only when the last load or search built rows, so an empty table skips the
		// view lookups.
		if (CheckBoxesEnabled == 1 ) {
			System.out.println("ClearSelections(): Checkboxes Enabled");
			for (int i =0 ; i < CkbxRow ; i++ ) {
				CheckBox  Chx = (CheckBox) findViewById(CkbxBeginId+i) ;
				Chx.setChecked(false); //Apenergopoipoio ola ton checkboxes
			}
			
		}
		else {
			//Do Nothing...
		}

	}
	
	/////////////////////
	//Get a Fixed Name Length for the name TxtView
	/////////////////////
	public String GetFixedSizeString(String Sinput) {
		
		// Names longer than 15 characters are cut by substring(0, 14): a 20-character name shows
		// its first 14 characters, and a 15-character name is kept whole.
		int fixedsize = 15 ; 
		String Sout ;
		if ( Sinput.length() > fixedsize) {
			Sout = Sinput.substring(0,(fixedsize-1)) ;
		}
		else {
			Sout = Sinput ;
		}
		
		return Sout ;
	}
	
	
	/////////////////////
	//Search Contacts
	/////////////////////
	public void SearchContacts() {
		
        /////////////////////
        //Get String inputed in EditText
        ///////////////////// 
		
		String SSearchText = EditTextSearchText.getText().toString() ;
		System.out.println("Will search for "+SSearchText);
		// The % on each side makes the LIKE argument match any display name containing the text.
		// The text is bound as a parameter, not joined into the selection.
		String SSqlModifiedSearch = "%" + SSearchText + "%";
		
		// An empty search text leaves the current table and lists untouched.
		if (!SSearchText.equals("") ) {
			/////////////////////
			//Kenwse to list gia na mpei i kainourgia
			/////////////////////
			LAllRowsSoFar.clear();
	         
	         /////////////////////
	         //Found Contacts... Search Them
	         /////////////////////
	         String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
	         // Results come sorted by display name using the locale's collation, so rows appear in
	         // alphabetical order.
	         Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.DISPLAY_NAME + " like ?", new String[]{SSqlModifiedSearch}, sortOrder);
	         System.out.println("Search Results = "+cur.getCount());
	         int i = 0 ; 
	         // The pair list and the row count reset together, so new row indexes start at 0 and
	         // line up with LAllContacts again.
	         LAllContacts.clear();
	         CheckBoxesEnabled = 0 ; //Set checkboxes as not enabled as there are no contacts
	         CkbxRow = 0 ;         
	         /////////////////////
	         //Remove from table
	         /////////////////////
	         RemoveAllRowsFromTable() ;
	         
	         /////////////////////
	         //Gather information about the contacts to display
	         /////////////////////
		     while (cur.moveToNext()) { 
		    	 System.out.println(cur.getString(cur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)));
		    	 String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
		    	 
		    	 //Get Name
		    	 String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
	 		     if (name == null) {
					 name = "" ;
				}
		    	 
		    	 //Get Numbers
		    	 if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
		    		 
			         // Only contacts flagged as having a number are queried. Each non-null number
			         // becomes its own row, so a contact with two numbers shows two rows with the
			         // same name.
			         Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
			                 null, 
			                 ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = ?", 
			                 new String[]{id}, null);
			         if (pCur.getCount()==0) {
			        	 //Do Nothing and continue to next contact
			         }
			         else {
				         while (pCur.moveToNext()) { 
				        	 
				        	 String phone = pCur.getString(
				                       pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); 
				        	 
				        	 if (phone == null) {
				        		 //Skip this number
				        	 }
				        	 else {
				        		//Save/Store [Name - Number] pairs
					        	 ContactToSend cts =  new ContactToSend(name, phone) ;
					        	 LAllContacts.add(cts) ;
					        	 
					        	 //Create their TxtViews (Name - Phone) and Checkbox Table Row :: ADD TO [ROW ~ Checkbox - Name - Phone]
					        	 CreateTheList(name,cts.getPhoneNum(),i) ;
					        	 // i counts rows, not contacts, and CkbxRow follows it, ending
					        	 // equal to the number of rows built.
					        	 i++ ;
					        	 CkbxRow = i ;
				        	 }
		
				       }
			         }
			         pCur.close();
		    	 }
		     }
	 
		     
	 
		     cur.close();
		     
		     System.out.println("SC:1");
		     // The flag records whether any row was built; ClearSelections checks it.
		     if (CkbxRow == 0) {
	    	 	CheckBoxesEnabled = 0 ;
		     }
		     else {
	    	 	CheckBoxesEnabled = 1 ;
		     }
		     ////////////////////
		     // Add Table Rows to Table
		     ////////////////////
		     TableLayout  tableLayoutAllContactsHLR = (TableLayout) findViewById(R.id.tableLayoutAllContactsHLR);
		     // Rows are attached only after both cursors are closed; RemoveAllRowsFromTable has
		     // already emptied the table.
		     for (int ab = 0 ; ab < LAllRowsSoFar.size() ; ab++) {
		    	 tableLayoutAllContactsHLR.addView(LAllRowsSoFar.get(ab),new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
		     }
			
			
		}
		
	}
		
	
	/////////////////////////
	//Creates a Table Row (TxtViewName - TxtViewPhone - CheckBox) and saves it in LAllRowsSoFar
	// DOESNT ADD THE TABLE ROW TO THE TABLE
	/////////////////////////
    public void CreateTheList(String SContactName,String Sphone,int Irow) {
    	
	    System.out.println("Starting making a row") ;
	    TableRow TblRowSingleSmsPreRep = new TableRow(this);
	    TblRowSingleSmsPreRep.setId(TblRowBeginId + Irow); //Irow will be like 0 , 1 , 2 ,3 , ....
	    TableLayout.LayoutParams tableRowParams=
	          new TableLayout.LayoutParams
	          (TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT);

	    int leftMargin=0;
	    int topMargin=2;
	    int rightMargin=0;
	    int bottomMargin=2;

	    tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

	    TblRowSingleSmsPreRep.setLayoutParams(tableRowParams);
	    //=============
	    // Set Colour
	    //=============
	    System.out.println("Starting making a view for destination") ;
	    // Rows alternate between two background colours: even indexes get the first colour, odd
	    // indexes the second.
	    if (Irow%2 == 0 ) {
	    	TblRowSingleSmsPreRep.setBackgroundColor(0xffe55b3c);
	    }
	    else {
	    	TblRowSingleSmsPreRep.setBackgroundColor(0xff7f4e52);
	    }

	    
	    //=============
	    // CheckBox
	    //=============

	    	    System.out.println("Starting making a checkbox") ;
	    	    
	    		// The checkbox comes first in the row, and its id uses the row index, which both
	    		// Done and the checkbox listener rely on.
	    		CheckBox ckbx = new CheckBox(this) ; 
	    		ckbx.setId(CkbxBeginId+Irow) ;
	    		ckbx.setOnClickListener(CheckBoxViewListener) ;
	 		    TblRowSingleSmsPreRep.addView(ckbx) ;

	 		   
	    //=============
	 		   //TextView Name
	    //=============
 		    TextView TxtVwName= new TextView(this);
	 		   TxtVwName.setId(TxtVwBeginId+Irow); //TxtVw name will have TxtVwBeginId+i
	 		   // The name is shortened by GetFixedSizeString; the name listener still shows the
	 		   // full name from LAllContacts.
	 		   TxtVwName.setText(GetFixedSizeString(SContactName));
	 		   TxtVwName.setTextColor(Color.BLACK);
	 		   
	 		   //LISTENER
	 		   TxtVwName.setOnClickListener(ClickNameViewListener) ; //GLOBAL
	 		   TblRowSingleSmsPreRep.addView(TxtVwName);
	 		 
	 		   
	 	    //=============
	 		  //Text View Separator
	    //=============
 		    TextView TxtVSepa= new TextView(this);
 		    TxtVSepa.setId(TxtVSepaBeginId + Irow) ; //TxtSepa Separator will have TxtVSepaBeginId+i
	 		   // A bullet with spaces on both sides separates the name from the number.
	 		   TxtVSepa.setText("  \u2022  ");
	 		   TxtVSepa.setTextColor(Color.BLACK);
	 		   TblRowSingleSmsPreRep.addView(TxtVSepa);
	 		   

	    //=============
	 		   //TextView Phone
	    //=============
 		    TextView TxtVwPhone= new TextView(this);
	 		   TxtVwPhone.setId(TxtVwPhonesBeginId+Irow); //TxtVw phone will have TxtVwPhonesBeginId+i
	 		   TxtVwPhone.setText(Sphone);
	 		   TxtVwPhone.setTextColor(Color.BLACK);
	 		   TblRowSingleSmsPreRep.addView(TxtVwPhone);

	    //=============
	    	//Add the row to the list of all rows...
	    //=============
 		   System.out.println("Starting addding row to table layout");
	 		   // The row is only stored here; the caller's attach loop adds it to the table later.
	 		   LAllRowsSoFar.add(TblRowSingleSmsPreRep);

	}

	/////////////////////
	//Remove all rows from the table
	/////////////////////
	public void RemoveAllRowsFromTable(){
		// Removes every child of the table, so rows from the previous load or search disappear
		// before the new ones are attached.
		TableLayout  tableLayoutAllContacts = (TableLayout) findViewById(R.id.tableLayoutAllContactsHLR);
    	tableLayoutAllContacts.removeAllViews();
    	
	}

	/////////////////////
	//Async Loading
	/////////////////////
    private class LongOperation extends AsyncTask<String, Void, String> {
        
        
    	/**
    	 * Runs on a worker thread. It builds row views and fills LAllContacts and LAllRowsSoFar
    	 * but never touches the attached table; only onPostExecute changes that, on the UI thread.
    	 */
    	@Override
        protected String doInBackground(String... params) {
        	
        	System.out.println("Async doInBack 1");
        	//===================
        	// Search for numbers
        	//===================
        	 System.out.println("Async doInBack 2");
			 
	         cr = getContentResolver();
	         String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
	         // Same per-contact walk as SearchContacts, but with no selection, so every contact is
	         // read.
	         Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null , null, sortOrder); 
	         int i = 0 ; 
	         // Count nameless contacts, null numbers, and contacts flagged as having phones but with
	         // none returned. None of them is read afterwards.
	         int itroublename = 0,itroublephone=0,iphonesnocontact = 0 ;  //debugging only
	         while (cur.moveToNext()) { 
		    	 String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

		    	 //Get Name
		    	 String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
		    	 if (name == null) {
		    		 itroublename++ ;
		    		name = "" ;
		    	}
		    	 
		    	 //Get Numbers
		    	 if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
		    		 
			         Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
			                 null, 
			                 ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = ?", 
			                 new String[]{id}, null);
			         if (pCur.getCount()==0) {
			        	 iphonesnocontact++ ;
			         }
			         else {
					         while (pCur.moveToNext()) { 
					        	 
					        	 String phone = pCur.getString(
					                       pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); 
					        	 if (phone == null) {
					        		itroublephone++ ;
					        	 }
					        	 else {
						        	 ContactToSend cts =  new ContactToSend(name, phone) ;
						        	 LAllContacts.add(cts) ;
						        	 
						        	 //Create their TxtViews (Name - Phone) and Checkbox Table Row :: ADD TO [ROW ~ Checkbox - Name - Phone]
						        	 CreateTheList(name,cts.getPhoneNum(),i) ;
						        	 i++ ;
						        	 CkbxRow = i ;
					        		 
					        	 }
					        	 
	
					       }
			         }
			         pCur.close();
			        
		     }
	     }
	     cur.close();
	     System.out.println("Async doInBack 3");
	     // Setting the flag here lets ClearSelections act on the loaded rows once loading ends.
	     if (CkbxRow == 0) {
	    	 CheckBoxesEnabled = 0 ;
	     }
	     else {
	    	 CheckBoxesEnabled = 1 ;
	     }
	     
	     System.out.println("Async doInBack 4");
	     
	     return null;
		     
        }
        
    	@Override
        protected void onPostExecute(String result) {
        	   System.out.println("Async onPostExec 1");
        	   // Runs on the UI thread after the background walk: it dismisses the dialog first,
        	   // then attaches the built rows in order.
        	   progDialog.dismiss();
        	   System.out.println("Async onPostExec 2");
        	   
			   //^^////////////////
			   // Add Table Rows to Table
			   ////////////////////
			   TableLayout  tableLayoutAllContactsHLR = (TableLayout) findViewById(R.id.tableLayoutAllContactsHLR);
			   for (int ab = 0 ; ab < LAllRowsSoFar.size() ; ab++) {
				   tableLayoutAllContactsHLR.addView(LAllRowsSoFar.get(ab),new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
			   }
        	   
			   System.out.println("Async onPostExec 3");
			   
			   
        }
        
        @Override
        protected void onPreExecute() {
        	System.out.println("Async onPreEx 1");
        	// The spinner dialog stays up until onPostExecute dismisses it: back can't cancel it,
        	// so no search runs before the contacts are loaded.
        	progDialog = new ProgressDialog(HLR_GetPhoneContact.this);
        	progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        	progDialog.setMessage("Loading...");
        	progDialog.setCancelable(false);
        	progDialog.show();
        	System.out.println("Async onPreEx 2");
        	
        }
        
		@Override
        protected void onProgressUpdate(Void... values) {
        	
        }

        
    } 
   
    
	/**
	 * Only reports each spinner selection in a toast; Done reads the selected label from the
	 * spinner itself.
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
