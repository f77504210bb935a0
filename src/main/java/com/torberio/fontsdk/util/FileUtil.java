/*
 * Reads zip archives with ZipInputStream. unzipApk walks every entry and copies each TTF under a
 * name built from md5. unzipTmpTTf copies the first file entry to a fixed path. Both use copy,
 * which streams the current entry until it ends.
 */
package com.torberio.fontsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the font SDK's zip archives: a font package (.apk) holding TTF files and a zipped
 * preview TTF.
 */
public class FileUtil {

	/**
	 * Extracts the TTF files of a font package into destDir: an entry whose name ends with
	 * "en.ttf" becomes &lt;md5&gt;-en.ttf, any other ".ttf" entry &lt;md5&gt;-zh.ttf.
	 */
	public static void unzipApk(String sourceFile, String destDir, String md5) throws IOException {
		new File(destDir).mkdirs();
		ZipInputStream zip = new ZipInputStream(new FileInputStream(sourceFile));
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				// Lower-casing makes the match case-insensitive, so "Font_EN.TTF" counts as an en
				// file.
				String name = entry.getName().toLowerCase();
				if (entry.isDirectory() || !name.endsWith(".ttf")) {
					continue;
				}
				// Every non-en TTF maps to the same name, so when a package has several, the last
				// one extracted overwrites the others.
				String suffix = name.endsWith("en.ttf") ? "-en.ttf" : "-zh.ttf";
				copy(zip, new File(destDir, md5 + suffix));
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * Extracts the first file of a downloaded preview zip to targetPath and deletes the zip.
	 */
	public static void unzipTmpTTf(String tmpFile, String targetPath) throws IOException {
		ZipInputStream zip = new ZipInputStream(new FileInputStream(tmpFile));
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					copy(zip, new File(targetPath));
					break;
				}
			}
		} finally {
			zip.close();
		}
		// The zip is deleted only after the copy succeeds; an exception leaves it in place.
		new File(tmpFile).delete();
	}

	private static void copy(InputStream in, File target) throws IOException {
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int count;
			// On a ZipInputStream, read returns -1 at the end of the current entry rather than the
			// archive, so copy writes exactly one entry.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
		}
	}
}
