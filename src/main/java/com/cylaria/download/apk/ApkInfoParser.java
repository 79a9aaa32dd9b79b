/*
 * Builds a DownloadInfo from an APK file on disk, or returns null when the file is missing, is not
 * named ".apk", or any step throws. Reflection parses the package to get its ApplicationInfo. A
 * separate AssetManager pointed at the APK backs a new Resources object that uses the context's
 * display metrics and configuration, and the icon and label are resolved through it. Version name
 * and code come from PackageManager.getPackageArchiveInfo. refresh pauses every download through a
 * new DownloadManager.
 */
package com.cylaria.download.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.cylaria.download.DownloadManager;
import com.cylaria.download.info.DownloadInfo;
import com.cylaria.listparse.BitmapUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// extract info from apk file
public final class ApkInfoParser {
	/**
	 * Supplies the host resources, display metrics and PackageManager, so it must be non-null
	 * before getApkInfo runs.
	 */
	private Context context = null;

	public ApkInfoParser(Context aContext) {
		this.context = aContext;
	}

	public final DownloadInfo getApkInfo(File apkFile) {
		DownloadInfo item = new DownloadInfo();
		// The suffix test is case sensitive, so "game.APK" returns null.
		if (apkFile.exists() && apkFile.getPath().endsWith(".apk")) {
			try {
				Class<?> pkgParserCls = Class.forName("android.content.pm.PackageParser");
				Constructor<?> constructor = pkgParserCls.getConstructor(new Class[] {});
				Object pkgParser = constructor.newInstance(new Object[] {});
				// Reflection reaches the hidden PackageParser API with the signatures of current
				// Android, new PackageParser() and parsePackage(File, int); a platform without them
				// lands in the catch and yields null.
				Method method = pkgParserCls.getDeclaredMethod("parsePackage", new Class[] { File.class, int.class });
				Object pkgParserPkg = method.invoke(pkgParser, new Object[] { apkFile, 0 });
				Field applicationInfoField = pkgParserPkg.getClass().getDeclaredField("applicationInfo");
				ApplicationInfo info = (ApplicationInfo) applicationInfoField.get(pkgParserPkg);

				Class<?> assetManagerClass = Class.forName("android.content.res.AssetManager");
				// A fresh AssetManager makes resource ids resolve against the APK rather than the
				// running app.
				Object assets = assetManagerClass.newInstance();
				Method addAssetPath = assetManagerClass.getDeclaredMethod("addAssetPath", new Class[] { String.class });
				addAssetPath.invoke(assets, new Object[] { apkFile.getPath() });
				Resources res = context.getResources();
				// The constructor is looked up by the runtime classes of the three arguments that
				// are passed in the next step.
				Constructor<Resources> resourcesConstructor = Resources.class.getConstructor(new Class[] { assets.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass() });
				Resources newRes = resourcesConstructor.newInstance(new Object[] { assets, res.getDisplayMetrics(), res.getConfiguration() });

				// A zero id means the manifest declares no icon, so the icon is left unset.
				if (info.icon != 0) {
					item.setIcon(BitmapUtil.toBitmapDrawable(newRes.getDrawable(info.icon)));
				}
				if (info.labelRes != 0) {
					// getText returns a CharSequence; the cast holds for a plain label, and any
					// other type throws into the catch, which gives null.
					item.setName((String) newRes.getText(info.labelRes));
				} else {
					String filename = apkFile.getName();
					// With no label, the name is the file name minus its last extension, for
					// example "game.v2.apk" becomes "game.v2".
					filename = filename.substring(0, filename.lastIndexOf("."));
					item.setName(filename);
				}
				item.setPackageName(info.packageName);
				PackageManager packageManager = context.getPackageManager();
				PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
				// When the archive cannot be read here, the version fields stay unset but the item
				// is still returned.
				if (pkgInfo != null) {
					item.setVersionName(pkgInfo.versionName);
					item.setVersionCode(pkgInfo.versionCode);
				}
				assetManagerClass.getMethod("close").invoke(assets);
			} catch (Exception e) {
				item = null;
			}
		} else {
			item = null;
		}
		return item;
	}

	public final void refresh() {
		DownloadManager manager = new DownloadManager(context);
		manager.pauseAll();
	}

}
