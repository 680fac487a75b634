/*
 * Holds app-wide configuration strings, all derived from one base web address, plus a single
 * mutable flag.
 */
package com.norlevik.platform.util;

public class Constant {
	
	public final static String do_map = "no";
	public final static String web_url = "http://app.example/android.php";
	public final static String server_url = "https://msp.alipay.com/x.htm";
	public final static String cli_id = "hbyule";
	/**
	 * The login address is the base address with a fragment path appended, and webservice_url is
	 * the same string as web_url.
	 */
	public final static String login_url = web_url + "#&/android.php/Index/login.html";
	public final static String webservice_url = web_url;
	
	/**
	 * This static is not final, so any class can set it; it starts as false.
	 */
	public static boolean isInitEnter;
}
