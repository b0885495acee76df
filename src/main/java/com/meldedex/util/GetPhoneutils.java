/*
 * Finds the device's IPv4 address by walking each network interface and its addresses in the order
 * the system reports them.
 */
package com.meldedex.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class GetPhoneutils {

    /**
     * 本机第一个非回环的IPv4地址，没有时返回null
     */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while enumerating is logged and turns into a null result.
            LogUtils.e("获取IP失败:" + e.getMessage());
        }
        return null;
    }
}
