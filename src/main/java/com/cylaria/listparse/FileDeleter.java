/*
 * Removes a path recursively with rm through ShellExecutor, so the command runs under su once root
 * has been enabled. First the path is listed with ls and that line is parsed into an AppEntry.
 * Success is judged only by whether the path still exists afterwards.
 */
package com.cylaria.listparse;

import com.cylaria.listparse.model.AppEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileDeleter extends ShellExecutor {
	private AppLineParser parser = null;
	
	public FileDeleter(){
		this.parser = new AppLineParser();
	}
	
	private AppEntry readFileEntry(File file) {
		AppEntry fileEntry = null;
		// -d lists the path itself rather than its contents, so a directory yields one line, and
		// -Q puts the name in quotes in the output.
		String[] data = { "ls", "-a", "-l", "-d", "-Q", ShellExecutor.quoteArgument(file.getPath()) };
		InputStreamReader isReader;	
		try{
			isReader = new InputStreamReader(super.runCommand(data));
			BufferedReader bReader = new BufferedReader(isReader);
			String fileLine = bReader.readLine();
			if (fileLine != null && fileLine.length() > 0) {
				fileEntry = AppLineParser.parseLine(fileLine);
				fileEntry.resetPosition();
				fileEntry.setFile(new File(file, fileEntry.getSourcePath()));
			}	
			isReader.close();	
		}catch (IOException e) {
			e.printStackTrace();
		}
		// Null when ls printed nothing or the read failed.
		return fileEntry;
	}
	
	public final boolean deleteFile(File direcory) {
		readFileEntry(direcory);
		String[] cmd = { "rm", "-r", ShellExecutor.quoteArgument(direcory.getPath()) };
		super.runCommand(cmd);
		return !direcory.exists();
	}
}
