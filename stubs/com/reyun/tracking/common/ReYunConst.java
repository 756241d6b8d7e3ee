// Stand-in for ReYun's tracking SDK constants (com.reyun.tracking.common.ReYunConst), which no
// registry serves: holds the debug switch the tracker sets, and nothing else.
package com.reyun.tracking.common;

public class ReYunConst {
    public static boolean DebugMode = false;
}
