package app.archive;

import java.io.IOException;
import java.io.InputStream;

/**
 * A named stream to be written into an archive directory.
 */
public interface ArchiveEntry {
    String getName();

    InputStream openStream() throws IOException;
}
