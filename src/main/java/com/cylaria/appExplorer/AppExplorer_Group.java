/*
 * Hosts two tab screens inside one window, embedding each child activity's decor view in the
 * content area through the LocalActivityManager. onCreate builds the tab bar, shows tab 1 (the app
 * list), then decides from the stored update method and last update time whether to start an
 * update check, and finally starts a PreloadThread. Touches on the two tab buttons switch tabs on
 * ACTION_UP. switchTab clears the content area, restyles both buttons, starts the child activity
 * under the tab number as its id and adds its view.
 */
package com.cylaria.appExplorer;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cylaria.appExplorer.view.GroupLayout;
import com.cylaria.preload.PreloadThread;
import com.cylaria.update.UpdateController;
import com.cylaria.update.UpdatePreferences;

import java.util.Calendar;

public class AppExplorer_Group extends ActivityGroup implements View.OnTouchListener {
	
	private GroupLayout tabLayout = null;
	
	private LinearLayout contentLayout = null;
	
	/**
	 * 0 matches no tab, so the first switchTab(1) call in onCreate is not skipped.
	 */
	private int currentTab = 0;
	
	private UpdatePreferences updatePreferences = null;
	
	@Override
	protected void onCreate( final Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		
		tabLayout = new GroupLayout( this );
		
		contentLayout = tabLayout.getGroupLayout();
		
		setContentView( tabLayout.getRootView() );
		
		tabLayout.getApplicationLayout().setOnTouchListener( this );
		tabLayout.getInstallPackageLayout().setOnTouchListener( this );

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		switchTab( 1 );
		
		updatePreferences = new UpdatePreferences(this);
		
		final Calendar updateDate = Calendar.getInstance();
		// The stored last update time is read as epoch milliseconds, then split into year, month
		// and day of month.
		updateDate.setTimeInMillis(updatePreferences.getLastUpdateTime());
		
		int updateYear = updateDate.get( Calendar.YEAR );
		int updateMonth = updateDate.get( Calendar.MONTH );
		int updateDay = updateDate.get( Calendar.DATE );
		
		final Calendar currDate = Calendar.getInstance();
		// Method 0 checks when the calendar year or month has moved on; method 1 checks with 0
		// when the year or month has moved on, else with 1 once the day of month is more than 6
		// past; method 3 always checks; any other value, including 2, never does.
		switch ( updatePreferences.getUpdateMethod() ) {
		case 0:
			
			if ( currDate.get( Calendar.YEAR ) > updateYear ) {
				( new UpdateController( AppExplorer_Group.this, 1 ) ).startCheck();
			} else {
				if ( currDate.get( Calendar.MONTH ) > updateMonth ) {
					( new UpdateController( AppExplorer_Group.this, 1 ) ).startCheck();
				}
			}
			
			break;

		case 1:
			
			// E.g. last update on day 5 and today day 12 of the same month: 12 > 11, so the second
			// branch checks with 1; day 11 would not.
			if ( currDate.get( Calendar.YEAR ) > updateYear || currDate.get( Calendar.MONTH ) > updateMonth ) {
				
				( new UpdateController( AppExplorer_Group.this, 0 ) ).startCheck();

			} else if ( currDate.get( Calendar.DATE ) > updateDay + 6 ) {
				
				( new UpdateController( AppExplorer_Group.this, 1 ) ).startCheck();

			}
			
			break;

		case 3:
			
			( new UpdateController( AppExplorer_Group.this, 1 ) ).startCheck();
			
			break;

		default:
			break;
		}
		
		(new PreloadThread( this )).start();
	}

	@Override
	public boolean onTouch( final View v, final MotionEvent event ) {
		
		switch ( v.getId() ) {
		case R.id.layout_appExplorer_application:
			// Tabs switch only on ACTION_UP; returning true below keeps the gesture's later events
			// coming here.
			if ( event.getAction() == MotionEvent.ACTION_UP ) {
				switchTab( 1 );
			}
			break;
			
		case R.id.layout_appExplorer_installPackage:
			if ( event.getAction() == MotionEvent.ACTION_UP ) {
				switchTab( 2 );
			}
			break;

		default:
			break;
		}
		
		return true;
	}
	
	private void switchTab( final int tabId ) {
		
		// Re-selecting the shown tab does nothing, so its child activity is not restarted.
		if ( currentTab == tabId ) {
			return;
		}
		
		// The previous tab's view is removed before the new one is added, so the area only ever
		// holds one tab.
		contentLayout.removeAllViews();
		
		Intent intent = null;
		
		switch ( tabId ) {
		case 1:
			tabLayout.getApplicationLayout().setBackgroundResource( R.drawable.tab_selected );
			tabLayout.getApplicationText().setTextColor( Color.WHITE );
			tabLayout.getInstallPackageLayout().setBackgroundResource( R.drawable.tab_none );
			tabLayout.getInstallPackageText().setTextColor( Color.parseColor( "#184d80" ) );
			intent = new Intent( this, AppExplorer.class );
			break;
		case 2:
			tabLayout.getApplicationLayout().setBackgroundResource( R.drawable.tab_none );
			tabLayout.getApplicationText().setTextColor( Color.parseColor( "#184d80" ) );
			tabLayout.getInstallPackageLayout().setBackgroundResource( R.drawable.tab_selected );
			tabLayout.getInstallPackageText().setTextColor( Color.WHITE );
			intent = new Intent( this, AppExplorer_InstallPackage.class );
			break;

		default:
			break;
		}
		
		currentTab = tabId;
		
		intent.addFlags( Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY );
		// The tab number as a string ("1" or "2") is the child activity's id in the
		// LocalActivityManager; its window's decor view is what gets embedded.
		final View tabView = getLocalActivityManager().startActivity( currentTab + "", intent ).getDecorView();
		tabView.setFocusable( false );
		contentLayout.addView( tabView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		
	}
}
