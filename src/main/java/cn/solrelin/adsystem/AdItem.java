/*
 * Plain holder for one ad from the ad server's answer: five int fields, including width and
 * height, and four strings. The setters store values unchecked, so any field the answer leaves out
 * keeps its default of 0 or an empty string.
 */
package cn.solrelin.adsystem;

/**
 * 广告信息
 */
public class AdItem {
	private int iStatus;
	private int iType;
	private int iWidth;
	private int iHeight;
	private int iRight;
	/**
	 * The strings start empty rather than null, so text can be appended chunk by chunk and a
	 * missing element reads back as an empty string.
	 */
	private String sCode = "";
	private String sTips = "";
	private String sLink = "";
	private String sData = "";

	public int getStatus() {return iStatus;}
	public void setStatus(int iStatus) {this.iStatus = iStatus;}
	public int getType() {return iType;}
	public void setType(int iType) {this.iType = iType;}
	public int getWidth() {return iWidth;}
	public void setWidth(int iWidth) {this.iWidth = iWidth;}
	public int getHeight() {return iHeight;}
	public void setHeight(int iHeight) {this.iHeight = iHeight;}
	public int getRight() {return iRight;}
	public void setRight(int iRight) {this.iRight = iRight;}
	public String getCode() {return sCode;}
	public void setCode(String sCode) {this.sCode = sCode;}
	public String getTips() {return sTips;}
	public void setTips(String sTips) {this.sTips = sTips;}
	public String getLink() {return sLink;}
	public void setLink(String sLink) {this.sLink = sLink;}
	public String getData() {return sData;}
	public void setData(String sData) {this.sData = sData;}
}
