/**
 * Holds the active display strings, 45 empty ones at first, until setTexts puts a whole new array
 * in their place.
 */
public class LanguageTable {
    int size = 45;
    String[] texts = new String[size];

    public LanguageTable() {
        for (int i = 0; i < size; i++)
            texts[i] = "";
    }

    public final void setTexts(String[] newTexts) {
        System.out.println("Changing language");
        texts = newTexts;
    }
}
