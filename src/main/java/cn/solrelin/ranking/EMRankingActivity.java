/*
 * Shows an online ranking page in a full-screen WebView. loading() records the sort and difficulty
 * and shows a progress dialog. It then starts a worker thread that may send the score to the
 * submit URL, and in every case the ranking page is loaded on the UI thread afterwards. The game
 * key and debug flag come from the manifest metadata, and the device id comes from EMUtil.
 * onCreate must run before loading(), because the dialog is created there.
 */
package cn.solrelin.ranking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solrelin.util.EMUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

public class EMRankingActivity extends Activity {

	/**
	 * Placeholders in order: device id, URL-encoded user name, score, difficulty, game key.
	 */
	private static final String URL_SUBMIT = "http://rank.gamesite.example/service/setusernews.php?id=%s&name=%s&top=%d&difficulty=%d&game=%s";
	/**
	 * Placeholders in order: device id, difficulty, sort, game key, package name.
	 */
	private static final String URL_RANKING = "http://rank.gamesite.example/app/index.php?id=%s&difficulty=%d&sort=%s&game=%s&packages=%s";
	
	// Log
	public static final String LOG_RANKING = "em_ranking";
	
	private WebView web;
	private ProgressDialog dialog;
	private OnSubmitFinishListener mSubmitFinishListener;
	private String sGameId;
	private String sDeviceId;
	private String sSort;
	private int iDifficulty;
	private boolean bDebug;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		web = new WebView(getApplicationContext());
		setContentView(web);
		
		// ---------------------------------- Get GameID----------------------------
		try {
			Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			sGameId = bundle.getString("appKey");
			// The debug flag only controls whether the request URLs are written to the log.
			bDebug = bundle.getBoolean("debug");
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		sDeviceId = EMUtil.getDeviceID(getApplicationContext());
		
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// ----------------------------------------------------------------------
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The progress dialog shown by loading() is closed once any page has finished
				// loading, including the error page.
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				
				String sAdData = "Unable to connect to the Internet";

				// The message follows the device language: Chinese and Japanese have their own
				// text, and every other language gets English.
				String sLanguage = Locale.getDefault().getLanguage();
				if (sLanguage.equals("zh")) {
					sAdData = "无法连接到互联网";
				} else if (sLanguage.equals("ja")) {
					sAdData = "ネットワークに接続していません";
				}
				
				// The failed page is replaced with a small script that writes the message into a
				// centered div.
				sAdData = "<script>document.write(\"<div style='text-align:center'>" + sAdData + "</div>\");</script>";
				web.loadDataWithBaseURL("", sAdData, "text/html", "utf-8", "");
			}
		});
		
		initLoadingDlg();
	}
	
	private void initLoadingDlg() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("loading...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
	}
	
	public void loading(final boolean submit, final int score,
			String sort, final int difficulty) {
		sSort = sort;
		iDifficulty = difficulty;
		
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// The network request runs off the UI thread, and control comes back to the UI thread
		// through runOnUiThread in submit.
		new Thread() {
			@Override
			public void run() {
				submit(submit, score);
			}
		}.start();
	}
	
	private void submit(boolean submit, int score) {
		try {
			if (submit) {
				String sName = EMUtil.getUserName(getApplicationContext());
				// A null name is passed to String.format unchanged and appears in the URL as the
				// text "null".
				if (sName != null) {
					sName = URLEncoder.encode(sName, "UTF-8");
				}
				String url_submit = String.format(URL_SUBMIT, sDeviceId, sName, score, iDifficulty, sGameId);
				if (bDebug) {
					Log.v(LOG_RANKING, "url_submit = " + url_submit);
				}
				URL aURL = new URL(url_submit);
				HttpURLConnection conn = (HttpURLConnection)aURL.openConnection();
				conn.connect();
				int iRet = conn.getResponseCode();	// return 200 for success
				conn.disconnect();
				
				boolean bSuccess = false;
				// Only HTTP 200 counts as success, and any other code reports false to the
				// listener.
				if (iRet == HttpURLConnection.HTTP_OK) {
					bSuccess = true;
				}
				
				// The listener runs on the worker thread, not on the UI thread.
				if (mSubmitFinishListener != null) {
					mSubmitFinishListener.onSubmitFinish(bSuccess);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// On an I/O failure the listener gets false, while a malformed URL reaches no listener
			// call at all.
			if (mSubmitFinishListener != null) {
				mSubmitFinishListener.onSubmitFinish(false);
			}
		} finally {
			// The finally block loads the ranking page whether or not a submit took place or
			// succeeded. It is posted to the UI thread because the WebView is used there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					load();
				}
			});
		}	
	}
	
	
	private void load() {
		// Uses the sort and difficulty saved by the latest call to loading().
		String url_ranking = String.format(URL_RANKING, sDeviceId, iDifficulty, sSort, sGameId, getPackageName());
		if (bDebug) {
			Log.v(LOG_RANKING, "url_ranking = " + url_ranking);
		}
		web.loadUrl(url_ranking);
	}
	
	public void setOnSubmitFinishListener(OnSubmitFinishListener l) {
		mSubmitFinishListener = l;
	}
}
