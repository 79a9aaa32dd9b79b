/*
 * Wraps the Context and its PackageManager to describe installed packages and APK files as AppInfo
 * objects. It also starts the system screens for installing, uninstalling and app settings. Both
 * list methods walk every installed package and build each entry through buildAppInfo.
 * getUpdatedSystemApps calls getUserApps first and uses its package names to exclude entries.
 * parseApkFile reads an archive on disk and loads the label and icon from Resources built over the
 * file itself.
 */
package com.cylaria.listparse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import com.cylaria.listparse.model.AppInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PackageHelper {
	private PackageManager packageManager = null;
	private Context context = null;
	
	public PackageHelper(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
	}

	/**
	 * 打包应用程序信息
	 *
	 * @param packageInfo
	 * @return AppInfo
	 */
	public final AppInfo buildAppInfo(PackageInfo packageInfo) {
		ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		AppInfo appInfo = new AppInfo();
		appInfo.setName(applicationInfo.loadLabel(packageManager).toString());
		appInfo.setPackageName(applicationInfo.packageName);
		appInfo.setVersionName(packageInfo.versionName);
		appInfo.setVersionCode(packageInfo.versionCode);
		appInfo.setDataDir(applicationInfo.dataDir);
		appInfo.setSourceDir(applicationInfo.publicSourceDir);
		
		// The icon is looked up by package name first. If the manager reports that name as
		// unknown, the icon is loaded from the ApplicationInfo already at hand instead.
		try {
			appInfo.setIcon(BitmapUtil.toBitmapDrawable(packageManager.getApplicationIcon(packageInfo.packageName)));
		} catch (PackageManager.NameNotFoundException e) {
			appInfo.setIcon(BitmapUtil.toBitmapDrawable(applicationInfo.loadIcon(packageManager)));
		}
		return appInfo;
	}

	/**
	 * 获取用户应用程序列表
	 * 
	 * @return ArrayList
	 */
	public final ArrayList<AppInfo> getUserApps() {
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (PackageInfo info : packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
			ApplicationInfo applicationInfo = info.applicationInfo;
			
			// Skips a package only when it has FLAG_SYSTEM without FLAG_UPDATED_SYSTEM_APP. The
			// list therefore holds non-system apps plus system apps that have received an update.
			if (!((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)!= 0) && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) 
				continue;
				
			AppInfo appInfo = buildAppInfo(info);
			appInfo.setPosition(1);
			apps.add(appInfo);
		}
		return apps;
	}

	/**
	 * 安装指定的应用程序
	 * 
	 * @param file
	 */
	public final void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("file://" + file.getPath());
		// The extension is the text after the last dot of the whole URI and must be exactly "apk",
		// case included. "/sdcard/a.apk" starts the installer, while "/sdcard/a.APK" does nothing.
		String extension = uri.toString().substring(uri.toString().lastIndexOf(".") + 1);
		if (extension.equals("apk")) {
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * 打开应用设置窗口
	 * 
	 * @param packageName
	 */
	public final void openAppSettings(String packageName) {
		Intent settingsIntent = new Intent();
		Intent intent = new Intent();
		intent.setClassName("com.android.settings",
				"com.android.settings.InstalledAppDetails");
		PackageManager packageManager = context.getPackageManager();
		// Checks whether the older class name resolves to an activity. If so, it is opened with
		// the package name in both extras. Otherwise the newer class is opened with a package:
		// data URI.
		if (packageManager.resolveActivity(intent, 0) != null) {
			settingsIntent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			settingsIntent.putExtra("com.android.settings.ApplicationPkgName",
					packageName);
			settingsIntent.putExtra("pkg", packageName);
		} else {
			settingsIntent.setClassName("com.android.settings",
					"com.android.settings.applications.InstalledAppDetails");
			settingsIntent.setData(Uri.parse("package:" + packageName));
		}
		context.startActivity(settingsIntent);
	}

	/**
	 * 解析应用程序安装包文件信息
	 * 
	 * @param apkFile
	 * @return AppInfo
	 */
	public final AppInfo parseApkFile(File apkFile) {
		AppInfo appInfo = new AppInfo();
		// A missing file, or a path not ending in ".apk" (case-sensitive), returns null before any
		// parsing.
		if (!apkFile.exists() || !apkFile.getPath().endsWith(".apk"))
			return null;

		try {
			// The archive is parsed through hidden framework classes by reflection, with the
			// signatures of current Android: new PackageParser() and parsePackage(File, int). Any
			// failure along the way, such as a missing class or method or a null field, makes the
			// whole call return null.
			Class<?> packageParser = Class
					.forName("android.content.pm.PackageParser");
			Constructor<?> packageParserConstructor = packageParser
					.getConstructor(new Class[] {});
			Object packageParserObject = packageParserConstructor
					.newInstance(new Object[] {});
			Method method = packageParser.getDeclaredMethod(
							"parsePackage",
							new Class[] { File.class, Integer.TYPE });
			Object parsedPackage = method.invoke(
					packageParserObject, new Object[] { apkFile, Integer.valueOf(0) });

			ApplicationInfo applicationInfo = (ApplicationInfo) parsedPackage.getClass()
					.getDeclaredField("applicationInfo").get(parsedPackage);
			// An AssetManager pointed at the archive is wrapped in a Resources with the current
			// display metrics and configuration. This lets the icon and label ids from the
			// archive's ApplicationInfo be resolved.
			Class<?> assetManager = Class.forName("android.content.res.AssetManager");
			Object assets = assetManager.newInstance();
			Method addAssetPath = assetManager.getDeclaredMethod("addAssetPath", new Class[] { String.class });
			addAssetPath.invoke(assets, new Object[] { apkFile.getPath() });
			Resources currentResources = context.getResources();
			Constructor<Resources> resourcesConstructor = Resources.class.getConstructor(new Class[] {
					assets.getClass(), currentResources.getDisplayMetrics().getClass(),
					currentResources.getConfiguration().getClass() });
			Resources res = resourcesConstructor.newInstance(new Object[] { assets,
					currentResources.getDisplayMetrics(), currentResources.getConfiguration() });
			if (applicationInfo.icon != 0)
				appInfo.setIcon(BitmapUtil.toBitmapDrawable(res.getDrawable(applicationInfo.icon)));
			if (applicationInfo.labelRes != 0)
				appInfo.setName((String) res.getText(applicationInfo.labelRes));
			else {
				// Without a label resource, the name is the file name up to its last dot:
				// "game.apk" gives "game".
				String s = apkFile.getName();
				appInfo.setName(s.substring(0, s.lastIndexOf(".")));
			}
			appInfo.setPackageName(applicationInfo.packageName);
			// The version fields come from a separate archive read and stay unset if that read
			// returns null.
			PackageInfo archiveInfo = context.getPackageManager()
					.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
			if (archiveInfo != null) {
				appInfo.setVersionName(archiveInfo.versionName);
				appInfo.setVersionCode(archiveInfo.versionCode);
			}
		} catch (Exception e) {
			appInfo = null;
		}
		return appInfo;
	}
	
	/**
	 * 获取系统应用程序列表
	 * 
	 * @return ArrayList
	 */
	public final ArrayList<AppInfo> getUpdatedSystemApps() {
		ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
		ArrayList<AppInfo> userApps = getUserApps();
		List<String> userPackages = new ArrayList<String>();
		for (AppInfo app : userApps) {
			userPackages.add(app.getPackageName());
		}
		// The first filter keeps packages with either system flag. An updated system app also
		// appears in getUserApps, so the name check drops it. The result holds system apps that
		// carry no update flag.
		for (PackageInfo info : packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
			ApplicationInfo applicationInfo = info.applicationInfo;

			// 过滤非系统应用程序
			if (!((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				continue;

			AppInfo appInfo = buildAppInfo(info);

			// 确保不是用户应用程序
			if (userPackages.contains(appInfo.getPackageName()))
				continue;
				
			appList.add(appInfo);
		}
		return appList;
	}
      
    /**
     * 卸载指定包名的应用程序
     * 
     * @param packageName
     */
    public final void uninstallPackage(String packageName) { 
		// The package: URI names the target, and the system activity that handles ACTION_DELETE
		// carries out the removal.
		Uri packageURI = Uri.fromParts("package", packageName, null);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		context.startActivity(uninstallIntent);
    } 
}
