/*
 * Runs a user-visible update check on a background thread. With no network it shows the offline
 * dialog. Otherwise it picks a version feed link from the controller's update type and the default
 * locale, fetches the remote app info into the controller, and shows either the download-info
 * dialog or the up-to-date dialog. Any exception shows the timeout dialog instead. The
 * controller's progress dialog must already exist, because it is cancelled at the end.
 */
package com.cylaria.update;

import android.os.Looper;

import com.cylaria.update2.VersionChecker;

final class CheckUpdateThread extends Thread{
	
	private UpdateController controller=null;

	CheckUpdateThread(UpdateController updateController){
		this.controller=updateController;
	}
	
	@Override
	public void run() {
		// Dialogs are created on this thread, so it needs its own Looper, and loop() at the end
		// keeps serving them.
		Looper.prepare();
		
		if(!UpdateController.isNetworkAvailable()){
			OfflineDialog dialog=new OfflineDialog(UpdateController.getContext());
			dialog.show();
		}else{
			try{
				controller.xmlFetcher=new VersionChecker(UpdateController.getContext());
				String link=null;
				// An update type other than 0 or 1 leaves link null.
				if(controller.updateType==0)
				link=(UpdateController.getLocaleTag().equals("zh-CN")?
						" http://updates.example/mobileXML/softShowXml.php?swid=2017":
							" http://updates.example/mobileXML/softShowXml.php?swid=11274");
				else if(controller.updateType==1){
					link=(UpdateController.getLocaleTag().equals("zh-CN")?
							"http://updates.example/mobileXML/softShowXml.php?swid=11275":
								"http://updates.example/mobileXML/softShowXml.php?swid=11276");
				}
				controller.updateInfo=VersionChecker.fetchAppInfo(link);
				if(controller.xmlFetcher.isNewerVersion(controller.updateInfo.getEdition())
						&&controller.updateInfo!=null){
					controller.downloadInfoDialog=new DownloadInfoDialog(controller);
					controller.downloadInfoDialog.show();
				}else{
					controller.newestVersionDialog=new NewestVersionDialog(UpdateController.getContext());
					controller.newestVersionDialog.show();
				}
			}catch(Exception e){
				controller.overtimeDialog=new OvertimeDialog(UpdateController.getContext(),controller.updateType);
				controller.overtimeDialog.show();
				UpdateController.apkParser.refresh();
				e.printStackTrace();
			}
		}
		controller.progressDialog.cancel();
		Looper.loop();
		super.run();
	}
}
