/*
 * Checks that Request's builders fill in the request id, the shared web_url and an ordered
 * parameter list. It also checks that requestPost sends a form to a local HTTP server and loads
 * the returned page into the WebView on the main thread.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	private void check(Request request, int reqID, String params) {
		assertEquals(reqID, request.reqID);
		assertEquals(Constant.web_url, request.url);
		// Parameters are compared as the list's text, so their order and naming are part of the
		// check.
		assertEquals(params, request.nameValuePairs.toString());
	}

	@Test
	public void buildersGiveIdUrlAndParams() {
		check(Request.requestImg(7, "AAEC"), Request.REQUEST_IMG_STREAM, "[act=upload_img, user_id=7, photo_stream=AAEC]");
		check(Request.requestStatus("A100"), Request.REQUEST_PAY, "[act=pay, order_id=A100]");
		check(Request.requestPayParams("A100"), Request.REQUEST_PAY_PARAMS, "[act=pay_info, order_id=A100]");
	}

	@Test
	public void postLoadsTheReturnedPageIntoTheWebView() throws Exception {
		String[] form = new String[1];
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			form[0] = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
			byte[] page = "<html>首页</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/android.php";
		Looper[] loader = new Looper[1];
		WebView view = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadDataWithBaseURL(String base, String page, String mime, String encoding, String history) {
				// Records the calling thread's looper, proving the page load is moved onto the
				// main thread.
				loader[0] = Looper.myLooper();
				super.loadDataWithBaseURL(base, page, mime, encoding, history);
			}
		};
		Request.requestPost(view, url, "hbyule");
		ShadowWebView webView = shadowOf(view);
		// Polls for up to 10 seconds (200 × 50 ms), idling the main looper each time so a load
		// posted from another thread gets to run.
		for (int i = 0; i < 200 && webView.getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		assertEquals(Looper.getMainLooper(), loader[0]);
		assertEquals("jsons={\"cli_id\":\"hbyule\"}", form[0]);
		assertEquals(url, webView.getLastLoadDataWithBaseURL().baseUrl);
		assertEquals("<html>首页</html>", webView.getLastLoadDataWithBaseURL().data);
	}
}
