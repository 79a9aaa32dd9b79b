package com.cylaria.appExplorer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cylaria.listparse.BitmapUtil;
import com.cylaria.listparse.model.AppInfo;

import java.util.ArrayList;

/**
 * 
 * Handler for package scanner class.
 * 
 */
public final class ScanResultHandler extends Handler {
	
	/**
	 * Context of AppExplorer
	 */
	private AppExplorer activity = null;
	
	/**
	 * Message codes.
	 */
	private final int loadingWhat = 1;
	private final int emptyWhat = 2;
	
	/**
	 * List of the items.
	 */
	private ArrayList items = null;
	private ArrayList systemItems = null;
	private ArrayList userItems = null;
	
	/**
	 * Helper to compress images.
	 */
	private BitmapUtil bitmapUtil = null;
	
	/**
	 * Constructor with the context: the AppExplorer.
	 * @param activity The AppExplorer.
	 */
	public ScanResultHandler(AppExplorer activity) {
		bitmapUtil = new BitmapUtil();
		this.activity = activity;
	}
	
	/**
	 * Method to set the list of items.
	 * @param items The list of items.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	/**
	 * Method to set the list of system items.
	 * @param items The list of system items.
	 */
	public final void setSystemItems(ArrayList items) {
		systemItems = items;
	}
	/**
	 * Method to set the list of local items.
	 * @param items The list of local items.
	 */
	public final void setUserItems(ArrayList items) {
		userItems = items;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case loadingWhat:
				// The icons are compressed, and the lists published, only when a current list
				// exists; the adapter is notified in either case.
				if (AppExplorer.getCurrentList() != null) {
					for (AppInfo appInfo : (ArrayList<AppInfo>)items) {
						Bitmap bitmap = null;
						try {
							// If compression runs out of memory, the bitmap stays null and the
							// icon is still replaced with a drawable wrapping that null bitmap.
							bitmap = BitmapUtil.compress(appInfo.getIcon().getBitmap());
						} catch (OutOfMemoryError error) {
							error.printStackTrace();
						}
						appInfo.setIcon(new BitmapDrawable(bitmap));
					}
					AppExplorer.getCurrentList().addAll(items);
					// The user list goes to setSystemList and the system list to setUserList;
					// ApkScanner swaps them as well, and the two swaps must be kept together.
					AppExplorer.setSystemList(userItems);
					AppExplorer.setUserList(systemItems);
					this.activity.getAdapter().setItems(items);
					activity.getMainLayout().getLoadingLayout().setVisibility(View.GONE);
					activity.getMainLayout().getProgressBar().setVisibility(View.GONE);
					activity.getMainLayout().getAppList().setVisibility(View.VISIBLE);
				}
				this.activity.getAdapter().notifyDataSetChanged();
				break;
			// Code 2 means no user apps were found; it shows the empty notice.
			case emptyWhat:
				activity.getMainLayout().getLoadingLayout().setVisibility(View.GONE);
				activity.getMainLayout().getProgressBar().setVisibility(View.GONE);
				activity.getMainLayout().getEmptyText().setVisibility(View.VISIBLE);
				break;
			default :
				break;	
		}
	}
}
