/*
 * Plays a short fixed vibration pattern through the system Vibrator.
 */
package com.cylaria.listparse;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {
	private Context context = null;
	
	public VibrationHelper(Context context){
		this.context = context;
	}

	public final void vibrate(){
		// Durations alternate off and on, in milliseconds: wait 10, buzz 16, pause 8, buzz 5. The
		// -1 plays the pattern once.
		long milliseconds[] = 
			{ 10, 16, 8, 5} ;
		( (Vibrator)context.getSystemService(
				Context.VIBRATOR_SERVICE)).vibrate(milliseconds, -1);
	}
	
}
