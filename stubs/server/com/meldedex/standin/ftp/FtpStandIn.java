// Stands in for the log upload FTP host of util/UploadUtil and FTPUploadUtil (ftp-host.example:15671, user
// "uploader", folder YunPosDB/CY/): a real FTP server (Apache FtpServer) on loopback keeping the files it gets.
package com.meldedex.standin.ftp;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FtpStandIn {
    public static final String USER = "uploader", PASSWORD = "FTP_PASSWORD";
    private final FtpServer server;
    private final Listener listener;
    private final File root;

    /** root is the user's home; uploads land in root/YunPosDB/CY. */
    public FtpStandIn(int port, File root) throws Exception {
        this.root = root;
        new File(root, "YunPosDB/CY").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        lf.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        listener = lf.createListener();
        factory.addListener("default", listener);
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(root.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
    }

    public int getPort() {
        return listener.getPort();
    }

    /** The files uploaded so far. */
    public List<File> files() {
        File[] got = new File(root, "YunPosDB/CY").listFiles();
        return got == null ? new ArrayList<>() : new ArrayList<>(List.of(got));
    }

    public void stop() {
        server.stop();
    }
}
