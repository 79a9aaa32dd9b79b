package com.cylaria.listparse;

import com.cylaria.listparse.model.AppEntry;

import java.util.ArrayList;

/**
 * Parses one line of an "ls -l" listing into an AppEntry, using either the wide layout (more
 * than 6 fields) or the compact layout.
 */
public final class AppLineParser {

	/*分割包名字符串
	 * 返回对象 AppEntry*/
	public static  AppEntry parseLine(String input) {

		int numFields = 0;

		//查找文件路径开始的位置
		int pathIndex = input.indexOf(":");
		
		System.out.println("名称：" + input);
		//分割包信息与包路径信息
		String appInfo = null;
		String appPath = null;
		// No colon: everything before the first double quote is the field list, the rest (quote
		// kept) is the path text.
		if (pathIndex < 0) {
			
			//查找文字段内容开始的位置
			int nameIndex = input.indexOf("\"");
			System.out.println("字段:" + nameIndex);
			//分割包信息与字段内容
			appInfo = input.substring(0, nameIndex);
			appPath = input.substring(nameIndex);
		} else {
			// With a colon, the cut falls 3 characters after it; e.g. "a b c:/x" keeps ":/x" minus
			// two leading characters in appInfo, so the first 3 characters from the colon stay
			// with the fields.
			appInfo = input.substring(0, pathIndex + 3).trim();
			appPath = input.substring(pathIndex + 3).trim();
		}

		//分割包信息字符串
		String[] splitLine = appInfo.split(" ");
		ArrayList<String> fieldsList = new ArrayList<String>();
		for (String temp : splitLine) {
			temp = temp.trim();
			if (temp != null && temp.length() > 0) {
				fieldsList.add(temp); 
			}
		}
		numFields = fieldsList.size();
		AppEntry appEntry = null;
		// More than 6 non-empty fields selects the wide layout; 6 or fewer take the compact one.
		if (numFields > 6) {
			//填充包对象
			appEntry = parseExtendedFields(fieldsList);
			
			//判断link标志
			if ( appEntry.getLink()){
				// A link's path text holds "source -> target"; each side is wrapped in one
				// quote or bracket character that is stripped below.
				pathIndex = appPath.indexOf("->");
				String sourcePath = appPath.trim().substring(0,pathIndex);
				String targetPath = appPath.trim().substring(pathIndex + "->".length());
				sourcePath = sourcePath.trim().substring(1, sourcePath.trim().length() - 1);
				targetPath = targetPath.trim().substring(1, targetPath.trim().length() - 1);
				appEntry.setSourcePath(sourcePath);
				appEntry.setTargetPath(targetPath);
			}else {
				// The end index uses the untrimmed length, so this assumes appPath has no trailing
				// space; it strips the first and last character.
				appEntry.setSourcePath(appPath.trim().substring(1, appPath.length() - 1));
				appEntry.setTargetPath("");
			}
		} else {
			appEntry = parseCompactFields(fieldsList);
			
			//判断link标志
			if (appEntry.getLink()) {
				// Compact layout keeps both sides as written, only trimmed, without stripping
				// wrapper characters.
				pathIndex = appPath.indexOf("->");
				String sourcePath = appPath.substring(0,pathIndex).trim();
				String targetPath = appPath.substring(pathIndex + "->".length()).trim();
				appEntry.setSourcePath(sourcePath);
				appEntry.setTargetPath(targetPath);
			} else {
				appEntry.setSourcePath(appPath);
				appEntry.setTargetPath("");
			}
		}

		return appEntry;
	}

	//填充list全内容信息step:7
	private static  AppEntry parseExtendedFields(ArrayList<String> fieldsList) {

		AppEntry appEntry = new AppEntry();

		for (int i = 0; i < fieldsList.size(); i++) {
			String temp = fieldsList.get(i);
			switch (i) {
			case 0:
				// The first character of field 0 is a flag: "d" marks a directory, "l" a link; the
				// permissions are the rest, e.g. "lrwxrwxrwx" gives a link with "rwxrwxrwx".
				if (temp != null && temp.toLowerCase().startsWith("d")) {
					appEntry.setDirectory(true);
				}else {
					appEntry.setDirectory(false);
				}
				if (temp != null && temp.toLowerCase().startsWith("l")) {
					appEntry.setLink(true);
				}else {
					appEntry.setLink(false);
				}
				appEntry.setPermissions(temp.substring(1));
				break;
			case 1:
				break;
			case 2:
				appEntry.setOwner(temp);
				break;
			case 3:
				appEntry.setGroup(temp);
				break;
			case 4:
				try {
					// A non-numeric size becomes 0 instead of aborting the parse.
					appEntry.setSize(Integer.parseInt(temp));
				} catch ( final Exception e ) {
					appEntry.setSize(0);
					e.printStackTrace();
				}
				break;
			case 5:
				break;
			case 6:
				break;
			case 7:
				temp.contains(":");
				break;
			}
		}

		return appEntry;
	}

	/**
	 * Compact positions: 0 flags plus permissions, 1 owner, 2 group, 3 size.
	 */
	private static  AppEntry parseCompactFields(ArrayList<String> fieldsList) {

		AppEntry appEntry = new AppEntry();

		// Insert "0" at index 3 to align the fields when the list is short
		if (fieldsList.size() < 6) fieldsList.add(3, "0");

		int fieldCount = 0;
		for (String temp : fieldsList) {
			if (temp != null && temp.length() > 0) {
				switch (fieldCount) {
				case 0:
					if (temp.toLowerCase().startsWith("d")) {
						appEntry.setDirectory(true);
					}else {
						appEntry.setDirectory(false);
					}
					if (temp.toLowerCase().startsWith("l")) {
						appEntry.setLink(true);
					}else {
						appEntry.setLink(false);
					}
					appEntry.setPermissions(temp.substring(1));
					break;
				case 1:
					appEntry.setOwner(temp);
					break;
				case 2:
					appEntry.setGroup(temp);
					break;
				case 3:
					//解析失败时大小为0
					try {
						// Size falls back to 0 when field 3 is not a whole number.
						appEntry.setSize(Integer.parseInt(temp));

					} catch ( final Exception e ) {
						appEntry.setSize(0);
					}
					break;
				}
				fieldCount++;
			}
		}

		return appEntry;
	}

}
