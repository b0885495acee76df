package com.meldedex.ui.set.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meldedex.AppTestBase;
import com.meldedex.R;
import com.meldedex.standin.ftp.FtpStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipFile;

public class SettingActivityTest extends AppTestBase {

    /** 上传日志 zips the databases and the running log and puts both on the FTP host the code names (mapped by the tests' hosts file). */
    @Test
    public void uploadSendsDatabaseAndLogsToFtpHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path link = Paths.get(System.getenv("ANDROID_DATA"), "data", app.getPackageName());
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, Paths.get(app.getApplicationInfo().dataDir));
        FtpStandIn ftp = new FtpStandIn(15671, Files.createTempDirectory("ftp").toFile());
        try {
            login(openLogin(), "1001", "123456");
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.uploadRelativeLayout).performClick();
            waitFor("the FTP upload", () -> ftp.files().size() == 2);
            List<File> got = ftp.files();
            got.sort((a, b) -> a.getName().length() - b.getName().length());
            assertTrue(got.get(0).getName().matches("\\d{14}_android_phone_10001_0\\.zip"));
            assertTrue(got.get(1).getName().matches("\\d{14}_android_10001_0_RunningLog\\.zip"));
            try (ZipFile zip = new ZipFile(got.get(0))) {
                assertNotNull(zip.getEntry("databases/" + app.getDatabasePath("x").getParentFile().list()[0]));
            }
        } finally {
            ftp.stop();
        }
    }
}
