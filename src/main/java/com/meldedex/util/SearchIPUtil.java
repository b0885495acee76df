/*
 * Finds hosts on the phone's /24 subnet that accept a TCP connection on port 29031: the phone's
 * address prefix is joined with 1 to 254, a 32-thread pool tries each address, and every address
 * that connects becomes an IPBean.
 */
package com.meldedex.util;

import com.meldedex.bean.login.IPBean;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 扫描本机所在/24网段中开着数据库端口29031的地址（阻塞，最长约10秒）
 */
public class SearchIPUtil {

    private static final int PORT = 29031;
    private static final int CONNECT_TIMEOUT = 300;

    public List<IPBean> scan() {
        final List<String> found = Collections.synchronizedList(new ArrayList<String>());
        String hostIP = GetPhoneutils.getHostIP();
        if (hostIP == null) {
            return new ArrayList<>();
        }
        String prefix = hostIP.substring(0, hostIP.lastIndexOf('.') + 1);
        ExecutorService pool = Executors.newFixedThreadPool(32);
        for (int i = 1; i < 255; i++) {
            final String ip = prefix + i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    Socket socket = new Socket();
                    try {
                        // Each attempt is bounded by 300 ms; 254 addresses over 32 threads make
                        // about eight rounds, roughly 2.4 s when all time out.
                        socket.connect(new InetSocketAddress(ip, PORT), CONNECT_TIMEOUT);
                        found.add(ip);
                    } catch (Exception ignored) {
                    } finally {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
        pool.shutdown();
        try {
            // Waits at most 10 s for the queued attempts; shutdownNow then stops any still
            // running, so late answers may be missing.
            pool.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
        List<IPBean> list = new ArrayList<>();
        // Iterating a synchronizedList needs its lock held, since pool threads may still be
        // adding.
        synchronized (found) {
            for (String ip : found) {
                list.add(new IPBean(ip));
            }
        }
        LogUtils.d("扫描到数据库地址:" + found);
        return list;
    }
}
