package com.aw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.aw.R;
import com.aw.application.Awu;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Wraps the shared Universal Image Loader with one configuration and default display options. The
 * instance is cached in mDownloader.
 */
public class ImageDownloader {
	/**
	 * Written by the getInstance overloads and cleared by setDestroy. Those overloads are
	 * synchronized, but setDestroy is not.
	 */
	private static volatile ImageDownloader mDownloader;

	private ImageLoader mImageLoader;
	// 图片加载器的配置对象
	private ImageLoaderConfiguration mConfiguration;
	// 图片显示设置
	private DisplayImageOptions mOptions;
	// 显示图片时的环境
	private Context mContext;
	// 显示图片时的选项环境
	private DisplayImageOptions.Builder mOptionsBuilder;
	// 显示图片时的配置器环境
	private ImageLoaderConfiguration.Builder mConfigurationBuilder;
	// 磁盘路径
	private File cacheDir = StorageUtils
			.getOwnCacheDirectory(Awu.getInstance(),"/Awu");

	/**
	 * The cacheDir field initializer runs before this body, so createDefaultConfiguration can
	 * already use it. mContext must be set first because the configuration builder needs it.
	 */
	private ImageDownloader(Context context, ImageLoaderConfiguration configuration, int failRes) {
		this.mContext = context;
		
		if (configuration == null) {
			createDefaultConfiguration();
		}else{
			mConfiguration = configuration;
		}
		
		// In a new instance mImageLoader and mOptions are always null, so both set-up steps always
		// run.
		if (mImageLoader == null) {
			// ImageLoader.getInstance() is one loader for the whole process. UIL keeps the first
			// configuration given to init and ignores later ones until destroy() clears it.
			initImageLoader(mConfiguration);
		}

		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		if (mOptions == null) {
			createDefaultOptions(failRes);
		}
	}

	/**
	 * 获取图片加载器
	 * 
	 * @return
	 */
	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * 同步方法获取下载器实例
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized ImageDownloader getInstance(Context context) {
		if (mDownloader == null) {
			// Only the first call builds the instance. Later calls ignore both the context and the
			// failure image.
			mDownloader = new ImageDownloader(context, null, R.drawable.iv_goods_failure);
		}
		return mDownloader;
	}

	/**
	 * 获取下载器实例（每次都重新创建）
	 * 
	 * @param context
	 * @param failRes
	 *            加载失败时的图片
	 * @return
	 */
	public static synchronized ImageDownloader getInstance(Context context, int failRes) {
		// Always replaces the cached instance. The global ImageLoader stays the same, so in
		// practice only the failure image in mOptions changes.
		mDownloader = new ImageDownloader(context, null, failRes);
		return mDownloader;
	}
	
	/**
	 * 获取下载器实例
	 * 
	 * @param context
	 * @param configuration
	 *            配置文件
	 * @param failRes
	 *            加载失败时的图片
	 * @return
	 */
	public static synchronized ImageDownloader getInstance(Context context,ImageLoaderConfiguration configuration, int failRes) {
		// The configuration is used only when no instance exists yet. Otherwise it is silently
		// ignored.
		if (mDownloader == null) {
			mDownloader = new ImageDownloader(context, configuration, failRes);
		}
		return mDownloader;
	}

