/*
 * Walks the archive's entries in order, creating directories and copying each file entry's bytes
 * into dir. An entry whose canonical path falls outside dir stops extraction with false. Entries
 * written before it stay in place.
 */
package com.pc.camera.versionupgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip archives.
 */
public class ZipUtil {

    /** Extracts every entry of the zip file into dir; false on any error. */
    public static boolean unZipFile(String dir, String zipPath) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                String base = new File(dir).getCanonicalPath() + File.separator;
                // Appending the separator to both sides stops a sibling name from passing the
                // prefix test. For example, base /a/b/ rejects /a/bx/.
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Parent folders are created here because an archive may list a file before its
                // directory entry, or without one.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
