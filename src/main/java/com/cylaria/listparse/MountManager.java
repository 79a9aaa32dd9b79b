/*
 * Reads the mount table by running mount through the shell, parses each line into an AppDetails,
 * and remounts a filesystem read-only or read-write. The constructor loads the list before
 * enableRoot can be called, so that first read goes through sh. The reloads inside
 * toggleWriteAccess run under su. Each reload replaces the list, so AppDetails taken earlier from
 * getMounts keep their old options.
 */
package com.cylaria.listparse;

import com.cylaria.listparse.model.AppDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public final class MountManager extends ShellExecutor {
	/**
	 * Raw list of AppDetails in the order mount printed them; it stays null if the first read
	 * fails.
	 */
	private ArrayList mounts = null;
	private final String optionReadOnly = "ro";
	private final String optionReadWrite = "rw";
	
	public MountManager(){
		loadMounts();
	}
	
	/**
	 * Returns the first entry whose device and mount point both match, or null.
	 */
	private AppDetails findMount(AppDetails compareMount) {
		for (Iterator it = mounts.iterator(); it.hasNext(); ) {
			AppDetails mount = (AppDetails)it.next();
			if (mount.getDevice().equals(compareMount.getDevice()) && mount.getMountPoint().equals(compareMount.getMountPoint()))
				return mount;
		}
		return null;
	}
	
	/**
	 * Expects "device on dir type fs (options)". The "on" and "type" tokens are skipped, so the
	 * fields map to device, mount point, type and options. For example,
	 * "/dev/block/mtd0 on /system type yaffs2 (ro,relatime)" gives options "ro,relatime". Lines
	 * without those words still map by position.
	 */
	private static AppDetails parseMountLine(String data){
		// index counts only kept tokens, so empty tokens from repeated spaces do not shift the
		// fields, and tokens after the fourth are ignored.
		int index = 0;
		AppDetails mount = new AppDetails();
		String[] split = data.split(" ");
		for (String entry : split) {
			entry = entry.trim();
			if ( (entry == null) || (entry.length() <= 0) || (entry.equals("on")) || (entry.equals("type")) )
				continue;
			switch(index){
				case 0 :
					mount.setDevice(entry);
					break;
				case 1:
					mount.setMountPoint(entry);
					break;
				case 2:
					mount.setType(entry);
					break;
				case 3:
					entry = entry.replace("(", "");
					entry = entry.replace(")", "");
					mount.setOptions(entry);
					break;
			}
			index++;
		}
		return mount;
	}
	
	private void loadMounts(){
		int index = 0;
		String dataLine = null;
		InputStreamReader isReader;
		BufferedReader bReader;
		try{
			isReader = new InputStreamReader(super.runScript("mount"));
			bReader = new BufferedReader(isReader);
			// A fresh list is filled and assigned only after the whole output is read, so an
			// IOException leaves the previous list in place.
			ArrayList mounts = new ArrayList();
			while(true){
				dataLine = bReader.readLine();
				// Reading stops at the first empty line or at end of stream. sortOrder is the
				// line's zero-based position.
				if ( (dataLine != null) && (dataLine.length() > 0) ){
					AppDetails mount = parseMountLine(dataLine);
					mount.setSortOrder(index);
					mounts.add(mount);
					index++;
				}else break;
			}
			isReader.close();
			this.mounts = mounts;
		}catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	public final ArrayList getMounts() 
	{ 
		return mounts; 
	}
	
	public final boolean toggleWriteAccess(AppDetails mount){
		String option = mount.getOptions();
        String[] readOnlyCommand = { "mount", "-o", "remount," + this.optionReadOnly, 
        		mount.getDevice(), mount.getMountPoint() };
        String[] readWriteCommand = { "mount", "-o", "remount," + this.optionReadWrite, 
        		mount.getDevice(), mount.getMountPoint() };
		// Without root nothing runs and the result is false. The current state comes from the
		// options prefix: "ro,relatime" runs mount -o remount,rw with the device and mount point.
		// A value starting with neither prefix changes nothing.
		if (super.isRootGranted()){
			if (option.startsWith(this.optionReadOnly)){
				super.runCommand(readWriteCommand);
				try {
					// A short pause before re-reading the mount table, whose result decides
					// success. The mount is found again by its device and mount point.
					Thread.sleep(150);
					loadMounts();
					// If the mount no longer appears, findMount returns null and the resulting
					// exception is caught, which gives false.
					AppDetails remounted = findMount(mount);
					if (remounted.getOptions().startsWith(this.optionReadWrite))
						return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (mount.getOptions().startsWith(this.optionReadWrite)){
				super.runCommand(readOnlyCommand);
				try {
					Thread.sleep(150);
					loadMounts();
					AppDetails remounted = findMount(mount);
					if (remounted.getOptions().startsWith(this.optionReadOnly))
						return true;
				} catch (Exception e) {
					e.printStackTrace();
				}			
			} 
		}
		return false;
	}
}
