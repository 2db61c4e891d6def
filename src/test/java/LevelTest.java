import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Playing the first tune, unlocking the next, and the pause menu, on one started game. */
public class LevelTest {

    static AppMOS game;

    @BeforeClass
    public static void start() {
        game = Phone.start(0);
    }

    @Test
    public void hittingEveryNoteShowsTotalAndTargetThenTheMainMenu() {
        Phone.startTune(0);
        Phone.hitEveryNote();
        String[] result = Phone.results();
        assertEquals(0, game.gameCanvas.misses);
        assertEquals("TOTAL: " + game.totalScore, result[0]);
        assertEquals("Target: " + game.maxScore, result[1]);
        assertTrue(game.totalScore >= game.maxScore);
    }

    @Test
    public void meetingTheTargetUnlocksTheNextTuneAtThatSkillAndFallingShortDoesNot() {
        game.difficulty = 1;
        Phone.startTune(0);
        assertTrue(Phone.results()[0].startsWith("Total: 0"));
        assertFalse(game.settings.isScoreAtLeast(1, 1));

        Phone.startTune(0);
        Phone.hitEveryNote();
        Phone.results();
        assertTrue(game.settings.isScoreAtLeast(1, 1));
        game.difficulty = 0;
    }

    @Test
    public void pauseMenuRestartsTheLevelWhichPausesAgainAndNewGameShowsTheTunes() throws InterruptedException {
        Phone.startTune(0);
        pause();
        Phone.choose(game.pauseMenu, 0);
        Phone.pressAnyKey();
        pause();
        Phone.choose(game.pauseMenu, 1);
        Phone.waitFor(() -> Phone.current() == game.songMenu);
        Phone.press(Phone.RIGHT);
        Phone.waitFor(() -> Phone.current() == game.mainMenu);
    }

    /**
     * Waits for the level to play a few ticks, then pauses it with the left soft key, and checks
     * that the level holds behind the pause menu (after a tick that was under way ends).
     */
    private static void pause() throws InterruptedException {
        Phone.waitFor(() -> Phone.current() == game.gameCanvas && game.gameCanvas.tick > 10);
        Phone.press(Phone.LEFT);
        Phone.waitFor(() -> Phone.current() == game.pauseMenu);
        Thread.sleep(200);
        int tick = game.gameCanvas.tick;
        Thread.sleep(1000);
        assertEquals(tick, game.gameCanvas.tick);
    }
}
