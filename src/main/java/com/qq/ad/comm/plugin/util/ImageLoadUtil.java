/*
 * Picks image addresses for ads and loads them into an ImageView through the shared ImageLoader.
 * resolveImageUrl builds a config key from the ad type and orientation, and the config returns a
 * built-in address when that key has no value. loadAdImage, loadAdImageDefault and
 * loadUnifiedAdImage all go through it. loadImageByType chooses between a bitmap decoded in place
 * and fixed addresses, and isAdValid reads a per-position integer flag from the same config.
 */
package com.qq.ad.comm.plugin.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.model.AdData;

public class ImageLoadUtil {

	/**
	 * 按广告类型和方向从配置中获取图片地址
	 */
	public static String resolveImageUrl(AdType type, boolean isLand) {
		String url;
		String pos;
		// The four full-screen types share one key prefix and default-address pair; every other
		// type, NATIVEUNIFIEDAD included, takes the default branch.
		switch (type) {
		case REWARDVIDEOAD:
		case REWARDVIDEOAD2:
		case INTERSTITIAL3_FULL:
		case UNIFIED_INTERSTITIAL_FULLSCREEN:
			pos = HexDecryptUtils.decrypt(new byte[]{}, 127);
			url = isLand ? Base64DecryptUtils.decrypt(new byte[]{}, 141) : Base64DecryptUtils
					.decrypt(new byte[]{}, 214);
			break;
		default:
			pos = Base64DecryptUtils.decrypt(new byte[]{}, 207);
			url = isLand ? Base64DecryptUtils.decrypt(new byte[]{}, 141) : HexDecryptUtils
					.decrypt(new byte[]{}, 144);
			break;
		}
		// Both branches get a common suffix, and landscape adds a further one, so portrait and
		// landscape read separate config entries.
		pos += Base64DecryptUtils.decrypt(new byte[]{}, 79);
		if (isLand) {
			pos += Base64DecryptUtils.decrypt(new byte[]{}, 177);
		}
		// getString falls back to url when the key is absent, making the branch-chosen address the
		// default.
		return PluginContext.getInstance().getConfigManager().getString(pos, url);
	}

	/**
	 * 加载默认图片
	 */
	public static void loadImage(final ImageView imageView) {
		// Always resolves the portrait key for NATIVEUNIFIEDAD.
		loadUnifiedAdImage(imageView, false);
	}

	/**
	 * 按照类型加载默认图片
	 */
	public static void loadImageByType(final ImageView imageView, int type, boolean isVerticle) {
		if (imageView == null) {
			return;
		}
		String url = "";
		// Type 2 decodes a bitmap on the calling thread and sets it directly; type 1 picks by
		// orientation; any other value uses one fixed address.
		if (2 == type) {
			final Bitmap bitmap = ImageUtil.decodeBitmap(Base64DecryptUtils.decrypt(new byte[]{}, 194));
			imageView.setImageBitmap(bitmap);
		} else {
			if (1 == type) {
				url = isVerticle ? Base64DecryptUtils.decrypt(new byte[]{}, 171) : HexDecryptUtils
						.decrypt(new byte[]{}, 222);
			} else {
				url = HexDecryptUtils.decrypt(new byte[]{}, 212);
			}
			ImageLoader.getInstance().load(url, imageView);
		}
	}

	/**
	 * 根据adType 加载广告图片
	 */
	public static void loadAdImageDefault(final ImageView imageView, final AdType type) {
		loadAdImage(imageView, type, false);
	}

	public static void loadAdImage(final ImageView imageView, final AdType type,
			final boolean isLoadLocal) {
		// isLoadLocal is passed as the orientation flag, so loadAdImageDefault, passing false,
		// reads the portrait entry.
		final String url = resolveImageUrl(type, isLoadLocal);
		// The config is read before this check, even when imageView is null.
		if (imageView == null || TextUtils.isEmpty(url)) {
			return;
		}
		ImageLoader.getInstance().load(url, imageView);
	}

	public static void loadUnifiedAdImage(final ImageView imageView, final boolean isLandscape) {
		final String url = resolveImageUrl(AdType.NATIVEUNIFIEDAD, isLandscape);
		// The resolved url reaches the loader without the null or empty check used in loadAdImage.
		ImageLoader.getInstance().load(url, imageView);
	}

	public static int getPlatformCode() {
		// Converts 15 dp to pixels for the current context, so the result depends on screen
		// density.
		final int platformCode = ScreenUtil.dpToPx(PluginContext.getInstance().getContext(), 15);
		return platformCode;
	}

	public static int getSdkCode() {
		final int sdkCode = ScreenUtil.dpToPx(PluginContext.getInstance().getContext(), 44);
		return sdkCode;
	}

	/**
	 * 当配置中该广告位对应的值为1时返回true
	 */
	public static boolean isAdValid(AdData adData) {
		// A null ad or empty ad id returns false without reading config.
		if (adData != null && !TextUtils.isEmpty(adData.getAdId())) {
			final ConfigManager configManager = PluginContext.getInstance().getConfigManager();
			final String posId = adData.getPosId();
			// The flag is read under posId with default 0, so an unset entry gives false and only
			// exactly 1 gives true.
			final int value = configManager.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 47), posId, 0);
			if (value == 1) {
				return true;
			}
		}
		return false;
	}

}
