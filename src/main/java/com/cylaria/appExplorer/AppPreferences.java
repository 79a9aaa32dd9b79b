/*
 * Shows the app's guide once: the constructor reads a boolean under "app" in the private
 * "AppExplorer" preferences, defaulting to true, and after calling showGuide stores false with
 * commit, so later constructions skip the guide.
 */
package com.cylaria.appExplorer;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
	private final String prefName = "AppExplorer";
	private final String prefKey = "app";
	private SharedPreferences.Editor editor = null;
	private SharedPreferences preferences = null;

	public AppPreferences(AppExplorer appExplorer) {
		this.editor = appExplorer.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		this.preferences = appExplorer.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		boolean firstRun = this.preferences.getBoolean(prefKey, true);
		if (firstRun) {
			appExplorer.showGuide();
			this.editor.putBoolean(prefKey, false);
			this.editor.commit();
		}
	}
}
