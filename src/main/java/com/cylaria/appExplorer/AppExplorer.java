/*
 * Lists installed apps in a user tab and a system tab, backed by static lists that other classes
 * can replace through the static setters. onCreate registers a package-removed receiver, starts an
 * ApkScanner thread, attaches an adapter over currentList and routes all header and tab touches to
 * onTouch. Typing in the search field rebuilds filteredList in onTextChanged, and afterTextChanged
 * then swaps in a filter adapter. onResume points currentList at the current tab's list and drops
 * any entry whose package name is held in removedPackage. Tab switches rebuild the adapter over
 * the chosen static list.
 */
package com.cylaria.appExplorer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cylaria.about.Cylaria_About;
import com.cylaria.appExplorer.view.AppExplorerLayout;
import com.cylaria.appExplorer.view.GuideLayout;
import com.cylaria.download.DownloadSource_Group;
import com.cylaria.listparse.FileDeleter;
import com.cylaria.listparse.model.AppInfo;

import java.util.ArrayList;

public class AppExplorer extends Activity implements TextWatcher, View.OnTouchListener {
	/**
	 * Static, so these lists outlive one instance; onCreate replaces all three with new empty
	 * lists, discarding anything set earlier through the setters.
	 */
	private static ArrayList currentList = null;
	private static ArrayList systemList = null;
	private static ArrayList userList = null;
	
	private AppExplorerLayout mainLayout = null;
	
	private ArrayList loadedList = null;
	
	private ArrayList filteredList = null;
	
	private AppListAdapter2 adapter = null;
	
	private AppListAdapter2 filterAdapter = null;
	
	AppMenuDialog2 menuDialog = null;
	
	AppInfo selectedApp = null;
	
	private ExplorerReceiver packageRemovedReceiver = null;
	
	/**
	 * Read in onResume, which keeps the text after its first 8 characters when it is longer than
	 * 9, e.g. "package:com.a.b" becomes "com.a.b".
	 */
	String removedPackage = null;
	
	private ApkScanner loaderThread = null;
	
	private FileDeleter permissionChecker = null;
	
	private IdentityDialogListener identityDialog = null;
	
	private boolean identityVerified = false;
	
	/**
	 * Holds the view id of the selected tab (R.id.appExplorer_user or R.id.appExplorer_system),
	 * not an index.
	 */
	private int currentTab = 0;
	
	private AppPreferences preferences = null;
	
	private AlertDialog guideDialog = null;
	
	private GuideLayout guideLayout = null;

	public static void setUserList( final ArrayList userList ) {
		AppExplorer.userList = userList;
	}
	
	public static ArrayList getCurrentList() {
		return currentList;
	}

	public static void setSystemList( final ArrayList systemList ) {
		AppExplorer.systemList = systemList;
	}

	/**
	 * Passed to setSelection each time the list gets a new adapter.
	 */
	int listPosition = 0;

	public final AppExplorerLayout getMainLayout() {
		return mainLayout;
	}

	/**
	 * The uninstall screen receives the package name under the extra key "apk_id".
	 */
	public final void openUninstall( final AppInfo app ) {
		final Intent intent = new Intent( AppExplorer.this, AppExplorer_Uninstall.class );
		intent.putExtra( "apk_id", app.getPackageName() );
		this.startActivity( intent );
	}

	/**
	 * Runs after onTextChanged has rebuilt filteredList; the adapter is replaced only when
	 * something matched, so a search with no match leaves the previous rows shown.
	 */
	public void afterTextChanged( final Editable s ) {
		//当过滤后有对象时
		if ( filteredList.size() > 0) {
			filterAdapter = new AppListAdapter2( this );
			filterAdapter.setItems( filteredList );
			mainLayout.getAppList().setAdapter( filterAdapter );
		}

	}

	public void beforeTextChanged( final CharSequence s, final int start, final int count, final int after ) {

	}

	public final AppListAdapter2 getAdapter() {
		return adapter;
	}

	public final FileDeleter getPermissionChecker() {
		return permissionChecker;
	}
	

