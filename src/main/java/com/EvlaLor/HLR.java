/*
 * Submits a lookup request for one destination number to a remote SMS web service by HTTP GET,
 * then polls the service for the result. SendRequestAndGetStatus drives the sequence:
 * SubmitHLRRequest returns the submit reply, an OK reply has its id extracted into SId, the thread
 * sleeps five seconds, and PollHLRLookup fetches the status for SId. The credentials and the
 * number are fixed at construction and are URL-encoded into each request. A failed request prints
 * a stack trace and yields null, which SendRequestAndGetStatus treats as a failed submit, setting
 * SId to "-404".
 */
package com.EvlaLor;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class HLR {
	
	private String Susername; 
	private String Spassword; 
	private String SDestinationNum, SHLRId, SId, SPollResponse; 
	/**
	 * Stored into SId when the submit reply is missing or not OK, so GetId then returns "-404".
	 */
	private final String SIdFail = "-404"; //For the case of problems

	public HLR(String Suser, String Spass, String SDestnum) {
		Susername = Suser;
		Spassword = Spass;
		SDestinationNum = SDestnum;
	}
	
	/**
	 * Each value is encoded with the one-argument URLEncoder.encode, which uses the platform
	 * default charset, e.g. a space becomes "+".
	 */
	public String CreateHLRRequestUrl() {
		String Sprefix = "http://www.smsgateway.example/webservice/sms/mobile/mobilehelper.php?operation=submitHLR&"; 
		String Suser = "username="+URLEncoder.encode(Susername);
		String Spass = "password="+URLEncoder.encode(Spassword);
		String SDest = "destination="+URLEncoder.encode(SDestinationNum);
		
		String Sfinal = Sprefix+Suser+"&"+Spass+"&"+SDest;
		return Sfinal; 
	}
	
	//Hides the password in a request url before it is printed
	private String MaskPassword(String Surl) {
		// Masks only when the URL holds the password encoded exactly as the URL builders encode
		// it; replace swaps every occurrence.
		return Surl.replace("password="+URLEncoder.encode(Spassword), "password=***");
	}
	
	/**
	 * Null until an id has been extracted or a submit has failed.
	 */
	public String GetId() {
		return SId; 
	}

	/**
	 * For example, "OK: 12345 queued" splits into "OK" and " 12345 queued", and the digits give
	 * "12345"; a last field starting with a non-digit gives "", and a reply without ':' is read as
	 * a whole. The result is also stored in SId, which PollHLRLookup reads.
	 */
	public String ExtractHLRIdFromServerResponse(String SResponse) {
		//Keep the leading digits of the last ':'-separated field, after its leading spaces
		String[] S = SResponse.split(":"); 
		String S1 = S[S.length-1].trim();
		String Sres = ""; 
		for(int x=0; x<S1.length(); x++) {
		    char c = S1.charAt(x);
		    if ( ( c < '0' ) || ( c > '9' ) ) { 
		        break; 
		    }else {
		    	Sres+=c; 
		    }
		}

		SId = Sres; 
		return Sres; 
	}
	
			/**
			 * Returns the poll body after an OK submit; otherwise it returns the submit body
			 * itself, or null when the request failed, so an error reply such as one starting
			 * "RES: 104" can go to IdentifyErrorResponseMessage. Blocks for the five-second wait
			 * plus two network round trips.
			 */
			public String SendRequestAndGetStatus() {
		        String SResponse = SubmitHLRRequest(); 
		        if (SResponse != null && SResponse.startsWith("OK")) {
		        	System.out.println("HLR Request Response contains OK. Will now Poll...");
		        	// SHLRId gets the same value that the extraction stores in SId.
		        	SHLRId = ExtractHLRIdFromServerResponse(SResponse); 
		        	System.out.println("ExtractHLRIdFromServerResponse: SHLRId = "+ SHLRId);
		        	try {
						// A fixed wait before the single poll; if interrupted, the stack trace is
						// printed and polling starts early.
						Thread.sleep(5000);  //Wait for this much.............
					} catch (InterruptedException e) {
						e.printStackTrace();
					}     
		        	
		            //Poll and get status back 
		        	SPollResponse = PollHLRLookup(); //Normalize SPollResponse if necessary
		        	SResponse = SPollResponse; 		        	
		        }else {
		        	System.out.println("HLR Request Response unavailable. Will return Error message...");
		        	SId = SIdFail;
		        }
		        
		        
		        return SResponse; 
			}

	/**
	 * BasicResponseHandler returns the body only for status codes below 300 and throws
	 * HttpResponseException, a ClientProtocolException, for the rest, so a 4xx or 5xx reply also
	 * ends in null.
	 */
	public String SubmitHLRRequest() {
		
		
    	HttpClient httpclient = new DefaultHttpClient();
    	String Surl = CreateHLRRequestUrl(); 
    	System.out.println(MaskPassword(Surl));
    	
    	String SResponse = null; 
        try {
            HttpGet httpget = new HttpGet(Surl);
            System.out.println("Executing this HLR Request: " + MaskPassword(String.valueOf(httpget.getURI()))); 

            // Create a response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler(); 
            try {
			
				String responseBody = httpclient.execute(httpget, responseHandler);
					
				System.out.println("------------------HLR Response Info--------------------");	            
	            System.out.println(responseBody); 
	            System.out.println("-----------------------------------------------------");
	            SResponse = responseBody; 
			} catch (ClientProtocolException e) {
			e.printStackTrace(); //Can't connect...		
			} catch (IOException e) {
				e.printStackTrace();
			}
        } finally {
            // When HttpClient instance is no longer needed,shut down the connection manager to ensure immediate deallocation of all system resources
            	httpclient.getConnectionManager().shutdown();
            	System.out.println("------------------I shutted down connection for HLR Request");
            }
        return SResponse; 
	}

    //// HLR POLL PART ////
	
	public String CreateHLRPollUrl(String SId) {
		String Sprefix = "http://www.smsgateway.example/webservice/sms/mobile/mobilehelper.php?operation=pollHLR&"; 
		String Suser = "username="+URLEncoder.encode(Susername);
		String Spass = "password="+URLEncoder.encode(Spassword);
		String SHLRId = "hlrID="+SId;
		
		String Sfinal = Sprefix+Suser+"&"+Spass+"&"+SHLRId;
		return Sfinal; 
	}
	
	
	
	/**
	 * Uses the SId field, so it needs an id extracted by an earlier submit; it shares
	 * SubmitHLRRequest's behaviour of returning null on any failure.
	 */
	public String PollHLRLookup() {
		HttpClient httpclient = new DefaultHttpClient();
    	String Surl = CreateHLRPollUrl(SId);
    	System.out.println("Surl = " + MaskPassword(Surl)); 
    	
    	String SResponse = null;
    	
    	try {
            System.out.println("PollHLRLookup: 1");
            HttpGet httpget = new HttpGet(Surl);
            System.out.println("PollHLRLookup: 2");

            System.out.println("Executing this HLR Poll: " + MaskPassword(String.valueOf(httpget.getURI()))); 

            // Create a response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler(); 
            System.out.println("PollHLRLookup: 3");
            
            System.out.println("PollHLRLookup: 4");
            try {
            
            	System.out.println("PollHLRLookup: 5");
				String responseBody = httpclient.execute(httpget, responseHandler);
					
				System.out.println("------------------Poll HLR Info--------------------");	            
	            System.out.println(responseBody); 
	            System.out.println("-----------------------------------------------------");
	            SResponse = responseBody; 
				
	            System.out.println("PollHLRLookup: 6");

			} catch (ClientProtocolException e) {
				e.printStackTrace(); //Can't connect...		
			} catch (IOException e) {
				e.printStackTrace();
			}
        } finally {
            // When HttpClient instance is no longer needed,shut down the connection manager to ensure immediate deallocation of all system resources
            	httpclient.getConnectionManager().shutdown();
            	System.out.println("------------------I shutted down connection for Poll HLR");
            }
		return SResponse; 
	}

	
	///////// Error Part ///////
	
	public static String IdentifyErrorResponseMessage(String Sresponse) {
		String Sres = "Unknown Error"; 

		if (Sresponse.startsWith("RES: 101")) Sres = "No operation given";
		else if (Sresponse.startsWith("RES: 102")) Sres = "No username given";
		else if (Sresponse.startsWith("RES: 103")) Sres = "No password given";
		else if (Sresponse.startsWith("RES: 104")) Sres = "Wrong credentials";
		else if (Sresponse.startsWith("RES: 105")) Sres = "Invalid smsID value";
		else if (Sresponse.startsWith("RES: 106")) Sres = "Unknown smsID for this user";
		else if (Sresponse.startsWith("RES: 107")) Sres = "Invalid Operation";
		else if (Sresponse.startsWith("RES: 108")) Sres = "Empty destination";
		else if (Sresponse.startsWith("RES: 109")) Sres = "Empty HLR ID given";

		return Sres; 
	}

}
