/*
 * Records the data string of each received broadcast in the explorer's removedPackage field,
 * overwriting the last value; it is null for an intent without data.
 */
package com.cylaria.appExplorer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExplorerReceiver extends BroadcastReceiver
{
	private AppExplorer explorer;

	ExplorerReceiver(AppExplorer explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		this.explorer.removedPackage = intent.getDataString();
	}
}
