/*
 * Formats numbers for display as money strings, turns short time and date strings into display
 * forms, and converts between pixels and density-independent pixels using the screen density. The
 * money helpers either drop a trailing ".00" or scale large values into 万 units.
 */
package com.rc.mobile.hxam.global;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	/***
	 * 固定两位小数，调用处去掉 ".00" (如 1.00 显示成 1)
	 */
	private static DecimalFormat  fmtMoney = new  DecimalFormat("0.00");   

	public static String parseShowMoneySimple(Float money){
		// null gives "0". For example, 1.0f formats as "1.00" and becomes "1", while 1.5f stays
		// "1.50" because only an exact ".00" is removed.
		return money==null ? "0" : fmtMoney.format(money).replaceAll("\\.00", ""); 
	}
	public static String parseShowMoneySimple(double money){
		return fmtMoney.format(money).replaceAll("\\.00", ""); 
	}
	
	public static String parseShowMoneyDouble(double money){
		return fmtMoney.format(money);
	}
	
	public static String parseShowMoneySimple(String moneys){
		// The string is parsed with Double.parseDouble, which throws NumberFormatException on text
		// that is not numeric. "2" gives "2", and "2.5" gives "2.50".
		return (moneys==null) ? "0" : fmtMoney.format(Double.parseDouble(moneys)).replaceAll("\\.00", "");
	}
	
	public static String parseShowMoney(double money){
		String ret;
		double m=money;
		m=m/100;
		// A zero input is shown as "1", not "0".
		m = m==0 ? 1 : m;
		// The input is divided by 100 first. For example, 2500000 becomes 25000, which is over
		// 10000, so it is divided again to 2.5 and shown as "2.50万". 3000000 gives "3万". Exactly
		// 1000000 gives 10000, which is not greater than 10000, so it is shown as "10000".
		if(m>10000){
			ret=new  DecimalFormat("#.00").format(m/10000) .replaceAll("\\.00", "") +"万";
		}
		else
			ret=new  DecimalFormat("#") .format(m);
		return ret;
	}

	public static String parseShowMoney(int moneys){
		String ret;
		double money=moneys;
		money=money/100;
		money = money==0 ? 1 : money;
		if(money>10000)
			ret=new  DecimalFormat("#.00").format(money/10000).replaceAll("\\.00", "") +"万";
		else
			ret=new  DecimalFormat("#") .format(money);
		return ret;
	}
	public static String parseShowMoney(String moneys){
		String ret;						

		if(moneys==null)
			ret= "1";
		else{
			double money = Double.parseDouble(moneys);
			if(money==0)
				ret= "1";
			else {
				money = money/100D;
				// Unlike the numeric overloads, this uses >=, so "1000000" gives "1万". null and
				// "0" both give "1".
				if(money>=10000)
					ret=new  DecimalFormat("#.00").format(money/10000).replaceAll("\\.00", "") +"万";
				else
					ret=new  DecimalFormat("#") .format(money);
			}
		}
		return ret;
	}
	
	public static String StringToTime(String data){
		 String time="";
		 // "0930" gives "09:30". Any other length gives an empty string, and null throws a
		 // NullPointerException.
		 if(data.length()!=4){
			 return time;
		 }else{
		   time=data.substring(0, 2)+":"+data.substring(2, 4);
		 }
		 return time;
	}
	
	/***
	 * 将 2015-06-07 16:24:54 转化为 06-07
	 * @param data
	 * @return
	 */
	public static String parseStringToDate(String data){
		String newStr="";
		SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat sdf2=new SimpleDateFormat("MM-dd");
	    try {
			Date date = sdf1.parse(data);
			// If parsing fails, the exception is printed and the method returns an empty string.
			newStr=sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newStr;
	}
	/***
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// Adding 0.5 before the cast rounds positive results to the nearest whole number. For
		// example, 45 px at density 2.0 gives 22.5 + 0.5, which becomes 23.
		return (int) (pxValue / scale + 0.5f);  
	}  

	/**  
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */  
	public static int dip2px(Context context, double dpValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// For example, 10 dp at density 1.5 gives 15 + 0.5, which is truncated to 15.
		return (int) (dpValue * scale + 0.5);  
	} 
}
