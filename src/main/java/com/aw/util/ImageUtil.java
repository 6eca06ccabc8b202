/*
 * Encodes a bitmap as Base64 JPEG text, lowering the quality step by step until the output is at
 * most 100 KB or the quality reaches its floor.
 */
package com.aw.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 1. 图片处理工具类
 */
public class ImageUtil {
	/**
	 * 1. base64编码并压缩
	 * @param bitmap
	 * @return String
	 */
	public static String compressToBase64(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Trace: after the first pass at 100, qualities 50, 25, 12, 6 and 3 are tried; the next
		// value is (int) 1.56 = 1, which ends the loop, so 3 is the lowest quality even if the
		// result is still over 100 KB.
		int index = 0;//计数,作为下标用来记录加了几个0.5
		while(true){
			// Integer division by 1024 means up to 103,423 bytes still counts as 100 KB and
			// passes.
			if (baos.toByteArray().length/1024>100) {	//判断如果图片大于100kb,更换压缩图片质量
				baos.reset();//重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (50*(Math.pow(0.5, index))), baos);//从质量50开始每次减半，把压缩后的数据存放到baos中
				System.out.println(baos.toByteArray().length/1024 + " " + ((int) (50*(Math.pow(0.5, index)))));
				index++;
				if((int) (50*(Math.pow(0.5, index))) <= 1){
					break;
				}
			}else{
				break;
			}
		}
		byte[] imageBytes = baos.toByteArray();
		return Base64.encodeToString(imageBytes, Base64.DEFAULT);
	}
}
