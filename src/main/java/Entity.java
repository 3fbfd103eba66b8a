/** One DTD entity over both sides: its key and a value a side, null where a side lacks it */
public class Entity {
	public static final int MATCH = 0;
	public static final int DIFF = 1;	// changed, or on one side only

	private String key;
	/**
	 * Index 0 is the old side and 1 the new side.
	 */
	private String[] values = new String[2];

	public Entity(String key, String value, int index) {
		this.key = key;
		setValue(value, index);
	}

	public void setValue(String value, int index) {
		values[index] = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue(int index) {
		return values[index];
	}

	public int getState() {
		// A side-only entity is DIFF, and so is one absent on both sides.
		return (values[0] != null && values[0].equals(values[1])) ? MATCH : DIFF;
	}
}
