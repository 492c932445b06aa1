/*
 * Gets one picture from the camera or the gallery and returns its local file path as a one-element
 * String array under "all_path". The camera writes into a file chosen before it starts, while a
 * gallery result is copied into a new file. The chosen path is saved in the instance state, so a
 * camera result still finds it after the activity is recreated. A non-OK result or a copy failure
 * finishes without setting RESULT_OK.
 */
package com.teldavo.easycar.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择一张图片：拍照或从相册选择，返回RESULT_OK和String[] "all_path"（本地文件路径）
 *
 */
public class SelectPicActivity extends Activity {

	/**
	 * Request codes that let onActivityResult tell the camera path from the gallery path.
	 */
	private static final int TAKE_PHOTO = 1;

	private static final int PICK_PHOTO = 2;

	/** 本次图片的文件 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		// Restoring the path is what lets a camera result be delivered after the system recreated
		// this activity.
		if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
			file = new File(savedInstanceState.getString("file"));
		}

		findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new target file for each capture. The camera saves its image to this path, and
				// it is returned later unread.
				file = newFile();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				startActivityForResult(intent, TAKE_PHOTO);
			}
		});
		findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (file != null) {
			outState.putString("file", file.getAbsolutePath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling either picker closes this screen too, with no result data.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		// A camera result skips this branch and returns the file chosen before the capture.
		if (requestCode == PICK_PHOTO) {
			// 相册返回的是content://或file://，复制成本地文件
			file = newFile();
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				// The copy runs in 16 KB chunks until read returns no more bytes.
				byte[] buffer = new byte[16 * 1024];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				ToastHelper.show(this, "读取图片失败");
				finish();
				return;
			}
		}
		Intent intent = new Intent();
		// The array always holds exactly one path here.
		intent.putExtra("all_path", new String[] { file.getAbsolutePath() });
		setResult(RESULT_OK, intent);
		finish();
	}

	/** 缓存文件夹里的新文件（应用启动时清空） */
	private File newFile() {
		// The folder sits under external storage and is created on demand; mkdirs changes nothing
		// if it already exists.
		File dir = new File(Environment.getExternalStorageDirectory() + "/" + MyApplication.LOCAL_IMAGE_NAME_PREFIX);
		dir.mkdirs();
		// The file name is the current time in milliseconds.
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}
}
