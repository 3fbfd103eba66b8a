import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

public class DiffWriter extends HtmlWriter {
	private String[] headers = null;

	public void printDiff(LpTree tree, String outfile, String[] headers, String path) {
		this.headers = headers;
		
		try {
			FileOutputStream fos = new FileOutputStream(outfile);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");

			// write html header
			writeHtmlHeader(osw, path);

			// print diff entities
			DefaultMutableTreeNode dirTree = (DefaultMutableTreeNode)tree.getModel().getRoot();
			// Every file's rows go into this one stream, between a single header and a single
			// footer.
			printDir(dirTree, osw);

			// write html footer
			writeHtmlFooter(osw);
			osw.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure ends the program with status 2.
			System.exit(2);
		}
	}
	
	// Print directory
	public void printDir(DefaultMutableTreeNode tree, Writer osw) {
		for (int i = 0; i < tree.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)tree.getChildAt(i);
			ChromeFile file = (ChromeFile)child.getUserObject();
			if (file.isDirectory()) {
				printDir(child, osw);
			} else {
				printFile(file, osw);
			}
		}
	}

	// print the entities of a file that differ
	private void printFile(ChromeFile file, Writer osw) {
		if (file.isDiff() == false) { return; }		// Skip if no diff in it
		
		// If this table is empty, nothing is written for the file, not even its name or table
		// header.
		Hashtable info = file.makeUndiffHash(Entity.MATCH);
		if (info.size() == 0) { return; }			// Skip if no diff found

		// write file name
		writeAbstractName(osw, file);
		writeFilename(osw, file);
		writeTableHeader(osw, headers);

		// write table rows
		Iterator it = info.values().iterator();
		while (it.hasNext()) {
			Entity entity = (Entity)it.next();
			writeTableRow(osw, entity);
		}
		writeTableFooter(osw);
	}
}