	/**
	 * 创建图片加载器的默认配置对象
	 * 
	 * @return
	 */
	public ImageLoaderConfiguration createDefaultConfiguration() {
		mConfigurationBuilder = new ImageLoaderConfiguration.Builder(mContext);

		mConfigurationBuilder
				.diskCacheExtraOptions(720, 1280, new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bmp) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bmp.compress(Bitmap.CompressFormat.PNG, 50, baos);

						ByteArrayInputStream inputStream = new ByteArrayInputStream(
								baos.toByteArray());
						BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

						bmp = BitmapFactory.decodeStream(inputStream, null,
								decodingOptions);
						return bmp;
					}
				})
				//线程池内加载的数量
				.threadPoolSize(2)
				//内存缓存大小
				.memoryCache(new LruMemoryCache(4 * 1024 * 1024))
				//文件磁盘缓存大小
				.diskCacheSize(500 * 1024 * 1024)
				//文件缓存数量
				.diskCacheFileCount(150)
				//设置路径
				.diskCache(createDiskCache());

		// Stored in mConfiguration, which the constructor passes on to initImageLoader.
		mConfiguration = mConfigurationBuilder.build();
		return mConfiguration;
	}

	private DiskCache createDiskCache() {
		// init keeps the first configuration, so only the first one opens the size-limited cache.
		if (ImageLoader.getInstance().isInited()) {
			return new UnlimitedDiskCache(cacheDir);
		}
		try {
			return new LruDiskCache(cacheDir, null,
					DefaultConfigurationFactory.createFileNameGenerator(),
					500 * 1024 * 1024, 150);
		} catch (IOException e) {
			return new UnlimitedDiskCache(cacheDir);
		}
	}

	/**
	 * 创建默认的图片加载器的参数配置属性
	 * @param failRes 加载失败时的图片
	 * @return
	 */
	public DisplayImageOptions createDefaultOptions(int failRes) {
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

		mOptionsBuilder = new DisplayImageOptions.Builder();

		// These defaults skip the memory cache, so repeat displays are read back from disk.
		// RGB_565 uses 2 bytes per pixel instead of 4, so a 720x1280 bitmap takes 1,843,200 bytes
		// rather than 3,686,400. IN_SAMPLE_POWER_OF_2 shrinks by 2, 4, 8 and so on toward the
		// target view size.
		mOptionsBuilder.cacheInMemory(false)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(new FadeInBitmapDisplayer(300))
				.showImageForEmptyUri(R.drawable.ic_action_nothing)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(decodingOptions)
				.displayer(new FadeInBitmapDisplayer(300))
				.showImageOnFail(failRes);

		mOptions = mOptionsBuilder.build();
		return mOptions;
	}

	/**
	 * 使用建造者模式构建获取到的实例对象
	 * 
	 * @param builder
	 */
	public void initImageLoader(ImageLoaderConfiguration.Builder builder) {
		// A null builder is ignored and the current loader stays as it is.
		if (builder != null) {
			mConfigurationBuilder = builder;
			initImageLoader(builder.build());
		}
	}

	/**
	 * 初始化图片加载器
	 * 
	 * @param configuration
	 */
	public void initImageLoader(ImageLoaderConfiguration configuration) {
		// A null configuration leaves the loader and mConfiguration unchanged.
		if (configuration != null) {
			mConfiguration = configuration;
			mImageLoader = ImageLoader.getInstance();
			mImageLoader.init(configuration);
		}
	}

	/**
	 * 加载图像 支持调整大小和缓存
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageAware
	 *            显示对象，可以是imageview
	 */
	
	public void displayImage(String im, ImageView imageAware) {
		// im must not be null, because equals is called on it. An empty string is replaced with a
		// fixed URL, so the request still goes through the loader and its options. The other
		// overloads do the same.
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.displayImage(im, imageAware, mOptions);
	}

	/**
	 * 加载图像 支持调整大小和缓存
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageAware
	 *            显示对象，可以是imageview
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 */
	public void displayImage(String im, ImageView imageAware,
			DisplayImageOptions options) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.displayImage(im, imageAware, options);
	}

	/**
	 * 加载图像 支持调整大小和缓存
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageAware
	 *            显示对象，可以是imageview
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 */
	public void displayImage(String im, ImageView imageAware,
			final ImageLoadingListener imageLoadingListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.displayImage(im, imageAware, mOptions, imageLoadingListener);
	}

	/**
	 * 加载图像 支持调整大小和缓存
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageAware
	 *            显示对象，可以是imageview
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 * @param imageLoadingProgressListener
	 *            进度监听器，图片加载过程中的进度监听
	 */
	public void displayImage(String im, ImageView imageAware,
			final ImageLoadingListener imageLoadingListener,
			ImageLoadingProgressListener imageLoadingProgressListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.displayImage(im, imageAware, mOptions, imageLoadingListener,
				imageLoadingProgressListener);
	}

	/**
	 * 加载图像 支持调整大小和缓存
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageAware
	 *            显示对象，可以是imageview
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 */
	public void displayImage(String im, ImageView imageAware,
			DisplayImageOptions options,
			final ImageLoadingListener imageLoadingListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.displayImage(im, imageAware, options, imageLoadingListener);
	}

	/**
	 * 加载图像 支持调整大小和缓存
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageAware
	 *            显示对象，可以是imageview
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 * @param imageLoadingProgressListener
	 *            进度监听器，图片加载过程中的进度监听
	 */
	public void displayImage(String im, ImageView imageAware,
			DisplayImageOptions options,
			final ImageLoadingListener imageLoadingListener,
			ImageLoadingProgressListener imageLoadingProgressListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.displayImage(im, imageAware, options, imageLoadingListener,
				imageLoadingProgressListener);
	}

	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 */
	public void loadImage(String im, final ImageLoadingListener imageLoadingListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im, mOptions, imageLoadingListener);
	}
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 * @param listener
	 *            进度监听器，图片加载过程中的进度监听
	 */
	public void loadImage(String im, final ImageLoadingListener imageLoadingListener,ImageLoadingProgressListener listener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		// A null target size lets the loader use its own default maximum size.
		mImageLoader.loadImage(im,null, mOptions, imageLoadingListener,listener);
	}
	
	
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 */
	public void loadImage(String im, DisplayImageOptions options,
			final ImageLoadingListener imageLoadingListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im, options, imageLoadingListener);
	}
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 * @param listener
	 *            进度监听器，图片加载过程中的进度监听
	 */
	public void loadImage(String im, DisplayImageOptions options,
			final ImageLoadingListener imageLoadingListener,ImageLoadingProgressListener listener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im,null, options, imageLoadingListener,listener);
	}
	
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param targetImageSize
	 *            加载大小
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 */
	public void loadImage(String im, ImageSize targetImageSize,
			final ImageLoadingListener imageLoadingListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im, targetImageSize, mOptions, imageLoadingListener);
	}
	
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param targetImageSize
	 *            加载大小
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 * @param imageLoadingProgressListener
	 *            进度监听器，图片加载过程中的进度监听
	 */
	public void loadImage(String im, ImageSize targetImageSize,
			final ImageLoadingListener imageLoadingListener,
			ImageLoadingProgressListener imageLoadingProgressListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im, targetImageSize, mOptions, imageLoadingListener,
				imageLoadingProgressListener);
	}
	
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param targetImageSize
	 *            加载大小
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 */
	public void loadImage(String im, ImageSize targetImageSize,
			DisplayImageOptions options,
			final ImageLoadingListener imageLoadingListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im, targetImageSize, options, imageLoadingListener);
	}

	
	/**
	 * 加载图像 调整和缓存大小
	 * 
	 * @param im
	 *            支持的url ("http://", "https://", "ftp://", "file://", "content://",
	 *            "assets://", "drawable://"
	 * @param targetImageSize
	 *            加载大小
	 * @param options
	 *            显示环境，包含图片的展示大小，缓存策略等
	 * @param imageLoadingListener
	 *            监听器，图片加载时，以及加载中的不同状态的监听
	 * @param imageLoadingProgressListener
	 *            进度监听器，图片加载过程中的进度监听
	 */
	public void loadImage(String im, ImageSize targetImageSize,
			DisplayImageOptions options,
			final ImageLoadingListener imageLoadingListener,
			ImageLoadingProgressListener imageLoadingProgressListener) {
		if(im.equals("")){
			im = "http://localhost/";
		}
		mImageLoader.loadImage(im, targetImageSize, options, imageLoadingListener,
				imageLoadingProgressListener);
	}

	/**
	 * 在当前界面的生命周期的onResume()调用
	 */
	public void setResume() {
		// Lets queued tasks start again after setPause.
		mImageLoader.resume();
	}

	/**
	 * 在当前界面的生命周期的onPause()调用
	 */
	public void setPause() {
		// New load tasks wait until setResume, and tasks already running are not cancelled.
		mImageLoader.pause();
	}
	
	/**
	 * 在当前界面的生命周期的onStop()调用
	 */
	public void setStop(){
		// Cancels all running and queued tasks.
		mImageLoader.stop();
	}
	
	/**
	 * 程序退出时调用销毁
	 */
	public void setDestroy(){
		// destroy() also drops the loader's configuration. That is why clearing mDownloader lets
		// the next getInstance call initialise it again.
		mImageLoader.destroy();
		mDownloader = null;
	}
	
	/**
	 * 清除缓存
	 */
	public void clearMemoryCache(){
		mImageLoader.clearMemoryCache();
	}
	/**
	 * 清除磁盘文件
	 */
	public void clearDiscCache(){
		// Deletes the cached files under cacheDir.
		mImageLoader.clearDiscCache();
	}
	
	
}
