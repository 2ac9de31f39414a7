/*
 * Holds a contact's name together with a phone number that is cleaned when the contact is built,
 * and offers two static helpers for phone strings. The constructor passes the raw number through
 * NormalizePhoneForDelivery, which strips every dash and a leading plus sign. The cleaned value is
 * what getPhoneNum returns. NormalizePhoneWithCertainCode is separate: it turns a country name
 * into a calling code through a chain of exact string comparisons, then puts that code in front of
 * the number unless the number already starts with it. The constructor applies only the first
 * helper, so a caller that needs a country prefix must call the second itself.
 */
package com.EvlaLor;

/**
 * There is no setter, so both fields keep the values assigned in the constructor for the life of
 * the object.
 */
public class ContactToSend {
	/**
	 * The contact name exactly as passed in; it is never trimmed or altered.
	 */
	private String Sname;
	/**
	 * Always the normalized form of the number, never the raw constructor argument.
	 */
	private String Sphonenum;
	 
	/**
	 * Package-private, so only classes in com.EvlaLor can create contacts. A null phonenum throws
	 * NullPointerException from replaceAll inside the normalizer.
	 */
	ContactToSend(String name, String phonenum) {
		Sname=name;
		// Normalizing here means every reader sees the cleaned number. For example, "+30-123-456"
		// is stored as "30123456".
		Sphonenum=NormalizePhoneForDelivery(phonenum);
	}
	
	public String getName(){
		return Sname;
	}
	
	/**
	 * Returns the cleaned number, which may differ from what was passed to the constructor.
	 */
	public String getPhoneNum(){
		return Sphonenum;
	}
	
	/**
	 * Only dashes and one leading plus are removed. Spaces, parentheses and any other characters
	 * pass through unchanged. The input must not be null.
	 */
	public static String NormalizePhoneForDelivery(String phone) {
		
		//remove dashes, and drop a leading + so that only the country code stays in front of the phone number.
		
		String truncatedphonenum = phone.replaceAll("-","");
		// Starts as null, but each branch below assigns it, so the method never returns null.
		String phoneToReturn = null; 
		
		// The length test keeps a lone "+" from becoming an empty string: "+" is returned as "+",
		// while "+1" becomes "1". The test runs after dash removal, so "+-" shrinks to "+" first
		// and is also kept.
		if (truncatedphonenum.startsWith("+") && truncatedphonenum.length()>=2){
			
			// Drops exactly one character. In "++30" the second plus remains and the result is
			// "+30".
			phoneToReturn = truncatedphonenum.substring(1); //take everything after the +, whatever follows it
			
		}
		else{
			// With no leading plus the number keeps its digits as they are and gains no country
			// code. For example, "697-123" becomes "697123".
			phoneToReturn = truncatedphonenum;
		}

	return phoneToReturn;
   }
	
