import java.io.File;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** The old and the new language pack as one tree of ChromeFile nodes */
public class LpTree extends JTree {
	public LpTree(String olddir, String newdir) {
		// Side 0 is the old pack and side 1 the new one. The root path is "".
		super(makeNode(new DirFile().init(new File[] { new File(olddir), new File(newdir) }, "")));
	}

	/**
	 * The whole tree is built at construction, so every directory on both sides is listed once
	 * here.
	 */
	private static DefaultMutableTreeNode makeNode(ChromeFile file) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(file);
		if (file.isDirectory()) {
			Iterator it = ((DirFile)file).children().iterator();
			while (it.hasNext()) {
				node.add(makeNode((ChromeFile)it.next()));
			}
		}
		return node;
	}
}
