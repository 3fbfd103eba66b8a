import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class DtdFile extends UnknownFile {
	/**
	 * Make hash table of entities from all files.
	 * @return Hashtable of entities
	 */
	public Hashtable makeHash() {
		Hashtable entities = new Hashtable();

		// The slot number is passed on as the entity index, so null slots are skipped but later
		// files keep their positions.
		for (int i=0; i < files.length; i++) {
			if (files[i] == null) { continue; }
			loadFile(files[i].toString(), i, entities);
		}
		return entities;
	}

	/**
	 * Load a dtd file and make entities from it
	 * @param filename String
	 */
	private void loadFile(String filename, int index, Hashtable entities) {
		BufferedReader fin = null;
		try {
			fin = new BufferedReader(
					new InputStreamReader(
						new FileInputStream(filename), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Read a dtd file 
		String s = null;
		String buf = null;
		while (true) {
			try {
				s = fin.readLine();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			if (s == null) { break; }

			// Start checking
			String trimmed = s.trim();
			// A declaration starts at a line whose trimmed text begins with "<!ENTITY". Lines
			// outside a declaration are ignored.
			if (trimmed.startsWith("<!ENTITY")) {
				buf = s;
			} else {
				if (buf != null) {
					// Continuation lines are joined with no separator, so line breaks inside a
					// value are lost.
					buf += s;
				}
			}

			// End checking
			if (buf != null) {
				// This is checked on the same pass, so a one-line declaration is parsed right
				// away.
				if (trimmed.endsWith(">")) {
					String[] e = parseEntity(buf);
					if (e != null) {
						String key = e[0];
						String value = e[1];
						// A key seen again gets this index's value on the existing Entity instead
						// of a new one.
						Object oldvalue = entities.get(key);	// check if key exists
						if (oldvalue == null) {
							entities.put(key, new Entity(key, value, index));
						} else {
							Entity entity = (Entity)oldvalue;	// keep the entity and set a value for this index
							entity.setValue(value, index);
						}
					}
					// The buffer is cleared even when parsing fails, so a malformed declaration is
					// dropped.
					buf = null;
				}
			}
		}
		try {
			if (fin != null) { fin.close(); }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Parse entity text
     * @param       str     String to parse
     * @return      Entity as below
     *              Entity[0] = key
     *              Entity[1] = value
     */
	private String[] parseEntity(String str) {
		str = str.trim();

		// Before processing, we must check whether entity is correct. 
		if (str.startsWith("<!ENTITY") == false) {
			return null;
		}
		if (str.endsWith(">") == false) {
			return null;
		}

		// prepare to extract key name and its value. 
		int last_dquote = str.lastIndexOf('"');
		int first_dquote = str.indexOf('"');
		int last_squote = str.lastIndexOf("'");
		int first_squote = str.indexOf("'");
		int len = 8;	// length of "<!ENTITY"

		// save indexes of quote mark. 
		int first = -1;
		int last = -1;
		// Whichever quote kind comes first delimits the value, up to the last quote of that kind.
		// For example, <!ENTITY a "it's"> gives key a and value it's.
		if (first_dquote != -1) {
			if (first_squote != -1) {
				if (first_dquote < first_squote) {
					first = first_dquote;
					last = last_dquote;
				} else {
					first = first_squote;
					last = last_squote;
				}
			} else {
				first = first_dquote;
				last = last_dquote;
			}
		} else {
			first = first_squote;
			last = last_squote;
		}

		// This also covers the case of no quotes, where both are -1.
		if (first == last) {	// no quoted value
			return null;
		}
		String key = str.substring(len, first).trim();	// get String between "<!ENTITY" and quote 
		String value = str.substring(first + 1, last).trim();	// get String between first quote and last quote

		String[] ret = new String[2];
		ret[0] = key;
		ret[1] = value;

		return ret;
	}
}
