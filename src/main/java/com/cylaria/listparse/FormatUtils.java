/*
 * Turns epoch milliseconds and byte counts into display text.
 */
package com.cylaria.listparse;

import java.text.SimpleDateFormat;

public final class FormatUtils {	
	/**
	 * 格式化时间
	 * 
	 * @param timeInMillis
	 * @return String
	 */
	public static String formatDate(long timeInMillis){
		// A new formatter is made on each call, in the default time zone and locale, so no
		// instance is shared between threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(Long.valueOf(timeInMillis));
	}
	
	/**
	 * 转换文件大小
	 * 
	 * @param size
	 * @return String
	 */
	public static String formatSize(long size) {
		String sizeText = null;
		long gb = 1073741824L;
		long mb = 1048576L;
		long kb = 1024L;
		int digits = 0;
		float tmpSize = 0.0f;
		if (size >= gb) {
			tmpSize = size / (float)gb;
			// Keeps two digits after the point by truncation, not rounding. 2047 bytes gives
			// 1.9990234, with the point at index 1, so digits is 4 and the text is "1.99KB". The
			// appended zeros pad a short value such as 1.5 to "1.50".
			digits = String.valueOf(tmpSize).indexOf(".") + 3;
			sizeText = tmpSize + "000";
			sizeText = sizeText.substring(0, digits) + "GB";
		} else if (size >= mb) {
			tmpSize = size / (float)mb;
			digits = String.valueOf(tmpSize).indexOf(".") + 3;
			sizeText = tmpSize + "000";
			sizeText = sizeText.substring(0, digits) + "MB";
		} else if (size >= kb) {
			tmpSize = size / (float) kb;
			digits = String.valueOf(tmpSize).indexOf(".") + 3;
			sizeText = tmpSize + "000";
			sizeText = sizeText.substring(0, digits) + "KB";
		} else if (size < kb)
			sizeText = Long.toString(size) + "B";
		return sizeText;
	}
}
