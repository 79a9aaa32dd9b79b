/*
 * Builds and runs the per-app action popup. showMenu fills a list of labels, puts MenuLayout into
 * an AlertDialog window, and registers itself as the list's item listener and the cancel button's
 * touch listener. The AppInfo position value decides which labels appear and in what order.
 * onItemClick maps a tapped row back to an action by comparing the row's string with each stored
 * label, and dismisses the popup after every tap. showMenu must run before either listener fires,
 * because both of them use the dialog it creates.
 */
package com.cylaria.appExplorer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cylaria.appExplorer.view.MenuLayout;
import com.cylaria.listparse.ApkInstaller;
import com.cylaria.listparse.PackageHelper;
import com.cylaria.listparse.model.AppInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用程序菜单
 * 
 */
public final class AppMenuDialog2 implements View.OnTouchListener, AdapterView.OnItemClickListener
{
	/** 切换 */
	private String switchingLabel = null;
	/** 信息 */
	private String informationLabel = null;
	/** 卸载 */
	private String uninstallLabel = null;
	/** 发送 */
	private String sendLabel = null;
	/** 备份 */
	private String backupLabel = null;

	/** 主界面对象 */
	private AppExplorer explorer = null;
	/**
	 * Set by showMenu and read by every action in onItemClick. Its position value chooses the menu
	 * rows and also the uninstall and send paths.
	 */
	private AppInfo selectedApp = null;
	private PackageManager packageManager = null;
	/**
	 * Created in showMenu and dismissed by onItemClick and onTouch, so those listeners depend on
	 * showMenu having run first.
	 */
	private Dialog dialog = null;

	private BackupDialogController backupHelper = null;
	private NorootDialogListener uninstallDialog = null;
	private MenuLayout menuLayout = null;

	/**
	 * Raw list of label strings in display order. The adapter rows and the click position both
	 * index into it. showMenu only appends to it, and AppItemClickListener builds a fresh menu on
	 * each click.
	 */
	private ArrayList menuItems = null;

	private SwitchConfirmListener switchDialog = null;

	public AppMenuDialog2(AppExplorer explorer)
	{
		this.explorer = explorer;

		switchingLabel = explorer.getString(R.string.appExplorer_switching);
		informationLabel = explorer.getString(R.string.appExplorer_information);
		uninstallLabel = explorer.getString(R.string.appExplorer_uninstall);
		sendLabel = explorer.getString(R.string.appExplorer_send);
		backupLabel = explorer.getString(R.string.appexplorer_backup);
		this.menuLayout = new MenuLayout(explorer);
		this.menuItems = new ArrayList();
		this.backupHelper = new BackupDialogController(explorer);
	}

	/** 显示dialog菜单 */
	final void showMenu(AppInfo app)
	{
		this.selectedApp = app;

		// Position 1 gets five rows: switch, backup, send, uninstall and information. Any other
		// value gets the same rows without send, so row 2 is send in the first case and uninstall
		// in the second.
		if (selectedApp.getPosition() == 1)
		{
			// 显示切换,备份,发送,卸载,信息选项
			menuItems.add(switchingLabel);
			menuItems.add(backupLabel);
			menuItems.add(sendLabel);
			menuItems.add(uninstallLabel);
			menuItems.add(informationLabel);
		}
		else
		{
			// 显示切换,备份,卸载,信息选项
			menuItems.add(switchingLabel);
			menuItems.add(backupLabel);
			menuItems.add(uninstallLabel);
			menuItems.add(informationLabel);
		}
		// The custom layout is set on the window only after show(), once the dialog's window is on
		// screen.
		dialog = new AlertDialog.Builder(explorer).create();
		dialog.show();
		dialog.getWindow().setContentView(menuLayout.getRootView());
		// 显示应用图标和名称
		menuLayout.getIcon().setImageDrawable(app.getIcon());
		menuLayout.getNameText().setText(app.getName());
		MenuAdapter menuAdapter = new MenuAdapter(explorer);
		menuAdapter.setItems(menuItems);
		// The rows come from menuItems, so the position passed to onItemClick indexes that same
		// list.
		menuLayout.getMenuList().setAdapter(menuAdapter);
		menuLayout.getMenuList().setOnItemClickListener(this);
		menuLayout.getCancelButton().setOnTouchListener(this);

		// The natural orientation takes the first branch; any other rotation value fixes the list
		// height at 250 pixels through its layout params instead.
		if (explorer.getWindowManager().getDefaultDisplay().getOrientation() == Surface.ROTATION_0)
		{
			menuLayout.getMenuList().setMinimumHeight(250);
		}
		else
		{
			// The cast assumes the menu list sits inside a LinearLayout; any other parent type
			// would make this line throw ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuLayout.getMenuList().getLayoutParams();
			params.height = 250;
			menuLayout.getMenuList().setLayoutParams(params);
		}

	}

