/*
 * Checks a version server for a newer build of the app. The constructor reads the appKey and debug
 * flags from the manifest meta-data, along with the installed versionCode. Check then fetches an
 * XML answer on a background thread and parses it with VersionParser. If the advertised version is
 * higher, it posts a dialog to the UI thread whose download button opens the given link.
 */
package cn.solrelin.checkversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 检测更新: 服务器上的版本比安装的versionCode新时提示下载
 */
public class CheckVersion {
	private static final String URL_CHECK = "http://version.gamesite.example/check/%s/%s/%d";
	public static final String LOG_CHECK = "em_checkversion";

	private Activity mActivity;
	private String sAppKey;
	private boolean bDebug;
	private int iVersion;

	public CheckVersion(Activity activity) {
		mActivity = activity;
		// If the package lookup fails, the fields keep their defaults: a null key, debug off and
		// version 0.
		try {
			Bundle bundle = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			sAppKey = bundle.getString("appKey");
			bDebug = bundle.getBoolean("debug");
			iVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void Check() {
		// The network work runs on a new thread because Android does not allow network access on
		// the main thread.
		new Thread() {
			@Override
			public void run() {
				// The request path carries the app key, the package name and the installed version
				// code.
				String url_check = String.format(URL_CHECK, sAppKey, mActivity.getPackageName(), iVersion);
				if (bDebug) {
					Log.v(LOG_CHECK, "url_check = " + url_check);
				}
				try {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);	// 按localName读取元素名
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					try {
						// External entities are turned off so the parser does not fetch outside
						// content named in the answer; a parser that rejects these features
						// carries on with its defaults.
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (SAXException e) {
						// parser does not support turning these features off
					}
					VersionParser parser = new VersionParser();
					xr.setContentHandler(parser);
					xr.parse(new InputSource(new URL(url_check).openStream()));
					// iLatest stays -1 when the answer has no usable version, so a missing or bad
					// version does not show the dialog when the installed version is 0 or more.
					if (parser.iLatest > iVersion) {
						final String sLink = parser.sLink.toString();
						// Dialogs must be built on the UI thread, so the link is captured as a
						// final string and the dialog is posted there.
						mActivity.runOnUiThread(new Runnable() {
							public void run() {
								showDialog(sLink);
							}
						});
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void showDialog(final String sLink) {
		// The check may finish after the activity has started closing, when there is no live
		// window for a dialog, so the dialog is skipped.
		if (mActivity.isFinishing()) {
			return;
		}
		String sMessage = "A new version is available. Download it now?";
		String sYes = "Download";
		String sNo = "Later";
		// The wording is picked by language code: zh and ja get their own text, and every other
		// language gets English.
		String sLanguage = Locale.getDefault().getLanguage();
		if (sLanguage.equals("zh")) {
			sMessage = "发现新版本, 是否现在下载?";
			sYes = "下载";
			sNo = "以后再说";
		} else if (sLanguage.equals("ja")) {
			sMessage = "新しいバージョンがあります。ダウンロードしますか?";
			sYes = "ダウンロード";
			sNo = "あとで";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(sMessage);
		builder.setPositiveButton(sYes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(sLink));
				mActivity.startActivity(intent);
			}
		});
		builder.setNegativeButton(sNo, null);
		builder.show();
	}

	/**
	 * 解析 <rss><channel><version>N</version><link>URL</link></channel></rss>
	 */
	private static class VersionParser extends DefaultHandler {
		/**
		 * The current element name is cleared at every end tag, so whitespace between elements is
		 * not read as version or link text.
		 */
		private String sCurTag = "";
		int iLatest = -1;
		StringBuilder sLink = new StringBuilder();

		@Override
		public void startElement(String uri, String localName,
				String qName, Attributes attributes) throws SAXException {
			sCurTag = localName;
		}

		@Override
		public void endElement(String uri, String localName,
				String qName) throws SAXException {
			sCurTag = "";
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (sCurTag.equals("version")) {
				try {
					iLatest = Integer.parseInt(new String(ch, start, length).trim());
				} catch (NumberFormatException e) {
					iLatest = -1;
				}
			} else if (sCurTag.equals("link")) {
				// Link text is appended because one element's text can arrive in several chunks.
				sLink.append(ch, start, length);
			}
		}
	}
}
