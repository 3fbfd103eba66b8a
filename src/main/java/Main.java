/** The start: -diff or -all on an old and a new language pack */
public class Main {
	public static void main(String[] args) {
		String[] headers = { "Entity", "Old value", "New value" };
		// Exactly four arguments are needed. -diff writes one file and -all writes a directory.
		// Anything else exits with status 1.
		if (args.length == 4 && args[0].equals("-diff")) {
			new DiffWriter().printDiff(new LpTree(args[1], args[2]), args[3], headers, "style.css");
		} else if (args.length == 4 && args[0].equals("-all")) {
			new AllFileWriter().printAll(new LpTree(args[1], args[2]), args[3], headers, "style.css");
		} else {
			System.out.println("usage: java Main -diff <old dir> <new dir> <output file>");
			System.out.println("       java Main -all <old dir> <new dir> <output dir>");
			System.exit(1);
		}
	}
}
