/*
 * Builds each piece of report HTML as a string and sends it to the caller's Writer, escaping every
 * key, value and path on the way. A page starts with writeHtmlHeader and ends with
 * writeHtmlFooter, and table rows go between writeTableHeader and writeTableFooter.
 */
import java.io.File;
import java.io.IOException;
import java.io.Writer;

/** HTML pieces of the reports; keys, values and paths are escaped */
public class HtmlWriter {
	public void writeHtmlHeader(Writer osw, String cssPath) {
		write(osw, "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">\n"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + escape(cssPath) + "\">\n</head><body>\n");
	}

	public void writeAbstractName(Writer osw, ChromeFile file) {
		write(osw, "<h2>" + escape(file.getPath()) + "</h2>\n");
	}

	public void writeFilename(Writer osw, ChromeFile file) {
		// The old side's path goes on the first line and the new side's on the second, with "-"
		// for a side that lacks the file.
		write(osw, "<p>" + filename(file.getFile(0)) + "<br>\n" + filename(file.getFile(1)) + "</p>\n");
	}

	public void writeTableHeader(Writer osw, String[] headers) {
		String s = "<table border=\"1\">\n<tr>";
		for (int i = 0; i < headers.length; i++) {
			s += "<th>" + escape(headers[i]) + "</th>";
		}
		write(osw, s + "</tr>\n");
	}

	public void writeTableRow(Writer osw, Entity entity) {
		write(osw, "<tr><td>" + escape(entity.getKey()) + "</td><td>" + escape(entity.getValue(0))
				+ "</td><td>" + escape(entity.getValue(1)) + "</td></tr>\n");
	}

	public void writeTableFooter(Writer osw) {
		write(osw, "</table>\n");
	}

	public void writeHtmlFooter(Writer osw) {
		write(osw, "</body></html>\n");
	}

	private String filename(File f) {
		return (f == null) ? "-" : escape(f.getPath());
	}

	private String escape(String s) {
		// A null value becomes an empty cell, as for an entity present on one side only.
		if (s == null) { return ""; }
		// The & is replaced first so that the ampersands of the later &lt; and &gt; are not
		// escaped again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private void write(Writer osw, String s) {
		try {
			// Any IOException prints its trace and ends the JVM with status 2, so no method here
			// reports write failure to its caller.
			osw.write(s);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(2);
		}
	}
}
