/*
 * Holds one public static, non-final string that any code may read or reassign.
 */
package com.bz.updatedomestic.pluginloader;

public class ExtraParams {
    public static String gameId = "48194";
}
