/*
 * Checks that the main menu cursor wraps both ways and that Exit, its last row, saves the skill
 * and ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu's wrapping cursor and its Exit, which ends the game. */
public class ExitTest {

    @Test
    public void mainMenuWrapsAndExitSavesTheSettingsAndEndsTheMidlet() {
        AppMOS game = Phone.start(0);
        Phone.press(Phone.UP);
        assertEquals(3, game.mainMenu.cursor);
        Phone.press(Phone.DOWN);
        assertEquals(0, game.mainMenu.cursor);

        // Read back as 2 from a new store after the exit.
        game.difficulty = 2;
        Phone.choose(game.mainMenu, 3);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != game);
        assertEquals(2, new SettingsStore().getSkill());
    }
}
