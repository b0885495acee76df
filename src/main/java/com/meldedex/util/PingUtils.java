/*
 * Checks reachability with InetAddress.isReachable under a 3000 ms timeout; an unresolvable host
 * or any exception is printed and reported as unreachable.
 */
package com.meldedex.util;

import java.net.InetAddress;

/**
 * 网络连通检测
 */
public class PingUtils {
    private static final int TIMEOUT = 3000;

    /**
     * ip 可达返回 true，不可达或地址无效返回 false
     */
    public static boolean pingIpAddress(String ip) {
        try {
            return InetAddress.getByName(ip).isReachable(TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
