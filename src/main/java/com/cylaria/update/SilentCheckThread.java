/*
 * Runs a background update check with no progress, offline or error feedback. It picks the feed
 * link from the update type and locale and fetches the app info into the controller. It shows the
 * download-info dialog only when a newer version exists. Failures are only logged.
 */
package com.cylaria.update;

import android.os.Looper;

import com.cylaria.update2.VersionChecker;

final class SilentCheckThread extends Thread{
	
	private UpdateController controller=null;
	
	SilentCheckThread(UpdateController controller){
		this.controller=controller;
	}

	@Override
	public void run() {
		// The thread prepares and runs its own Looper so that dialogs can be created on it.
		Looper.prepare();

		try{
			controller.xmlFetcher=new VersionChecker(UpdateController.getContext());
			String link=null;
			if(controller.updateType==0)
			link=(UpdateController.getLocaleTag().equals("zh-CN")?
					"http://updates.example/mobileXML/softShowXml.php?swid=2017":
						"http://updates.example/mobileXML/softShowXml.php?swid=11274");
			else if(controller.updateType==1){
				link=(UpdateController.getLocaleTag().equals("zh-CN")?
						"http://updates.example/mobileXML/softShowXml.php?swid=11275":
							"http://updates.example/mobileXML/softShowXml.php?swid=11276");
			}
			controller.updateInfo=VersionChecker.fetchAppInfo(link);
			if(controller.xmlFetcher.isNewerVersion(controller.updateInfo.getEdition())){
				if(controller.updateInfo!=null){
					controller.downloadInfoDialog=new DownloadInfoDialog(controller);
					controller.downloadInfoDialog.show();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Looper.loop();
		super.run();
	}
}
