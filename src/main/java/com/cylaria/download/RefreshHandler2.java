/*
 * Turns any message it receives into a list refresh on the owner of its RefreshThread, running on
 * this handler's thread.
 */
package com.cylaria.download;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler2 extends Handler {
    private RefreshThread owner;
    
    RefreshHandler2(RefreshThread owner) {
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.owner.owner.refreshList();
    }
}
