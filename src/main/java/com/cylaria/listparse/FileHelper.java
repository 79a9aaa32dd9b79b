package com.cylaria.listparse;

import java.io.File;
import java.io.IOException;

public final class FileHelper {
	/**
	 * Creates the file, and first its missing parent folders; failure is only logged.
	 */
	public static void createFile(File file) {
		File parent = file.getParentFile();
		// A bare name has no parent, so no folder is made.
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			// Returns false without an exception when the file already exists.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
