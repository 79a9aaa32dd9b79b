/*
 * Shows the details of an available update in a custom dialog: name, version, size, a plain-text
 * description and an icon fetched over HTTP from the info's image path. Releasing the download
 * area dismisses the dialog, but only if the file path ends in ".apk". It then starts a download
 * into the app's private data directory with a notifier as callback and opens the download list
 * screen. The close area only dismisses. show() must run before any touch, because it creates the
 * dialog and looks up the views that onTouch uses.
 */
package com.cylaria.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.appExplorer.R;
import com.cylaria.download.DownloadManager;
import com.cylaria.download.DownloadSource_Group;
import com.cylaria.download.apk.DownloadNotifier;
import com.cylaria.update.model.AppInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DownloadInfoDialog implements OnTouchListener{
	
	private Context context=null;
	private TextView contentText=null;
	private ImageView imageView=null;
	private LinearLayout downloadLayout=null;
	private LinearLayout closeLayout=null;
	private TextView downloadText=null;
	private TextView closeText=null;
	private TextView appNameText=null;
	private TextView editionText=null;
	private TextView softText=null;
	private View view=null;
	private AlertDialog dialog=null;
	private AppInfo updateInfo=null;

	/**
	 * The info is read from the controller once here, so the controller must hold fetched info
	 * before this is constructed.
	 */
	public DownloadInfoDialog(UpdateController controller){
		context=UpdateController.getContext();
		updateInfo=controller.getUpdateInfo();
	}
	
	/**
	 * Issues a blocking GET for the image path; on IOException it logs the error and returns null.
	 */
	private HttpEntity fetchImageEntity(){
		HttpEntity entity=null;
		try{
			DefaultHttpClient client=new DefaultHttpClient();
			HttpGet request=new HttpGet(updateInfo.getImagePath());
			HttpResponse response=client.execute(request);
			entity=response.getEntity();
		}catch(IOException e){
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * If the fetch returned null, the resulting NullPointerException is caught as well, so this
	 * returns null and the image view stays empty.
	 */
	private Bitmap loadImage(){
		Bitmap bitmap=null;
		try{
			InputStream content=fetchImageEntity().getContent();
			bitmap=BitmapFactory.decodeStream(content);
			content.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public final void show(){
		// The dialog is shown before setContentView so that its window exists to receive the
		// custom layout.
		dialog=new AlertDialog.Builder(context).create();
		dialog.show();
		view=LayoutInflater.from(context).inflate(R.layout.update_downloadinfo, null);
		dialog.getWindow().setContentView(view);
		contentText=(TextView)view.findViewById(R.id.update_content);
		appNameText=(TextView)view.findViewById(R.id.update_appname);
		editionText=(TextView)view.findViewById(R.id.update_edition);
		softText=(TextView)view.findViewById(R.id.update_soft);
		downloadLayout=(LinearLayout)view.findViewById(R.id.update_now_download_layout);
		closeLayout=(LinearLayout)view.findViewById(R.id.update_close_download_layout);
		downloadText=(TextView)view.findViewById(R.id.update_now_download_text);
		closeText=(TextView)view.findViewById(R.id.update_close_download_text);
		imageView=(ImageView)view.findViewById(R.id.update_image);
		downloadLayout.setOnTouchListener(this);
		closeLayout.setOnTouchListener(this);
		appNameText.setText(context.getResources().getString(R.string.update_appname)+updateInfo.getName());
		editionText.setText(context.getResources().getString(R.string.update_edition)+updateInfo.getEdition());
		softText.setText(context.getResources().getString(R.string.update_soft)+updateInfo.getSoftwareSize());
		// strip HTML line breaks, entities and tags, and cut the text to 500 characters
		String description=updateInfo.getDescription();
		String plainDescription;
		if(description!=null&&!description.trim().equals("")){
			// Example: "<p>A &amp; B</p><br /> C" becomes "A  B\nC". First "<br /> " with its
			// trailing space becomes a newline, then entities of 1 to 10 letters are removed, then
			// every remaining tag.
			plainDescription=description.replaceAll("<br /> ", "\n").replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "");
			// Longer text keeps its first 500 characters plus "...", 503 characters in all.
			if(plainDescription.length()>500){
				plainDescription=plainDescription.substring(0, 500)+"...";
			}
		}else{
			// A null or blank description shows as empty text.
			plainDescription="";
		}
		contentText.setText(plainDescription);
		imageView.setImageBitmap(loadImage());
	}
	
	/**
	 * Returning true consumes each event, so a layout that got ACTION_DOWN also receives the
	 * matching ACTION_UP.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		
		case R.id.update_now_download_layout:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				downloadLayout.setBackgroundResource(R.drawable.button_selected);
				downloadText.setTextColor(Color.WHITE);
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				downloadLayout.setBackgroundResource(R.drawable.button_none);
				downloadText.setTextColor(Color.parseColor("#184d80"));
				// A path not ending in ".apk" restores the button style but starts nothing and
				// leaves the dialog open.
				if(updateInfo.getFilepath().endsWith(".apk")){
					dialog.dismiss();
					File downloadFile=new File(updateInfo.getFilepath());
					// The target keeps the remote file's name, under "/data/data/" plus the
					// package name.
					File targetFile=new File("/data/data/"+context.getPackageName(),downloadFile.getName());
					
					DownloadNotifier notifier=new DownloadNotifier(context);
					
					DownloadManager downloader=new DownloadManager(context);
					downloader.setTargetFile(targetFile);
					downloader.setLink(updateInfo.getFilepath());
					downloader.setCallback(notifier);
					// The icon is fetched over the network a second time here for the download.
					downloader.setIcon(loadImage());
					downloader.startDownload();
					
					Intent downloadList=new Intent(context,DownloadSource_Group.class);
					context.startActivity(downloadList);
				}
			}
			break;
		case R.id.update_close_download_layout:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				closeLayout.setBackgroundResource(R.drawable.button_selected);
				closeText.setTextColor(Color.WHITE);
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				closeLayout.setBackgroundResource(R.drawable.button_none);
				closeText.setTextColor(Color.parseColor("#184d80"));
				dialog.dismiss();
			}
			break;
		}
		return true;
	}
}
