/**
 * Holds one language's display strings (German) as a positional array that run installs in the
 * LanguageTable when the language screen returns index 3. AppMOS reads each entry by fixed
 * position: 15 with 16 to 18 makes the skill line, 19 with 20 or 21 the sound line, 22 the key
 * prompt, 31 to 33 the result lines, and 45 the pause menu's restart item.
 */
class LocalizedText {
    /**
     * Position is the only key, so inserting or removing an entry shifts every later index the app
     * reads. There are 46 entries, one more than the table starts with, and initUi reads index 45.
     */
    String[] texts = {

            "Ladevorgang ...",
            "Star-Künstler!",
            "Beeindruckend!",
            "Fast geschafft!",
            "Versuch's weiter.",
            "Zurück",
            "Wählen",
            "Beenden",
            "OK",
            "Neustart",
            "Info",
            "Hilfe",
            "MOS\nDance Nation\nVersion ",
            "©1976, 2003\nSONNENBLUME CO., LTD.\nBenutzt unter Lizenz von Nordlicht Mobile Inc. Nordlicht, Nordlicht Mobile und die jeweiligen Logos sind Warenzeichen und/oder eingetragene Warenzeichen von Nordlicht Inc.\n\n7-19575-83017-1",
            "Dein Ziel ist es, die Taste, die der Zahl auf der Tanzfläche entspricht, auf der alphanumerischen Tastatur deines Telefons zu drücken, während die Reaktionsleiste vorbeizieht. Die Tänzerin tanzt in der Mitte des Kreises zu dem Lied. Wenn eine Zahl aufleuchtet, drücke die entsprechende Taste. Der Punktestand hängt von der Präzision des Drückens ab. Das präziseste Drücken ist \"großartig!\".\nBehalte deine Präzision, um zu sehen, wie die Tänzerin ihre Bewegungen ausweitet. Wenn du genug Punkte machst, tanze weiter. Du kannst spielen, bis du alle Lieder verfügbar gemacht hast. Setze dich mit dem Team von Nordlicht Mobile in Verbindung unter:\nsupport@nordlicht.example",

            "Können: ",
            "NORMAL",
            "FORTGESCHR.",
            "STAR DANCER",
            "Ton: ",
            "JA",
            "NEIN",
            "Taste drücken ...",

            "Song wählen",
            "Neues Spiel",
            "Optionen",
            "Weiter",

            "Großartig!",
            "Gut!",
            "Normal!",
            "Daneben!",

            "GESAMT: ",
            "Gesamt: ",

            "Ziel: ",
            "FERTIG?",
            "LOS GEHT'S!!!",
            "VOLLENDET",
            "EIN",
            "STAR-AUFTRITT!",
            "LASS UNS NOCH",
            "EIN BISSCHEN",
            "WEITER TANZEN!",
            "BITTE",
            "VERSUCH'S",
            "WEITER.",
            "Level neu starten"
    };
}
