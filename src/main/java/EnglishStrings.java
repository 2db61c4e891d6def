/**
 * English UI text looked up purely by array position, with the group comments marking each index
 * range: loading, end ratings, menu labels, about and help, options, prompts, hit ratings, totals,
 * banners and the restart label.
 */
class EnglishStrings 
{
	/**
	 * The 46 entries are read by fixed index. The banner case that draws 37 to 41 and the one that
	 * draws 42 to 44 print empty lines where entries 41 and 44 are blank. The Java initializer
	 * accepts the trailing comma after the last entry.
	 */
	String[] strings = new String[] {
		// General text 0
        "Loading...",               
		// message hits 1-4
		"Star Performer!",
		"Impressive!",
		"Almost got it!",
		"Keep trying.",
		// Menu items 5-11
		"Back",
		"Select",
		"Exit",	
		"OK",
		"Restart",
		"About",
		"Help",
		// About text 12
		"Groove\nDance Nation\nVersion ",
		// About text 13
		"\u00A91976, 2003\nBRIGHTLEAF CO., LTD. Used under licence by Northwind Mobile Inc. Northwind, Northwind Mobile and the respective logos are trademarks and/or registered trademarks of Northwind Inc. All Rights Reserved. All other trademarks, logos and copyrights are property of their respective owners.\n\n7-19575-83017-1",
		// Help text 14
		"Your goal is to tap the button on your phone's Alphanumeric Keypad that matches the number displayed on the dance circle as the reaction bar passes. The Dancer dances to the tune in the centre of the circle. When a number lights, tap the matching key. Score is based on the accuracy of the hit. The most precise hit is \"Great!\".\nMaintain your accuracy to see how the Dancer expands her moves. If you score enough points, keep dancing; you can play until you unlock all the tunes.\nContact Northwind Mobile\nSupport at:\nSupport@northwind.example",
		// Skill options 15-18
		"Skill: ",			
		"NORMAL",
		"ADVANCED",				
		"STAR DANCER",	
		// Sound options 19-21
		"Sound: ",
		"ON",
		"OFF",
		// prompt 22
		"Press any key...",
		// tune selection 23
		"Select Tune",		
		// MENU ITEMS 24-26
		"New Game",
		"Options",
		"Continue",
		// HIT MESSAGES 27-30
		"Great!",
		"Good!",
		"Normal!",
		"Miss!",
		// TOTAL 31
		"TOTAL: ",
		// SCORE TEXT 32-33
		"Total: ",
		"Target: ",
		// informational and congrats text 34-44
		"READY?",
		"HERE WE GO!!!",
		"COMPLETED",
		"A STAR",
		"PERFORMANCE!",
		"LET'S DANCE",
		"SOME MORE!",
		"",
		"SORRY!",
		"KEEP TRYING",
		"",
		// restart level 45
		"Restart Level",
		
	};
}
