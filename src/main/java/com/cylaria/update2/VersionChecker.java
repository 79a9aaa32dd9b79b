/*
 * Downloads and parses an update description and compares version strings against the installed
 * version. fetchAppInfo is static and needs no context: it reads the URL as UTF-8 XML and returns
 * the AppInfo filled by UpdateXmlHandler. isNewerVersion reads this package's versionName through
 * the context given to the constructor and compares it with a remote version after both pass
 * through CharPadder.padEachChar.
 */
package com.cylaria.update2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.cylaria.listparse.CharPadder;
import com.cylaria.update.model.AppInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class VersionChecker {

	private Context context = null;

	public VersionChecker(Context context) {
		this.context = context;
	}

	/**
	 * Returns null when the package manager cannot find this package; the error is only printed.
	 */
	private String getVersionName() {
		String versionName = null;
		PackageInfo info = null;
		try {
			final PackageManager manager = context.getPackageManager();
			info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static AppInfo fetchAppInfo(String url) throws IOException,
			ParserConfigurationException, SAXException {
		URL xmlUrl = new URL(url);
		final UpdateXmlHandler handler = new UpdateXmlHandler();
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser supply local names, which the handler compares
		// against.
		factory.setNamespaceAware(true);
		final SAXParser xmlParser = factory.newSAXParser();
		final XMLReader xmlReader = xmlParser.getXMLReader();
		// External entities are replaced by empty input so the document cannot load other resources.
		xmlReader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		final InputStreamReader reader = new InputStreamReader(
				xmlUrl.openStream(), "utf-8");
		final InputSource inputSource = new InputSource(reader);
		xmlReader.setContentHandler(handler);
		// The reader, and with it the URL stream, is closed in finally even when parsing throws;
		// parse errors propagate to the caller.
		try {
			xmlReader.parse(inputSource);
		} finally {
			reader.close();
		}
		return handler.getInfo();
	}

	/**
	 * <p>
	 * Tells whether the given version is newer than the installed one.
	 * </p>
	 */
	public final boolean isNewerVersion(String remoteVersion) {
		final String localPadVersion = CharPadder
				.padEachChar(getVersionName());
		final String remotePadVersion = CharPadder.padEachChar(remoteVersion);
		// The comparison is lexicographic on the padded strings, by String.compareTo.
		final int differValue = localPadVersion.compareTo(remotePadVersion);
		int result = 0;
		if (differValue < 0) {
			result = 1;
		} else if (differValue > 0) {
			result = -1;
		} else {
			result = 0;
		}
		// Only a negative difference, meaning the local padded text sorts before the remote one,
		// yields true. For example, a compareTo result of -3 sets result to 1 and returns true,
		// while 0 or any positive value returns false.
		return (result == 1) ? true : false;
	}

}
