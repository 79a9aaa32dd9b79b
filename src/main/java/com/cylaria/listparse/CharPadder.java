package com.cylaria.listparse;

import java.util.regex.Pattern;

public final class CharPadder {
    public static String padEachChar(final String input) {
    	final int digits = 4;
    	// splits on literal dots, each part is left padded to four characters
    	final String[] chars = Pattern.compile(".", Pattern.LITERAL).split(input);
    	final StringBuilder sb = new StringBuilder();
    	
	    	for (final String c : chars) {
			        // For example, "1.2" becomes "   1   2".
			        sb.append(String.format("%"+digits+"s", c));
	    	}
	    	
	        return sb.toString();
    }
}
