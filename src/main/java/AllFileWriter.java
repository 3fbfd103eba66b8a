/*
 * Writes one UTF-8 HTML table page per file node of an LpTree, mirroring its directories under the
 * output folder. printAll stores the column headers in a field that printFile reads, then printDir
 * recurses through directories and hands leaf files to printFile.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

public class AllFileWriter extends HtmlWriter {
	private String[] headers = null;

	public void printAll(LpTree tree, String outdir, String[] headers, String cssPath) {
		this.headers = headers;
		DefaultMutableTreeNode dirTree = (DefaultMutableTreeNode)tree.getModel().getRoot();
		printDir(dirTree, outdir, cssPath);
	}
	
	// Print directory
	public void printDir(DefaultMutableTreeNode tree, String outdir, String cssPath) {
		ChromeFile dir = (ChromeFile)tree.getUserObject();
		String path = "";
		// Adds one "../" per directory level so the stylesheet resolves from the page, so level 2
		// with "style.css" gives "../../style.css".
		for (int i = 0; i < dir.getLevel(); i++) {
			path += "../";
		}
		path += cssPath;
		// Only the last folder is created, since the recursion has already made its parents before
		// reaching it.
		new File(outdir).mkdir();

		for (int i = 0; i < tree.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)tree.getChildAt(i);
			ChromeFile file = (ChromeFile)child.getUserObject();
			String filename = new File(outdir, file.getName()).toString();
			if (file.isDirectory()) {
				printDir(child, filename, cssPath);
			} else { 
				printFile(outdir, file, path);
			}
		}
	}

	// write all entities of a file to its own html file
	private void printFile(String outdir, ChromeFile file, String path) {
		String outfile = null;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		
		try {
			outfile = new File(outdir, file.getName() + ".html").toString();
			File f = new File(outfile);
			f.createNewFile();
			fos = new FileOutputStream(f);
			osw = new OutputStreamWriter(fos, "UTF-8");

			writeHtmlHeader(osw, path);
			writeAbstractName(osw, file);
			writeFilename(osw, file);
			writeTableHeader(osw, headers);
			
			// Rows come out in the hash table's iteration order, not the order of the source file.
			Hashtable info = file.makeHash();
			Iterator it = info.values().iterator();
			while (it.hasNext()) {
				Entity entity = (Entity)it.next();
				writeTableRow(osw, entity);
			}

			writeTableFooter(osw);
			writeHtmlFooter(osw);
			osw.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Any write failure ends the whole program with status 2.
			System.exit(2);
		}
	}
}
