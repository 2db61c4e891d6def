/**
 * Holds the game's French interface text as one array, in a fixed order. Entries are addressed by
 * position only: menu labels, score judgements, prompts, option values and the long about and help
 * texts, whose lines are split with newline characters. Inserting or removing an entry shifts the
 * index of every entry after it, so any code that reads entries by number must be changed with it.
 */
class TextTable {

	String[] messages = {
			"Chargement...",
			"Quelle star !",
			"Impressionnant !",
			"Tu y étais presque !",
			"Essaie encore.",
			"Retour",
			"Sélect.",
			"Quitter",
			"OK",
			"Rejouer",
			"A propos",
			"Aide",
			"MOS\nDance Nation\nVersion ",
			"©1976, 2003\nKUMO HOLDINGS\nUtilisé sous la licence de Bluefield Mobile Corp. Bluefield, Bluefield Mobile et leurs logos respectifs sont des marques et/ou des marques déposées de Bluefield Corp. Tous droits réservés. Toutes les autres marques déposées, logos et copyrights sont la propriété de leurs propriétaires respectifs.\n7-19575-83017-1",
			"Le but du jeu est d'appuyer légèrement sur la touche de ton clavier numérique qui correspond au nombre affiché dans l'indicateur de mouvements sur la piste de danse. La danseuse danse au rythme de la musique au centre de la piste. Quand un nombre s'affiche, appuie sur la touche correspondante. Le score est basé sur la précision du mouvement. Le mouvement le plus précis est \"Génial !\". \nReste très précis et vois comment la danseuse développe ses mouvements.\nContacte l'Assistance\nBluefield Mobile Support\nà : support@bluefield.example",
			"Niveau : ", "NORMAL", "AVANCE", "STAR", "Son : ", "OUI", "NON",
			"Appuie sur touche...", "Choisir la musique", "Nouvelle partie",
			"Options", "Reprendre", "Génial !", "Bien !", "Normal !", "Raté !",
			"TOTAL : ", "Total : ", "A atteindre : ", "PRET ?",
			"C'EST PARTI !!!", "COMPLETE", "QUELLE", "STAR !",
			"ET SI ON DANSAIT", "ENCORE UN PEU ?",
			"","DESOLE !","ESSAIE ENCORE.", "", "Rejouer le niveau"};

}
