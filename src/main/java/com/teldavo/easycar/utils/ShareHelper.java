/*
 * Opens the system share chooser with plain text that ends in the target link, plus the image
 * address attached as a stream extra.
 */
package com.teldavo.easycar.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 分享：用系统的分享选择器发送文字和链接
 *
 */
public class ShareHelper {

	private Activity activity;

	private ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public static ShareHelper newInstance(Activity activity) {
		return new ShareHelper(activity);
	}

	/** imageUrl：图片地址作为EXTRA_STREAM附上 */
	public void share(String text, String imageUrl, String targetUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text and link are joined with one space, so text "A" and link "B" become "A B".
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
