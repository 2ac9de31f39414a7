/*
 * Holds one sent-message record as plain strings: id, send and delivery dates, destination,
 * status, message count, charge, real status and name. Values go in through the setters, come out
 * through the getters, can be dumped to standard output, or can be copied wholesale from another
 * record.
 */
package com.EvlaLor;

public class AllRecipentsSent {
	/**
	 * Only SSendDate starts as an empty string, so a fresh record's getSendDate returns "" while
	 * every other getter returns null until its setter is called.
	 */
	private String SSmsId,SSendDate = "",SDestination,SDeliveryDate,SStatus,SQuantityOfSms,SChargeAmount,SRealStatus,SName;
	public void setSmsId(String ss){
		SSmsId = ss;
	}
	public void setSendDate(String ss){
		SSendDate = ss;
	}
	public void setDestination(String ss){
		SDestination = ss;
	}
	public void setDeliveryDate(String ss){
		SDeliveryDate = ss;
	}
	public void setStatus(String ss){
		SStatus = ss;
	}
	public void setQuantityOfSms(String ss){
		SQuantityOfSms = ss;
	}
	public void setChargeAmount(String ss){
		SChargeAmount = ss;
	}
	public void setRealStatus(String ss){
		SRealStatus = ss;
	}
	public void setName(String ss){
		SName = ss;
	}
	//get
	public String getSmsId(){
		return SSmsId;
	}
	public String getSendDate(){
		return SSendDate;
	}
	public String getDestination(){
		return SDestination;
	}
	public String getDeliveryDate(){
		return SDeliveryDate;
	}
	public String getStatus(){
		return SStatus;
	}
	public String getQuantityOfSms(){
		return SQuantityOfSms;
	}
	public String getChargeAmount(){
		return SChargeAmount;
	}
	public String getRealStatus(){
		return SRealStatus;
	}
	public String getName(){
		return SName;
	}
	/**
	 * Writes each field on its own labelled line to standard output, going through the getters so
	 * the printed values match what callers read.
	 */
	public void PrintValues(){
		System.out.println("Printing ars values:");
		System.out.println("id= "+getSmsId());
		System.out.println("send date= "+getSendDate());
		System.out.println("Destination= "+getDestination());
		System.out.println("Delivary date= "+getDeliveryDate());
		System.out.println("status= "+getStatus());
		System.out.println("quantity of sms= "+getQuantityOfSms());
		System.out.println("Charge amount= "+getChargeAmount());
		System.out.println("Real Status= "+getRealStatus());
		System.out.println("Name= "+getName());
	}
	/**
	 * Copies all nine fields from ars through its getters and this object's setters, sharing the
	 * String references, which is harmless because Strings are immutable; a null ars throws on the
	 * first getter call.
	 */
	public void SetValuesFromARS(AllRecipentsSent ars){
		this.setSmsId(ars.getSmsId());
		this.setSendDate(ars.getSendDate());
		this.setDestination(ars.getDestination());
		this.setDeliveryDate(ars.getDeliveryDate());
		this.setStatus(ars.getStatus());
		this.setQuantityOfSms(ars.getQuantityOfSms());
		this.setChargeAmount(ars.getChargeAmount());
		this.setRealStatus(ars.getRealStatus());
		this.setName(ars.getName());
	}
	
}
