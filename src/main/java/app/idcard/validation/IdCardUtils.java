/*
 * Checks a 15- or 18-character identification number and returns a decoded result string naming
 * the first rule it fails. validate builds a 17-character core, checks it with isDigits and
 * isBirthFormat, then checks the birth-date range, the month and day bounds, and the region prefix
 * against regionCodes. For 18-character input it also compares a weighted-sum, mod-11 check
 * character. No state is kept between calls, and every pattern and table is rebuilt on each call.
 */
package app.idcard.validation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardUtils {

	/**
	 * 验证是否为数字
	 */
	public static boolean isDigits(String str) {
		// The pattern is compiled on every call, and matches() requires the whole string to fit,
		// not just a prefix; a null str makes matcher throw NullPointerException.
		Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 82));
		if (pattern.matcher(str).matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 验证出生日期格式
	 */
	public static boolean isBirthFormat(String birth) {
		// Whole-string match; validate passes year, month and day joined by decoded separators.
		Pattern pattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 160));
		if (pattern.matcher(birth).matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns a string, not a boolean, so callers must compare the result with the expected value.
	 * Any exception inside the try, such as NullPointerException for null input, ParseException or
	 * an out-of-range substring, is printed and control ends at the final return.
	 */
	public static String validate(String cardIds) {
		// 加权因子
		String Wi[] = {Base64DecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 67),
				Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 154),
				Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 159),
				Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 200),
				HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 233),
				Base64DecryptUtils.decrypt(new byte[]{}, 20)};
		// 身份证验证位值
		String ValideCode[] = {Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 45),
				Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 205),
				Base64DecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 74),
				Base64DecryptUtils.decrypt(new byte[]{}, 222)};

		try {
			// Only lengths 15 and 18 go further; a 16-character string returns here.
			if (cardIds.length() != 15 && cardIds.length() != 18) {
				return HexDecryptUtils.decrypt(new byte[]{}, 47);
			}

			String id17 = "";
			// 获取身份证号码的前17位
			if (cardIds.length() == 18) {
				id17 = cardIds.substring(0, 17);
			} else if (cardIds.length() == 15) {
				// The decoded insert goes between the six-character prefix and the remaining nine
				// characters, so the year substring starting at index 6 begins with it.
				id17 = cardIds.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 37) + cardIds.substring(6, 15);
			}

			// 验证是否为数字
			if (!isDigits(id17)) {
				return Base64DecryptUtils.decrypt(new byte[]{}, 187);
			}

			// Indexes 6–13 of id17 hold the birth date as a four-digit year, two-digit month and
			// two-digit day; a core whose characters 6–13 are 19900307 gives 1990, 03 and 07.
			String year = id17.substring(6, 10);
			String month = id17.substring(10, 12);
			String day = id17.substring(12, 14);

			String birth = year + HexDecryptUtils.decrypt(new byte[]{}, 135) + month + Base64DecryptUtils.decrypt(new byte[]{}, 203) + day;
			// 验证出生日期格式
			if (!isBirthFormat(birth)) {
				return HexDecryptUtils.decrypt(new byte[]{}, 40);
			}
			GregorianCalendar currentTime = new GregorianCalendar();
			// A string this formatter cannot parse throws ParseException, which the catch block
			// absorbs.
			SimpleDateFormat formatter = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 153));

			// 超过150年或晚于当前时间的出生日期为不合法
			if (currentTime.get(Calendar.YEAR) - Integer.parseInt(year) > 150
					|| currentTime.getTime().getTime() - formatter.parse(year + Base64DecryptUtils.decrypt(new byte[]{}, 117) + month + Base64DecryptUtils.decrypt(new byte[]{}, 81) + day)
							.getTime() < 0) {
				// Reached when the current year minus the birth year exceeds 150 (a gap of 151
				// fails, 150 passes) or the parsed date lies after the current instant.
				return Base64DecryptUtils.decrypt(new byte[]{}, 18);
			}
			// 校验月份 验证月份是否合法，闰年情况无法验证
			if (Integer.parseInt(month) > 12 || Integer.parseInt(month) == 0) {
				// Month must be 1–12, so both 00 and 13 land here; the day check below allows 1–31
				// for any month.
				return HexDecryptUtils.decrypt(new byte[]{}, 187);
			}
			// 校验日期
			if (Integer.parseInt(day) > 31 || Integer.parseInt(day) == 0) {
				return HexDecryptUtils.decrypt(new byte[]{}, 117);
			}
			// Only the first two characters of id17 are looked up, and only whether a value exists
			// matters; the region names stored as values are never read here.
			Hashtable h = regionCodes();
			// 判断地区编码是否合法
			if (h.get(id17.substring(0, 2)) == null) {
				return HexDecryptUtils.decrypt(new byte[]{}, 220);
			}

			// Each of the 17 digits is multiplied by the integer parsed from the matching Wi
			// entry, so a digit 3 with weight 7 adds 21; a Wi entry that is not an integer throws
			// NumberFormatException into the catch.
			int TotalMulAiWi = 0;
			for (int i = 0; i < 17; i++) {
				TotalMulAiWi = TotalMulAiWi + Integer.parseInt(String.valueOf(id17.charAt(i))) * Integer.parseInt(Wi[i]);
			}
			// The remainder 0–10 indexes the 11-entry ValideCode array; a total of 100 gives 100 %
			// 11 = 1 and selects ValideCode[1].
			int modValue = TotalMulAiWi % 11;
			String strVerifyCode = ValideCode[modValue];
			id17 = id17 + strVerifyCode;
			// Only 18-character input is compared here; equals is case-sensitive, so the input's
			// last character must match the computed one exactly.
			if (cardIds.length() == 18) {
				if (id17.equals(cardIds) == false) {
					return Base64DecryptUtils.decrypt(new byte[]{}, 246);
				} else {
					return Base64DecryptUtils.decrypt(new byte[]{}, 233);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached by 15-character input after every check passes and by any caught exception.
		return Base64DecryptUtils.decrypt(new byte[]{}, 233);
	}
	
	

	/**
	 * 地区码表，用于地区码校验
	 */
	public static Hashtable regionCodes() {
		// A fresh raw Hashtable is built on every call; putting the same key again keeps only the
		// later value, and validate tests keys against two-character prefixes.
		Hashtable hash = new Hashtable();
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 194));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 195));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 44));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 237));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 120));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 96));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 245));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 247));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 28));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 5));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 147));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 244));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 253));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 68));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 226));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 248));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 236));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 36));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 241));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 201));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 111));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 25));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 190));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 131));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 79));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 242));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 96));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 34));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 50));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 98));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 13));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 95));
		hash.put(HexDecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 163));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 63));
		hash.put(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 19));
		return hash;
	}

}
