/*
 * Shown after login, this screen offers two buttons: one opens Main_Send_Sms and the other opens
 * Check_HLR. Both forward the same extras bundle this activity received, which holds the username
 * and password.
 */
package com.EvlaLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ChooseSmSorHLR extends Activity 
	{

	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 System.out.println("mpika choose");
		 // The incoming bundle is kept in a field so that both listeners can forward it unchanged;
		 // without extras it is null, and the next line throws.
		 extras = getIntent().getExtras();
		 Susername = extras.getString( "Susername");
		 Spassword = extras.getString( "Spassword");
		 System.out.println("Choose username= "+Susername);
		 setContentView(R.layout.afterloginchooser);
		 ButtonAfterLoginChooseSendSms = (Button)findViewById(R.id.buttonAfterLoginChooseSendSms);
		 ButtonAfterLoginChooseSendSms.setOnClickListener(AfterLoginChooseSendSmsListener);
		 ButtonAfterLoginChooseHLR = (Button)findViewById(R.id.buttonAfterLoginChooseHLR);
		 ButtonAfterLoginChooseHLR.setOnClickListener(ButtonAfterLoginChooseHLRListener);
	  }

	String Susername,Spassword;
	Button ButtonAfterLoginChooseSendSms,ButtonAfterLoginChooseHLR;
	Bundle extras;
	//-----------------------------------------------
	private View.OnClickListener AfterLoginChooseSendSmsListener = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{

			 Intent startNewActivityOpen = new Intent(ChooseSmSorHLR.this, Main_Send_Sms.class);
			startNewActivityOpen.putExtras(extras);
			// Request code 1 is used, but this activity defines no onActivityResult, so any result
			// returned is ignored.
			startActivityForResult(startNewActivityOpen, 1);
			
		}

	};
	private View.OnClickListener ButtonAfterLoginChooseHLRListener = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) {
			 Intent startNewActivityOpen = new Intent(ChooseSmSorHLR.this, Check_HLR.class);
			 startNewActivityOpen.putExtras(extras);
			 startActivityForResult(startNewActivityOpen, 1);
		}

	};
	//-----------------------------------------------
}
