/*
 * Static helpers for the pay module: device and app identity, manifest meta-data lookups keyed by
 * the COM_CODE channel constants, asset loading, URL escaping and a connectivity check.
 * connecChoose ties them together. It takes the current channel from PreferUtil, falling back to
 * the manifest default, and fills URL_CHOOSE from the identity helpers. It then parses the XML
 * reply with ChooseRssKeywordParser and saves a new channel only when the reply asks for a change
 * that isExsit confirms. Its blocking network read makes it unsuitable for the main thread.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.choose.ChooseItem;
import cn.solrelin.android.pay.choose.ChooseRssKeywordParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 存放常用的方法
 * 
 *
 */
public class CommonFunc {
	/**
	 * 获得手机UUId，可当做指纹使用
	 * @param context
	 * @return
	 */
	public static String getDeviceID(Context context) {
		// Concatenating with "" turns a null id into the text "null" instead of throwing. The
		// android id hash fills the high 64 bits of the UUID. In the low half, the device id hash
		// is shifted 32 and ORed with the serial hash; that int is sign-extended, so a negative
		// serial hash sets the top 32 bits of the low half to ones. The same inputs always give
		// the same string.
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),  android.provider.Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}
	

	/**
	 * 获得AndroidManifest文件上的平台AppKey字符串
	 * @param context 
	 * @return
	 */
	public static String getAppKey(Context context) {
		String appKey=null;
		try {
			ApplicationInfo applicationInfo=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			
			Bundle bundle=applicationInfo.metaData;
			// Returns null when the package lookup fails or no "appKey" entry exists.
			appKey=bundle.getString("appKey");
		}catch(NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}
	
	/**
	 * 获得AndroidManifest文件上默认渠道
	 * @param context
	 * @return -1为没有AndroidManifest上没有字符串
	 */
	public static int getDefaultCompany(Context context) {
		int iCompanyCode;
		try {
			ApplicationInfo applicationInfo=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			
			Bundle bundle=applicationInfo.metaData;
			// Bundle.getInt yields 0 for a missing key, so COM_CODE_NONE (-1) comes only from a
			// failed package lookup.
			iCompanyCode=bundle.getInt(PayConstant.META_NAME_DEFAULT_COMPANY);
		}catch(NameNotFoundException e) {
			iCompanyCode=PayConstant.COM_CODE_NONE;
			e.printStackTrace();
		}
		return iCompanyCode;
	}
	
	/**
	 * 获得VersionCode
	 * @param context
	 * @return 0为出错
	 */
	public static int getAppVersion(Context context) {
		int version=0;
		try {
			PackageInfo paInfo=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version=paInfo.versionCode;
		}catch(NameNotFoundException e) {
			version=0;
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获得系统当前时间
	 * @return
	 */
	public static String getDate() {
		Date dt=new Date();
		// Non-letters are literal in the pattern, so %20 stands in for the space between date and
		// time, ready to go into a URL.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
		return sdf.format(dt);
	}
	
	/**
	 * 判断AndroidManifest文件里面是否存在该渠道特定的meta-data字符串
	 * @param context
	 * @param iCompany
	 * @return
	 */
	public static boolean isExsit(Context context,int iCompany) {
		String sAppKey=null;
		try {
			ApplicationInfo applicationInfo=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle=applicationInfo.metaData;
			// Only COM_CODE_TOTALPAY and COM_CODE_BX are checked. Any other code leaves sAppKey
			// null and returns false, so connecChoose can switch only to those two channels.
			switch(iCompany) {
				case PayConstant.COM_CODE_TOTALPAY:
					sAppKey=bundle.getString(PayConstant.META_NAME_TP_APP_ID);
					break;
				case PayConstant.COM_CODE_BX:
					sAppKey=bundle.getString(PayConstant.META_NAME_WIIPAY_APP_ID);
					break;					
			}

		}catch(NameNotFoundException e) {
			e.printStackTrace();
		}
		return sAppKey==null?false:true;
	}
	
	/**
	 * 获得应用的名字
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		// Resolves app_name by name at run time against the host package, so the host app's own
		// string is returned.
		int resId=context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		return context.getString(resId);
	}
	/**
	 * 获得各渠道的AppKey
	 * @param context
	 * @return
	 * @see getChannelIDByCompany
	 */
	public static String getAppKeyByCompany(Context context,int iCompany) {
		String sAppKey=null;
		try {
			ApplicationInfo applicationInfo=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle=applicationInfo.metaData;
			
			// Any code without a case, including COM_CODE_NONE, returns null. Entries read with
			// getInt become text, so a missing int key gives "0".
			switch(iCompany) {
				case PayConstant.COM_CODE_TOTALPAY:
					sAppKey=bundle.getInt(PayConstant.META_NAME_TP_CHANNEL_ID)+"";
					break;
				case PayConstant.COM_CODE_BX:
					sAppKey=bundle.getString(PayConstant.META_NAME_WIIPAY_APP_ID);
					break;
				case PayConstant.COM_CODE_MM:
					sAppKey=bundle.getString(PayConstant.META_NAME_MM_APP_ID);
					break;
				case PayConstant.COM_CODE_EGAME:
					sAppKey=bundle.getString(PayConstant.META_NAME_EGAME_APP_ID);
					break;
				case PayConstant.COM_CODE_UNICOM:
					sAppKey=bundle.getString(PayConstant.META_NAME_UNICOM_APP_ID);
					// Keeps the AppId from its seventh character on, so a 10-character value
					// leaves its last 4.
					sAppKey=sAppKey.substring(6);
					break;
				case PayConstant.COM_CODE_TOM:
					sAppKey=bundle.getString(PayConstant.META_NAME_TOM_APP_ID);
					break;
				case PayConstant.COM_CODE_SOHU:
					sAppKey=bundle.getString(PayConstant.META_NAME_SOHU_APP_ID);
					break;
				case PayConstant.COM_CODE_UUCUN:
					sAppKey=bundle.getString(PayConstant.META_NAME_UUCUN_APP_ID);
					break;
				}
		}catch(NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return sAppKey;
		
	}
	
	/**
	 * 获得各渠道的ChannelID
	 * 由于平台专有，所以没有设置成统一的名字，可能会出现两个渠道值一样，具体看返回对照
	 * @param context
	 * @return 返回值只能跟getAppKeyByCompany函数对照看
	 * @see getAppKeyByCompany
	 */
	public static String getChannelIDByCompany(Context context,int iCompany) {
		String sChannelID=null;
		try {
			ApplicationInfo applicationInfo=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle=applicationInfo.metaData;
			
			// For COM_CODE_TOTALPAY this returns the app id while getAppKeyByCompany returns the
			// channel id, so callers must pair the two results by channel.
			switch(iCompany) {
				case PayConstant.COM_CODE_TOTALPAY:
					sChannelID=bundle.getString(PayConstant.META_NAME_TP_APP_ID);
					break;
				case PayConstant.COM_CODE_BX:
					sChannelID=bundle.getInt(PayConstant.META_NAME_WIIPAY_CHANNEL_CODE)+"";
					break;
				case PayConstant.COM_CODE_EGAME:
					sChannelID=bundle.getInt(PayConstant.META_NAME_EGAME_CHANNEL_CODE)+"";
					break;
				case PayConstant.COM_CODE_MM:
					sChannelID=bundle.getString(PayConstant.META_NAME_MM_CHANNEL_CODE);
					// Drops the first two characters of the MM code. The UNICOM case reads the
					// literal "fidsms", equal to META_NAME_UNICOM_CHANNEL_CODE, and drops the
					// first seven.
					sChannelID=sChannelID.substring(2);
					break;
				case PayConstant.COM_CODE_UNICOM:
					sChannelID=bundle.getString("fidsms");
					sChannelID=sChannelID.substring(7);
					break;
				case PayConstant.COM_CODE_TOM:
					sChannelID=bundle.getInt(PayConstant.META_NAME_TOM_CHANNEL_CODE)+"";
					break;
				case PayConstant.COM_CODE_SOHU:
					sChannelID=bundle.getString(PayConstant.META_NAME_SOHU_CHANNEL_CODE);
					break;
				case PayConstant.COM_CODE_UUCUN:
					sChannelID=bundle.getString(PayConstant.META_NAME_UUCUN_CHANNEL_CODE);
					break;
				}
		}catch(NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return sChannelID;
	}
	
	/**
	 * 从asset文件夹里取得Drawable
	 * 
	 * @param context
	 * @param fileName : 不能包含"/"
	 * @return
	 */
	public static Drawable getDawableFromAsset(Context context,String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
		}catch (IOException e) {
			e.printStackTrace();
		}
		// A failed open is only logged, and the stream is closed after decoding whenever it was
		// opened.
		Drawable drawable = Drawable.createFromStream(is, null);
		if (is != null) {
			try {
				is.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}
	
	/**
	 * 格式化URL，把?和空格转义
	 * @param oldStr
	 * @return
	 */
	public static String format(String oldStr) {
		// Only ? and spaces are escaped, so "a b?c" becomes "a%20b%3Fc"; slashes and all other
		// characters pass through unchanged.
		return oldStr.replace("?", "%3F").replace(" ", "%20");
	}
	
	/**
	 * 连网获得要使用的支付渠道，并保存好
	 * @param context
	 */
	public static void connecChoose(Context context) {
		try {
			SAXParserFactory spf=SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);	// 按localName读取元素名
			SAXParser sp=spf.newSAXParser();
			XMLReader xmlReader=sp.getXMLReader();
			//不加载外部实体
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external entity resolves to empty text, so a DOCTYPE in the reply
					// never starts another fetch.
					return new InputSource(new StringReader(""));
				}
			});
			
			ChooseRssKeywordParser rssParser=new ChooseRssKeywordParser();
			xmlReader.setContentHandler(rssParser);
			
			// The fallback is saved at once, so later calls take it from preferences without
			// reading the manifest again.
			int iCompany=PreferUtil.getCurCompany(context);
			if(iCompany==PayConstant.COM_CODE_NONE) {//若没有获得支付渠道就用配置的默认支付渠道
				iCompany=CommonFunc.getDefaultCompany(context);
				PreferUtil.saveCurCompany(context, iCompany);
			}
			
			// Fills the seven placeholders in order: device UUID, app key, package name, version
			// code, channel code, channel app key and channel id. A null argument prints as
			// "null".
			String sURL=String.format(PayConstant.URL_CHOOSE, CommonFunc.getDeviceID(context),CommonFunc.getAppKey(context),context.getPackageName(),
					CommonFunc.getAppVersion(context),iCompany,
					getAppKeyByCompany(context, iCompany),getChannelIDByCompany(context, iCompany));
			// Escaping runs on the whole formatted URL, so a space or ? inside any field becomes
			// %20 or %3F.
			URL url=new URL(CommonFunc.format(sURL));
			
			InputStream is=url.openStream();
			
			
			PayLog.v(context, sURL);
			InputSource input=new InputSource(is);
			xmlReader.parse(input);
			
			ChooseItem item=rssParser.getItem();
			// The stored channel changes only if a reply item exists, its status is
			// COMPANY_CHOOSE_CHANGE, and isExsit finds meta-data for the returned channel code.
			if(item!=null && item.getStatus()==PayConstant.COMPANY_CHOOSE_CHANGE && isExsit(context, item.getTitle())) {//需要转换支付渠道的
				PreferUtil.saveCurCompany(context, item.getTitle());
			}
			
			
		}catch(ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 检查是否联网
	 * @param context
	 * @return
	 */
	public static boolean checkConnected(Context context) {
		ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, which returns false.
		return info==null?false:info.isConnected();
	}
}
