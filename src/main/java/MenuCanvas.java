/*
 * Shows a full-screen menu on a fixed 96x65 area and turns key presses into moves and actions on
 * the parent AppMOS. The constructor copies the entries, and paint draws them centred over a tiled
 * image or a plain fill, with two soft-key labels at the bottom. keyPressed first acts on the
 * confirmed entry, choosing what to do by comparing the screen title by reference. It then moves
 * cursor and the scroll window firstVisible, which paint reads. An entry starting with a space is
 * skipped by running the same key again on the new cursor.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MenuCanvas extends FullCanvas {

	/**
	 * Copies each element into lines, so later changes to the caller's array do not reach the
	 * menu; lastIndex is the highest valid entry index.
	 */
	MenuCanvas(AppMOS parent, String title, String[] elements,
			Command softKey1, Command softKey2, boolean vertical) {
		app = parent;
		lines = new String[elements.length];
		for (int ii = 0; ii < elements.length; ++ii) {
			lines[ii] = new String(elements[ii]);
		}

		cursor = 0;
		screenName = title;
		leftCommand = softKey1;
		rightCommand = softKey2;
		linear = vertical;
		loadedImage = null;

		font = Font.getFont(fontFace, smallFontStyle, fontSize);
		listFont = Font.getFont(listFontFace, listFontStyle, listFontSize);

		lastIndex = lines.length - 1;

		commandListener = new MenuCommandListener(this);
	}

	/**
	 * Digit keys are returned as their character codes so the switch in keyPressed can match '2',
	 * '8' and '5'. Any other key goes through getGameAction, so a navigation key can arrive as
	 * Canvas.UP or Canvas.DOWN.
	 */
	private int normalizeKey(int key) {
		if (key == '2' || key == '8' || key == '6' || key == '4' || key == '5'
				|| key == '0' || key == '1' || key == '3' || key == '7'
				|| key == '9') {
			return key;
		}
		return super.getGameAction(key);
	}

	public final void paint(Graphics gScreen) {
		if (tileImage != null) {
			int imgX, imgY;
			gScreen.setClip(0, 0, screenWidth, screenHeight);

			// The loop runs one tile past width/tileWidth so a partial tile covers the right and
			// bottom edges; with 20-pixel tiles, 96/20+1 = 5 columns cover 100 pixels.
			for (imgX = 0; imgX < screenWidth / tileImage.getWidth() + 1; imgX++) {
				for (imgY = 0; imgY < screenHeight / tileImage.getHeight() + 1; imgY++) {
					gScreen.drawImage(tileImage, imgX * tileImage.getWidth(),
							imgY * tileImage.getHeight(),
							Graphics.LEFT | Graphics.TOP);
				}
			}

		} else {
			gScreen.setColor(backgroundFill);
			gScreen.fillRect(0, 0, screenWidth, screenHeight);
		}
		gScreen.setFont(listFont);
		// Number of entries from firstVisible to the end, capped at visibleLines; lastIndex 3 with
		// firstVisible 0 gives 4.
		int lineCount = (lastIndex - firstVisible + 1) > visibleLines ? visibleLines
				: (lastIndex - firstVisible + 1);
		int offsetY = (screenHeight - listFont.getHeight()) / 2
				+ listFont.getHeight() - (lineCount * lineHeight / 2);

		// On vérifie si l'on utilise des lignes longues pour mieux
		// ordonner la liste verticalement...
		int listTop = 4;
		// Every entry longer than 23 characters takes two rows, so it raises the list by half a
		// row; two long entries give listTop 4-6-6 = -8.
		for (int ii = 0; ii <= lastIndex; ii++)
			if (lines[ii].length() > 23)
				listTop -= lineHeight / 2;

		int ii = firstVisible;
		for (int jj = firstVisible; jj < firstVisible + visibleLines
				&& ii <= lastIndex; jj++, ii++) {
			String temp = lines[ii];
			// In non-linear menus the cursor entry is drawn first in selectedColor, one pixel
			// right and down, and the normal text drawn after it leaves a coloured shadow.
			if (cursor == ii && !linear) {
				gScreen.setColor(selectedColor);
				if (temp.length() > 23) {
					// The text is split at the first space found from its middle; for a
					// 30-character entry the search starts at index 15, and the part after that
					// space goes on the next row.
					String temp1 = temp.substring(0, temp.indexOf(' ',
							temp.length() / 2));
					String temp2 = temp.substring(temp.indexOf(' ',
							temp.length() / 2) + 1);

					gScreen.drawString(temp1, (screenWidth - listFont
							.stringWidth(temp1)) / 2 + 1, listTop + (jj - firstVisible) * lineHeight + 2+1, Graphics.LEFT | Graphics.TOP);
					// The second half is highlighted only if its row still lies inside the visible
					// window.
					if(jj+1<firstVisible+visibleLines){
						gScreen.drawString(temp2, (screenWidth - listFont
								.stringWidth(temp2)) / 2 + 1, listTop + (jj
										- firstVisible + 1) * lineHeight - 2+1, Graphics.LEFT | Graphics.TOP);						
					}

				} else {
					gScreen.drawString(temp, (screenWidth - listFont
							.stringWidth(temp)) / 2 + 1, listTop + (jj - firstVisible) * lineHeight+1, Graphics.LEFT | Graphics.TOP);
				}
			}
			// Reads the first character, so every entry must be non-empty; entries that start with
			// a space get the dimmer spaceTextColor.
			if (temp.toCharArray()[0] != ' ') {
				gScreen.setColor(normalTextColor);
			} else {
				gScreen.setColor(spaceTextColor);
			}
			if (temp.length() > 23) {
				String temp1 = temp.substring(0,
						temp.indexOf(' ', temp.length() / 2));
				String temp2 = temp.substring(temp.indexOf(' ',
						temp.length() / 2) + 1);

				gScreen.drawString(temp1, (screenWidth - listFont
						.stringWidth(temp1)) / 2, listTop + (jj - firstVisible) * lineHeight + 2, Graphics.LEFT | Graphics.TOP);
				// A long entry takes two rows. If its second row falls outside the window, the list
				// ends here and the soft-key labels are still drawn.
				jj++;
				if(jj>=firstVisible+visibleLines) break;
				gScreen.drawString(temp2, (screenWidth - listFont.stringWidth(temp2)) / 2, listTop+ (jj-firstVisible)* lineHeight-2, Graphics.LEFT | Graphics.TOP);
				// Each two-row entry pulls the following rows up by 2 pixels, and its own halves
				// are drawn 2 pixels below and above their rows.
				listTop -= 2;
			} else {
				gScreen.drawString(temp, (screenWidth - listFont
						.stringWidth(temp)) / 2, listTop + (jj - firstVisible)
						* lineHeight, Graphics.LEFT | Graphics.TOP);
			}

		}

		/**
		 * Personnalisation du texte des touches de droite et de gauche au gré
		 * du dev
		 */
		gScreen.setColor(0x000000);
		// Label positions are fixed for the 96x65 layout, with baselines at y=63 near the bottom
		// corners.
		gScreen.drawString(leftCommand.getLabel(), 2, 63,
				Graphics.BOTTOM | Graphics.LEFT);
		gScreen.drawString(rightCommand.getLabel(), 94, 63,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	public final void keyPressed(int key) {

		System.out.println(key);

		// Key -7 is handled against rightCommand. Its label is compared by identity with texts[7]
		// (close the app) and texts[5] (Select and Options screens go back to mainMenu).
		if (key == -7) {

			// Labels are compared by reference, so the soft-key commands must be built from these
			// exact texts entries.
			if (rightCommand.getLabel() == app.language.texts[7]) {
				app.destroyApp(true);
				app.notifyDestroyed();
			} else if (rightCommand.getLabel() == app.language.texts[5]) {
				System.out.println(screenName);
				// Titles are compared with ==, so only a title passed as the same interned literal
				// matches.
				if (screenName == "Select") {
					System.out.println("Here");
					app.display.setCurrent(app.mainMenu);
				} else if (screenName == "Options") {
					app.display.setCurrent(app.mainMenu);
				}
			}

		} else if (key == -6 || key == -5 || key == '5') {
			System.out.println(screenName);
			if (screenName == "Main") {
				// Main menu positions: 0 stops and resets the game, refreshes song titles and
				// shows songMenu; 1 shows optionsMenu; 2 shows an information form; 3 closes the
				// app.
				switch (cursor) {
				case 0:
					app.stopGame();
					app.resetGame();
					app.updateSongTitles();
					app.display.setCurrent(app.songMenu);
					break;
				case 1:
					app.display.setCurrent(app.optionsMenu);
					break;
				case 2:
					// Stores the current displayable in app.currentScreen before showForm replaces
					// it on the display.
					app.currentScreen = app.display.getCurrent();
					showForm(app.language.texts[11], app.gameTitle, "",
							app.language.texts[8]);
					break;
				case 3:
					app.destroyApp(true);
					app.notifyDestroyed();
					break;
				}
			} else if (screenName == "Options") {
				if (cursor == 0) {
					// Difficulty cycles 0, 1, 2, 0; the repaint shows the labels refreshed by
					// updateOptionLabels.
					app.difficulty = (app.difficulty + 1) % 3;
					app.updateOptionLabels();
					System.out.println(app.difficulty);
					this.repaint();
				} else if (cursor == 1) {
					app.soundOn = !app.soundOn;
					app.updateOptionLabels();
					System.out.println(app.soundOn);
					this.repaint();
				} else if (cursor == 2) {
					app.currentScreen = app.display.getCurrent();
					showForm(app.language.texts[10], app.versionText, "",
							app.language.texts[8]);
				}
			} else if (screenName == "Select") {
				System.out.println("Here " + (cursor + 1));
				// levelIndex is 1-based: cursor 0 selects level 1.
				app.levelIndex = cursor + 1;
				app.levelChosen = true;
			} else if (screenName == "Paused") {
				System.out.println("Here");
				// Paused positions: 0 restarts with the level kept, 1 goes back to song selection
				// with no level chosen, 2 shows an information form, 3 returns to mainMenu.
				switch (cursor) {
				case 0:
					app.resetGame();
					app.levelChosen = true;
					app.running = false;
					app.display.setCurrent(app.gameCanvas);
					break;
				case 1:
					app.stopGame();
					app.resetGame();
					app.levelChosen = false;
					app.updateSongTitles();
					app.display.setCurrent(app.songMenu);
					break;
				case 2:
					app.currentScreen = app.display.getCurrent();
					showForm(app.language.texts[11], app.gameTitle, "",
							app.language.texts[8]);
					break;
				case 3:
					app.display.setCurrent(app.mainMenu);
					break;
				}
			} else if (screenName == "MOS") {
				// On the MOS screen a confirm only sets resultClosed; the return below keeps the
				// cursor from moving there.
				app.resultClosed = true;
			}
		}

		lastCursor = cursor;
		int gameAction = normalizeKey(key);

		if (screenName == "MOS") {
			return;
		}

		switch (gameAction) {
		case Canvas.UP:
		case '2':
			// Moves up inside the window, or scrolls when at its top. At the very top a non-linear
			// menu wraps to the last entry so that it becomes the bottom row: lastIndex 9 and 6
			// rows give firstVisible 4, and lastIndex 3 gives -2, clamped to 0.
			if (cursor != firstVisible && !linear) {
				--cursor;
			} else if (firstVisible > 0) {
				--firstVisible;
				--cursor;
			} else if (!linear) {
				cursor = lastIndex;
				firstVisible = cursor - visibleLines + 1;
				if (firstVisible < 0) {
					firstVisible = 0;
				}
			}
			break;
		case Canvas.DOWN:
		case '8':
			if (!linear) {
				// On the window's bottom row the cursor either wraps to the top or scrolls the
				// window by one; elsewhere it moves down or wraps from the last entry.
				if (cursor == firstVisible + visibleLines - 1) {
					if (cursor == lastIndex) {
						firstVisible = 0;
						cursor = 0;
					} else {
						cursor++;
						firstVisible++;
					}
				} else {
					if (cursor == lastIndex) {
						cursor = 0;
						firstVisible = 0;
					} else {
						cursor++;
					}
				}
			} else {
				// In linear menus the window scrolls only until the last entry is visible, and the
				// cursor stops at the last entry.
				if (firstVisible + visibleLines - 1 < lastIndex) {
					firstVisible++;
				}
				if (cursor < lastIndex) {
					cursor++;
				}
			}
			break;
		case Canvas.FIRE:
		case '5':

			// pendingIndex is the 1-based number of the confirmed entry. Key -6, when it maps to
			// no handled action, reaches the default case and sets it the same way.
			pendingIndex = cursor + 1;
			break;
		default:
			if (key == -6) {
				pendingIndex = cursor + 1;
			}
			break;
		}

		// Les lignes commençant par un espace ne sont pas sélectionnables
		if(lines[cursor].toCharArray()[0] == ' ') this.keyPressed(key);
		else this.repaint();
	}

	/**
	 * Builds a Form holding body and stores each created command in the matching app field. An OK
	 * or BACK command is added only when its label is non-empty; every call here passes an empty
	 * back label. The app receives the commands.
	 */
	public final void showForm(String title, String body, String backString,
			String okString) {
		Form displayable = new Form(title);
		displayable.append(body);
		if (okString.length() > 0) {
			app.okCommand = new Command(okString, Command.OK, 1);
			displayable.addCommand(app.okCommand);
		}
		if (backString.length() > 0) {
			app.backCommand = new Command(backString, Command.BACK, 2);
			displayable.addCommand(app.backCommand);
		}
		displayable.setCommandListener(app);
		app.display.setCurrent(displayable);
		if (backString.length() > 0) {
			displayable.removeCommand(app.okCommand);
		}
		if (okString.length() > 0) {
			displayable.removeCommand(app.backCommand);
		}
		displayable = null;
		System.gc();
	}

	final Command getLeftCommand() {
		return leftCommand;
	}

	final Command getRightCommand() {
		return rightCommand;
	}

	final void setPendingIndex(int index) {
		pendingIndex = index;
	}

	/**
	 * Fixed screen size used for clipping, filling and centring, not read from the canvas.
	 */
	int screenWidth = 96;
	int screenHeight = 65;
	int visibleLines = 6;

	
	Font font;
	Font listFont;
	int fontFace = Font.FACE_SYSTEM;
	int fontSize = Font.SIZE_MEDIUM;
	int smallFontStyle = Font.STYLE_BOLD;

	int listFontFace = Font.FACE_SYSTEM;
	int listFontStyle = Font.STYLE_BOLD;
	int listFontSize = Font.SIZE_SMALL;

	int shadowColor = 0xd09010;
	int lightColor = 0xf8f8f8;
	int reserved = 0x000000;
	int normalTextColor = 0x17184a;
	int spaceTextColor = 0x404040;
	int selectedColor = 0xff0000;
	int backgroundFill = 0x000000;
	int lineHeight = 12;
	String[] lines;
	
	
	/**
	 * Index into lines of the highlighted entry; paint and keyPressed both read it.
	 */
	public int cursor;
	private int lastCursor;
	/**
	 * Index of the entry drawn on the top row of the window.
	 */
	private int firstVisible;
	/**
	 * 1-based entry number set on confirm or through setPendingIndex.
	 */
	private int pendingIndex;
	/**
	 * Shared by every menu; when null, paint fills the screen with backgroundFill instead.
	 */
	public static Image tileImage;
	public Image loadedImage;
	private String screenName;
	private int lastIndex;
	private CommandListener commandListener;
	private Command leftCommand;
	private Command rightCommand;
	/**
	 * When true, the cursor is not highlighted, up and down do not wrap, and down stops scrolling
	 * once the last entry is visible.
	 */
	boolean linear;
	AppMOS app;
}
