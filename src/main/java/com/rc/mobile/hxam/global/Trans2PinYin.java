package com.rc.mobile.hxam.global;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin initials of a name, for searching securities by their initials.
 */
public class Trans2PinYin {

	/** The first pinyin letter of each Chinese character, letters and digits as they are, in lower case. */
	public static String trans2PinYinFirstChar(String name) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char ch : name.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (Exception e) {
				// not a character pinyin4j reads
			}
			if (pinyin != null && pinyin.length > 0) {
				sb.append(pinyin[0].charAt(0));
			} else if (Character.isLetterOrDigit(ch) && ch < 128) {
				sb.append(Character.toLowerCase(ch));
			}
		}
		return sb.toString();
	}
}
