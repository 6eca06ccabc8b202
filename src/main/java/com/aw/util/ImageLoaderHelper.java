/*
 * Wraps Universal Image Loader behind one static instance: building a helper makes the loader
 * configuration, initialises the global ImageLoader with it and builds the display options that
 * both display methods pass on. getInstance(context) builds the helper once with the goods failure
 * image; getInstance(context, res) builds a new one on every call and replaces the shared
 * instance.
 */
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
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

public class ImageLoaderHelper {
	private ImageLoaderConfiguration imageLoaderConfig;
	private DisplayImageOptions displayOptions;
	private File cacheDir;
	private Context context;
	private volatile static ImageLoaderHelper instance;
	private ImageLoader imageLoader;
	private ImageLoaderConfiguration.Builder configBuilder;
	private DisplayImageOptions.Builder optionsBuilder;

	/**
	 * @param optionImageRes
	 *            设置配置图片的资源id
	 */
	private ImageLoaderHelper(Context context, ImageLoaderConfiguration config, int optionImageRes) {
		// The cache directory is resolved against the application object from Awu, not the passed
		// context.
		this.cacheDir = StorageUtils.getOwnCacheDirectory(Awu.getInstance(), "/Awu");
		this.context = context;
		if (config == null) {
			buildConfig();
		} else {
			this.imageLoaderConfig = config;
		}
		// A newly built helper has no loader or options yet, so setConfig and buildDisplayOptions
		// always run here.
		if (imageLoader == null) {
			setConfig(imageLoaderConfig);
		}
		if (displayOptions == null) {
			buildDisplayOptions(optionImageRes);
		}
	}

	public synchronized static ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderHelper(context, null, R.drawable.iv_goods_failure);
		}
		return instance;
	}

	/**
	 * 指定失败时候展示的图片资源id
	 */
	public synchronized static ImageLoaderHelper getInstance(Context context, int optionImageRes) {
		instance = new ImageLoaderHelper(context, null, optionImageRes);
		return instance;
	}

	public ImageLoaderConfiguration buildConfig() {
		configBuilder = new ImageLoaderConfiguration.Builder(context);
		// Disk-cached images are first scaled to fit 720 by 1280 and run through PngRecompressor;
		// the memory cache holds 4 MiB (4,194,304 bytes) and two threads load images.
		configBuilder.diskCacheExtraOptions(720, 1280, new PngRecompressor(this)).threadPoolSize(2)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(4 * 1024 * 1024)).diskCacheSize(500 * 1024 * 1024).diskCacheFileCount(150)
				.diskCache(createDiskCache());
		imageLoaderConfig = configBuilder.build();
		return imageLoaderConfig;
	}

	private DiskCache createDiskCache() {
		// init keeps the first configuration, so only the first one opens the size-limited cache.
		if (ImageLoader.getInstance().isInited()) {
			return new UnlimitedDiskCache(cacheDir);
		}
		try {
			// 500 * 1024 * 1024 is 524,288,000 bytes, capped at 150 files like the builder's size
			// and file count; an IOException opening it falls back to an unlimited cache.
			return new LruDiskCache(cacheDir, null, com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createFileNameGenerator(), 500 * 1024 * 1024, 150);
		} catch (IOException e) {
			return new UnlimitedDiskCache(cacheDir);
		}
	}

	public DisplayImageOptions buildDisplayOptions(int optionImageRes) {
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		optionsBuilder = new DisplayImageOptions.Builder();
		// Memory caching is off and disk caching on; RGB_565 uses two bytes per pixel, and
		// power-of-two subsampling shrinks large images on decode. The second displayer call
		// replaces the first, so images fade in over 300 ms.
		optionsBuilder.cacheInMemory(false).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createBitmapDisplayer())
				.showImageForEmptyUri(R.drawable.ic_action_nothing).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(bitmapOptions)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).showImageOnFail(optionImageRes);
		displayOptions = optionsBuilder.build();
		return displayOptions;
	}

	public void setConfig(ImageLoaderConfiguration imageLoaderConfig) {
		if (imageLoaderConfig != null) {
			// A null configuration is ignored and leaves the loader unset.
			this.imageLoaderConfig = imageLoaderConfig;
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(imageLoaderConfig);
		}
	}

	public void display(String url, ImageView imageView) {
		// Null or empty URLs are skipped, so the view keeps its current image.
		if (url != null && !url.equals("")) {
			imageLoader.displayImage(url, imageView, displayOptions);
		}
	}

	public void display(String url, ImageLoadingListener listener) {
		// For a null or empty URL the listener is never called.
		if (url != null && !url.equals("")) {
			imageLoader.loadImage(url, displayOptions, listener);
		}
	}
}
