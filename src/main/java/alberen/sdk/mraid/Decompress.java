/*
 * Extracts every entry of one zip into a folder named by string concatenation, making two passes
 * over the entries. The first pass only decides whether the "mraid/" prefix must be added. The
 * second pass creates directories and copies file contents in 8 KB chunks. An exception stops the
 * whole extraction at the failing entry and is reported through DebugTrack, and the zip is always
 * closed.
 */
package alberen.sdk.mraid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import alberen.sdk.DebugTrack;

/**
 * Unpacks a cached MRAID creative (a .zip) next to the zip file.
 *
 * CreativeCaching passes the zip path and the same path without ".zip" as destDir, and stores
 * destDir as the creative path. DisplayAds then opens destDir + "mraid/index.html" with no
 * separator in between. So every entry is written to destDir + entryName (a plain string join),
 * and an archive that has no top "mraid/" folder gets one, which makes that path resolve: for
 * /cache/abc.zip holding mraid/index.html (or just index.html) the page lands at
 * /cache/abcmraid/index.html.
 */
public class Decompress {

	private static final String MRAID_FOLDER = "mraid/";

	private String zipFile;
	private String destDir;

	public Decompress(String zipFile, String destDir) {
		this.zipFile = zipFile;
		this.destDir = destDir;
	}

	public void unzip() {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);

			// A first pass tells whether the archive already has the "mraid/" folder.
			boolean hasMraidFolder = false;
			Enumeration<? extends ZipEntry> names = zip.entries();
			while (names.hasMoreElements()) {
				// Only a name that starts with "mraid/" counts, so an archive holding
				// "x/mraid/index.html" still gets the prefix added.
				if (entryName(names.nextElement()).startsWith(MRAID_FOLDER)) {
					hasMraidFolder = true;
					break;
				}
			}
			String prefix = destDir + (hasMraidFolder ? "" : MRAID_FOLDER);

			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entryName(entry);
				// Entries that would leave the destination are skipped.
				if (name.length() == 0 || name.startsWith("/") || ("/" + name + "/").contains("/../"))
					continue;

				File target = new File(prefix + name);
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				File parent = target.getParentFile();
				// Parent folders are created here as well, because a zip can list files without
				// separate directory entries.
				if (parent != null && !parent.isDirectory())
					parent.mkdirs();

				InputStream in = null;
				OutputStream out = null;
				try {
					in = zip.getInputStream(entry);
					out = new FileOutputStream(target);
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "unzip()", zipFile, "", "", "", "Decompress", 0);
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// Zip tools on some systems write "\" separators; they are read as "/".
	private static String entryName(ZipEntry entry) {
		return entry.getName().replace('\\', '/');
	}
}
