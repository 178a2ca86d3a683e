package com.velrono.adcwarehousefinal.common;

public class Constant {
	public static final String URL_SERVER = "https://publicapi.company.example/api.rsc/";
	/*---Message erro define----*/
	public static final String TYPE_ERROR = "ERROR";
	/**
	 * Used as a fixed request identifier and a domain prefix elsewhere.
	 */
	public static final String LINK_REQUEST = "ADCInvApp";
	public static final String DOMAIN = "ADC";
	/**
	 * Name of the SharedPreferences file passed to the Common preference helpers.
	 */
	public static final String SHARE_PRE_CACHE_USER = "SHARE_PRE_CACHE_USER";

	//Set page limit list view load data
	public static final int MAX_PAGE_ELEMENT = 20;
}
