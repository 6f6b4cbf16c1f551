// Stands in for the renamed copy of Apache Commons Lang's StringUtils (com.talmeno.thirdpartysource.lang3): the two
// checks the classroom calls.
package com.talmeno.thirdpartysource.lang3;

public class StringUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }
}
