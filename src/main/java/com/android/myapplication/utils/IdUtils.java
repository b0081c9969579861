/*
 * Hashes a character sequence to a 64-bit long, mixing in each char by XOR and then multiplying,
 * with overflow wrapping.
 */
package com.android.myapplication.utils;

public class IdUtils {

    private IdUtils() {
    }

    /**
     * Generates a 64-bit hash value for a given input.
     */
    public static long hashString64Bit(CharSequence str) {
        long result = 0xcbf29ce484222325L;

        // Null gives 0, while an empty sequence returns the starting seed unchanged.
        if (str == null) {
            return 0;
        }

        for (int i = 0, len = str.length(); i < len; i++) {
            result ^= str.charAt(i);
            result *= 0x100000001b3L;
        }
        return result;
    }

}