	/**
	 * Snum is the number and Scode starts out as a country name that is overwritten with its code.
	 * A name that matches no branch, including one that differs only in case such as "greece",
	 * leaves Scode as given. That raw string is then used as the prefix, so a numeric code such as
	 * "30" passed directly is applied unchanged. A null Scode throws NullPointerException at the
	 * first comparison.
	 */
	public static String NormalizePhoneWithCertainCode(String Snum, String Scode){
		
		// The branches are tested top to bottom and the first equal name decides the code.
		if (Scode.equals("Greece")){
			Scode = "30";
		}
		else if (Scode.equals("Afghanistan")){
			Scode = "93";
		}
		else if (Scode.equals("Albania")){
			Scode = "355";
		}
		else if (Scode.equals("Algeria")){
			Scode = "213";
		}
		else if (Scode.equals("Andorra")){
			Scode = "376";
		}
		else if (Scode.equals("Angola")){
			Scode = "244";
		}
		else if (Scode.equals("Anguilla")){
			Scode = "1264";
		}
		else if (Scode.equals("Argentina")){
			Scode = "54";
		}
		else if (Scode.equals("Armenia")){
			Scode = "374";
		}
		else if (Scode.equals("Australia")){
			Scode = "61";
		}
		else if (Scode.equals("Austria")){
			Scode = "43";
		}
		else if (Scode.equals("Azerbaijan")){
			Scode = "994";
		}
		else if (Scode.equals("Bahamas")){
			Scode = "1242";
		}
		else if (Scode.equals("Bahrain")){
			Scode = "973";
		}
		else if (Scode.equals("Bangladesh")){
			Scode = "880";
		}
		else if (Scode.equals("Barbados")){
			Scode = "1246";
		}
		else if (Scode.equals("Belarus")){
			Scode = "375";
		}
		else if (Scode.equals("Belgium")){
			Scode = "32";
		}
		else if (Scode.equals("Belize")){
			Scode = "501";
		}
		else if (Scode.equals("Benin")){
			Scode = "229";
		}
		else if (Scode.equals("Bermuda")){
			Scode = "1441";
		}
		else if (Scode.equals("Bhutan")){
			Scode = "975";
		}
		else if (Scode.equals("Bolivia")){
			Scode = "591";
		}
		else if (Scode.equals("Bosnia Herzegovina")){
			Scode = "387";
		}
		else if (Scode.equals("Botswana")){
			Scode = "267";
		}
		else if (Scode.equals("Brazil")){
			Scode = "55";
		}
		else if (Scode.equals("British Virgin Islands")){
			Scode = "1284";
		}
		else if (Scode.equals("Brunei Darussalam")){
			Scode = "673";
		}
		else if (Scode.equals("Bulgaria")){
			Scode = "359";
		}
		else if (Scode.equals("Burkina Faso")){
			Scode = "226";
		}
		else if (Scode.equals("Burundi")){
			Scode = "257";
		}
		else if (Scode.equals("Cambodia")){
			Scode = "855";
		}
		else if (Scode.equals("Cameroon")){
			Scode = "237";
		}
		else if (Scode.equals("Canada")){
			// Several entries, such as this one, are four-digit strings. They are prepended
			// exactly like shorter codes, and the startsWith check below compares all four digits.
			Scode = "1204";
		}
		else if (Scode.equals("Cape Verde")){
			Scode = "238";
		}
		else if (Scode.equals("Cayman Islands")){
			Scode = "1345";
		}
		else if (Scode.equals("Central African Republic")){
			Scode = "236";
		}
		else if (Scode.equals("Chad")){
			Scode = "235";
		}
		else if (Scode.equals("Chile")){
			Scode = "56";
		}
		else if (Scode.equals("China")){
			Scode = "86";
		}
		else if (Scode.equals("Colombia")){
			Scode = "57";
		}
		else if (Scode.equals("Comoros")){
			Scode = "269";
		}
		else if (Scode.equals("Congo")){
			Scode = "242";
		}
		else if (Scode.equals("Congo (Dem. Rep.)")){
			Scode = "243";
		}
		else if (Scode.equals("Cook Islands")){
			Scode = "682";
		}
		else if (Scode.equals("Costa Rica")){
			Scode = "506";
		}
		else if (Scode.equals("Croatia")){
			Scode = "385";
		}
		else if (Scode.equals("Cuba")){
			Scode = "53";
		}
		else if (Scode.equals("Cyprus")){
			Scode = "357";
		}
		else if (Scode.equals("Czech Republic")){
			Scode = "420";
		}
		else if (Scode.equals("Denmark")){
			Scode = "45";
		}
		else if (Scode.equals("Dominica")){
			Scode = "1767";
		}
		else if (Scode.equals("Dominican Republic")){
			Scode = "1809";
		}
		else if (Scode.equals("Ecuador")){
			Scode = "593";
		}
		else if (Scode.equals("Egypt")){
			Scode = "20";
		}
		else if (Scode.equals("El Salvador")){
			Scode = "503";
		}
		else if (Scode.equals("Equatorial Guinea")){
			Scode = "240";
		}
		else if (Scode.equals("Estonia")){
			Scode = "372";
		}
		else if (Scode.equals("Ethiopia")){
			Scode = "251";
		}
		else if (Scode.equals("Faroe Islands")){
			Scode = "298";
		}
		else if (Scode.equals("Fiji")){
			Scode = "679";
		}
		else if (Scode.equals("Finland")){
			Scode = "358";
		}
		else if (Scode.equals("France")){
			Scode = "33";
		}
		else if (Scode.equals("French Guiana")){
			Scode = "594";
		}
		else if (Scode.equals("French Polynesia")){
			Scode = "689";
		}
		else if (Scode.equals("French West Indies/Martinique")){
			// The slash is part of the name, so neither "French West Indies" nor "Martinique"
			// alone matches.
			Scode = "596";
		}
		else if (Scode.equals("Gabon")){
			Scode = "241";
		}
		else if (Scode.equals("Gambia")){
			Scode = "220";
		}
		else if (Scode.equals("Georgia")){
			Scode = "995";
		}
		else if (Scode.equals("Germany")){
			Scode = "49";
		}
		else if (Scode.equals("Ghana")){
			Scode = "233";
		}
		else if (Scode.equals("Gibraltar")){
			Scode = "350";
		}
		else if (Scode.equals("Greenland")){
			Scode = "299";
		}
		else if (Scode.equals("Grenada")){
			Scode = "1473";
		}
		else if (Scode.equals("Guadeloupe [France]")){
			Scode = "590";
		}
		else if (Scode.equals("Guam")){
			Scode = "1671";
		}
		else if (Scode.equals("Guatemala")){
			Scode = "502";
		}
		else if (Scode.equals("Guinea")){
			Scode = "224";
		}
		else if (Scode.equals("Guinea Bissau")){
			Scode = "245";
		}
		else if (Scode.equals("Guyana")){
			Scode = "592";
		}
		else if (Scode.equals("Haiti")){
			Scode = "509";
		}
		else if (Scode.equals("Honduras")){
			Scode = "504";
		}
		else if (Scode.equals("Hong Kong")){
			Scode = "852";
		}
		else if (Scode.equals("Hungary")){
			Scode = "36";
		}
		else if (Scode.equals("Iceland")){
			Scode = "354";
		}
		else if (Scode.equals("India")){
			Scode = "91";
		}
		else if (Scode.equals("Indonesia")){
			Scode = "62";
		}
		else if (Scode.equals("Iran")){
			Scode = "98";
		}
		else if (Scode.equals("Iraq")){
			Scode = "964";
		}
		else if (Scode.equals("Ireland")){
			Scode = "353";
		}
		else if (Scode.equals("Israel")){
			Scode = "972";
		}
		else if (Scode.equals("Italy")){
			Scode = "39";
		}
		else if (Scode.equals("Jamaica")){
			Scode = "1876";
		}
		else if (Scode.equals("Japan")){
			Scode = "81";
		}
		else if (Scode.equals("Jordan")){
			Scode = "962";
		}
		else if (Scode.equals("Kazakhstan")){
			Scode = "7310";
		}
		else if (Scode.equals("Kenya")){
			Scode = "254";
		}
		else if (Scode.equals("Kuwait")){
			Scode = "965";
		}
		else if (Scode.equals("Kyrgyzstan")){
			Scode = "996";
		}
		else if (Scode.equals("Laos")){
			Scode = "856";
		}
		else if (Scode.equals("Latvia")){
			Scode = "371";
		}
		else if (Scode.equals("Lebanon")){
			Scode = "961";
		}
		else if (Scode.equals("Lesotho")){
			Scode = "266";
		}
		else if (Scode.equals("Liberia")){
			Scode = "231";
		}
		else if (Scode.equals("Libya")){
			Scode = "218";
		}
		else if (Scode.equals("Liechtenstein")){
			Scode = "423";
		}
		else if (Scode.equals("Lithuania")){
			Scode = "370";
		}
		else if (Scode.equals("Luxembourg")){
			Scode = "352";
		}
		else if (Scode.equals("Macau")){
			Scode = "853";
		}
		else if (Scode.equals("Macedonia")){
			Scode = "389";
		}
		else if (Scode.equals("Madagascar")){
			Scode = "261";
		}
		else if (Scode.equals("Malawi")){
			Scode = "265";
		}
		else if (Scode.equals("Malaysia")){
			Scode = "60";
		}
		else if (Scode.equals("Maldives")){
			Scode = "960";
		}
		else if (Scode.equals("Mali")){
			Scode = "223";
		}
		else if (Scode.equals("Malta")){
			Scode = "356";
		}
		else if (Scode.equals("Mauritania")){
			Scode = "222";
		}
		else if (Scode.equals("Mauritius")){
			Scode = "230";
		}
		else if (Scode.equals("Mexico")){
			Scode = "52";
		}
		else if (Scode.equals("Moldova")){
			Scode = "373";
		}
		else if (Scode.equals("Mongolia")){
			Scode = "976";
		}
		else if (Scode.equals("Montserrat")){
			Scode = "1664";
		}
		else if (Scode.equals("Morocco")){
			Scode = "212";
		}
		else if (Scode.equals("Mozambique")){
			Scode = "258";
		}
		else if (Scode.equals("Namibia")){
			Scode = "264";
		}
		else if (Scode.equals("Nepal")){
			Scode = "977";
		}
		else if (Scode.equals("Netherlands")){
			Scode = "31";
		}
		else if (Scode.equals("Netherlands Antilles")){
			Scode = "599";
		}
		else if (Scode.equals("New Caledonia")){
			Scode = "687";
		}
		else if (Scode.equals("New Zealand")){
			Scode = "64";
		}
		else if (Scode.equals("Nicaragua")){
			Scode = "505";
		}
		else if (Scode.equals("Niger")){
			Scode = "227";
		}
		else if (Scode.equals("Nigeria")){
			Scode = "234";
		}
		else if (Scode.equals("Norway")){
			Scode = "47";
		}
		else if (Scode.equals("Oman")){
			Scode = "968";
		}
		else if (Scode.equals("Pakistan")){
			Scode = "92";
		}
		else if (Scode.equals("Palau")){
			Scode = "680";
		}
		else if (Scode.equals("Panama")){
			Scode = "507";
		}
		else if (Scode.equals("Paraguay")){
			Scode = "595";
		}
		else if (Scode.equals("Peru")){
			Scode = "51";
		}
		else if (Scode.equals("Philippines")){
			Scode = "63";
		}
		else if (Scode.equals("Poland")){
			Scode = "48";
		}
		else if (Scode.equals("Portugal")){
			Scode = "351";
		}
		else if (Scode.equals("Puerto Rico")){
			Scode = "1787";
		}
		else if (Scode.equals("Puerto Rico")){
			Scode = "1939";
		}
		else if (Scode.equals("Qatar")){
			Scode = "974";
		}
		else if (Scode.equals("Reunion")){
			Scode = "262";
		}
		else if (Scode.equals("Romania")){
			Scode = "40";
		}
		else if (Scode.equals("Russia")){
			Scode = "7401";
		}
		else if (Scode.equals("Rwanda")){
			Scode = "250";
		}
		else if (Scode.equals("Saint Kitts and Nevis")){
			Scode = "1869";
		}
		else if (Scode.equals("Saint Lucia")){
			Scode = "1758";
		}
		else if (Scode.equals("Saint Pierre and Miquelon")){
			Scode = "508";
		}
		else if (Scode.equals("Saint Vincent and Grenadines")){
			Scode = "1784";
		}
		else if (Scode.equals("Samoa")){
			Scode = "684";
		}
		else if (Scode.equals("Saudi Arabia")){
			Scode = "966";
		}
		else if (Scode.equals("Senegal")){
			Scode = "221";
		}
		else if (Scode.equals("Serbia")){
			Scode = "381";
		}
		else if (Scode.equals("Seychelles")){
			Scode = "248";
		}
		else if (Scode.equals("Sierra Leone")){
			Scode = "232";
		}
		else if (Scode.equals("Singapore")){
			Scode = "65";
		}
		else if (Scode.equals("Slovakia")){
			Scode = "421";
		}
		else if (Scode.equals("Slovenia")){
			Scode = "386";
		}
		else if (Scode.equals("Somalia")){
			Scode = "252";
		}
		else if (Scode.equals("South Africa")){
			Scode = "27";
		}
		else if (Scode.equals("South Korea")){
			Scode = "82";
		}
		else if (Scode.equals("Spain")){
			Scode = "34";
		}
		else if (Scode.equals("Sri Lanka")){
			Scode = "94";
		}
		else if (Scode.equals("Sudan")){
			Scode = "249";
		}
		else if (Scode.equals("Suriname")){
			Scode = "597";
		}
		else if (Scode.equals("Swaziland")){
			Scode = "268";
		}
		else if (Scode.equals("Sweden")){
			Scode = "46";
		}
		else if (Scode.equals("Switzerland")){
			Scode = "41";
		}
		else if (Scode.equals("Syria")){
			Scode = "963";
		}
		else if (Scode.equals("Taiwan")){
			Scode = "886";
		}
		else if (Scode.equals("Tajikistan")){
			Scode = "992";
		}
		else if (Scode.equals("Tanzania")){
			Scode = "255";
		}
		else if (Scode.equals("Thailand")){
			Scode = "66";
		}
		else if (Scode.equals("Togo")){
			Scode = "228";
		}
		else if (Scode.equals("Tonga")){
			Scode = "676";
		}
		else if (Scode.equals("Trinidad&Tobago")){
			Scode = "1868";
		}
		else if (Scode.equals("Tunisia")){
			Scode = "216";
		}
		else if (Scode.equals("Turkey")){
			Scode = "90";
		}
		else if (Scode.equals("Turkmenistan")){
			Scode = "993";
		}
		else if (Scode.equals("Turks and Caicos Islands")){
			Scode = "1649";
		}
		else if (Scode.equals("UAE")){
			Scode = "971";
		}
		else if (Scode.equals("Uganda")){
			Scode = "256";
		}
		else if (Scode.equals("United Kingdom")){
			Scode = "44";
		}
		else if (Scode.equals("Ukraine")){
			Scode = "380";
		}
		else if (Scode.equals("Uruguay")){
			Scode = "598";
		}
		else if (Scode.equals("USA")){
			Scode = "1201";
		}
		else if (Scode.equals("Uzbekistan")){
			Scode = "998";
		}
		else if (Scode.equals("Vanuatu")){
			Scode = "678";
		}
		else if (Scode.equals("Venezuela")){
			Scode = "58";
		}
		else if (Scode.equals("Vietnam")){
			Scode = "84";
		}
		else if (Scode.equals("Yemen")){
			Scode = "967";
		}
		else if (Scode.equals("Zambia")){
			Scode = "260";
		}
		else if (Scode.equals("Zimbabwe")){
			Scode = "263";
		}

		
	
	    // The check is purely textual, and Snum is not cleaned here. With Greece ("30"), "6971234"
	    // becomes "306971234", while "306971234" is returned unchanged. A number that begins with
	    // the code's digits by coincidence also keeps its form, and "+30123" becomes "30+30123"
	    // because the plus blocks the match. A null Snum throws NullPointerException here.
	    if (Snum.startsWith(Scode)){
		    return Snum;
	    } else {
	    	// Plain concatenation with no separator or plus sign, matching the form
	    	// NormalizePhoneForDelivery produces.
	    	return Scode + Snum;
	    }
	}
}
