import static org.junit.Assert.assertNotEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless host, as the phone would, and presses its keys. One
 * MIDlet runs per JVM, so each test class starts one game and its tests share it.
 */
class Phone {

    static final int LEFT = -6, RIGHT = -7, UP = -1, DOWN = -2;

    static AppMOS game;

    /** Starts the MIDlet and waits for its language list. */
    static AppMOS launch() {
        new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--propertiesjad", System.getProperty("midlet.attributes"), "AppMOS"})).start();
        // AppMOS's static Commands need the emulator's device, so it is touched only once it runs.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof AppMOS);
        game = AppMOS.instance;
        waitFor(() -> game.display != null && current() == game.languageScreen);
        return game;
    }

    /** Starts the MIDlet and chooses the language at the given row of the language list. */
    static AppMOS start(int language) {
        launch();
        for (int i = 0; i < language; i++)
            press(DOWN);
        press(LEFT);
        waitFor(() -> current() == game.mainMenu);
        return game;
    }

    static Displayable current() {
        return game.display.getCurrent();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Presses and releases a key on the current screen, and returns once the screen has had it,
     * or after a second where the key ended the MIDlet and its events with it.
     */
    static void press(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        CountDownLatch handled = new CountDownLatch(1);
        game.display.callSerially(handled::countDown);
        try {
            handled.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the cursor of the menu on screen down to the row, then selects it. */
    static void choose(MenuCanvas menu, int row) {
        waitFor(() -> current() == menu);
        while (menu.cursor != row)
            press(DOWN);
        press(LEFT);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** From the main menu, chooses the tune and passes "Press any key...". */
    static void startTune(int row) {
        choose(game.mainMenu, 0);
        choose(game.songMenu, row);
        pressAnyKey();
    }

    /**
     * Waits for the loaded level's "Press any key...", checks that its full progress bar shows, and
     * presses one.
     */
    static void pressAnyKey() {
        waitFor(() -> current() instanceof ProgressCanvas
                && ((ProgressCanvas) current()).message == game.language.texts[22]);
        Image screen = Image.createImage(96, 65);
        ((ProgressCanvas) current()).paint(screen.getGraphics());
        assertNotEquals("the bar shows on its background", 0xFFFFFF, pixel(screen, 48, 60));
        press('5');
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Presses each note's key in the middle of its Great window, until the level ends. */
    static void hitEveryNote() {
        DanceCanvas canvas = game.gameCanvas;
        byte[] notes = canvas.noteMap;
        for (int slot = 1; slot * 8 + 1 < canvas.sequence.length * 2; slot++) {
            if (notes[slot] == 0)
                continue;
            int tick = slot * 8 - 4;
            waitFor(() -> canvas.tick >= tick);
            press(canvas.expectedKeys[notes[slot] - 1]);
        }
    }

    /** Waits for the result screen, returns its lines, and leaves it for the main menu. */
    static String[] results() {
        waitFor(() -> current() instanceof MenuCanvas && ((MenuCanvas) current()).linear);
        String[] lines = ((MenuCanvas) current()).lines;
        press(LEFT);
        waitFor(() -> current() == game.mainMenu);
        return lines;
    }
}
