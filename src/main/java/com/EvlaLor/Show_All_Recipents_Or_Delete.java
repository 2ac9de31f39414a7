/*
 * Lets the user review a list of recipients, tick some to delete, and send back the rest. onCreate
 * decodes the "AllRecipents" string array into ContactToSend objects in Lrecipents and builds one
 * table row per contact. The delete button matches ticked rows to contacts by phone text, clears
 * the table and rebuilds it, so row indexes and view ids are reassigned after each deletion. The
 * finish button encodes the remaining list in the same format and returns it.
 */
package com.EvlaLor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class Show_All_Recipents_Or_Delete extends Activity {
	

	Button ButtonDeleteSelected, ButtonFinish;
	ArrayList<ContactToSend> Lrecipents = new ArrayList<ContactToSend>();
	/**
	 * Each view id is its base plus the row index, so row 3's checkbox is 30003 and its phone text
	 * 40003; the delete listener finds views by these sums, so the bases must stay 10000 apart.
	 */
	int TblRowBeginId=10000, TxtVwNameBeginId = 20000, CkbxBeginId=30000,
		TxtVwPhonesBeginId=40000,TxtVSepaBeginId=50000;
	int CheckBoxesEnabled = 0, CkbxRow=0;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getIntent().getExtras();
		System.out.println("delete 1");
		String[] SRec = b.getStringArray("AllRecipents");
		for (int i = 0; i < SRec.length; i++) {
			// Each entry is a name and a phone joined by the separator, with placeholder words for
			// empty fields; these become "" here and are restored on finish.
			String[] Sspl = SRec[i].split("IWILLSPLITHERE");
			String Sname = Sspl[0];
			if(Sname.equals("NO_NAME_INSERTED"))
				Sname="";
			String Sphone =Sspl[1];
			if(Sphone.equals("NO_PHONE_INSERTED"))
				Sphone="";
			ContactToSend cts = new ContactToSend(Sname, Sphone);
			Lrecipents.add(cts);
		}
		System.out.println("delete 2");

		setContentView(R.layout.showallrecipentsordeletelayout);
		
		ButtonFinish = (Button)findViewById(R.id.buttonFinishDelete);
		ButtonFinish.setOnClickListener(FinishDeleteRecipentsLayoutListener);
		
		ButtonDeleteSelected = (Button)findViewById(R.id.buttonDeleteSelected);
		ButtonDeleteSelected.setOnClickListener(ButtonDeleteSelectedListener);
		System.out.println("delete 3");
		AddContactsToTable();

	}
	public View.OnClickListener ButtonDeleteSelectedListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The size is read once, so i walks the rows built from the list as it stood at the
			// last rebuild.
			int size = Lrecipents.size();
			System.out.println("Lrecipents Size = "+size);
			for (int i = 0; i < size; i++) {
				System.out.println("Lrecipents Size inside= "+i+" = "+Lrecipents.size());

				int id = CkbxBeginId+i;
				CheckBox ckbx = (CheckBox)findViewById(id);
				if (ckbx.isChecked()) { // Delete the contact from the array
					TextView TxtVwPhone = (TextView)findViewById(TxtVwPhonesBeginId+i);
					String Sphone = TxtVwPhone.getText().toString();
					// Contacts are removed by matching phone text rather than by index i, because
					// earlier removals shift list positions while row ids stay fixed.
					for(int j=0;j<Lrecipents.size();j++)
						if(Lrecipents.get(j).getPhoneNum().equals(Sphone))
							Lrecipents.remove(j);
				}
			}

			// Now Remove all rows from table layout
			RemoveAllRowsFromTable();
			// Rebuilding after clearing restarts ids at each base plus 0, so they line up with the
			// new list order for the next deletion.
			AddContactsToTable();
		}
	};
	public View.OnClickListener FinishDeleteRecipentsLayoutListener = new View.OnClickListener() {

		public void onClick(View v) {
			System.out.println("Kanw back, Lrecipent size = "+Lrecipents.size());
			// Send all the remaining recipents back as a string array
			String[] SRes = new String[Lrecipents.size()];
			
			for(int i=0;i<Lrecipents.size();i++){
				String Sname = Lrecipents.get(i).getName();
				// This reverses the placeholder mapping from onCreate, so each entry again splits
				// into exactly a name and a phone.
				if(Sname.equals(""))
					Sname="NO_NAME_INSERTED";
				String Sphone= Lrecipents.get(i).getPhoneNum();
				if(Sphone.equals(""))
					Sphone="NO_PHONE_INSERTED";
				SRes[i]=Sname+"IWILLSPLITHERE"+Sphone;
			}
			Bundle b = new Bundle();
			b.putStringArray("AllRecipentsBackFromDelete", SRes);
			Intent intent = new Intent();
			intent.putExtras(b);
			// The caller receives result code 15 with the list under "AllRecipentsBackFromDelete".
			setResult(15,intent);
			finish();
		}
	};
	public void AddContactsToTable() {
		for (int i = 0; i<Lrecipents.size(); i++){
			System.out.println("Starting making a row");
			final TableRow TblRowSingleSmsPreRep = new TableRow(this);
			TblRowSingleSmsPreRep.setId(TblRowBeginId+i);
			TableLayout.LayoutParams tableRowParams=
				new TableLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			int leftMargin=0;
			int topMargin=2;
			int rightMargin=0;
			int bottomMargin=2;

			tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

			TblRowSingleSmsPreRep.setLayoutParams(tableRowParams);
			
			System.out.println("Starting making a view for destination");


			// Even and odd rows get different background colours.
			if(i%2==0)
				TblRowSingleSmsPreRep.setBackgroundColor(0xffe55b3c);
			else
				TblRowSingleSmsPreRep.setBackgroundColor(0xff7f4e52);

			System.out.println("Starting making a checkbox");
			CheckBox ckbx = new CheckBox(this);
			ckbx.setId(CkbxBeginId+i);
			
			TblRowSingleSmsPreRep.addView(ckbx);
			
			
			final TextView TxtVwName = new TextView(this);
			TxtVwName.setId(TxtVwNameBeginId+i);
			// Only the name is shortened; the phone is shown in full because the delete listener
			// reads it back to match contacts.
			TxtVwName.setText(GetFixedSizeString(Lrecipents.get(i).getName()));
			TxtVwName.setTextColor(Color.BLACK);
			TblRowSingleSmsPreRep.addView(TxtVwName);
			
			final TextView TxtVSepa = new TextView(this);
			TxtVSepa.setId(TxtVSepaBeginId+i);
			TxtVSepa.setText("  \u2022  ");
			TxtVSepa.setTextColor(Color.BLACK);
			TblRowSingleSmsPreRep.addView(TxtVSepa);
			
			
			final TextView TxtVwPhone = new TextView(this);
			TxtVwPhone.setId(TxtVwPhonesBeginId+i);
			TxtVwPhone.setText(Lrecipents.get(i).getPhoneNum());
			TxtVwPhone.setTextColor(Color.BLACK);
			TblRowSingleSmsPreRep.addView(TxtVwPhone);


			System.out.println("Starting addding row to table layout");

			TableLayout tableLayoutAllContacts = (TableLayout)findViewById(R.id.tableLayoutDeleteRecipents);
			tableLayoutAllContacts.addView(TblRowSingleSmsPreRep,new android.widget.TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}


	}
	/**
	 * Inputs longer than 15 characters keep their first 14, so a 20-character name shows 14;
	 * inputs of 15 or fewer are returned unchanged.
	 */
	public String GetFixedSizeString(String Sinput){
		String Sout;
		int fixedsize = 15;
		if(Sinput.length()>fixedsize){
			Sout = Sinput.substring(0, fixedsize-1);
		}else
			Sout = Sinput;

		return Sout;
	}
	
	/**
	 * Clearing every row before AddContactsToTable runs avoids duplicate ids when rows are
	 * rebuilt.
	 */
	public void RemoveAllRowsFromTable() {

		TableLayout tableLayoutAllContacts = (TableLayout)findViewById(R.id.tableLayoutDeleteRecipents);
		tableLayoutAllContacts.removeAllViews();
		
	}
}
