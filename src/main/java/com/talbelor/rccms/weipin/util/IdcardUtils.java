/*
 * Checks resident ID numbers. An 18-character number needs its first 17 characters to be digits, a
 * known province code in the first two, a real birth date in characters 7 to 14 and a matching
 * final check character. A 15-character number needs all digits, a known province code and a birth
 * date in characters 7 to 12, read with a "19" prefix. Null or any other length returns false.
 */
package com.talbelor.rccms.weipin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验（15 位与 18 位）
 */
public class IdcardUtils {

	/** 省级行政区划代码（号码前两位） */
	private static final String[] PROVINCE_CODES = { "11", "12", "13", "14", "15",
			"21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
			"41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54",
			"61", "62", "63", "64", "65", "71", "81", "82" };

	/** 18 位号码前 17 位的加权因子（ISO 7064 MOD 11-2） */
	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 余数 0-10 对应的校验码 */
	private static final String VERIFY_CODES = "10X98765432";

	/**
	 * 校验身份证号码：地区码、出生日期，18 位号码再校验最后一位
	 */
	public static boolean validateCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		if (idCard.length() == 18) {
			return validateIdCard18(idCard);
		} else if (idCard.length() == 15) {
			return validateIdCard15(idCard);
		}
		return false;
	}

	private static boolean validateIdCard18(String idCard) {
		String code17 = idCard.substring(0, 17);
		if (!isDigits(code17) || !isProvince(code17.substring(0, 2))
				|| !isBirthday(code17.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Digits are already checked, so each char minus '0' is 0 to 9. sum % 11 falls in 0 to
			// 10 and indexes the 11 characters of VERIFY_CODES; a sum of 189 gives 189 % 11 = 2
			// and picks its third character.
			sum += (code17.charAt(i) - '0') * POWER[i];
		}
		char verify = VERIFY_CODES.charAt(sum % 11);
		// toUpperCase lets a lowercase x match an uppercase check character.
		return Character.toUpperCase(idCard.charAt(17)) == verify;
	}

	private static boolean validateIdCard15(String idCard) {
		// 15 位号码的出生年份省略了 "19"
		return isDigits(idCard) && isProvince(idCard.substring(0, 2))
				&& isBirthday("19" + idCard.substring(6, 12));
	}

	private static boolean isDigits(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) < '0' || str.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	private static boolean isProvince(String code) {
		for (String province : PROVINCE_CODES) {
			if (province.equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** yyyyMMdd 是真实存在的日期，不早于 1900 年，不晚于今天 */
	private static boolean isBirthday(String yyyyMMdd) {
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
		// between callers; non-lenient parsing rejects dates such as month 13 or February 30
		// instead of rolling them over.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date birthday = format.parse(yyyyMMdd);
			// The 1900 floor and the not-after-now test apply only after a successful parse, so
			// 19000101 passes and 18991231 fails.
			return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900
					&& !birthday.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
