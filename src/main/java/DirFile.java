import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/** A directory of the two packs */
public class DirFile extends ChromeFile {
	public boolean isDirectory() {
		return true;
	}

	/** true when any file below differs */
	public boolean isDiff() {
		Iterator it = children().iterator();
		while (it.hasNext()) {
			if (((ChromeFile)it.next()).isDiff()) { return true; }
		}
		return false;
	}

	/** A child for every name found on either side, sorted by name */
	public Vector children() {
		// The set merges names present on both sides into one child and sorts them.
		TreeSet names = new TreeSet();
		for (int i = 0; i < files.length; i++) {
			// File.list() gives null for a missing side or a non-directory, which is skipped.
			String[] list = (files[i] == null) ? null : files[i].list();
			if (list != null) { names.addAll(Arrays.asList(list)); }
		}

		Vector children = new Vector();
		Iterator it = names.iterator();
		while (it.hasNext()) {
			String name = (String)it.next();
			File[] f = new File[files.length];
			boolean dir = false;
			for (int i = 0; i < files.length; i++) {
				if (files[i] != null && new File(files[i], name).exists()) {
					f[i] = new File(files[i], name);
					// The child becomes a DirFile when either side is a directory, even if the
					// other side is a plain file.
					dir |= f[i].isDirectory();
				}
			}
			// Only a lowercase ".dtd" ending makes a DtdFile.
			ChromeFile child = dir ? new DirFile() : name.endsWith(".dtd") ? new DtdFile() : new UnknownFile();
			// The root's "" path makes children "/name".
			children.add(child.init(f, path + "/" + name));
		}
		return children;
	}
}
