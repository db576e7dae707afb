/*
 * Writes streams out as gzip files. writeEntries resolves each entry name against a directory and
 * hands only names that land under that directory to copyToGzip. copyToGzip then streams the bytes
 * through a GZIPOutputStream into the file. writeEntries opens and closes each entry's stream,
 * while copyToGzip closes only the file it writes.
 */
package app.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class GzipFiles {

    public static void copyToGzip(InputStream source, File dest) throws IOException {

        // A null source returns before the destination file is created, so nothing is written.
        if (source == null)
            return;

        byte[] buffer = new byte[8 * 1024];

        GZIPOutputStream out = null;

        try {
            out = new GZIPOutputStream(new FileOutputStream(dest));
            int n;
            while ((n = source.read(buffer)) > 0)
                out.write(buffer, 0, n);
            // finish writes the remaining compressed data and the gzip trailer before the stream
            // is closed.
            out.finish();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }


    public static void writeEntries(File dir, List<ArchiveEntry> entries) {

        for (ArchiveEntry entry : entries) {
            InputStream in = null;
            try {
                in = entry.openStream();
                if (in != null) {
                    File outFile = new File(dir, entry.getName());
                    if (isInside(dir, outFile))
                        copyToGzip(in, outFile);
                }
            } catch (IOException e) {
                // ignore ..
            } finally {
                IoUtils.closeQuietly(in);
            }
        }

    }

    private static boolean isInside(File dir, File file) throws IOException {
        File base = (dir != null ? dir : new File("")).getCanonicalFile();
        // Example: dir /out and name ../x resolve to /x, whose parents never equal /out, so the
        // entry is skipped.
        for (File f = file.getCanonicalFile().getParentFile(); f != null; f = f.getParentFile()) {
            if (f.equals(base))
                return true;
        }
        return false;
    }
}
