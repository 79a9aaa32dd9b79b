/*
 * Wraps the "update" shared preferences: it writes defaults on first use and reads back the last
 * update time and the update method.
 */
package com.cylaria.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylaria.appExplorer.R;

import java.util.Calendar;

public final class UpdatePreferences{
	
	private final String prefsName="update";
	private final String initKey="init";
	private final String updateKey="update";
	private final String dataKey="update_data";
	private final String lastKey="update_last";
	private final String methodKey="update_method";
	private SharedPreferences.Editor editor=null;
	private SharedPreferences preferences=null;
	
	public UpdatePreferences(Context context){
		editor=context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		preferences=context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// The init flag defaults to true, so this block runs only until it stores false. It seeds
		// the update key with a string resource id, the data key with an empty string, the last
		// time with the current time in milliseconds, and the method with 3.
		if(preferences.getBoolean(initKey, true)){
			editor.putBoolean(initKey, false);
			editor.commit();
			editor.putInt(updateKey, R.string.update_by_start);
			editor.commit();
			editor.putString(dataKey, "");
			editor.commit();
			Calendar calendar=Calendar.getInstance();
			editor.putLong(lastKey, calendar.getTimeInMillis());
			editor.commit();
			editor.putInt(methodKey, 3);
			editor.commit();
		}
	}
	
	public final long getLastUpdateTime(){
		// Returns 0 when no time has been stored.
		return preferences.getLong(lastKey, 0);
	}
	
	public final int getUpdateMethod(){
		// Returns 0 when no method has been stored.
		return preferences.getInt(methodKey, 0);
	}
}
