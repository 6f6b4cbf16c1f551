/*
 * Holds two string helpers: random letters drawn from SOURCES, and swapping a host's first label
 * between its plain and -bak forms.
 */
package com.velmeren.utils;

import java.util.Random;

public class StringUtils {

	 public static final String SOURCES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	    /**
	     * min is 0 and max is 52, so each char is SOURCES at random.nextInt(52). A length of 0
	     * gives an empty string, and a negative length throws NegativeArraySizeException.
	     */
	    public static String generateRandomStr(Random random, int length) {
	        char[] buf = new char[length];
	        int min = 0;
	        int max = SOURCES.length();
	        for (int i = 0; i < length; i++) {
	            buf[i] = SOURCES.charAt(random.nextInt(max - min) + min);
	        }
	        return new String(buf);
	    }
	    /**
	     * Splits at the first dot, and the host must contain one or substring throws. Example:
	     * demo.a.b gives demo-bak.a.b, demo-bak.a.b gives demo.a.b, and x.a.b gives global.a.b.
	     */
	    public static String getBakHost(String host) {
	        String result = "";
	        int index = host.indexOf(".");
	        String preHost = host.substring(0, index);
	        String secPart = host.substring(index);
	        if ("global-bak".equals(preHost) || "testing-bak".equals(preHost) || "demo-bak".equals(preHost))
	            result = preHost.split("-bak")[0] + secPart;
	        else if ("global".equals(preHost) || "testing".equals(preHost) || "demo".equals(preHost)) {
	            result = preHost + "-bak" + secPart;
	        } else
	            result = "global" + secPart;
	        return result;
	    }
	}
