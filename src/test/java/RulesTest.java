/*
 * Tests the game's scoring, unlocking, settings storage, key timing, pose drawing, linear menu and
 * archive rules by setting level fields by hand and calling the game's methods directly, not
 * through key presses. The MIDlet is started once and left on the main menu. Each test sets only
 * the canvas fields it needs, and resetLevel runs after each one, so a test's level state does not
 * carry into the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, on the game of a started MIDlet whose own thread waits in the main
 * menu for a tune, so it does not touch the level state set here.
 */
public class RulesTest {

    static AppMOS game;
    static DanceCanvas canvas;

    @BeforeClass
    public static void start() {
        game = Phone.start(0);
        canvas = game.gameCanvas;
    }

    @After
    public void resetLevel() {
        game.resetGame();
        // Cleared after each test, since aMissingImageReportsFailure leaves it at 2.
        game.loadStatus = 0;
    }

    /** Plays ticks slot * 8, which clears the last grade, and slot * 8 + 1, which grades the beat. */
    private static void grade(int slot, int hitOffset) {
        // Starting one tick early lets the two calls play exactly slot * 8 and slot * 8 + 1; for
        // slot 2 that is ticks 16 and 17.
        canvas.tick = slot * 8 - 1;
        // -1 stands for no press, which grades as a miss.
        canvas.hitOffset = (byte) hitOffset;
        game.updateHitStats();
        game.updateHitStats();
    }

    private static void level(int greats, int goods, int normals, int misses) {
        canvas.greats = greats;
        canvas.goods = goods;
        canvas.normals = normals;
        canvas.misses = misses;
    }

    @Test
    public void beatsAreGradedByTimingAndAMissSetsTheScoreBackToZero() {
        // Notes sit in slots 1 to 5 and none in 6 or 7.
        canvas.noteMap = new byte[] {0, 1, 2, 3, 4, 1, 0, 0};
        canvas.sequence = new byte[64];
        // Offset 4 is Great and adds 2, 6 is Good and adds 1, 7 is Normal and adds nothing, so the
        // score runs 2, 3, 3, then 0 after the miss.
        grade(1, 4);
        assertEquals(1, canvas.greats);
        assertEquals(2, canvas.score);
        grade(2, 6);
        assertEquals(1, canvas.goods);
        assertEquals(3, canvas.score);
        grade(3, 7);
        assertEquals(1, canvas.normals);
        assertEquals(3, canvas.score);
        // Integer steps of the expected progress: 800 / 101 = 7, 7 * 100 = 700, 700 / 4 = 175, 175
        // / 5 = 35.
        grade(4, -1);
        assertEquals(1, canvas.misses);
        assertEquals(0, canvas.score);
        // (5 * 1 + 3 * 1) * 100 / 101 * 100 / 4 / 5
        assertEquals(35, canvas.progress);
        // Grading leaves the miss's offset in place.
        assertEquals(-1, canvas.hitOffset);

        // Slot 6 is 0 in noteMap, so even a Great-timed offset counts for nothing.
        grade(6, 4);
        assertEquals("a slot without a note is not graded", 1, canvas.greats);
    }

    @Test
    public void rankUnlocksTheNextTuneOnceAndNeverPastTheLast() {
        game.difficulty = 2;
        game.levelIndex = 2;
        // Four greats at skill 2 score 4000 against a target of 1200; recording the unlock gives
        // songRank 1.
        level(4, 0, 0, 0);
        game.computeRank();
        assertEquals(4000, game.totalScore);
        assertEquals(1200, game.maxScore);
        assertEquals(1, game.songRank);
        // Entry 2 is recorded at skill 2, and entry 3 is not.
        assertTrue(game.settings.isScoreAtLeast(2, 2));
        assertFalse(game.settings.isScoreAtLeast(3, 2));
        // A second result at the same level and skill finds the entry already set.
        game.computeRank();
        assertEquals("already unlocked", 0, game.songRank);

        // Level 4 has no next tune to record, so it gives rank 0 and sets nothing.
        game.levelIndex = 4;
        game.computeRank();
        assertEquals(0, game.songRank);
        assertFalse(game.settings.isScoreAtLeast(3, 2));

        game.difficulty = 0;
        // At skill 0 the target is 200 per note, so 5 notes give 1000 and 4 give 800; normals add
        // 200 each here.
        level(0, 0, 4, 1);
        game.computeRank();
        assertEquals("800 of 1000 is past three quarters", 2, game.songRank);
        level(0, 0, 3, 1);
        game.computeRank();
        assertEquals("600 of 800 is not", 3, game.songRank);
    }