	/**
	 * New helpers are built on each tap. The action is chosen by string equality with the stored
	 * labels rather than by row index, so the order of menuItems does not change which action a
	 * label runs.
	 */
	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position,
			long id)
	{
		PackageHelper packageHelper = new PackageHelper(explorer);
		ApkInstaller apkInstaller = new ApkInstaller(explorer);
		try
		{
			if (menuItems.get(position).equals(switchingLabel))
			{
				// 获取PackageManager对象
				this.packageManager = explorer.getPackageManager();
				try
				{
					// getLaunchIntentForPackage returns null when the package has no launcher
					// entry. The NullPointerException that follows is caught below and shown as a
					// toast naming the app.
					Intent intent = packageManager.getLaunchIntentForPackage(selectedApp.getPackageName());
					explorer.startActivity(intent);
				}
				catch (NullPointerException e)
				{
					// 通过Toast窗口提示打开应用程序
					Toast.makeText(explorer, explorer.getString(R.string.appExplorer_open) + "<" + selectedApp.getName() + ">", Toast.LENGTH_SHORT).show();
				}
			}
			else if (menuItems.get(position).equals(informationLabel))
			{
				packageHelper.openAppSettings(selectedApp.getPackageName());
			}
			else if (menuItems.get(position).equals(uninstallLabel))
			{
				// Position-1 entries are uninstalled directly through PackageHelper. Other entries
				// go through root checks: if both checkRootAccess and isRootGranted pass,
				// openUninstall runs. If only the first passes, the switch-confirm dialog opens;
				// otherwise the no-root dialog is shown.
				if (selectedApp.getPosition() == 1)
				{
					packageHelper.uninstallPackage(selectedApp.getPackageName());
				}
				else if (explorer.getPermissionChecker().checkRootAccess())
				{
					if (explorer.getPermissionChecker().isRootGranted())
					{
						// 需要显示界面
						explorer.openUninstall(selectedApp);
					}
					else
					{
						switchDialog = new SwitchConfirmListener(explorer);
						switchDialog.showSwitchDialog();
					}
				}
				else
				{
					uninstallDialog = new NorootDialogListener(explorer);
					uninstallDialog.show();
				}
			}
			else if (menuItems.get(position).equals(sendLabel))
			{
				System.out.println("AppExplorer_Menu.itemClick() " + "发送...");
				// Position 1 sends the file at the source dir; other entries send the
				// AppInfo's own file.
				if (selectedApp.getPosition() == 1)
				{
					apkInstaller.send(new File(selectedApp.getSourceDir()));
				}
				else
				{
					apkInstaller.send(selectedApp.getFile());
				}
			}
			else if (menuItems.get(position).equals(backupLabel))
			{
				backupHelper.showBackupDialog(selectedApp);
			}
		}
		catch (Exception e)
		{
			// A failure in any action is only printed, and the dismissal below still runs.
			e.printStackTrace();
		}
		// 点击列表中的选项后关闭该菜单
		dialog.dismiss();
	}

	/**
	 * Returning true consumes every event, which keeps ACTION_UP arriving after ACTION_DOWN. A
	 * press highlights the cancel row; a release restores its colours and closes the popup.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			menuLayout.getCancelButton().setBackgroundResource(R.drawable.button_selected);
			menuLayout.getCancelText().setTextColor(Color.WHITE);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			menuLayout.getCancelButton().setBackgroundResource(R.drawable.button_none);
			menuLayout.getCancelText().setTextColor(Color.parseColor("#24364f"));
			dialog.dismiss();
		}
		return true;
	}

}
