/**
 * Holds a label, a version number and a raw byte array.
 */
class SaveData {

	SaveData(AppMOS parent) {
		owner = parent;
	}

	public String label;
	public int version;
	public byte data[];
	private final AppMOS owner;

}