    @Test
    public void settingsKeepAScoreDigitPerSkillAndTheSoundFlag() {
        SettingsStore settings = new SettingsStore();
        // Each skill keeps its own digit: skill 0 gets 3, skill 1 gets 1 and then 2, and skill 2
        // gets 2.
        settings.setScoreDigit(3, 0);
        settings.setScoreDigit(1, 1);
        settings.setScoreDigit(2, 2);
        settings.setScoreDigit(2, 1);
        assertTrue(settings.isScoreAtLeast(3, 0));
        assertFalse(settings.isScoreAtLeast(3, 1));
        assertTrue(settings.isScoreAtLeast(2, 1));
        assertTrue(settings.isScoreAtLeast(2, 2));
        // True even though skill 0 holds only 3.
        assertTrue("past the last tune", settings.isScoreAtLeast(4, 0));

        // Changing the sound either way must leave the skill at 2.
        settings.setSkill(2);
        settings.setSound(false);
        assertEquals(2, settings.getSkill());
        assertFalse(settings.hasSound());
        settings.setSound(true);
        assertEquals(2, settings.getSkill());
        assertTrue(settings.hasSound());
    }

    @Test
    public void savedSettingsAreReadBackByANewStore() {
        SettingsStore saved = new SettingsStore();
        saved.setSkill(1);
        saved.setSound(false);
        saved.setScoreDigit(2, 1);
        // A store built after save() reads back the same skill, sound and digits.
        saved.save();

        SettingsStore read = new SettingsStore();
        assertEquals(1, read.getSkill());
        assertFalse(read.hasSound());
        assertTrue(read.isScoreAtLeast(2, 1));
        assertFalse(read.isScoreAtLeast(3, 1));
    }

    @Test
    public void theNotesKeyRecordsItsTimingAndAnyOtherPressIsAMiss() {
        // Slot 2 holds note 2; its window opens at tick 8, so a press of '6', the key expected
        // here, at tick 13 records offset 5.
        canvas.noteMap = new byte[] {0, 0, 2, 0};
        canvas.tick = 13;
        canvas.keyPressed('6');
        assertEquals(5, canvas.hitOffset);
        // A second press on the same note sets the offset to 0, as does a wrong key even with no
        // press recorded.
        canvas.keyPressed('6');
        assertEquals("a second press", 0, canvas.hitOffset);
        canvas.hitOffset = -1;
        canvas.keyPressed('4');
        assertEquals(0, canvas.hitOffset);
    }

    @Test
    public void aPoseOfTenOrMoreIsDrawnFromTheNextImage() {
        // In state 1 the paint draws the pose given by sequence[tick], here 12.
        canvas.state = 1;
        canvas.tick = 0;
        canvas.sequence = new byte[] {12};
        canvas.poseCoords = new int[60];
        // Pose 12 comes from the second image, placed by these offsets so that it covers pixel
        // (30, 30); red there would mean the first image was drawn.
        canvas.poseCoords[2 * 6 + 4] = -40;
        canvas.poseCoords[2 * 6 + 5] = -80;
        canvas.poseImages = new Image[] {filled(0xFF0000), filled(0x0000FF)};
        Image screen = Image.createImage(96, 65);
        canvas.paint(screen.getGraphics());
        assertEquals(0x0000FF, Phone.pixel(screen, 30, 30));
    }

    private static Image filled(int color) {
        Image image = Image.createImage(10, 30);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 10, 30);
        return image;
    }

    @Test
    public void aLinearMenuScrollsNoFurtherThanItsLastEntry() {
        // The final true makes the menu linear, so three DOWN presses stop at the last row instead
        // of wrapping.
        MenuCanvas menu = new MenuCanvas(game, "Scores", new String[] {"a", "b"}, AppMOS.okCommand,
                AppMOS.emptyCommand, true);
        for (int i = 0; i < 3; i++)
            menu.keyPressed(Phone.DOWN);
        assertEquals(1, menu.cursor);
    }

    @Test
    public void eachTuneArchiveHoldsItsMapsAndEachEntryIsTakenOnce() {
        // Each of /res11.dat to /res14.dat holds a 64-byte /ds.num and one note map per skill of
        // at least 64 / 4 + 2 = 18 bytes; takeResource returns an entry once, then null.
        for (int tune = 1; tune <= 4; tune++) {
            assertTrue(game.loadArchive("/res1" + tune + ".dat"));
            byte[] sequence = game.takeResource("/ds.num");
            assertEquals(64, sequence.length);
            assertNull(game.takeResource("/ds.num"));
            for (int skill = 0; skill < 3; skill++)
                assertTrue(game.takeResource("/ns" + skill + ".num").length >= sequence.length / 4 + 2);
        }
        assertNull(game.takeResource("/missing.num"));
        // Drops the archive so no loaded entries stay behind after the test.
        game.archive = null;
    }

    @Test
    public void aMissingImageReportsFailure() {
        // A failed load returns null and sets loadStatus to 2.
        assertNull(game.loadImage("/missing.png"));
        assertEquals(2, game.loadStatus);
    }
}
