/*
 * Shows the about screen, whose update row and image both open an update linking dialog. onCreate
 * inflates the layout and registers the activity as touch listener for both views, and onTouch
 * dispatches on the touched view's id. The update row is drawn pressed on ACTION_DOWN and restored
 * on ACTION_UP or ACTION_CANCEL. On ACTION_UP each view builds an UpdateController, passing 0 for
 * the image and 1 for the update row, and calls showLinkingDialog.
 */
package com.cylaria.about;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;
import com.cylaria.update.UpdateController;

public class Cylaria_About extends Activity implements View.OnTouchListener {
	
	private LinearLayout updateButton = null;
	
	private TextView updateText = null;
	
	private ImageView xdaImage = null;
	
	@Override
	public void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.about );
		
		updateButton = (LinearLayout) findViewById( R.id.about_update );
		
		updateText = (TextView) findViewById( R.id.about_update_text );
		
		xdaImage = (ImageView) findViewById( R.id.download_xda );
		
		updateButton.setOnTouchListener( this );
		
		xdaImage.setOnTouchListener( this );
		
	}

	@Override
	public boolean onTouch( final View v, final MotionEvent event ) {
		
		
		// The image has no pressed look, so only ACTION_UP does anything here.
		if(v.getId() == R.id.download_xda){
			switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				break;
				
			case MotionEvent.ACTION_UP:
				
				( new UpdateController( Cylaria_About.this, 0 ) ).showLinkingDialog();
				break;
				
			default:
				break;
			}
			}else if(v.getId() == R.id.about_update){
			
				switch ( event.getAction() ) {
				case MotionEvent.ACTION_DOWN:
					updateButton.setBackgroundResource( R.drawable.profiles_about_button_selected );
					updateText.setTextColor( Color.WHITE );
					break;
					
				case MotionEvent.ACTION_CANCEL:
					updateButton.setBackgroundResource( R.drawable.profiles_about_button_none );
					updateText.setTextColor( Color.parseColor( "#546F94" ) );
					break;
					
				case MotionEvent.ACTION_UP:
					updateButton.setBackgroundResource( R.drawable.profiles_about_button_none );
					updateText.setTextColor( Color.parseColor( "#546F94" ) );
					( new UpdateController( Cylaria_About.this, 1 ) ).showLinkingDialog();
					break;
					
				default:
					break;
				}
			}
		
		// Returning true on ACTION_DOWN is what makes the rest of the gesture, including
		// ACTION_UP, reach this listener.
		return true;
	}

}
