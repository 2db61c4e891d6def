import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit on the language list, which ends the game before anything is loaded. */
public class LanguageExitTest {

    @Test
    public void exitOnTheLanguageListEndsTheMidletAndGoesNoFurther() throws InterruptedException {
        AppMOS game = Phone.launch();
        Phone.press(Phone.RIGHT);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != game);
        Thread.sleep(500);
        assertNull(game.gameTitle);
    }
}
