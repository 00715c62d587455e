/*
 * Holds one static string for the whole process, set through setValue.
 */
package jp.ne.valrevex.util;

public class SharedState {

    private static String value;
    public static void setValue(String s) { value = s; }
}
