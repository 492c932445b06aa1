/*
 * Scales a bitmap to the requested size with filtering. The doubles are cut toward zero, so 99.9
 * becomes 99, and the source bitmap is left unchanged.
 */
package com.teldavo.easycar.utils;

import android.graphics.Bitmap;

/**
 * 图片处理
 *
 */
public class ImageUtils {

	/** 把图片缩放到newWidth×newHeight */
	public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
		return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
	}
}
