// Stand-in for fengyongge ImagePicker 1.x: only the members this app calls.
package com.zzti.fengyongge.imagepicker.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
