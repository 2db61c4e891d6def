/*
 * Starts one game in German and checks the main menu's German lines, the skill and sound cycling
 * in the options, OK on the help and about Forms, and the tune list's locked rows. The tests share
 * the game, so each one ends back on the main menu for the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The language choice and the menus, in German, on one started game. */
public class MenuTest {

    static AppMOS game;

    @BeforeClass
    public static void start() {
        // Row 3 of the language list, reached by three DOWN presses from row 0, is Deutsch.
        game = Phone.start(3);
    }

    @Test
    public void choosingDeutschShowsTheMainMenuInGerman() {
        assertEquals("Neues Spiel", game.mainMenu.lines[0]);
        assertEquals("Beenden", game.mainMenu.lines[3]);
    }

    @Test
    public void optionsCycleSkillAndToggleSoundThenBackReturns() {
        Phone.choose(game.mainMenu, 1);
        Phone.choose(game.optionsMenu, 0);
        // Selecting row 0 is one step and each LEFT press is one more: FORTGESCHR., then STAR
        // DANCER, then back to NORMAL.
        assertEquals("Können: FORTGESCHR.", game.optionsMenu.lines[0]);
        Phone.press(Phone.LEFT);
        assertEquals("Können: STAR DANCER", game.optionsMenu.lines[0]);
        Phone.press(Phone.LEFT);
        assertEquals("Können: NORMAL", game.optionsMenu.lines[0]);
        Phone.choose(game.optionsMenu, 1);
        // Each step flips sound, so the second press returns it to JA.
        assertEquals("Ton: NEIN", game.optionsMenu.lines[1]);
        Phone.press(Phone.LEFT);
        assertEquals("Ton: JA", game.optionsMenu.lines[1]);
        // RIGHT backs out of the options menu.
        Phone.press(Phone.RIGHT);
        Phone.waitFor(() -> Phone.current() == game.mainMenu);
    }

    @Test
    public void helpAndAboutCloseWithOkToTheirMenu() {
        Phone.choose(game.mainMenu, 2);
        Phone.waitFor(() -> Phone.current() instanceof Form);
        assertEquals("Hilfe", Phone.current().getTitle());
        // A Form acts on commands rather than the raw key codes Phone.press sends, so OK is fired
        // through the display access.
        Phone.display().commandAction(game.okCommand, Phone.current());
        Phone.waitFor(() -> Phone.current() == game.mainMenu);

        Phone.choose(game.mainMenu, 1);
        Phone.choose(game.optionsMenu, 2);
        Phone.waitFor(() -> Phone.current() instanceof Form);
        Form about = (Form) Phone.current();
        assertTrue(((StringItem) about.get(0)).getText().contains("Version 1.0.0"));
        Phone.display().commandAction(game.okCommand, about);
        Phone.waitFor(() -> Phone.current() == game.optionsMenu);
        Phone.press(Phone.RIGHT);
        Phone.waitFor(() -> Phone.current() == game.mainMenu);
    }

    @Test
    public void tuneListDimsLockedTunesAndItsCursorSkipsThem() {
        Phone.choose(game.mainMenu, 0);
        Phone.waitFor(() -> Phone.current() == game.songMenu);
        // Only row 0 is unlocked here; locked titles show padded with a space on each side.
        assertEquals("She Moves", game.songMenu.lines[0]);
        assertEquals(" Music Makes ", game.songMenu.lines[1]);
        assertEquals(" Return of Nothing ", game.songMenu.lines[3]);
        // With rows 1 to 3 locked, neither DOWN nor UP finds another row, so the cursor stays on
        // 0.
        Phone.press(Phone.DOWN);
        assertEquals(0, game.songMenu.cursor);
        Phone.press(Phone.UP);
        assertEquals(0, game.songMenu.cursor);
        Phone.press(Phone.RIGHT);
        Phone.waitFor(() -> Phone.current() == game.mainMenu);
    }
}
