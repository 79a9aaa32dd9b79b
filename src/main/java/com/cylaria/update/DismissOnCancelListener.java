/*
 * Dismisses the controller's progress dialog when that dialog is cancelled; showLinkingDialog
 * registers it.
 */
package com.cylaria.update;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class DismissOnCancelListener implements OnCancelListener{

	private UpdateController controller=null;
	
	DismissOnCancelListener(UpdateController controller){
		this.controller=controller;
	}
	
	public void onCancel(DialogInterface dialog) {
		controller.progressDialog.dismiss();
	}

}
