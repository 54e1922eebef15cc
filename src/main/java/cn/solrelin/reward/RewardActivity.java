/*
 * Shows a reward list page in a WebView and lets the page's JavaScript claim rewards or open links
 * through a bridge object named reward. A claim is limited per reward id by a last-claim time kept
 * in SharedPreferences: repeats within 2 seconds are ignored, and repeats within 30 minutes get a
 * warning. An allowed claim downloads XML from the fetch URL on a worker thread and parses it with
 * MsnRssParser. On status 1 the parsed list goes to the listener, and the resulting title is
 * passed through mHandler to an alert on the UI thread.
 */
package cn.solrelin.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solrelin.util.EMUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RewardActivity extends Activity {
	
	private static final int MSG_SHOW_ALERT = 1000;
	/**
	 * Preferences file that maps each reward id to the time, in milliseconds, of its last counted
	 * claim.
	 */
	private static final String PRE_FILE = "reward";

	// Log
	public static final String LOG_REWARD = "em_reward";
	
	// URL, 代码写死
	public static final String URL_LOAD = "http://reward.gamesite.example/list/%s/%s/%s/%d/%s/%s/1";
	/**
	 * Same values as URL_LOAD, with the reward id inserted after the app key.
	 */
	public static final String URL_FETCH = "http://reward.gamesite.example/reward/%s/%s/%s/%s/%d/%s/%s";
	
	private static final String INTERFACE_NAME = "reward";

	private WebView web;
	private OnGetRewardListener mListener;
	private String sDeviceId;
	private String sAppKey;
	private int iVersion;
	private ProgressDialog dialog;
	private boolean bDebug;
	private String sLanguage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		web = new WebView(getApplicationContext());
		setContentView(web);
		
		// --------------------- 获取GameId和DeviceId ------------------------------
		try {
			Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			sAppKey = bundle.getString("appKey");
			bDebug = bundle.getBoolean("debug");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sDeviceId = EMUtil.getDeviceID(getApplicationContext());
		
		// Stays 0 when the package lookup fails.
		iVersion = 0;
		try {
			iVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;	// 获取versionCode
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The language is read once. It is used both as a URL segment and to pick the text of the
		// error and wait messages.
		sLanguage = Locale.getDefault().getLanguage();
		
		// ---------------------- 设置Settings------------------------------
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);	// 设置网页是否支持JS，这里必须支持
		webSettings.setSupportZoom(false);		// 不能缩放
		
		// Page scripts reach only the two annotated RewardBridge methods, through the global
		// object named by INTERFACE_NAME.
		web.addJavascriptInterface(new RewardBridge(), INTERFACE_NAME);	// 只把网页要调用的方法交给JS
		web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// --------------------------------------------------------------
		web.setWebViewClient(new WebViewClient() {
			// 加载完网页之后执行代码
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				
				String sAdData = "Unable to connect to the Internet";

				if (sLanguage.equals("zh")) {
					sAdData = "无法连接到互联网";
				} else if (sLanguage.equals("ja")) {
					sAdData = "ネットワークに接続していません";
				}
				
				sAdData = "<script>document.write(\"<div style='text-align:center'>" + sAdData + "</div>\");</script>";
				web.loadDataWithBaseURL("", sAdData, "text/html", "utf-8", "");
			}
		});
		
		// The dialog is created before the first page load, so onPageFinished has a dialog to
		// close.
		initLoadingDlg();
		load();
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
	
	private void load() {
		String url_load = String.format(URL_LOAD, sDeviceId, sAppKey, getPackageName(), iVersion, "1.9", sLanguage);
		if (bDebug) {
			Log.v(LOG_REWARD, "url_load = " + url_load);
		}
		web.loadUrl(url_load);
	}
	
	public void setOnGetRewardListener(OnGetRewardListener l) {
		mListener = l;
	}

	/**
	 * 网页JS调用的方法, JS在自己的线程里调用, 领取奖励转到UI线程
	 */
	private class RewardBridge {
		@JavascriptInterface
		public void fetch(final String recive) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RewardActivity.this.fetch(recive);
				}
			});
		}

		@JavascriptInterface
		public void downLoad(String url) {
			// Runs directly on the bridge thread and hands the URL to whatever app handles
			// ACTION_VIEW.
			RewardActivity.this.downLoad(url);
		}
	}

	public void fetch(final String recive) {
		SharedPreferences pref = getSharedPreferences(PRE_FILE, MODE_PRIVATE);
		// A reward that was never claimed reads as 0, so the gap is huge and the claim goes ahead.
		long lLastTime = pref.getLong(recive, 0);
		long lCurTime = System.currentTimeMillis();
		
		// A gap under 2 seconds does nothing, which swallows repeated taps. A claim 10 minutes
		// after the last one gives a gap of 600000 ms, which falls between 2000 and 1800000, so it
		// gets the wait message.
		if (lCurTime - lLastTime >= 2000) {
			if (lCurTime - lLastTime < 30 * 60 * 1000) {
				String sTile = "You can only claim one reward every 30 minutes, please try again later.";
				if (sLanguage.equals("zh")) {
					sTile = "您请求奖励的频率过快, 30分钟内只允许请求一次, 请稍后再尝试!";
				} else if (sLanguage.equals("ja")) {
					sTile = "30分間でワンアプリのボーナスコインしかゲットできません。 しばらく待ってください。";
				}
				showDialog(sTile);
			} else {
				// update the latest fetch time
				SharedPreferences.Editor deitor = pref.edit();
				deitor.putLong(recive, lCurTime);
				deitor.commit();
				
				if (!dialog.isShowing()) {
					dialog.show();
				}
				
				new Thread() {
					@Override
					public void run() {
						super.run();
						String url_fetch = String.format(URL_FETCH, sDeviceId, sAppKey, recive, getPackageName(), iVersion, "1.9", sLanguage);
						if (bDebug) {
							Log.v(LOG_REWARD, "url_fetch = " + url_fetch);
						}
						InputStream in = null;
						RewardIfonItem item = null;
						// Keeps the connection-error text unless a reward item is parsed.
						Message msg = mHandler.obtainMessage();
						msg.what = MSG_SHOW_ALERT;
						msg.obj = "Connec error!";
						try {
							URL url = new URL(url_fetch);
							SAXParserFactory spf = SAXParserFactory.newInstance();
							spf.setNamespaceAware(true);	// 按localName读取元素名
							SAXParser sp = spf.newSAXParser();
							XMLReader xr = sp.getXMLReader();
							try {
								// Turns off external entity loading. Parsers that reject these
								// features carry on with their defaults.
								xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
								xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							} catch (SAXException e) {
								// parser does not support turning these features off
							}
							MsnRssParser rssParser = new MsnRssParser();
							xr.setContentHandler(rssParser);
							in = url.openStream();
							InputSource is = new InputSource(in);
				            is.setEncoding("UTF-8");
				            xr.parse(is);
							
							item = rssParser.getRewardInfo();
							if (item != null) {
								// Only status 1 passes the list to the listener, which runs on
								// this worker thread.
								if (item.getStatus() == 1 && mListener != null) {
									mListener.onGetReward(rssParser.getRewardList());
								}
								// Any parsed item replaces the error text with its title, whether
								// or not its status is 1.
								msg.obj = item.getsTitle();
							}
						} catch (MalformedURLException me) {
							me.printStackTrace();
						} catch (ParserConfigurationException pe) {
							pe.printStackTrace();
						} catch (SAXException se) {
							se.printStackTrace();
						} catch (IOException ie) {
							ie.printStackTrace();
						} finally {
							if (in != null) {
								try {
									in.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// With no reward info, the earlier time is put back so the failed
							// attempt does not start the 30-minute wait.
							if (item == null) {
								// 没有取得奖励信息, 不计入30分钟的限制
								deitor.putLong(recive, lLastTime);
								deitor.commit();
							}
							// The alert has to be built on the UI thread, so the message goes
							// through mHandler.
							mHandler.sendMessage(msg);
							if (dialog != null && dialog.isShowing()) {
								dialog.cancel();
							}
						}
					}
				}.start();
			}
		}
	}

	/**
	 * Created while the activity is being constructed on the main thread, so its messages are
	 * handled on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SHOW_ALERT) {
				showDialog((String) msg.obj);
			}
		};
	};

	/**
	 * 奖励提示窗口
	 */
	private void showDialog(String sTitle) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(sTitle);
		// A null listener means OK only closes the alert.
		alert.setPositiveButton("OK", null);
		alert.show();
	}

	public void downLoad(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	private void initLoadingDlg() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("loading...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnKeyListener(mKey);
	}
	
	private DialogInterface.OnKeyListener mKey = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			boolean bReturn = false;
			// Back while the loading dialog is showing closes both the dialog and the activity.
			// Any other case returns false and leaves the key to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (RewardActivity.this.dialog != null
						&& RewardActivity.this.dialog.isShowing()) {
					RewardActivity.this.dialog.cancel();
					finish();
					bReturn = true;
				}
				
			}
			return bReturn;
		}
	};
}