	/**
	 * Both guide views route touches to onTouch, where a touch on the guide image id dismisses the
	 * dialog.
	 */
	public final void showGuide() {
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		guideLayout = new GuideLayout( this );
		guideLayout.getGuideImage().setOnTouchListener( this );
		guideLayout.getGuideButton().setOnTouchListener( this );
		guideDialog = new AlertDialog.Builder(this).create();
		guideDialog.show();
		// The content view is set after show(), because an AlertDialog installs its own layout
		// when first shown and would replace content set earlier.
		guideDialog.getWindow().setContentView( guideLayout.getGuideView() );
	}
	
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView below.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		//广播监听器
		this.packageRemovedReceiver = new ExplorerReceiver( this );
		//权限检测对象
		this.permissionChecker = new FileDeleter();
		
		//软键盘默认隐藏
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//广播过滤器 remove
		IntentFilter filter = new IntentFilter( Intent.ACTION_PACKAGE_REMOVED );
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		filter.addDataScheme( "package" );
		// Registered here and unregistered in onDestroy, so each created instance holds exactly
		// one registration.
		this.registerReceiver( this.packageRemovedReceiver, filter );
		this.preferences = new AppPreferences( this );

		// The screen starts on the user tab.
		currentTab = R.id.appExplorer_user;
		
		//初始化线程
		this.loaderThread = new ApkScanner( this );
		//线程已运行时停止扫描
		if (this.loaderThread.isAlive()) this.loaderThread.setScanning(false);
		//初始化头布局
		this.mainLayout = new AppExplorerLayout( this );
		setContentView( this.mainLayout.getRootView() );
		
		//初始化当前list
		currentList = new ArrayList();
		systemList = new ArrayList();
		userList = new ArrayList();


		if ( this.loadedList == null ) {
			// Scanning is switched on before start(); a Thread can be started only once, which
			// holds here because loaderThread was just created.
			loaderThread.setScanning(true);
			loaderThread.start();
		}

		//初始化包信息的adapter
		this.adapter = new AppListAdapter2( this );
		this.adapter.setItems( currentList );

		//包信息list加入信息
		this.mainLayout.getAppList().setAdapter( this.adapter );
		//设置包信息的点击事件
		this.mainLayout.getAppList().setOnItemClickListener( new AppItemClickListener( this ) );
		//list滚动到保存的位置
		this.mainLayout.getAppList().setSelection( listPosition );

		//搜索框文字监听
		this.mainLayout.getSearchEditText().addTextChangedListener(this);

		//列表滚动监听
		this.mainLayout.getAppList().setOnScrollListener( new ExplorerScrollListener( this ) );

		// Every header view shares this listener; onTouch tells them apart by view id.
		this.mainLayout.getIdentityLayout().setOnTouchListener( this );
		
		this.mainLayout.getAboutLayout().setOnTouchListener( this );
		
		this.mainLayout.getDownloadLayout().setOnTouchListener( this );
		
		this.mainLayout.getUserLayout().setOnTouchListener( this );
		
		this.mainLayout.getSystemLayout().setOnTouchListener( this );
		
		//根据身份设置头像和文字
		if ( this.identityVerified ) {
			if ( this.permissionChecker.isRootGranted() ) {
				this.mainLayout.getIdentityIcon().setBackgroundResource( R.drawable.icon_users_admin );
				this.mainLayout.getIdentityName().setText( R.string.appExplorer_user_admin );
			} else {
				this.mainLayout.getIdentityIcon().setBackgroundResource( R.drawable.icon_users_general );
				this.mainLayout.getIdentityName().setText( R.string.appExplorer_user_general );
			}
		} else {
			this.mainLayout.getIdentityIcon().setBackgroundResource( R.drawable.icon_users_general );
			this.mainLayout.getIdentityName().setText( R.string.appExplorer_user_general );
		}

