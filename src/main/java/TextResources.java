/**
 * Holds every user-facing string of the app, in Italian, in one array that callers read by
 * position, as ProgressCanvas does when it shows entry 0 as its loading message. Position is the
 * only key, so inserting or removing an entry moves every later index and changes what each caller
 * shows. Several entries embed \n to break lines, and some are prefixes such as labels ending in a
 * colon and space, to which the caller appends a value.
 */
class TextResources {

  String texts[] = {"Caricamento...", "Una vera stella!", "Notevole!", "C'eri quasi!", "Prova ancora.", "Indietro", "Seleziona", "Esci", "OK", "Ricomincia", "Info", "Istruzioni", "MOS\nDance Nation\nVersion ", "©1976, 2003\nBrightline Studios. Utilizzato su licenza da Northwind Mobile Corp. Northwind, Northwind Mobile e i rispettivi loghi sono marchi e/o marchi registrati di Northwind Corp. Tutti i diritti riservati. Tutti gli altri marchi, loghi e copyright sono di proprietà dei rispettivi proprietari.\n\n7-19575-83017-1", "Il tuo obiettivo è premere il tasto della tastiera del tuo telefono cellulare, che corrisponde al numero visualizzato nel cerchio della danza, mentre la barra di reazione avanza. La ballerina balla al centro del cerchio seguendo la melodia. Quando si illumina un numero, premi il tasto corrispondente. Il punteggio dipende dalla precisione nel premere il tasto. Il colpo più preciso corrisponde a \"Grande!\".\nCerca di essere più preciso possibile per vedere la ballerina eseguire altri movimenti. Se totalizzi punti sufficienti, lei continua a ballare e puoi giocare fino a quando non hai sbloccato tutte le melodie.\nContatta l'assistenza\nNorthwind Mobile\nall'indirizzo:\nsupport@northwind.example"
      , "Livello: ", "NORMALE", "AVANZATO", "BALLERINA", "Audio: ", "SÍ", "NO", "Premi un tasto...", "Seleziona melodia", "Nuova partita", "Opzioni", "Continua", "Grande!", "Ottimo!", "Normale!", "Mancato!", "TOTALE: ", "Totale: ", "Punt. min.: ", "PRONTO?", "CI SIAMO!!!", "COMPLETATO", "UNA VERA", "BALLERINA!", "BALLIAMO ANCORA", "UN PO'!", "", "PECCATO!", "PROVA ANCORA.", "", "Ricomincia Livello"};

}
