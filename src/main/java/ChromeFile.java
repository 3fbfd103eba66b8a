import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

/** One file or directory of the two language packs: files[i] is side i (0 old, 1 new), null where a side lacks it */
public abstract class ChromeFile {
	protected File[] files;
	protected String path;	// path inside the pack, such as /browser/about.dtd; "" for the root

	public ChromeFile init(File[] files, String path) {
		this.files = files;
		this.path = path;
		return this;
	}

	public String getName() {
		// Everything after the last slash, e.g. "/browser/about.dtd" gives "about.dtd"; the root
		// path "" gives "".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public String getPath() {
		return path;
	}

	public File getFile(int index) {
		return files[index];
	}

	/** How deep below the pack's root, 0 for the root */
	public int getLevel() {
		// "/browser/about.dtd" splits into "", "browser", "about.dtd", giving level 2; "" splits
		// into one empty piece, giving 0.
		return path.split("/").length - 1;
	}

	public abstract boolean isDirectory();

	public abstract boolean isDiff();

	/** Hashtable of entities by key */
	public Hashtable makeHash() {
		// Empty here, so makeUndiffHash of a type that does not override this is always empty.
		return new Hashtable();
	}

	/** Entities of makeHash() whose state is not the given state */
	public Hashtable makeUndiffHash(int state) {
		Hashtable ret = new Hashtable();
		// makeHash() is called anew on every call and is not cached.
		Iterator it = makeHash().values().iterator();
		while (it.hasNext()) {
			Entity entity = (Entity)it.next();
			if (entity.getState() != state) {
				ret.put(entity.getKey(), entity);
			}
		}
		return ret;
	}
}
