/*
 * Holds the state shared by an update check: the static context and ApkInfoParser, the progress
 * dialog, the fetched info, the version checker and the result dialogs, all of which the check
 * threads set directly. startCheck runs a silent check. showLinkingDialog shows a progress dialog
 * first and then runs the visible check, which cancels that dialog when it finishes.
 */
package com.cylaria.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;

import com.cylaria.appExplorer.R;
import com.cylaria.download.apk.ApkInfoParser;
import com.cylaria.update2.VersionChecker;
import com.cylaria.update.model.AppInfo;

import java.util.Locale;

public final class UpdateController {
	
	/**
	 * Static, so each new controller overwrites the context and parser that all check threads and
	 * dialogs read through getContext.
	 */
	static Context appContext=null;
	static ApkInfoParser apkParser=null;
	
	AlertDialog progressDialog=null;
	AppInfo updateInfo=null;
	VersionChecker xmlFetcher=null;
	DownloadInfoDialog downloadInfoDialog=null;
	NewestVersionDialog newestVersionDialog=null;
	OvertimeDialog overtimeDialog=null;
	/**
	 * 0 or 1 chooses which pair of feed links a check uses.
	 */
	int updateType=0;
	
	public UpdateController(Context context,int updateType){
		appContext=context;
		apkParser=new ApkInfoParser(appContext);
		this.updateType=updateType;
	}
	
	public static Context getContext(){
		return appContext;
	}
	
	static boolean isNetworkAvailable(){
		ConnectivityManager connectivity=(ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		try{
			// No active network, or any exception, yields false; an exception also refreshes the
			// parser.
			if(connectivity.getActiveNetworkInfo()!=null)
				return connectivity.getActiveNetworkInfo().isAvailable();
		}catch(Exception e){
			apkParser.refresh();
			e.printStackTrace();
		}
		return false;
	}
	
	static String getLocaleTag(){
		Locale locale=Locale.getDefault();
		// Example: language "zh" with country "CN" gives "zh-CN", the tag both check threads
		// compare against; an empty country gives "zh-".
		return String.format("%s-%s", locale.getLanguage(),locale.getCountry());
	}
	
	public final AppInfo getUpdateInfo(){
		return updateInfo;
	}
	
	public final void startCheck(){
		SilentCheckThread checkThread=new SilentCheckThread(this);
		checkThread.start();
	}
	
	public final void showLinkingDialog(){
		progressDialog=new AlertDialog.Builder(appContext).create();
		progressDialog.show();
		View linkingView=LayoutInflater.from(appContext).inflate(R.layout.update_linking, null);
		progressDialog.getWindow().setContentView(linkingView);
		progressDialog.setOnCancelListener(new DismissOnCancelListener(this));
		CheckUpdateThread checkThread=new CheckUpdateThread(this);
		checkThread.start();
	}
}
