/*
 * Renders a string as a square black-and-white QR bitmap, 360 dp per side, converted to pixels
 * with the application's density.
 */
package com.meldedex.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldedex.YCYApplication;

import java.util.Hashtable;

public class GetQRCodeUtil {
	
	public static Bitmap createQRImage(String url) {
		int QR_WIDTH = Dp_PxUtils.dip2px(YCYApplication.getInstance(), 360);
		int QR_HEIGHT = Dp_PxUtils.dip2px(YCYApplication.getInstance(), 360);
		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				// A null or empty input gives null, and so does an encoding failure below.
				return null;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint makes non-ASCII text encode as UTF-8 bytes.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						// Pixels are stored row by row: (x, y) sits at y * QR_WIDTH + x, which
						// matches the stride passed to setPixels. Set modules are opaque black and
						// all others opaque white.
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

}
