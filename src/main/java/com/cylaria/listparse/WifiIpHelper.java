/*
 * Reports the device's current Wi-Fi IPv4 address as dotted text.
 */
package com.cylaria.listparse;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiIpHelper {
	private Context context = null;
    private WifiManager wifiManager = null;
    
	public WifiIpHelper(Context context){
		this.context = context;
		this.wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	}  

    public final String getIpAddress() {   
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();   
        // The int holds the first octet in its low byte, so 0x0101A8C0 prints as 192.168.1.1.
        // Masking after each shift drops the sign bits. A value of 0 means no address, and null is
        // returned.
        int ip = wifiInfo.getIpAddress();   
        if (ip != 0)
        	return new StringBuilder(String.valueOf(ip & 0xFF)).append(".").   
                append((ip >> 8) & 0xFF).append(".").   
                append((ip >> 16) & 0xFF).append(".").   
                append((ip >> 24) & 0xFF).toString();   
        else   
        	return null;   
    } 
}
