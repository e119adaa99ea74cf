/*
 * Writes a zip with one 10000-byte entry named Page1.png before each test, then checks extraction
 * to a file and reading into a MemoryFile. Lookups match names with case ignored; a missing entry
 * gives false or null and leaves no output.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;

import android.os.MemoryFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MemoryFileUtil's zip and memory-file calls, on a zip whose entry spans several 4 KB reads. */
@RunWith(RobolectricTestRunner.class)
public class MemoryFileUtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * 10000 bytes take three 4 KB reads: 4096, 4096 and 1808.
     */
    private final byte[] page = new byte[10000];
    private ZipFile zip;

    @Before
    public void writeZip() throws Exception {
        // Seed 1 makes the bytes the same on every run.
        new Random(1).nextBytes(page);
        File f = tmp.newFile("book.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            z.putNextEntry(new ZipEntry("Page1.png"));
            z.write(page);
        }
        zip = new ZipFile(f);
    }

    @Test
    public void extractsByNameOrCaseAndFailsOnMissing() throws Exception {
        // The exact name and a case-flipped one both find the entry.
        for (String name : new String[] {"Page1.png", "pAGE1.PNG"}) {
            File out = new File(tmp.getRoot(), name + ".out");
            assertTrue(MemoryFileUtil.extractFileFromZip(zip, name, out.getPath()));
            assertArrayEquals(page, Files.readAllBytes(out.toPath()));
        }
        File none = new File(tmp.getRoot(), "none");
        assertFalse(MemoryFileUtil.extractFileFromZip(zip, "page2.png", none.getPath()));
        // A failed lookup creates no output file.
        assertFalse(none.exists());
    }

    @Test
    public void readsEntryIntoMemoryFile() throws Exception {
        MemoryFile m = MemoryFileUtil.getMemoryFileFromZip(zip, "Page1.png");
        byte[] read = new byte[m.length()];
        m.readBytes(read, 0, 0, read.length);
        assertArrayEquals(page, read);
        // The descriptor is checked while the memory file is still open.
        assertTrue(MemoryFileUtil.getFileDescriptor(m).valid());
        m.close();
        assertNull(MemoryFileUtil.getMemoryFileFromZip(zip, "page2.png"));
    }
}
