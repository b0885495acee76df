/*
 * Zips a directory tree into one archive: zipFolder opens the output stream and closes it
 * afterwards, while zipFile recurses through the tree, writing one entry per file and a
 * trailing-slash entry for each empty directory.
 */
package com.meldedex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 把srcDir目录（含子目录）压缩到zipPath
     */
    public static void zipFolder(String srcDir, String zipPath) throws Exception {
        File src = new File(srcDir);
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            // Entry names start with the source folder's own name, e.g. srcDir logs holding a.txt
            // gives the entry logs/a.txt.
            zipFile(src, src.getName(), zos);
        } finally {
            zos.close();
        }
    }

    private static void zipFile(File file, String name, ZipOutputStream zos) throws Exception {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; such a directory is stored like an empty
            // one.
            if (files == null || files.length == 0) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
                return;
            }
            for (File f : files) {
                zipFile(f, name + "/" + f.getName(), zos);
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                zos.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        zos.closeEntry();
    }
}
