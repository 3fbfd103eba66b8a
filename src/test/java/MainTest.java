/*
 * Runs Main end to end on two small packs built in a temporary folder and checks the HTML it
 * writes, then parses one DTD directly. The @Before method rebuilds the fixture before each test,
 * and the TemporaryFolder rule deletes it afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.management.UnixOperatingSystemMXBean;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String oldDir, newDir;

	private File write(String path, String text) throws Exception {
		// Parent directories are created first, since each fixture path is nested under old/ or
		// new/.
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
		return f;
	}

	@Before
	public void packs() throws Exception {
		oldDir = tmp.getRoot() + "/old";
		newDir = tmp.getRoot() + "/new";
		// The old and new about.dtd share one entity, change one, and each hold one the other
		// lacks; extra.dtd exists only on the new side.
		write("old/browser/about.dtd", "<!ENTITY same \"Same\">\n<!ENTITY changed \"Old\">\n<!ENTITY removed \"Gone\">\n");
		write("new/browser/about.dtd", "<!ENTITY same \"Same\">\n<!ENTITY changed \"&brandShortName; <b>Help</b>\">\n<!ENTITY added \"New\">\n");
		write("new/browser/extra.dtd", "<!ENTITY extra \"Extra\">\n");
		write("old/match.dtd", "<!ENTITY a \"A\">\n");
		// match.dtd differs in bytes only by a comment, and readme.txt differs in content but is
		// not a DTD.
		write("new/match.dtd", "<!-- note -->\n<!ENTITY a \"A\">\n");
		write("old/readme.txt", "x\n");
		write("new/readme.txt", "y\n");
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(tmp.getRoot(), path).toPath());
	}

	@Test
	public void diffListsWhatDiffers() throws Exception {
		Main.main(new String[] { "-diff", oldDir, newDir, tmp.getRoot() + "/diff.html" });
		String page = read("diff.html");
		assertTrue(page.contains("<h2>/browser/about.dtd</h2>"));
		// The changed value shows that &, < and > reach the page escaped.
		assertTrue(page.contains("<td>changed</td><td>Old</td><td>&amp;brandShortName; &lt;b&gt;Help&lt;/b&gt;</td>"));
		assertTrue(page.contains("<td>added</td><td></td><td>New</td>"));
		assertTrue(page.contains("<td>removed</td><td>Gone</td><td></td>"));
		assertTrue(page.contains("<td>extra</td>"));
		assertFalse(page.contains("<td>same</td>"));
		// The diff page is expected to leave out both match.dtd and readme.txt, even though their
		// bytes differ.
		assertFalse(page.contains("match.dtd"));
		assertFalse(page.contains("readme.txt"));
	}

	@Test
	public void allWritesAPageAFile() throws Exception {
		Main.main(new String[] { "-all", oldDir, newDir, tmp.getRoot() + "/all" });
		String page = read("all/browser/about.dtd.html");
		assertTrue(page.contains("href=\"../style.css\""));
		assertTrue(page.contains("<td>same</td><td>Same</td><td>Same</td>"));
		assertTrue(read("all/browser/extra.dtd.html").contains("<td>extra</td>"));
		assertTrue(read("all/match.dtd.html").contains("href=\"style.css\""));
		assertTrue(read("all/readme.txt.html").contains("<h2>/readme.txt</h2>"));
	}

	@Test
	public void dtdReadsMultiLineAndSingleQuotedValues() throws Exception {
		// The four entities are a two-line value, an unquoted value, an unclosed quote, and a
		// single-quoted value holding double quotes; only the first and last are expected to be
		// kept.
		File f = write("a.dtd", "<!ENTITY multi \"first\n  second\">\n<!ENTITY none nothing>\n<!ENTITY half \"oops>\n<!ENTITY single 'say \"hi\"'>\n");
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
		// Counting open descriptors before and after makeHash requires the parser to close the DTD
		// file it reads; the cast needs a Unix-like JVM.
		long open = os.getOpenFileDescriptorCount();
		Hashtable hash = new DtdFile().init(new File[] { f, null }, "/a.dtd").makeHash();
		assertEquals(open, os.getOpenFileDescriptorCount());
		assertEquals(2, hash.size());
		// The newline is dropped but the following spaces are kept.
		assertEquals("first  second", ((Entity)hash.get("multi")).getValue(0));
		assertEquals("say \"hi\"", ((Entity)hash.get("single")).getValue(0));
	}
}