		this.mainLayout.getIdentityLayout().setOnTouchListener( this );
		
	}

	@Override
	protected void onResume() {
		
		// Re-points the shared currentList at the static list of the selected tab before it is
		// patched below.
		if ( this.currentTab == R.id.appExplorer_system ) {
			currentList = this.systemList;
		} else if ( this.currentTab == R.id.appExplorer_user ) {
			currentList = this.userList;
		}
		
		// Any exception from the list updates is printed and swallowed, so super.onResume() below
		// is still reached.
		try {
			
			if ( currentList != null ) {
				// The name is stripped in place, so the filtered-list pass below compares against
				// the bare package name.
				if ( this.removedPackage != null && this.removedPackage.length() > 9 ) {
					this.removedPackage = this.removedPackage.substring( 8 );
					for ( int i = 0; i < currentList.size(); i++ ) {
						AppInfo tempApp = (AppInfo) currentList.get( i );
						if ( tempApp.getPackageName().equals( this.removedPackage ) ) {
							currentList.remove( tempApp );
						}
					}
					
					// The adapter is handed the patched list and refreshed.
					this.adapter.setItems( currentList );
				}

				this.adapter.notifyDataSetChanged();
			}
			
			// Only runs once a search has built filteredList and a package has been removed.
			if ( this.filteredList != null && this.removedPackage != null ) {
				for ( int i = 0; i < filteredList.size(); i++ ) {
					AppInfo tempApp = (AppInfo) filteredList.get( i );
					if ( tempApp.getPackageName().equals( this.removedPackage ) ) {
						filteredList.remove( i );
					}
				}
				
				this.filterAdapter.setItems( filteredList );
				this.filterAdapter.notifyDataSetChanged();
				
			}
			
		} catch ( final Exception e ) {
			
			e.printStackTrace();
		}

		// Called last, after the list updates; an Activity that skips it makes the platform throw.
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver in onCreate.
		this.unregisterReceiver( this.packageRemovedReceiver );
		super.onDestroy();
	}

	/**
	 * Rebuilds filteredList from scratch on each text change, scanning the current tab's whole
	 * list.
	 */
	public void onTextChanged( final CharSequence s, final int start, final int before, final int count ) {
		
		this.filteredList = new ArrayList();
		AppInfo tempApp;
		
		
		
		String fieldText = this.mainLayout.getSearchEditText().getText().toString();

		if ( this.currentTab == R.id.appExplorer_system ) {
			this.currentList = this.systemList;
		} else if ( this.currentTab == R.id.appExplorer_user ) {
			this.currentList = this.userList;
		}
		
		// An exception ends the scan, leaving filteredList with only the matches found before it.
		try {
			
			

			for (  Object tempObj : this.currentList ) {
				
				tempApp = (AppInfo) tempObj;
				final String tempName = tempApp.getName();
				
				// A name matches if it equals the query ignoring case, starts with it ignoring
				// case, or contains the query or field text case-sensitively; e.g. "cam" matches
				// "Camera" through the prefix test, but not "myCamera", since contains is
				// case-sensitive.
				if ( tempName.equalsIgnoreCase( s.toString() ) || tempName.toLowerCase().startsWith( s.toString().toLowerCase() ) || tempName.contains( s.toString() ) || tempName.contains( fieldText ) ) {
					filteredList.add( tempApp );
				}
				
			}
		
		} catch ( final Exception e ) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onTouch( final View v, final MotionEvent event ) {

		// Identity button: pressed look on down; on up it runs a root check, showing the identity
		// dialog and setting identityVerified on success, else a no-root dialog.
		if ( v.getId() == R.id.appExplorer_identity ) {
			switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				mainLayout.getIdentityLayout().setBackgroundResource( R.drawable.button_selected );
				mainLayout.getIdentityName().setTextColor( Color.WHITE );
				break;
				
			case MotionEvent.ACTION_UP:
				
				mainLayout.getIdentityLayout().setBackgroundResource( R.drawable.button_none );
				mainLayout.getIdentityName().setTextColor( Color.parseColor( "#666666" ) );
				// checkRootAccess runs on the UI thread inside the touch event.
				if ( this.permissionChecker.checkRootAccess() ) {
					
					identityVerified = true;
					identityDialog = new IdentityDialogListener( this );
					identityDialog.show();
					break;
					
				} else {
					
					final NorootDialogListener norootDialog = new NorootDialogListener( this );
					norootDialog.show();
					
				}
				break;
				
			case MotionEvent.ACTION_CANCEL:
				mainLayout.getIdentityLayout().setBackgroundResource( R.drawable.button_none );
				mainLayout.getIdentityName().setTextColor( Color.parseColor( "#666666" ) );
				break;

			default:
				break;

			}

		} else if ( v.getId() == R.id.appExplorer_about ) {
			
			// Opens the about screen on ACTION_UP after restoring the button's normal background.
			switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				mainLayout.getAboutLayout().setBackgroundResource( R.drawable.button_selected );
				break;
				
			case MotionEvent.ACTION_UP:
				mainLayout.getAboutLayout().setBackgroundResource( R.drawable.button_none );
				final Intent intent = new Intent( AppExplorer.this, Cylaria_About.class );
				startActivity( intent );
				break;
				
			case MotionEvent.ACTION_CANCEL:
				mainLayout.getAboutLayout().setBackgroundResource( R.drawable.button_none );
				mainLayout.getIdentityName().setTextColor( Color.parseColor( "#666666" ) );
				break;
				
			default:
				break;
			}
		} else if ( v.getId() == R.id.appExplorer_download ) {
			
			// Opens the download sources screen on ACTION_UP.
			switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				mainLayout.getDownloadLayout().setBackgroundResource( R.drawable.button_selected );
				break;

			case MotionEvent.ACTION_UP:
				mainLayout.getDownloadLayout().setBackgroundResource( R.drawable.button_none );
				final Intent intent = new Intent( AppExplorer.this, DownloadSource_Group.class );
				startActivity( intent );
				break;

			default:
				break;
			}

		}  else if ( v.getId() == R.id.appExplorer_user ) {

			// Touches on the tab that is already selected are ignored.
			if ( this.currentTab != R.id.appExplorer_user ) {

				switch ( event.getAction() ) {
				case MotionEvent.ACTION_DOWN:

					mainLayout.getUserLayout().setBackgroundResource( R.drawable.left_selected );
					mainLayout.getUserText().setTextColor( Color.WHITE );
					break;

				case MotionEvent.ACTION_UP:

					mainLayout.getSystemLayout().setBackgroundResource( R.drawable.right_none );
					mainLayout.getSystemText().setTextColor( Color.parseColor( "#184d80" ) );
					// currentTab and currentList change before the list is rebuilt, so onResume
					// and the search read the new tab.
					currentTab = R.id.appExplorer_user;
					
					currentList = this.userList;
					
					// size() is called before the null check, so a null list would throw first; an
					// empty list shows the empty view and takes the old adapter off the list.
					if ( currentList.size() == 0 || currentList == null ) {
						mainLayout.getEmptyText().setVisibility( View.VISIBLE );
						mainLayout.getAppList().setAdapter( null );
						break;
					}
					
					mainLayout.getEmptyText().setVisibility( View.GONE );
					
					// Each switch builds a new adapter and re-attaches the click and scroll
					// listeners before restoring listPosition.
					this.adapter = new AppListAdapter2( this );
					this.adapter.setItems( currentList );
					mainLayout.getAppList().setAdapter( this.adapter );
					mainLayout.getAppList().setOnItemClickListener( new AppItemClickListener( this ) );
					mainLayout.getAppList().setSelection( listPosition );
					mainLayout.getAppList().setOnScrollListener( new ExplorerScrollListener( this ) );
					adapter.notifyDataSetChanged();

					break;

				case MotionEvent.ACTION_CANCEL:
					break;

				default:
					break;
				}

			}

		} else if ( v.getId() == R.id.appExplorer_system ) {

			if ( this.currentTab != R.id.appExplorer_system ) {

				switch ( event.getAction() ) {
				case MotionEvent.ACTION_DOWN:

					mainLayout.getSystemLayout().setBackgroundResource( R.drawable.right_selected );
					mainLayout.getSystemText().setTextColor( Color.WHITE );
					break;

				case MotionEvent.ACTION_UP:

					mainLayout.getUserLayout().setBackgroundResource( R.drawable.left_none );
					mainLayout.getUserText().setTextColor( Color.parseColor( "#184d80" ) );

					// Unlike the user tab, this branch has no empty-list branch, so an empty
					// system list still gets an adapter.
					currentTab = R.id.appExplorer_system;
					
					currentList = this.systemList;

					// The user tab's empty view is hidden.
					mainLayout.getEmptyText().setVisibility( View.GONE );
					this.adapter = new AppListAdapter2( this );
					this.adapter.setItems( currentList );
					mainLayout.getAppList().setAdapter( this.adapter );
					mainLayout.getAppList().setOnItemClickListener( new AppItemClickListener( this ) );
					mainLayout.getAppList().setSelection( listPosition );
					mainLayout.getAppList().setOnScrollListener( new ExplorerScrollListener( this ) );

					adapter.notifyDataSetChanged();

					break;

				case MotionEvent.ACTION_CANCEL:
					break;

				default:
					break;
				}

			}

		} else if ( v.getId() == R.id.guide_appexplorer ) {
			guideDialog.dismiss();
		}

		// Consumes every event for all registered views, so each gesture's ACTION_UP arrives here.
		return true;

	}

}
