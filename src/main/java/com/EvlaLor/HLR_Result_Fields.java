/*
 * Parses a text response into eleven labelled fields and exposes each one through a getter. The
 * constructor passes the input to AnalyzeHLRResponse, which returns an array indexed by the
 * private index constants, and copies each slot into its own field. For a response starting with
 * OK:, each field is the text between its label and the next label in a fixed order. Any other
 * input gives empty strings for every field.
 */
package com.EvlaLor;

import org.apache.commons.lang3.StringUtils;

public class HLR_Result_Fields {
	/**
	 * Slot positions in the array AnalyzeHLRResponse returns. They run from 0 to 10, matching its
	 * array size of 11.
	 */
	private final int SNumberIndex = 0 ; 
	private final int SStatusIndex = 1  ; 
	private final int SNetworkCodeIndex = 2 ;
	private final int SLocationIndex = 3 ;
	private final int SCountryNameIndex = 4 ;
	private final int SOrganisationIndex = 5 ;
	private final int SNetworkNameIndex = 6 ;
	private final int SNetworkTypeIndex = 7 ;
	private final int SPortedIndex = 8 ;
	private final int SPortedFromIndex = 9 ;
	private final int SErrorDescriptionIndex = 10 ;
	
	   
    private String SNumber ;
    private String SStatus ;
    private String SNetworkCode ;
    private String SLocation ;
    private String SCountryName ; 
    private String SOrganisation ; 
    private String SNetworkName ;
    private String SNetworkType ;
    private String SPorted ;
    private String SPortedFrom ;
    private String SErrorDescription ;
    
    public HLR_Result_Fields(String Sinput) {
    	
    	//analyse the Sinput and place the fields into the SArray[] with the aid of other functions
    	String[] Sres = AnalyzeHLRResponse(Sinput) ;
    	
    	SNumber = Sres[SNumberIndex] ;
    	SStatus = Sres[SStatusIndex] ;
    	SNetworkCode = Sres[SNetworkCodeIndex] ;
    	SLocation = Sres[SLocationIndex] ;
    	SCountryName = Sres[SCountryNameIndex] ;
    	SOrganisation = Sres[SOrganisationIndex] ;
    	SNetworkName = Sres[SNetworkNameIndex] ;
    	SNetworkType = Sres[SNetworkTypeIndex] ;
    	SPorted = Sres[SPortedIndex] ;
    	SPortedFrom = Sres[SPortedFromIndex] ;
    	SErrorDescription = Sres[SErrorDescriptionIndex] ;
    	
    }
    
	private String[] AnalyzeHLRResponse(String Sinput) {
		String[] Sres = new String[11] ;
		if ( Sinput.startsWith("OK:") ) {
			//~
			//Normal OK
			//~
			System.out.println("AnalyzeHLRResponse : 1");
			// substringBetween returns null when either label is missing, so any field whose label
			// or following label is absent stays null; Number alone is replaced, with Please
			// Refresh. Nothing is trimmed: for "OK: Number:123 Status:Live", Number becomes " 123
			// " with its spaces.
			Sres[SNumberIndex] = StringUtils.substringBetween(Sinput,"Number:","Status:");
			if ( Sres[SNumberIndex] == null) {
				System.out.println("Number == keno, ara lathos arithmos input apo to xrish. tha to metatrepsw se Please Refresh");
				Sres[SNumberIndex] = "Please Refresh";
			}
			System.out.println("AnalyzeHLRResponse : 2");
			Sres[SStatusIndex] = StringUtils.substringBetween(Sinput, "Status:", "NetworkCode:");
			System.out.println("AnalyzeHLRResponse : 3");
			Sres[SNetworkCodeIndex] = StringUtils.substringBetween(Sinput, "NetworkCode:", "Location:");
			System.out.println("AnalyzeHLRResponse : 4");
			Sres[SLocationIndex] = StringUtils.substringBetween(Sinput, "Location:", "CountryName:");
			System.out.println("AnalyzeHLRResponse : 5");
			Sres[SCountryNameIndex] = StringUtils.substringBetween(Sinput, "CountryName:", "Organisation:");
			System.out.println("AnalyzeHLRResponse : 6");
			Sres[SOrganisationIndex] = StringUtils.substringBetween(Sinput, "Organisation:","NetworkName:");
			System.out.println("AnalyzeHLRResponse : 7");
			Sres[SNetworkNameIndex] = StringUtils.substringBetween(Sinput, "NetworkName:", "NetworkType:");
			System.out.println("AnalyzeHLRResponse : 8");
			Sres[SNetworkTypeIndex] = StringUtils.substringBetween(Sinput, "NetworkType:", "Ported:");
			System.out.println("AnalyzeHLRResponse : 9");
			Sres[SPortedIndex] = StringUtils.substringBetween(Sinput,"Ported:","PortedFrom:");
			System.out.println("AnalyzeHLRResponse : 10");
			Sres[SPortedFromIndex] = StringUtils.substringBetween(Sinput, "PortedFrom:", "ErrorDescription:");

			System.out.println("AnalyzeHLRResponse : 11");
			// ErrorDescription is last and has no closing label, so the field takes the text after
			// its first occurrence; if the label appears again, only the part up to that second
			// occurrence is kept.
			String[] S = Sinput.split("ErrorDescription:");
			System.out.println("AnalyzeHLRResponse : 12");
			// When the label ends the input, split drops the trailing empty part and returns one
			// element, so the field becomes an empty string.
			if ( S.length >= 2 && Sinput.contains("ErrorDescription:") ) {
				Sres[SErrorDescriptionIndex] = S[1];
			}
			else {
				Sres[SErrorDescriptionIndex] = "" ;
			}
			
			System.out.println("AnalyzeHLRResponse : 13");
		}
		else {
			//~
			//Problem in http response
			//~
			
			for (int i = 0 ; i <= SErrorDescriptionIndex ; i++) { //Nulling all cells
				// Every slot gets an empty string, so the getters return "" rather than null for a
				// response that does not start with OK:.
				Sres[i] = "";
			}
			
		}
		
		return Sres ;
		
	}

	public String getNumber() {
		return SNumber;
	}

	public String getStatus() {
		return SStatus;
	}

	public String getNetworkCode() {
		return SNetworkCode;
	}

	public String getLocation() {
		return SLocation;
	}

	public String getCountryName() {
		return SCountryName;
	}

	public String getOrganisation() {
		return SOrganisation;
	}

	public String getNetworkName() {
		return SNetworkName;
	}

	public String getNetworkType() {
		return SNetworkType;
	}

	public String getPorted() {
		return SPorted;
	}

	public String getPortedFrom() {
		return SPortedFrom;
	}

	public String getErrorDescription() {
		return SErrorDescription;
	}
}
