/**
 * Spanish UI text with the same 46 positions, in the same order as the English table, so a lookup
 * by index gives the matching text. The group comments mark the same ranges.
 */
class SpanishStrings 
{
	String[] strings = new String[] {
		// General text 0
        "Cargando...",               
		// message hits 1-4
		"¡Artista estrella!",
		"¡Impresionante!",
		"¡Ya casi lo tienes!",
		"Sigue intentándolo.",
		// Menu items 5-11
		"Atrás",
		"Seleccionar",
		"Salir",	
		"OK",
		"Reiniciar",
		"Acerca de",
		"Ayuda",
		// About text 12
		"Groove\nDance Nation\nVersion ",
		// About text 13
		"\u00A91976, 2003\nBRIGHTLEAF CO., LTD.\nUtilizado bajo licencia de Northwind Mobile Inc. Northwind, Northwind Mobile y sus respectivos logotipos son marcas o marcas registradas de Northwind Inc. Todos los derechos reservados. Las demás marcas, logotipos y copyrights son propiedad de sus respectivos propietarios.\n\n7-19575-83017-1",
		// Help text 14
		"El objetivo consiste en pulsar el número del teclado alfanumérico que coincide con el número que aparece en el círculo de baile según avanza la barra de reacción. La bailarina baila al son de la melodía en el centro del círculo. Cuando se ilumine un número, pulsa la tecla correspondiente. Los puntos se asignan según tu precisión. La mayor precisión se señala con \"¡Genial!\".\nIntenta pulsar las teclas con precisión para ver cómo mejoran los movimientos de la bailarina. Si consigues suficientes puntos, sigue bailando; puedes jugar hasta que desbloquees todas las melodías.\nContacta con el servicio de asistencia de\nNorthwind Mobile en:\nSupport@northwind.example",
		// Skill options 15-18
		"Nivel: ",
		"NORMAL",
		"AVANZADO",
		"ESTRELLA",
		// Sound options 19-21
		"Sonido: ",
		"SÍ",
		"NO",
		// prompt 22
		"Pulsa una tecla...",
		// tune selection 23
		"Seleccionar melodía",
		// MENU ITEMS 24-26
		"Nueva partida",
		"Opciones",
		"Continuar",
		// HIT MESSAGES 27-30
		"¡Genial! ",
		"¡Bien!",
		"¡Normal!",
		"¡Fallo!",
		// TOTAL 31
		"TOTAL: ",
		// SCORE TEXT 32-33
		"Total: ",
		"El objetivo: ",
		// informational and congrats text 34-44
		"¿PREPARADO?",
		"¡VAMOS ALLÁ!",
		"COMPLETADO",
		"¡UNA",
		"ACTUACIÓN ESTELAR!",
		"¡BAILEMOS UN",
		"POCO MÁS!",
		"",
		"¡LO SENTIMOS!",
		"SIGUE",
		"INTENTÁNDOLO.",
		// restart level 45
		"Reiniciar nivel",
		
	};
}
