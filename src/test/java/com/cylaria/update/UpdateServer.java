/*
 * Starts the Python server as a child process, checks its first output line, then copies later
 * output into a buffer on a background thread until close() stops the process.
 */
package com.cylaria.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Test helper: runs stubs/update_server.py offering an APK at an edition, until closed. */
public final class UpdateServer implements AutoCloseable {

	private final Process process;
	/**
	 * StringBuffer because the reader thread appends while log() reads.
	 */
	private final StringBuffer log = new StringBuffer();

	public UpdateServer(String apk, String edition) throws IOException {
		process = new ProcessBuilder("python3", "stubs/update_server.py", "--apk", apk, "--edition", edition)
				.redirectErrorStream(true).start();
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String first = output.readLine();
		// Null means the process ended before printing anything.
		if (first == null || !first.startsWith("update server on")) {
			throw new IOException("update server did not start: " + first);
		}
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = output.readLine()) != null;) {
					log.append(line).append('\n');
				}
			} catch (IOException e) {
				// the server ended
			}
		});
		// Daemon, so it never keeps the JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	/** The requests the server has answered so far. */
	public String log() {
		return log.toString();
	}

	@Override
	public void close() throws InterruptedException {
		process.destroy();
		// Blocks until the process has exited.
		process.waitFor();
	}
}
