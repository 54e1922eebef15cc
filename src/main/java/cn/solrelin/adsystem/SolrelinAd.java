/*
 * Embeds a WebView that shows ads fetched as XML from a remote server, reloading them on a timer
 * only while the host Activity or Dialog is visible. The constructor reads app metadata and
 * device, SIM and locale values into one fixed URL path. For an Activity context it posts a
 * message that starts a one-second visibility listener; for any other context, setDialog starts
 * the matching listener. The listener starts a 30-second load timer whose tasks call loadData,
 * which parses the reply into adItem or clickItem and hands off to mHandler. mHandler renders
 * HTML, shows a dialog or launches intents, and page-finish callbacks resize the view and play one
 * of eight entry animations in rotation.
 */
package cn.solrelin.adsystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SolrelinAd extends RelativeLayout {
	/**
	 * Compared with adItem.getRight(): RIGHT_NO shows a dialog with the ad's tips instead of
	 * rendering the ad.
	 */
	private static final int RIGHT_NO = 0;
	private static final int RIGHT_OK = 1;
	public static final int ID = 100;
	private static final String SDK_VERSION = "3.5";
	private static final String SDK_VERSION_CODE = SDK_VERSION + '.' + "1";
	/**
	 * Eleven placeholders filled in the constructor, in order: debug segment, device UUID, app
	 * key, version code, model, subscriber id, SIM country, SDK version, OS release, package name
	 * and language; the debug segment already starts and ends with "/", so no slash is needed
	 * before the device value.
	 */
	private static final String URL_PARAM = "%s%s/%s/%d/Android/%s/%s/%s/%s/%s/%s/%s";
	/**
	 * Filled with sUrlParam, the view size in dp as "WxH", and the network label.
	 */
	private static final String URL_LOAD = "http://adver.solrelin.cn/adver%s/%s/%s";
	/**
	 * Seven placeholders: debug segment, device, app key, ad code, package name, language and
	 * network.
	 */
	private static final String URL_CLICK = "http://adver.solrelin.cn/click%s%s/%s/%s/Android/%s/%s/%s";
	/**
	 * Stream currently being parsed by loadData; stopAd also closes it.
	 */
	private InputStream is;
	/**
	 * Pixel size taken from onMeasure, or replaced by the ad's own size when its status is
	 * PARAMS_STATUS_WRONG.
	 */
	private int iWidth;
	private int iHeight;
	/**
	 * Load timer; null means not running, which is what startLoad checks before creating one.
	 */
	private Timer timer;
	private Timer timerListener;
	/**
	 * Set when a link is intercepted so the next onPageFinished only clears it instead of resizing
	 * and animating.
	 */
	private boolean bLoadUrl;
	/**
	 * Index 0 to 7 of the entry animation for the next finished page, wrapped back to 0 after 7.
	 */
	private int iAnim;
	private AdItem adItem;
	private ClickItem clickItem;
	private static final int ANIM_DURATION = 300;
	private static final int TIMER_PERIOD = 30000;
	private static final int TIMER_LISTENER_PERIOD = 1000;
	private static final int MSG_LOAD_AD = 1000;
	private static final int MSG_DO_CLICK = 1001;
	private static final int MSG_START_TIMER_ACTIVITY = 1002;
	private static final int MSG_STOP_AD = 1003;
	private static final int MSG_JS_JUMP = 1004;
	private static final int MSG_REQUEST_CLICK = 1005;
	private static final int MSG_START_TIMER_DIALOG = 1006;
	public static final int FLAG_LOAD_AD = 0;
	public static final int FLAG_GET_CLICKINFO = 1;
	/**
	 * Ads of this type open the tapped URL directly rather than requesting click info from the
	 * server.
	 */
	private static final int AD_TYPE_JS = 3;
	private static final int PARAMS_STATUS_RIGHT = 1;
	private static final int PARAMS_STATUS_WRONG = 0;
	private WebView web;
	private Context mContext;
	private String sAppKey;
	private String device;
	private String sUrlParam;
	/**
	 * Last seen network label, "3G" or "wifi"; for other connection types it keeps its previous
	 * value, or null before the first match.
	 */
	private String sNetwork;
	private String sLanguage;
	private String sDebug;
	private String sPositiveText;
	private Dialog dialog;
	/**
	 * Kept so a new load does not stack a second dialog while one is still showing.
	 */
	private AlertDialog rightDialog;

	@SuppressLint("SetJavaScriptEnabled")
	public SolrelinAd(Context context) {
		super(context);
		setId(ID);
		mContext = context;
		ApplicationInfo info;
		// Reads the "appKey" string and "debug" boolean from the application's manifest metadata;
		// a false or absent "debug" gives "/".
		try {
			info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			sAppKey = bundle.getString("appKey");
			if (bundle.getBoolean("debug")) {
				sDebug = "/debug/";
			} else {
				sDebug = "/";
			}
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Built on the application context; the host context stays in mContext for visibility
		// checks and intents.
		web = new WebView(context.getApplicationContext());
		addView(web);
		web.setBackgroundColor(Color.TRANSPARENT);
		web.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		web.setScrollContainer(true);
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		setBackgroundColor(Color.TRANSPARENT);
		// Screen density, used to convert between px and dp in both directions.
		fDensity = getResources().getDisplayMetrics().density;
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null result into the text "null", so hashCode below never
		// fails on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(
				context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// High 64 bits come from the Android ID hash; low 64 bits put the device-id hash in the
		// upper half and OR in the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		device = deviceUuid.toString();

		final String model = Build.MODEL;
		String imsi = tm.getSubscriberId();
		String country = tm.getSimCountryIso();
		int version = 0;
		// An empty country becomes null, which String.format writes as "null".
		if (country != null && country.equals("")) {
			country = null;
		}
		try {
			PackageInfo paInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Stays 0 if the package lookup fails.
			version = paInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		String os = Build.VERSION.RELEASE;
		sLanguage = Locale.getDefault().getLanguage();
		// Dialog button label chosen from the language code: "zh", "ja", or any other language.
		if (sLanguage.equals("zh")) {
			sPositiveText = "确定";
		} else if (sLanguage.equals("ja")) {
			sPositiveText = "はい";
		} else {
			sPositiveText = "Yes";
		}
		// Only the model is URL-encoded because it can contain spaces; the other values go into
		// the path as they are.
		try {
			sUrlParam = String.format(URL_PARAM, sDebug, device, sAppKey,
					version, java.net.URLEncoder.encode(model, "utf-8"), imsi,
					country, SDK_VERSION, os, context.getPackageName(),
					sLanguage);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		web.setWebViewClient(mWebClient);
		// A non-Activity host gets no listener until setDialog supplies the dialog to watch.
		if (mContext instanceof Activity) {
			mHandler.sendEmptyMessage(MSG_START_TIMER_ACTIVITY);
		}
	}

	/**
	 * Attributes are ignored; inflating from XML behaves like the one-argument constructor.
	 */
	public SolrelinAd(Context context, AttributeSet attrs) {
		this(context);
	}

	/**
	 * Has effect only when the context is not an Activity; with an Activity context the call does
	 * nothing.
	 */
	public void setDialog(Dialog dialog) {
		if (!(mContext instanceof Activity)) {
			this.dialog = dialog;
			mHandler.sendEmptyMessage(MSG_START_TIMER_DIALOG);
		}
	}

	/**
	 * For a non-Activity context this assumes mContext is a ContextThemeWrapper whose base context
	 * is an Activity, and also requires the dialog to be showing.
	 */
	private boolean canAnim() {
		if (mContext instanceof Activity) {
			if (!((Activity) mContext).isFinishing()) {
				return true;
			}
		} else {
			if (!((Activity) (((ContextThemeWrapper) mContext).getBaseContext()))
					.isFinishing()) {
				if (dialog != null && dialog.isShowing()) {
					return true;
				}
			}
		}
		return false;

	}

	private WebViewClient mWebClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			web.stopLoading();
			bLoadUrl = true;
			if (adItem != null) {
				if (adItem.getType() == AD_TYPE_JS) {
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_JS_JUMP;
					msg.obj = url;
					mHandler.sendMessage(msg);
				} else {
					mHandler.sendEmptyMessage(MSG_REQUEST_CLICK);
				}
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The first finish after an intercepted link only clears the flag.
			if (bLoadUrl) {
				bLoadUrl = false;
			} else {
				if (canAnim()) {
					// Applies iWidth/iHeight, which matters when MSG_LOAD_AD has replaced them
					// with the ad's declared size.
					ViewGroup.LayoutParams layoutParams = getLayoutParams();
					if (layoutParams != null) {
						layoutParams.height = iHeight;
						layoutParams.width = iWidth;
						setLayoutParams(layoutParams);
					}
					// Each animation lasts 300 ms and starts from the view's centre or edge: 0
					// scales and rotates from -45 degrees with no fill-after, 1 grows
					// horizontally, 2 grows vertically, 3 fades in, 4 slides up from one height
					// below, 5 slides down from above, 6 enters from the right, 7 from the left.
					if (iAnim == 0) {
						AnimationSet as = new AnimationSet(true);
						ScaleAnimation s = new ScaleAnimation(0.0f, 1.4f, 0.0f,
								0.6f, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						s.setDuration(ANIM_DURATION);
						s.setFillAfter(false);
						RotateAnimation ra = new RotateAnimation(-45f, 0f,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						ra.setDuration(ANIM_DURATION);
						ra.setFillAfter(false);
						as.setInterpolator(new AccelerateInterpolator());
						as.addAnimation(s);
						as.addAnimation(ra);
						web.startAnimation(as);
					} else if (iAnim == 1) {
						ScaleAnimation s1 = new ScaleAnimation(0.0f, 1.0f,
								1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						s1.setDuration(ANIM_DURATION);
						web.startAnimation(s1);
					} else if (iAnim == 2) {
						ScaleAnimation s2 = new ScaleAnimation(1.0f, 1.0f,
								0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						s2.setDuration(ANIM_DURATION);
						web.startAnimation(s2);
					} else if (iAnim == 3) {
						AlphaAnimation a = new AlphaAnimation(0.0F, 1.0F);
						a.setDuration(ANIM_DURATION);
						web.startAnimation(a);
					} else if (iAnim == 4) {
						TranslateAnimation t = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 1.0f,
								Animation.RELATIVE_TO_SELF, 0.0f);
						t.setDuration(ANIM_DURATION);
						web.startAnimation(t);
					} else if (iAnim == 5) {
						TranslateAnimation t = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, -1.0f,
								Animation.RELATIVE_TO_SELF, 0.0f);
						t.setDuration(ANIM_DURATION);
						web.startAnimation(t);
					} else if (iAnim == 6) {
						TranslateAnimation t = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 1.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f);
						t.setDuration(ANIM_DURATION);
						web.startAnimation(t);
					} else if (iAnim == 7) {
						TranslateAnimation t = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, -1.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f);
						t.setDuration(ANIM_DURATION);
						web.startAnimation(t);
					}
					// Example: after animation 7 the counter reaches 8 and resets to 0.
					if (++iAnim == 8) {
						iAnim = 0;
					}
					AdLog.v("page finish");
				}
			}
		}
	};

	/**
	 * Polls every second on the timer thread. If the Activity is finishing it posts MSG_STOP_AD;
	 * if it is focused it calls startLoad, which does nothing if already running; if it is
	 * unfocused it cancels only the load timer, so regaining focus restarts loading with an
	 * immediate request.
	 */
	private void startActivityListener() {
		class LoadTimerTask extends TimerTask {

			@Override
			public void run() {
				if (((Activity) mContext).isFinishing()) {
					mHandler.sendEmptyMessage(MSG_STOP_AD);
				} else {
					if (((Activity) mContext).hasWindowFocus()) {
						startLoad();
					} else if (!((Activity) mContext).hasWindowFocus()) {
						if (timer != null) {
							timer.cancel();
							timer = null;
							AdLog.v("pause ad");
						}
					}
				}
			}
		}
		timerListener = new Timer();
		timerListener.schedule(new LoadTimerTask(), 0, TIMER_LISTENER_PERIOD);
	}

	/**
	 * Same polling for a Dialog host, except that a hidden dialog with a running load timer gets a
	 * full MSG_STOP_AD, which destroys the WebView instead of pausing.
	 */
	private void startDialogListener() {
		class LoadTimerTask extends TimerTask {

			@Override
			public void run() {
				if (((Activity) (((ContextThemeWrapper) mContext)
						.getBaseContext())).isFinishing()) {
					mHandler.sendEmptyMessage(MSG_STOP_AD);
				} else {
					if (dialog != null) {
						if (dialog.isShowing()) {
							startLoad();
						} else {
							if (timer != null) {
								mHandler.sendEmptyMessage(MSG_STOP_AD);
							}
						}
					}
				}
			}
		}
		timerListener = new Timer();
		timerListener.schedule(new LoadTimerTask(), 0, TIMER_LISTENER_PERIOD);
	}

	/**
	 * Runs on the handler thread. After it, web is null, and MSG_LOAD_AD checks for that before
	 * rendering.
	 */
	private void stopAd() {
		AdLog.v("stop ad");
		if (timerListener != null) {
			timerListener.cancel();
			timerListener = null;
		}
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			is = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (web != null) {
			web.stopLoading();
			web.destroy();
			web = null;
		}
		removeAllViews();
		System.gc();
	}

	/**
	 * The null check makes repeated calls from the listener harmless; delay 0 sends the first
	 * request at once, then one every 30 seconds.
	 */
	private void startLoad() {
		if (timer == null) {
			AdLog.v("start ad...");
			timer = new Timer();
			class LoadTimerTask extends TimerTask {

				@SuppressWarnings("static-access")
				@Override
				public void run() {
					AdLog.v("loading ad...");
					ConnectivityManager connManager = (ConnectivityManager) mContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
					// With no connection it only logs, and the next tick tries again.
					if (networkInfo != null && networkInfo.isConnected()) {
						if (networkInfo.getType() == connManager.TYPE_MOBILE) {
							sNetwork = "3G";
						} else if (networkInfo.getType() == connManager.TYPE_WIFI) {
							sNetwork = "wifi";
						}
						// Size is sent in dp, for example 480x75 px at density 1.5 gives "320x50".
						loadData(
								String.format(URL_LOAD, sUrlParam, (int) (iWidth
										/ fDensity)
										+ "x"
										+ (int) (iHeight / fDensity), sNetwork),
								FLAG_LOAD_AD);
					} else {
						AdLog.v("connect error");
					}
				}

			}
			timer.scheduleAtFixedRate(new LoadTimerTask(), 0, TIMER_PERIOD);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Records the measured pixel size before the normal measuring pass.
		iHeight = MeasureSpec.getSize(heightMeasureSpec);
		iWidth = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Bound to the thread that constructs the view, so timer and network threads reach the UI only
	 * through these messages.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOAD_AD) {
				if (adItem != null && web != null) {
					// A RIGHT_NO ad shows a non-cancelable dialog whose button opens the ad data
					// as a URI.
					if (adItem.getRight() == RIGHT_NO) {
						if (rightDialog != null && rightDialog.isShowing()) {
							return;
						}
						AdLog.v("包名不匹配！！");
						AdLog.v(sDebug, "下载链接＝" + adItem.getData());
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mContext);
						builder.setMessage(
								Html.fromHtml(adItem.getTips()))
								.setCancelable(false);
						builder.setPositiveButton(sPositiveText,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										intent.setData(Uri.parse(adItem
												.getData()));
										mContext.startActivity(intent);
									}
								});
						rightDialog = builder.show();
					} else {
						// Otherwise the ad data is rendered as HTML with an empty base URL.
						web.loadDataWithBaseURL("", adItem.getData(),
								"text/html", "utf-8", "");
						AdLog.v(sDebug, "adData =" + adItem.getData());
						AdLog.v("adItem.getStatus()=" + adItem.getStatus());
						// The ad's size is taken as dp and converted, for example 320 x 2.0 = 640
						// px; onPageFinished applies it.
						if (adItem.getStatus() == PARAMS_STATUS_WRONG) {
							iWidth = (int) (adItem.getWidth() * fDensity);
							iHeight = (int) (adItem.getHeight() * fDensity);
							AdLog.v(sDebug, "change layoutParams----width="
									+ iWidth + "--height=" + iHeight);
						}
					}
				} else {
					AdLog.v("get ad data failed");
				}
			} else if (msg.what == MSG_DO_CLICK) {
				doClick();
			} else if (msg.what == MSG_START_TIMER_ACTIVITY) {
				startActivityListener();
			} else if (msg.what == MSG_START_TIMER_DIALOG) {
				startDialogListener();
			} else if (msg.what == MSG_STOP_AD) {
				stopAd();
			} else if (msg.what == MSG_JS_JUMP) {
				// Opens the tapped URL, then requests the ad's link on a new thread and only logs
				// a 200 reply.
				Intent intent;
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse((String) msg.obj));
				mContext.startActivity(intent);
				final String sLink = adItem.getLink();
				new Thread() {
					@Override
					public void run() {
						try {
							URL aURL = new URL(sLink);
							HttpURLConnection conn = (HttpURLConnection) aURL
									.openConnection();
							conn.connect();
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
								AdLog.v("connec  successfully");
							}
							conn.disconnect();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}.start();
			} else if (msg.what == MSG_REQUEST_CLICK) {
				// Fetches click info on a new thread; loadData then posts MSG_DO_CLICK.
				final String sURL = String.format(URL_CLICK, sDebug, device,
						sAppKey, adItem.getCode(), mContext.getPackageName(),
						sLanguage, sNetwork);
				new Thread() {
					@Override
					public void run() {
						loadData(sURL, FLAG_GET_CLICKINFO);
					}
				}.start();
			}
		};
	};

	private float fDensity;

	/**
	 * Synchronized, so load and click requests on different threads run one at a time and do not
	 * overwrite the shared stream. Parses the XML reply with a handler chosen by the flag and
	 * stores the result; the finally block closes the stream and notifies the handler.
	 */
	private synchronized void loadData(String sURL, int iFlag) {
		if (iFlag == FLAG_LOAD_AD) {
			AdLog.v(sDebug, "AD_URL=" + sURL);
		} else {
			AdLog.v(sDebug, "CLICK_URL" + sURL);
		}
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true); // element names are read as localName
		boolean bParsed = false;
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			try {
				// External entities are turned off where the parser supports it; a parser without
				// these features is used as is.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// parser does not support these features; continue without them
			}
			RssKeywordParser keywordParser = new RssKeywordParser(iFlag);
			xr.setContentHandler(keywordParser);
			is = new URL(sURL).openStream();
			InputSource xmlInputSource = new InputSource(is);
			xr.parse(xmlInputSource);
			// Set only after a full parse, so any exception leaves the previous adItem or
			// clickItem untouched.
			bParsed = true;
			if (iFlag == FLAG_LOAD_AD) {
				adItem = keywordParser.getAd();
			} else {
				clickItem = keywordParser.getClick();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
					is = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (iFlag == FLAG_LOAD_AD) {
				// Ad loads post a message only after a successful parse.
				if (bParsed) {
					mHandler.sendEmptyMessage(MSG_LOAD_AD);
				} else {
					AdLog.v("get ad data failed");
				}
			} else {
				// Click requests always post, with clickItem cleared on failure so doClick logs
				// instead of reusing old data.
				if (!bParsed) {
					clickItem = null;
				}
				mHandler.sendEmptyMessage(MSG_DO_CLICK);
			}
		}
	}

	/**
	 * Flags 1 and 2 both open the link, flag 3 dials it as a phone number, and any other flag does
	 * nothing.
	 */
	private void doClick() {
		if (clickItem != null) {
			Intent intent;
			switch (clickItem.getClickFlag()) {
			case 1:
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(clickItem.getLink()));
				mContext.startActivity(intent);
				break;
			case 2:
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(clickItem.getLink()));
				mContext.startActivity(intent);
				break;
			case 3:
				intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + clickItem.getLink()));
				mContext.startActivity(intent);
				break;
			}
		} else {
			AdLog.v("get click info failed!!");
		}
	}
}
