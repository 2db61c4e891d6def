/**
 * Holds a label, a data length and a raw byte array.
 */
class SaveData {

	SaveData(AppMOS parent) {
		owner = parent;
	}

	public String label;
	public int length;
	public byte data[];
	private final AppMOS owner;

}
