package com.cylaria.appExplorer;

import android.view.View;
import android.widget.AdapterView;

import com.cylaria.listparse.VibrationHelper;
import com.cylaria.listparse.model.AppInfo;

/** 设置列表点击事件监听器 ,实现OnItemClickListener接口 */
public final class AppItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * Main screen whose selectedApp and menuDialog fields are written on each click.
	 */
	private AppExplorer explorer;

	public AppItemClickListener(AppExplorer explorer)
	{
		super();
		this.explorer = explorer;
	}

	/**
	 * 当选择列表某一项时触发
	 * 
	 * @param list
	 *            AdapterView对象
	 * @param v
	 *            当前view对象
	 * @param position
	 *            当前position
	 */
	@Override
	public final void onItemClick(AdapterView<?> list, View v, int position,
			long id)
	{
		// 将当前选项封装为AppInfo对象
		AppInfo app = (AppInfo) list.getItemAtPosition(position);
		// Stored on the explorer so later screens can act on the chosen app.
		explorer.selectedApp = app;
		// 调用震动提示
		VibrationHelper vibration = new VibrationHelper(explorer);
		vibration.vibrate();
		// A new menu is built per click, because showMenu appends to its item list and a reused
		// instance would repeat the entries.
		explorer.menuDialog = new AppMenuDialog2(explorer);
		explorer.menuDialog.showMenu(explorer.selectedApp);
	}

}
