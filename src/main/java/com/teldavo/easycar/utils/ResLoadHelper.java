/*
 * Inflates a layout without a parent view, so layout params on the XML root are not applied until
 * the caller adds the view to a parent.
 */
package com.teldavo.easycar.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 加载布局文件
 *
 */
public class ResLoadHelper {

	public static View loadRes(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
}
