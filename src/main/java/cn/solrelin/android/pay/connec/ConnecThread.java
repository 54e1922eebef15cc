/*
 * Records one payment result and then uploads every pending record to the server. The constructor
 * builds a report URL from device, app, SIM and payment data. It stores that URL in preferences
 * under a millisecond timestamp key. run, on the new thread, walks every key held by PreferUtil,
 * fetches each stored URL and parses the XML reply with a SAX handler. It asks PreferUtil to
 * delete an entry only when the handler yields an item. Records whose request or parse fails stay
 * stored for a later run.
 */
package cn.solrelin.android.pay.connec;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayLog;
import cn.solrelin.android.pay.util.PreferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 联网线程
 *
 */
public class ConnecThread extends Thread {
	
	/**
	 * Nineteen placeholders, filled in order by the arguments of the String.format call in the
	 * constructor. Each %d slot needs an integer argument, so the order of the two lists must
	 * match.
	 */
	private final static String sURL = "http://pay.vendor.example/smspay/%s/%s/%s/%d/%d/%s/%s/%d/%d/%d/%d/%s/%d/%s/%s/%s/%s/%s/%s";
	private Context mContext;
	
	/**
	 * 构造人
	 * @param compCode 运营商代码
	 * @param proid    用户商品id
	 * @param univalent  商品单价
	 * @param num	 商品数量 默认为1，自已可以传
	 * @param state  支付状态  成功 or 失败
	 */
	public ConnecThread(Context context, int compCode, int proid, int univalent, int num, int state, String showMsg) {
		mContext = context;
		String sChannelID = CommonFunc.getChannelIDByCompany(mContext, compCode);
		String sAppID = CommonFunc.getAppKeyByCompany(mContext, compCode);
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String sImsi = tm.getSubscriberId();
		String sOperator = tm.getSimOperator();
		// Blank IMSI or operator strings become null, so both cases appear the same way, as the
		// text null, in the URL.
		if ( (sImsi != null) && sImsi.trim().equals("") ) {
			sImsi = null;
		}
		if ( (sOperator != null) && sOperator.trim().equals("") ) {
			sOperator = null;
		}
		// Current time in milliseconds serves both as the preference key and as a URL field.
		String sKey = String.valueOf(System.currentTimeMillis());
		// Example: with num 1 and univalent 600, the amount and unit price fields are both 600.
		String sUrl = String.format(sURL,
				CommonFunc.getDeviceID(context),               // 手机唯一Id   sDeviceId
				CommonFunc.getAppKey(context),                 // 平台应用key
				context.getPackageName(),                      // 包名
				CommonFunc.getAppVersion(context),             // 应用版本号
				compCode,                                      // 运营商代码，比如支付接口  iSubCode
				sAppID,                                        // 应用的ID，有的运营商计费可能需要
				sChannelID,                                    // 渠道号,有的运营商计费可能需要
				proid,                                         // 用户商品id   iProid
				num * univalent,                               // 收费金额 fPrice
				univalent,                                     // 单价 ufPrice
				num,                                           // 数量
				CommonFunc.getDate(),                          // 收费日期timestamp
				state,                                         // 支付状态    iPayState
				sKey,                                          // sKey
				Build.MODEL,                                   // 手机型号
				Build.VERSION.RELEASE,                         // 系统版本
				sImsi,                                         // iMsi 
				sOperator,                                     // sOperator
				showMsg);                                      // 运营商描述
		// Saved before any network call, so the record outlasts a failed upload until a later run
		// sends it.
		PreferUtil.save(context, sKey.trim(), CommonFunc.format(sUrl));    // 支付完，保存
	}
	
	public void run() {
		super.run();
		// Sends every stored record, including ones left by earlier threads, not just the one this
		// thread created.
		Set<String> set = PreferUtil.getAllKey(mContext);
		for (String key : set) {		
			// 支付联网提交
			getInfo(key);
		}
		PayLog.e(mContext, "connect finish...");
	}
	
	private void getInfo(String sKey) {
		try {
			// 获取工厂实例
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);	// 按localName读取元素名
			// 从工厂中获取SAX解析器
			SAXParser parser = factory.newSAXParser(); 
			// 获得解析器中包装的XMLReader对象
			XMLReader xmlReader = parser.getXMLReader();
			try {
				// 禁止解析外部实体
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// 解析器不支持时保持默认设置
			}
			// 创建自定义的KeywordParser,并绑定到XMLReader对象上
			RssKeywordParser handler = new RssKeywordParser();
			xmlReader.setContentHandler(handler);

			// A null value means nothing is stored under this key, so no request is made.
			String sURL = PreferUtil.getValue(mContext, sKey);
			if (sURL != null) {
				PayLog.v(mContext, sURL);
				// 定义RSSFeed地址
				URL feedUrl = new URL(sURL);
				InputStream is = feedUrl.openStream();
				InputSource source = new InputSource(is);
				// 解析文档
				xmlReader.parse(source);
				// The record is removed only when the handler produced an item from the reply.
				// Exceptions below are printed and leave the record stored.
				Item item = handler.getItem();
				if (item != null) {
					PreferUtil.delete(mContext, item);
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
