/*
 * Checks GzipFiles.writeEntries with three entries in one call: one whose stream fails, one
 * normal, and one whose name climbs out of the target folder. Only the normal one may appear, as
 * gzip data that GZIPInputStream inflates back to the exact input bytes.
 */
package app.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GzipFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds an entry with the given name; null content makes openStream throw IOException, so
     * that entry cannot be read.
     */
    static ArchiveEntry entry(String name, byte[] content) {
        return new ArchiveEntry() {
            public String getName() { return name; }
            public InputStream openStream() throws IOException {
                if (content == null) throw new IOException("unreadable");
                return new ByteArrayInputStream(content);
            }
        };
    }

    @Test
    public void writesEachReadableEntryInsideTheFolderAsGzip() throws Exception {
        File dir = folder.newFolder("sessions");
        // Twelve bytes repeated 2000 times, so the round trip covers a 24000-byte body.
        byte[] log = "session log\n".repeat(2000).getBytes(StandardCharsets.UTF_8);
        GzipFiles.writeEntries(dir, List.of(entry("broken", null), entry("log.gz", log),
                entry("../outside.gz", log)));

        try (InputStream in = new GZIPInputStream(new FileInputStream(new File(dir, "log.gz")))) {
            assertArrayEquals(log, in.readAllBytes());
        }
        assertFalse(new File(dir, "broken").exists());
        // From the sessions folder, ../outside.gz would resolve into the temporary root, so this
        // is where an escaping write would show up.
        assertFalse(new File(folder.getRoot(), "outside.gz").exists());
    }
}
