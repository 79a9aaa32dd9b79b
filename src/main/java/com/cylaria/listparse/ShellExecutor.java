/*
 * Runs shell commands by starting a new su or sh process on each call, writing the command and an
 * exit line to its stdin, and returning its stdout. stderr is kept separate and is not in that
 * stream. Root takes two steps: checkRootAccess must succeed to mark root available, then
 * enableRoot switches runCommand and runScript to su. The caller owns the returned stream and
 * reads it to get the output.
 */
package com.cylaria.listparse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ShellExecutor {
	private boolean rootGranted = false;
	private boolean rootAvailable = false;

	private static Process startSuShell() {
		ProcessBuilder processBuilder = new ProcessBuilder();
		processBuilder.redirectErrorStream(false);
		String[] commands = { "su" };
		processBuilder.command(commands);
		try {
			return processBuilder.start();
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Each embedded quote becomes '\'', which closes the quoting, adds an escaped quote and
	 * reopens it, so it's turns into 'it'\''s'. Null becomes 'null'.
	 */
	public static String quoteArgument(String str){
		// single quotes keep the shell from expanding anything inside the argument
		return "'" + String.valueOf(str).replace("'", "'\\''") + "'";
	}
	
	private static InputStream runSuCommand(String command) {
		InputStream is = null;
		Process process = ShellExecutor.startSuShell();
		// Null when su cannot be started.
		if (process == null)
			return is;
		try {
			OutputStream osStream = process.getOutputStream();
			osStream.write((command + "\n").getBytes());
			osStream.flush();
			osStream.write("exit\n".getBytes());
			osStream.close();
			is = process.getInputStream();
			return is;
		} catch (IOException e) {
			e.printStackTrace();
			return is;
		}
	}

	private static InputStream runShCommand(String command) {
		try {
			Process process = startShShell();
			OutputStream osStream = process.getOutputStream();
			osStream.write((command + "\n").getBytes());
			osStream.flush();
			osStream.write("exit\n".getBytes());
			osStream.close();
			return process.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Process startShShell() {
		ProcessBuilder processBuilder = new ProcessBuilder();
		processBuilder.redirectErrorStream(false);
		// The - argument makes the shell read its commands from stdin.
		String[] shellParams = new String[] { "/system/bin/sh", "-" };
		processBuilder.command(shellParams);
		try {
			return processBuilder.start();
		} catch (IOException e) {
		}
		return null;
	}

	public final InputStream runCommand(String[] arguments) {
		String str = "";
		// Arguments are trimmed and joined with single spaces, and quoted arguments pass through
		// intact: {"rm", "-r", "'/a b'"} gives rm -r '/a b'.
		for (String data : arguments) {
			str += data.trim() + " ";
		}
		String cmd = str.trim();

		if (this.rootGranted)return runSuCommand(cmd);
		else return runShCommand(cmd);
	}

	public final InputStream runScript(String script) {
		String data = script.trim();

		if (this.rootGranted)return runSuCommand(data);
		else return runShCommand(data);
	}

	public final boolean isRootGranted() {
		return this.rootGranted;
	}

	public final void enableRoot() {
		if (this.rootAvailable)
			this.rootGranted = true;
	}

	public final void disableRoot() {
		if (this.rootAvailable)
			this.rootGranted = false;
	}

	public final boolean checkRootAccess() {
		InputStreamReader isReader;	
		try{
			// Root counts as available when su prints a non-empty first line for ls /data. Any
			// exception gives false, and a failed check does not clear an earlier success.
			isReader = new InputStreamReader(runSuCommand("ls /data"));
			BufferedReader bReader = new BufferedReader(isReader);
			String data = bReader.readLine();
			bReader.close();
			if ((data != null) && (data.length() > 0)){
				this.rootAvailable = true;
				return true;
			}
		}catch (Exception e) {}
		return false;		 
	}
}
