/*
 * Sets up shared app services when the process starts. onCreate configures the image loader and
 * copies the bundled cars.db asset over the app's database file. It then opens a greenDAO session
 * on that file, loads default preferences into the static pref and empties the external image
 * folder. Because the copy runs on every start before the helper opens the file, data written
 * during an earlier run is replaced by the asset. URLs, preference keys and the HTTP client are
 * static and shared across the app.
 */
package com.teldavo.easycar.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.teldavo.greendao.DaoMaster;
import com.teldavo.greendao.DaoSession;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 组件初始化等在这里进行
 *
 */
public class MyApplication extends Application {

	/** 应用基础URL */
	public static final String PREFIX_BASE_URL = System.getProperty("easycar.server",
			"http://www.carservice.example:8080/EasyCar/rs/");

	/**
	 * Both payment URLs build on PREFIX_BASE_URL, so setting the easycar.server system property
	 * moves them together with BASE_URL.
	 */
	public static final String WECHAT_PAY_BASE_URL = PREFIX_BASE_URL + "mallWeiXinService/";

	public static final String ALIPAY_PAY_BASE_URL = PREFIX_BASE_URL + "mallAlipayService/";

	/** 请求地址 */
	public static final String BASE_URL = PREFIX_BASE_URL + "client/";

	/** 默认SharedPreferences */
	public static SharedPreferences pref;

	/** 本地IMAGE名 */
	public static final String LOCAL_IMAGE_NAME = "EASYCAR_IMAGE.png";

	/** 本地IMAGE名前缀 */
	public static final String LOCAL_IMAGE_NAME_PREFIX = "EASYCAR_IMAGE/";

	public static final String PREF_TAG_LOCATION = "PREF_TAG_LOCATION";

	/** 可覆盖的SharedPreferences定义 */
	public static final String PREF_TAG_PUSH = "PREF_TAG_PUSH";

	public static final String PREF_TAG_VERSION = "PREF_TAG_VERSION";

	/** 网络框架 */
	public final static AsyncHttpClient client = new AsyncHttpClient();

	/** 数据库 */
	public DaoMaster daoMaster;
	public DaoSession daoSession;
	public DaoMaster.DevOpenHelper helper;
	public SQLiteDatabase db;
	/**
	 * Used both as the asset name that storeDatabase copies and as the file name the helper opens,
	 * so the two always refer to the same database.
	 */
	public static final String DB_NAME = "cars.db";

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化ImageLoader
		initImageLoader(this);
		setupDatabase();
		// pref stays null until onCreate reaches this line, so static readers before that see
		// null.
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// 初始化缓存文件夹
		initCacheDir();
	}

	/**
	 * 在异步图片加载组建初始化的时候，先定制一个默认的设置，所有的图片都按照这个默认的设置来加载。
	 * 首先我们需要初始化ImageLoader，按照以下步骤：
	 */
	public static void initImageLoader(Context context) {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.build();
		// Later builder calls win. The LIFO order replaces the FIFO set above, and in Universal
		// Image Loader the 13 percent setting replaces the fixed 2 MB, so a 64 MB heap gets about
		// 8.3 MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)// 设置图片下载和显示的工作队列排序
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(2 * 1024 * 1024)// 内存缓存的最大值
				.memoryCacheSizePercentage(13)// 内存缓存占应用的13%
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5 加密
				.diskCacheSize(50 * 1024 * 1024)// 50 Mb sd卡(本地)缓存的最大值
				.imageDownloader(new BaseImageDownloader(context))// default
				.imageDecoder(new BaseImageDecoder(false))// default
				.defaultDisplayImageOptions(defaultOptions)// default
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// 初始化ImageLoader，(ImageLoader.getInstance()方法的返回值就是一个ImageLoader实例,)
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 把assets里的数据库复制到应用的数据库目录
	 */
	private void storeDatabase() {
		// getDatabasePath gives the same file that DevOpenHelper later opens under DB_NAME.
		File DbFile = this.getDatabasePath(DB_NAME);
		InputStream is = null;
		FileOutputStream fos = null;

		// create a new file
		try {
			// createNewFile just returns false when the file already exists, and the
			// FileOutputStream below truncates it, so the asset's bytes always replace the current
			// contents.
			DbFile.createNewFile();
			System.out.println("File Created successfully");
			is = this.getAssets().open(DB_NAME);
			fos = new FileOutputStream(DbFile);

			/*
			 * read from inputStream and write to FileOutputStream ...
			 */
			byte[] buffer = new byte[16 * 1024];
			int length;
			// Copies in 16 KB chunks until read returns -1 at the end of the asset.
			while ((length = is.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
			}

			System.out.println("File succesfully placed on sdcard");
			// Don't forget to flush; both streams are closed below, also after an error
			fos.flush();
		} catch (IOException e) {

			e.printStackTrace();
			// The toast is the only sign of failure; setupDatabase still goes on to open whatever
			// file is present.
			Toast.makeText(this, "数据库安装出错了，请重新启动加载", Toast.LENGTH_SHORT).show();
		} finally {
			try {
				// Each close is skipped when its stream was never opened, so a failure before the
				// streams exist does not add a NullPointerException.
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void setupDatabase() {
		// The copy has to finish before the helper opens the file, or the helper would open the
		// file as it was before the copy.
		storeDatabase();
		// 通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper
		// 对象。
		// 可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL
		// 语句，因为GreenDAO已经帮你做了。
		// 注意：默认的 DaoMaster.DevOpenHelper
		// 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
		helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
		db = helper.getWritableDatabase();
		// 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
	}

	/**
	 * Returns null until onCreate has called setupDatabase; getDb below behaves the same way.
	 */
	public DaoSession getDaoSession() {
		return daoSession;
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	/**
	 * 初始化cache的目录
	 */
	private void initCacheDir() {
		// 1.对EasyCar_IMAGE的文件进行全部删除
		File dir = new File(Environment.getExternalStorageDirectory() + "/" + LOCAL_IMAGE_NAME_PREFIX);
		if (!dir.exists()) {
			dir.mkdirs();
		} else {
			// 删除DIR 里面所有的文件
			String[] files = dir.list();
			// list() gives null when the folder can't be read: nothing to delete then
			int length = files == null ? 0 : files.length;
			// Only entries directly inside the folder are deleted; a subfolder that still holds
			// files stays, since File.delete fails on a non-empty folder.
			for (int i = 0; i < length; i++) {
				File file = new File(dir, files[i]);
				file.delete();
			}
		}
	}
}
