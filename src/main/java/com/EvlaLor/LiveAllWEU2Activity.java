/*
 * Login screen for the SMS web service. On creation it refills the username, and the password only
 * if "remember" was ticked, from this activity's private preferences. The login button checks the
 * input and network state, then sends a blocking HTTP GET to the credentials test URL with the
 * URL-encoded username and password as query parameters. A reply containing "100" counts as
 * success: the username is saved, the password is saved or cleared according to the checkbox, and
 * the next screen opens with both values in a bundle. The other buttons open web pages in a
 * browser or start the About activity.
 */
package com.EvlaLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class LiveAllWEU2Activity extends Activity {
    
	CheckBox ChkBxRememberPassword;
	
	EditText EditTxtSenderName;
	AutoCompleteTextView EditTxtSMS;
	EditText EditTxtSmsRecipent;
	Button ButtonSendSMS;
	Button ButtonAddNewRecipent;
	Button buttonNewSmsBack;
	Button ButtonAddNameParameter;
	Button ButtonAddCertainContact;
	AlertDialog.Builder builder;
	Button  ButtonCheckBalance;
	Button  ButtonAfterLoginChooseSendSms;
	Button  ButtonAfterLoginChooseHLR;
	Button buttonRefreshAllSmsStatus;
	String SPostUrl = "http://www.smsservice.example/webservice/sms/sendSMSHTTP.php?";
	String SStatusUrl = "http://www.smsservice.example/webservice/sms/mobile/mobilehelper.php?operation=getstatus&";
	/**
	 * This prefix ends in "&", so CreateLoginUrl can append "username=...&password=..." directly
	 * without adding a separator.
	 */
	String SLoginUrl = "http://www.smsservice.example/webservice/sms/mobile/mobilehelper.php?operation=testcredentials&";
	String SBalanceUrl = "http://www.smsservice.example/webservice/sms/mobile/mobilehelper.php?operation=getbalance&" ;
	String SRegisterUrl="http://www.smsservice.example/user/register";
	String SForgotPasswordUrl = "http://www.smsservice.example/user/password";
	String SHomeUrl="http://www.smsservice.example";
	
	/**
	 * The login listener sets these only after input validation passes, and
	 * CreateChooseSSmsOrHLRLayout forwards them to the next screen, so they must be set before
	 * that call.
	 */
	String Susername = "";
	String Spassword = ""; 
	
	String SloginResp = "Unchanged";
	String S1; 
	String S2;
	String S3;
	
	Drawable DrawableInfo;
	
	ArrayList<ContactToSend> Lrecipents = new ArrayList<ContactToSend>();
	ArrayList< AllRecipentsSent > LAllRecipentSent = new ArrayList < AllRecipentsSent >();
	ArrayList< AllRecipentsSent > LAllNumbersInSenderField = new ArrayList < AllRecipentsSent >();
	
	TextView TxtVwLoginRep;
	
	/**
	 * LoginToLiveAllEu returns only one of these two values; its internal starting value of -1 is
	 * mapped to LOGINFAIL before it returns.
	 */
	int LOGINSUCCESS = 1;
	int LOGINFAIL = 0;
	
	int SendSmsYesNo = 0;
	
	int  TblRowBeginId = 40000;
	int  TxtVwBeginId = 50000;
	int  TxtVwStatusBeginId = 60000;
	int  ButtonInfoBeginId = 70000;
	
	int PICK_CONTACT;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2);

        Button LoginButton = (Button) findViewById(R.id.buttonLogin);
        //wire the button to the listener
        LoginButton.setOnClickListener(btnListener);
        
        Button ButtonRegister = (Button) findViewById(R.id.buttonRegister);
        ButtonRegister.setOnClickListener(btnListenerRegister);
        
        Button ButtonForgotPassword = (Button) findViewById(R.id.buttonForgotPassword);
        ButtonForgotPassword.setOnClickListener(btnListenerForgotPassword);
        
        Button ButtonVisitHomeUrl = (Button) findViewById(R.id.buttonHomeUrl);
        ButtonVisitHomeUrl.setOnClickListener(btnListenerVisitHomeUrl);
        
        
        Button ButtonAbout = (Button) findViewById(R.id.buttonAbout);
        ButtonAbout.setOnClickListener(btnListenerAbout);
        
        // Kept as a field because the login listener reads its checked state after a successful
        // login to decide whether to store the password.
        ChkBxRememberPassword = (CheckBox) findViewById (R.id.checkBoxRememberPassword);
		
		
        EditText EditTxtEmail = (EditText) findViewById (R.id.editTextLoginEmail);
		EditText EditTxtPassword=(EditText)findViewById(R.id.editText2);
		
		//first check whether the saved password should be shown
		if (  this.getPreferences(MODE_PRIVATE).getString("SavedShowPass", "0").equals("1")   ) {   
			String SSavedPassword = this.getPreferences(MODE_PRIVATE).getString("SavedPassword", "no way");
			EditTxtPassword.setText( SSavedPassword );
			ChkBxRememberPassword.setChecked(true);
		}
		//then paste saved username 
		String SSavedUsername = this.getPreferences(MODE_PRIVATE).getString("SavedUsername", "");
		EditTxtEmail.setText(SSavedUsername);
		
    }

    
    /**
     * The register, forgot-password and home listeners each parse a fixed URL and fire
     * ACTION_VIEW, so an installed browser handles the page.
     */
    private View.OnClickListener btnListenerRegister = new View.OnClickListener() {
        public void onClick(View v) {
           
        	Uri uriRegisterUrl = Uri.parse(SRegisterUrl);

    	    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriRegisterUrl);
    	    
    	    startActivity(launchBrowser);
    		 
         }
       };
       
       
       private View.OnClickListener btnListenerForgotPassword = new View.OnClickListener() {
        public void onClick(View v) {
           
        	Uri uriForgotPasswordUrl = Uri.parse(SForgotPasswordUrl);

    	    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriForgotPasswordUrl);
    	    
    	    startActivity(launchBrowser);
    		 
         }
       };
       

      private View.OnClickListener btnListenerVisitHomeUrl = new View.OnClickListener() {
        public void onClick(View v) {
           
        	Uri uriHomeUrl = Uri.parse(SHomeUrl);

    	    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriHomeUrl);
    	    
    	    startActivity(launchBrowser);
    		 
         }
      };
      
      private View.OnClickListener btnListenerAbout = new View.OnClickListener() {
        public void onClick(View v) {
           
        	Intent startNewActivityOpen = new Intent(LiveAllWEU2Activity.this, About.class);
    		startActivityForResult(startNewActivityOpen, 1);
        }
       };
      
   private View.OnClickListener btnListener = new View.OnClickListener() {
		       
		       public void onClick(View v) {
		        	
		    	   EditText EditTxtEmail = (EditText) findViewById (R.id.editTextLoginEmail);
		    	   // These locals shadow the fields S1 and S2, so the fields are left untouched;
		    	   // only Susername and Spassword receive the values.
		    	   String S1 = EditTxtEmail.getText().toString(); 
		    	   
		    	   EditText EditTxtPassword=(EditText)findViewById(R.id.editText2);
		    	   String S2 = EditTxtPassword.getText().toString();
		    	   
		    	   TxtVwLoginRep=(TextView)findViewById(R.id.TextViewLoginReporter);
			        
		    	   // Rejects empty values and any value containing a space, for example "a b",
		    	   // before any network use. The early return leaves the stored credentials
		    	   // unchanged.
		    	   if (    S1.equals("") ||   S2.equals("")  || S1.contains(" ") || S2.contains(" ")   ) {
		    		   TxtVwLoginRep.setText("Invalid or missing values!");
		    		   return ;
		    	   }else{
		    		   
		    		   Susername = S1;
		    		   Spassword = S2;
		    	        
		    	        ConnectivityManager connec = (ConnectivityManager) getSystemService
		    	                  (Context.CONNECTIVITY_SERVICE);
		    	        NetworkInfo ni = connec.getActiveNetworkInfo();
		    	                
		    	        // getActiveNetworkInfo returns null when no network is active, so the null
		    	        // test must come before isConnected.
		    	        if (ni!=null && ni.isConnected())
		    	        {
		    	        	
		    	        	// Blocks until the HTTP request finishes or fails. A network error
		    	        	// also yields LOGINFAIL, so it shows the same "Invalid Username or
		    	        	// Password!" text.
		    	        	int LoginRes = LoginToLiveAllEu(Susername, Spassword);
		    	        	
		    	        	if (LoginRes == LOGINSUCCESS )  { 
		    					System.out.println("login succes :)");
		    					//if successfully logged in we save the username
		    					if (getPreferences(MODE_PRIVATE).edit().putString("SavedUsername", Susername).commit()) System.out.println("saved value");
		    					//then according to the checkbox decide whether to save the password
		    					if (  ChkBxRememberPassword.isChecked()  ) {   //means check box is checked
		    						// Each line opens its own editor and commits it separately.
		    						// Ticked, the password is stored so onCreate refills it next
		    						// time.
		    						getPreferences(MODE_PRIVATE).edit().putString("SavedShowPass", "1").commit();
		    						getPreferences(MODE_PRIVATE).edit().putString("SavedPassword", Spassword).commit();
		    					}else {
		    						// Unticked, the flag goes back to "0" and the stored password
		    						// is overwritten with "", so a previously remembered password
		    						// is dropped.
		    						getPreferences(MODE_PRIVATE).edit().putString("SavedShowPass", "0").commit();
		    					    getPreferences(MODE_PRIVATE).edit().putString("SavedPassword", "").commit();
		    					}
		    					//now create layout to choose
		    					
		    					CreateChooseSSmsOrHLRLayout();
		    					
		    				} else { 
		    					TxtVwLoginRep.setText("Invalid Username or Password!");
		    				 	}  
		    	      	
		    	        }else{
		    	             Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();
		    	        }
        	}
       }
    };

    
    
    public int LoginToLiveAllEu(String Suser, String Spass) {
    	
    	// -1 means "no answer". If execute throws, Ires stays -1 and the final mapping turns it
    	// into LOGINFAIL.
    	int Ires= -1;
    	HttpClient httpclient = new DefaultHttpClient();
    	String Surl = CreateLoginUrl(Suser, Spass);
        try {
        	
        	HttpGet httpget = new HttpGet( Surl); 

            // the full URI carries the credentials, so only the path is printed
            System.out.println("executing request " + httpget.getURI().getPath());

            // Create a response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            
            try {
            	// BasicResponseHandler returns the body as a string for a 2xx status. For a status
            	// of 300 or more it throws HttpResponseException, a ClientProtocolException caught
            	// below, so Ires keeps its starting value.
            	String responseBody = httpclient.execute(httpget, responseHandler);
            	
            	System.out.println("------------------Send Login Info--------------------");
            	System.out.println(responseBody);
            	System.out.println("-----------------------------------------------------");
            	// This is a substring test, so any body that contains "100" anywhere, such as
            	// "1000", counts as success; every other 2xx body is a failure.
            	if (responseBody.contains("100")) {
            		Ires = LOGINSUCCESS;
            		
            	}else { Ires = LOGINFAIL;  }  
            	
            } catch (ClientProtocolException e) {
				e.printStackTrace();
            }catch (IOException e) {
				e.printStackTrace();
            }
        }finally {
        	// When HttpClient instance is no longer needed,
            // shut down the connection manager to ensure
            // immediate deallocation of all system resources
            httpclient.getConnectionManager().shutdown();
            System.out.println("------------------I SHUTED DOWN CONNECTION FOR LOGIN");
         }
        // Collapses the -1 "no answer" case into LOGINFAIL, so callers only have two outcomes to
        // handle.
        if (Ires == LOGINSUCCESS) {  return LOGINSUCCESS;   } else {  return LOGINFAIL;  }
    }

    
    public String  CreateLoginUrl(String Suser, String Spass) {
    	
    	// Each value is encoded on its own so that "&" or "=" inside a password cannot split the
    	// query; for example "p&q" becomes "p%26q".
    	String userPart = "username=" + ModifyStringToUrl( Suser );
    	String passPart = "password=" + ModifyStringToUrl( Spass );
    	
    	String Sres = SLoginUrl + userPart + "&" + passPart;
    	return Sres;
    }
    
    
    public String ModifyStringToUrl(String Sinput) {
    	// The one-argument URLEncoder.encode uses the platform default charset. It turns spaces
    	// into "+" and percent-escapes reserved characters.
    	return URLEncoder.encode( Sinput );
    }
   

    public void CreateChooseSSmsOrHLRLayout(){
    	
    	// The started activity receives the credentials under the keys "Susername" and
    	// "Spassword", so renaming a key here changes what that activity gets.
    	Bundle bundle = new Bundle();
        bundle.putString("Susername",Susername);
        bundle.putString("Spassword",Spassword);
        
        System.out.println("asdfasdf 1");
        
        Intent startNewActivityOpen = new Intent(LiveAllWEU2Activity.this, ChooseSmSorHLR.class);
        
        System.out.println("asdfasdf 2");
         
		startNewActivityOpen.putExtras(bundle);
		
		System.out.println("asdfasdf 3");
        
        // Uses request code 1, the same code the About button uses.
        startActivityForResult(startNewActivityOpen, 1);
        
    }
    

}
