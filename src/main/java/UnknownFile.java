import java.io.IOException;
import java.nio.file.Files;

/** A plain file of the two packs */
public class UnknownFile extends ChromeFile {
	public boolean isDirectory() {
		return false;
	}

	/** true when a side lacks the file or the two sides' bytes differ */
	public boolean isDiff() {
		// A file on one side only counts as a difference.
		if (files[0] == null || files[1] == null) { return true; }
		try {
			// mismatch gives -1 only when both files hold the same bytes.
			return Files.mismatch(files[0].toPath(), files[1].toPath()) != -1;
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(2);
			// Not reached after exit, but the method must return a value.
			return true;
		}
	}
}
