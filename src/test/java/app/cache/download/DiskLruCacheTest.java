package app.cache.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The renamed disk LRU cache over glide's: an edit is kept under its key once committed; an aborted one is not. */
@RunWith(RobolectricTestRunner.class)
public class DiskLruCacheTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static void write(DiskLruCache.Editor editor, String text) throws Exception {
        Files.write(Paths.get(editor.iIiIiI11(0)), text.getBytes());
    }

    @Test
    public void aCommittedEditIsReadBackUnderItsKeyAndAnAbortedOneIsNot() throws Exception {
        File root = dir.getRoot();
        DiskLruCache cache = DiskLruCache.open(root, 1, 1, 1024 * 1024);
        DiskLruCache.Editor image = cache.edit("image");
        write(image, "image bytes");
        image.commit();
        DiskLruCache.Editor part = cache.edit("part");
        write(part, "partial");
        part.abort();
        assertNotNull("an aborted edit can start again", cache.edit("part"));

        DiskLruCache reopened = DiskLruCache.open(root, 1, 1, 1024 * 1024);
        DiskLruCache.Snapshot kept = reopened.get("image");
        assertNotNull("kept under its key", kept);
        assertEquals("image bytes", new String(Files.readAllBytes(Paths.get(kept.iIIIIiii(0)))));
        assertNull(reopened.get("part"));
    }
}
