// Stand-in for the Baidu Navigation SDK's LogUtil: the switch for its debug logging (off).
package com.baidu.navisdk.util.common;

public class LogUtil {
    public static boolean LOGGABLE = false;
}
