/*
 * Builds form-encoded POST requests to the base web address, and posts one kind directly to load
 * its reply into a WebView. Each factory fills a Request with a request ID, the base URL and an
 * "act" parameter plus its own arguments. requestPost does its network work on a background thread
 * and hands the page back through the static handle.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request{

	// Actions (相当于ID， 以区别于不同的Command)
	final static String ACT_UPLOAD_IMG 		= "upload_img";	// 上报图片文件流
	/**
	 * Each "act" value tells the server which operation a request asks for; each factory sends
	 * exactly one of them.
	 */
	final static String ACT_PAY_PARAMS 		= "pay_info";	// 获取付款参数
	final static String ACT_PAY 			= "pay";		// 订单支付状态
	
	// RequestIDs
	public final static int REQUEST_IMG_STREAM = 1;
	/**
	 * These IDs are stored in reqID so that a caller can tell the replies of different requests
	 * apart.
	 */
	public final static int REQUEST_PAY		   = 2;	// 订单支付状态
	public final static int REQUEST_PAY_PARAMS = 3;	// 获取付款参数
	public final static int REQUEST_test = 5555;
	
	
	public int reqID = -1;
	public JSONObject jObject;
	public String url = "";
	public List<NameValuePair> nameValuePairs;
	
	/**
	 * A Handler created with no arguments binds to the looper of the thread that first loads this
	 * class, so that must be the main thread for the WebView call in requestPost to work.
	 */
	static Handler handle =new Handler();

	public Request(int reqID, String url, List<NameValuePair> params) {
		
		this.reqID = reqID;
		this.url = url;
		this.nameValuePairs = params;
	}	
	
	/**
	 * For example, requestImg(7, s) gives reqID 1, the base URL, and act=upload_img, user_id=7,
	 * photo_stream=s.
	 */
	public static Request requestImg(int user_id, String img_stream)
	{
		StringBuffer url = new StringBuffer(Constant.web_url);
		
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		nameValuePair.add(new BasicNameValuePair("user_id", Integer.toString(user_id)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", img_stream));
		
		return new Request(Request.REQUEST_IMG_STREAM, url.toString(), nameValuePair);	
	}
	
	public static Request requestStatus(String orderID)
	{
		StringBuffer url = new StringBuffer(Constant.web_url);
		
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", orderID));
		
		return new Request(Request.REQUEST_PAY, url.toString(), nameValuePair);	
	}
	
	public static Request requestPayParams(String orderID)
	{
		StringBuffer url = new StringBuffer(Constant.web_url);
		
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", orderID));
		
		return new Request(Request.REQUEST_PAY_PARAMS, url.toString(), nameValuePair);	
	}
	
	/*
	 * 提交cli_id并将返回的页面加载到webView
	 */
	public static void requestPost(final WebView webView,final String url,String cli_id)
	{
		// The client ID is wrapped in JSON and sent as the single form field "jsons"; a failing
		// put is caught by the outer catch.
		JSONObject json = new JSONObject();
		try {
			json.put("cli_id", cli_id);
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(); 
			nameValuePairs.add(new BasicNameValuePair("jsons",json.toString()));
				// The POST runs on a new thread so the network call stays off the caller's thread.
				new Thread(new Runnable() {
					public void run() {
						HttpClient httpclient = new DefaultHttpClient();
			   
						HttpPost httppost = new HttpPost(url);
						String data = null;
						try {
							httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
							HttpResponse response = httpclient.execute(httppost);
							data = EntityUtils.toString(response.getEntity(),"UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
						}finally{
							// Shutting down the connection manager in finally releases connections
							// on both success and failure; on failure, data stays null and that
							// null page is still handed to the WebView.
							httpclient.getConnectionManager().shutdown();
							final String page = data;
							handle.post(new Runnable() {
								public void run() {
									// The request URL is used as the base URL, so relative links
									// in the returned page resolve against it.
									webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
								}
							});
						}
					}
				}).start();
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
	
	
}
