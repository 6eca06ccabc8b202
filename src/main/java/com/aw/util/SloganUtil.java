/*
 * Formatting helpers: amounts are rendered with exactly two decimals, or as a bare 0 for zero when
 * asked; a random phrase can be drawn from a fixed table of eight; and a string can be converted
 * to ASCII, narrowing fullwidth forms and writing other characters as Unicode escape sequences.
 */
package com.aw.util;

import java.lang.Character.UnicodeBlock;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 随机格式化默认文字
 */
public class SloganUtil {
	/**
	 * Keys run from 1 to 8 with no gaps, which randomMessage relies on.
	 */
	public static Map<Integer, String> messages = new HashMap<Integer, String>();
	
	static{
		messages.put(1, "爱穿新衣，总考第一");
		messages.put(2, "向懒羊羊的不挑食学习");
		messages.put(3, "爱吃蔬菜爱吃肉，茁壮成长");
		messages.put(4, "拥有白雪公主的美丽");
		messages.put(5, "成长快乐，欢乐加倍");
		messages.put(6, "拥有白马王子的帅气");
		messages.put(7, "美如意，身康健，笑容甜，快乐多");
		messages.put(8, "好好学习，努力长个");
	}
	/**
	 * 价格格式化,value为0且keepZero为false时返回"0"
	 */
	public static String formatAmountOrZero(double value, boolean keepZero){
		// Example: 0 with keepZero false gives 0, with true gives 0.00; 12.5 gives 12.50.
		if(value == 0 && !keepZero){
			return "0";
		}else{
			return formatDecimal(value);
		}
	}
	/**
	 * 价格格式化
	 */
	public static String formatAmount(double value){
		return formatAmountOrZero(value, true);
	}
	/**
	 * 价格格式化
	 */
	public static String formatStringAmount(String value){
		return formatStringAmountOrZero(value, true);
	}
	/**
	 * 数字格式化,value为0时可以选择返回"0",无法解析时原样返回
	 */
	public static String formatStringAmountOrZero(String value, boolean keepZero){
		try {
			// Unparseable or null input ends in the catch, and the original string is returned
			// unchanged.
			double valueD = Double.valueOf(value);
			if(valueD == 0 && !keepZero){
				value = "0";
			}else{
				value = formatDecimal(valueD);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return value;
}
	/**
	 * 小数点位数格式化
	 */
	public static String formatDecimal(double value){
		// At least one integer digit, exactly two decimals and no grouping: 1234.5 gives 1234.50,
		// and 0.125 gives 0.12 because DecimalFormat rounds half-even.
		DecimalFormat df = new DecimalFormat("###########0.00");
		return df.format(value);
	}
	
	/**
	 * 金钱格式化
	 */
	public static String formatMoney(double value){
		DecimalFormat df = new DecimalFormat("###########0.00");
		return df.format(value);
	}
	
	
	/**
	 * 随机返回一条默认文字
	 */
	public static String randomMessage(){
		Random ran = new Random();
		// nextInt(8) gives 0 to 7, so adding 1 hits keys 1 to 8; the fallback to key 1 only
		// matters if the keys stop being contiguous.
		String message = messages.get(ran.nextInt(messages.size()) + 1);
		return (message != null) ? message : messages.get(1);
	}
	
	/**
	 * 全角字符转半角,ASCII字符保留,其他字符转为unicode转义形式
	 */
	public static String toAsciiEscaped(String src) {     
        char[] cSrc = src.toCharArray();     
        StringBuffer dst = new StringBuffer();     
     
        for (int i = 0; i < src.length(); i++) {     
            UnicodeBlock uniCodeBlock = Character.UnicodeBlock.of(cSrc[i]);     
     
            if (uniCodeBlock == UnicodeBlock.BASIC_LATIN) {     
                dst.append(cSrc[i]);     
            } // 全角字符     
            else if (uniCodeBlock == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {     
                // Fullwidth ASCII variants sit 65248 above their ASCII forms, e.g. fullwidth A
                // (65313) becomes 65, plain A.
                dst.append((char)(cSrc[i] - 65248));     
            } else {     
                // Example: the character at 4E2D becomes a backslash, the letter u, then 4e2d in
                // lowercase.
                String hexString = "\\u" + Integer.toHexString((short)cSrc[i]);
                dst.append(hexString.toLowerCase());     
            }     
        }  
        return dst.toString();     
    } 
}
