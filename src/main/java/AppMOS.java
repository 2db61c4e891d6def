/*
 * Runs a rhythm game as a MIDlet whose own thread does all the work: startApp starts run once, and
 * run waits for a language choice, builds the commands from that table, then calls initUi and
 * loadAssets to create the settings, canvases, menus and images before the main loop. Each pass of
 * the loop does one of three things: it idles while suspended, loads a level and plays the intro
 * while paused, or grades one tick through updateHitStats and busy-waits on the clock. A finished
 * song goes through computeRank and a result menu. The UI thread's commandAction only sets the int
 * flags pendingAction, loadStatus and menuAction, which the game thread polls.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class AppMOS extends MIDlet implements CommandListener, Runnable {
    int screenWidth;
    int screenHeight;
    LanguageScreen languageScreen;
    LanguageTable language;
    Displayable currentScreen;
    public String gameTitle;
    String versionText;
    static String selectLabel = null;
    public Display display;
    public DanceCanvas gameCanvas;
    private ProgressCanvas loadingCanvas;
    public MenuCanvas mainMenu;
    public MenuCanvas gameMenu;
    public MenuCanvas songMenu;
    public MenuCanvas optionsMenu;
    public MenuCanvas pauseMenu;
    public MenuCanvas resultMenu;
    public Sound levelSound;
    /**
     * Skill level read from the settings. It picks the note file /ns<difficulty>.num and raises
     * the per-beat target in computeRank, and updateOptionLabels shows 0 and 1 apart while every
     * other value gets the third label.
     */
    public int difficulty;
    public boolean soundOn;
    public SettingsStore settings;
    static AppMOS instance;
    public boolean started;
    public boolean exitRequested;
    public boolean stopped;
    /**
     * Taken from gameCanvas.tempos for the loaded level. Every tick deadline is divided by it, so
     * a level with tempo 0 would throw in the main loop.
     */
    public int tempo;
    public boolean suspended;
    public String[] labels;
    public int songRank;
    public int totalScore;
    public long levelStartTime;
    public long lastTime;
    /**
     * Added to levelStartTime after the intro, so -100 moves the song clock 100 ms earlier and the
     * first ticks fall due sooner.
     */
    public static int timeOffset = -100;
    public int maxScore;
    int greatScore;
    int goodScore;
    int normalScore;
    public static Command primaryCommand;
    public static Command secondaryCommand;
    public static Command backCommand;
    public static Command selectCommand;
    public static Command quitCommand;
    public static Command okCommand;
    public static Command restartCommand;
    /**
     * Blank command used as the second command of the pause and result menus; commandAction
     * matches none of its branches on it.
     */
    public static Command emptyCommand = new Command("", Command.SCREEN, 2);
    /**
     * 1 or 2 from the primary or secondary dialog command and -1 from destroyApp. showDialog waits
     * for it to leave 0 and returns it, and any nonzero value ends waitWithRepaint.
     */
    public int pendingAction;
    /**
     * Stays 0 while loading and waiting. OK or Select sets it to 1, a failed loadImage sets it to
     * 2 (every loading step checks for 2 and aborts), and destroyApp sets it to -1.
     */
    public int loadStatus;
    /**
     * The restart command sets it to 6. Here that only cuts waitWithRepaint short, and it is
     * cleared before each intro and each result screen.
     */
    public int menuAction;
    public int retryFlag;
    public boolean paused;
    public boolean hidden;
    public long hiddenAt;
    public boolean running;
    /**
     * Filled by loadArchive. takeResource hands out each entry's bytes once and then nulls them.
     */
    public SaveData[] archive;
    public int levelIndex;
    String[] songTitles;
    /**
     * The load path in run sleeps until this becomes true and then clears it, so each true value
     * starts exactly one level load.
     */
    boolean levelChosen;
    /**
     * Same handshake as levelChosen: the result screen waits for it and then clears it.
     */
    boolean resultClosed;

    /**
     * Advances the tick and grades it. Ticks come in groups of 8: a multiple of 8 clears the
     * results, and the next tick resets sequenceMode and may grade the note slot tick / 8. For
     * example, tick 9 grades noteMap[1] when that entry is positive. Every other tick only counts.
     */
    public void updateHitStats() {

        gameCanvas.tick++;
        if (gameCanvas.tick % 8 == 0)
            gameCanvas.clearResults();
        else {
            if (gameCanvas.tick % 8 == 1)
                gameCanvas.sequenceMode = 0;
            // The tick > 0 and tick < sequence.length * 2 bounds keep grading inside the song; run
            // stops the song when tick reaches sequence.length * 2.
            if (gameCanvas.tick % 8 == 1 && gameCanvas.tick > 0 && gameCanvas.tick < gameCanvas.sequence.length * 2 && gameCanvas.noteMap[gameCanvas.tick / 8] > 0) {
                // hitOffset 3 to 5 is great, 0 or -1 is a miss, 1 or 7 is normal, and 2 or
                // 6 is good.
                if (gameCanvas.hitOffset == 4 || gameCanvas.hitOffset == 3 || gameCanvas.hitOffset == 5) {
                    gameCanvas.greatFlag = true;
                    gameCanvas.greats++;
                } else if (gameCanvas.hitOffset == 0 || gameCanvas.hitOffset == -1) {
                    gameCanvas.sequenceMode = 1;
                    gameCanvas.missFlag = true;
                    gameCanvas.misses++;
                } else if (gameCanvas.hitOffset == 7 || gameCanvas.hitOffset == 1)
                    gameCanvas.normals++;
                else if (gameCanvas.hitOffset == 2 || gameCanvas.hitOffset == 6) {
                    gameCanvas.goodFlag = true;
                    gameCanvas.goods++;
                }

                int total = gameCanvas.greats + gameCanvas.misses + gameCanvas.goods + gameCanvas.normals;
                // Integer division at every step, left to right. With greats 3, goods 1, misses 1
                // and normals 0: 18 * 100 / 101 = 17, * 100 = 1700, / 5 = 340, / 5 = 68. It
                // reaches 100 only when every graded beat is great.
                gameCanvas.progress = (5 * gameCanvas.greats + 3 * gameCanvas.goods) * 100 / (100 + gameCanvas.misses) * 100 / total / 5;


                // Score works as a streak here: a great adds 2, a good adds 1 and a miss resets it
                // to 0. greatFlag is tested before goodFlag.
                gameCanvas.score += gameCanvas.greatFlag ? 2 : gameCanvas.goodFlag ? 1 : 0;
                if (gameCanvas.missFlag)
                    gameCanvas.score = 0;
                // With -1 stored, a slot that gets no key press before the next grading tick is
                // graded as a miss.
                gameCanvas.hitOffset = -1;
            }
        }
    }

    public void pauseApp() {
    }

    public AppMOS() {
        screenWidth = 96;
        screenHeight = 65;
        language = new LanguageTable();
        versionText = "";
        started = false;
        exitRequested = false;
        labels = new String[4];
        // Read while the table still holds its 45 empty defaults, because run only sets a language
        // later.
        labels[0] = language.texts[1];
        labels[1] = language.texts[2];
        labels[2] = language.texts[3];
        labels[3] = language.texts[4];
        retryFlag = 0;
        levelIndex = 0;
        songTitles = null;
        levelChosen = false;
        resultClosed = false;
        // Kept in a static field so other classes can reach this MIDlet.
        instance = this;
    }

    /**
     * Tries the JAR image first, then an archive entry of the same name through takeResource,
     * which gives each entry out only once. If both fail it sets loadStatus to 2, which makes the
     * calling loading step abort, and it returns null.
     */
    public Image loadImage(String s) {
        Image image = null;
        try {
            image = Image.createImage(s);
        } catch (Exception ignored) {
        }
        if (image == null)
            try {
                // takeResource returns null when the name is absent; the NPE that follows on
                // bytes.length is caught and leaves image null.
                byte[] bytes = takeResource(s);
                image = Image.createImage(bytes, 0, bytes.length);
            } catch (Exception ignored) {
            }
        if (image == null)
            loadStatus = 2;
        System.gc();
        return image;
    }

    /**
     * The first call starts the game thread. Later calls, which come when the platform resumes the
     * MIDlet, only clear suspended so the main loop goes on.
     */
    public void startApp() {
        if (!started) {
            new Thread(this).start();
            started = true;
        } else
            suspended = false;
    }

    /**
     * The pair loadStatus -1 and pendingAction -1 is what the main loop reads as an exit request,
     * and either nonzero flag also ends a pending waitWithRepaint. Settings are saved with errors
     * swallowed, then the method sleeps 200 ms before returning.
     */
    public void destroyApp(boolean unconditional) {
        suspended = false;
        loadStatus = -1;
        pendingAction = -1;
        try {
            settings.setSkill(difficulty);
            settings.setSound(soundOn);
            settings.save();
        } catch (Exception ignored) {
        }
        try {
            Thread.sleep(200L);
        } catch (InterruptedException interruptedexception) {
        }
    }

    ///////////////////////// Main input method

    public void commandAction(Command command, Displayable p1) {
        // Runs on the UI thread and only records the command for the game thread. Primary and
        // OK/Select first switch back to currentScreen, while secondary leaves the dialog form on
        // screen. Any command not listed is ignored.
        if (command == primaryCommand) {
            display.setCurrent(currentScreen);
            pendingAction = 1;
            return;
        }
        if (command == secondaryCommand) {
            pendingAction = 2;
            return;
        }
        if (command == okCommand || command == List.SELECT_COMMAND) {
            display.setCurrent(currentScreen);
            loadStatus = 1;
            return;
        }
        if (command == restartCommand)
            menuAction = 6;
    }

    /**
     * Great is worth 1000, good 500 and normal 200. Target is graded beats times (200 + 50 *
     * difficulty). With 10 beats at difficulty 1 the target is 2500 and three-quarters is 2500 / 4
     * * 3 = 1875. With no graded beats both are 0, so the first branch is taken.
     */
    public void computeRank() {
        int total = gameCanvas.greats + gameCanvas.misses + gameCanvas.goods + gameCanvas.normals;
        greatScore = gameCanvas.greats * 1000;
        goodScore = gameCanvas.goods * 500;
        normalScore = gameCanvas.normals * 200;
        totalScore = greatScore + goodScore + normalScore;
        maxScore = total * (200 + 50 * difficulty);
        // Meeting the target gives rank 1 only the first time for this level and difficulty,
        // because setScoreDigit records it. A repeat, or the level equal to gameCanvas.lastLevel,
        // gives rank 0.
        if (totalScore >= maxScore) {
            if (levelIndex == gameCanvas.lastLevel)
                songRank = 0;
            else if (!settings.isScoreAtLeast(levelIndex, difficulty)) {
                songRank = 1;
                settings.setScoreDigit(levelIndex, difficulty);
            } else
                songRank = 0;
        } else if (totalScore > maxScore / 4 * 3)
            songRank = 2;
        else
            songRank = 3;
        retryFlag = 1;
        // Saving here also writes the cleared level recorded by setScoreDigit.
        saveSettings();
    }

    public void updateSongTitles() {
        // Songs 1 to 3 for which isScoreAtLeast is false at the current difficulty get a space on
        // each side. Entry 0 is left as it is.
        for (int i = 1; i < 4; i++)
            if (!settings.isScoreAtLeast(i, difficulty))
                songMenu.lines[i] = ' ' + songTitles[i] + ' ';
            else
                songMenu.lines[i] = songTitles[i];

    }

    public void updateOptionLabels() {
        // songMenu is still null when initUi calls this, since loadAssets creates it later, hence
        // the check.
        if (songMenu != null)
            songMenu.cursor = 0;
        if (difficulty == 0)
            optionsMenu.lines[0] = language.texts[15] + language.texts[16]; //Skill: NORMAL
        else if (difficulty == 1)
            optionsMenu.lines[0] = language.texts[15] + language.texts[17];
        else
            optionsMenu.lines[0] = language.texts[15] + language.texts[18];
        if (soundOn)
            optionsMenu.lines[1] = language.texts[19] + language.texts[20]; // Sound: YES
        else
            optionsMenu.lines[1] = language.texts[19] + language.texts[21]; // Sound: NO
    }

    /**
     * Sets paused, so the next pass of the main loop enters the load path. The level sound, if
     * there is one, is stopped.
     */
    public void resetGame() {
        stopped = false;
        suspended = false;
        paused = true;
        gameCanvas.tick = 2;
        gameCanvas.score = 0;
        gameCanvas.progress = 0;
        gameCanvas.clearResults();
        gameCanvas.hitOffset = -1;
        gameCanvas.misses = 0;
        gameCanvas.normals = 0;
        gameCanvas.greats = 0;
        gameCanvas.goods = 0;
        gameCanvas.state = -1;
        gameCanvas.sequenceMode = 0;
        if (levelSound != null)
            levelSound.stop();
    }

    public void stopGame() {
        // stopped skips the per-tick branch. paused sends the next pass into the load path, which
        // first waits for levelChosen.
        stopped = true;
        suspended = false;
        paused = true;
        // Drops any unread key so it can't end the next wait.
        gameCanvas.pressedKey = 0;
    }

    /**
     * Shows the given message id and repaints every 100 ms until timeout ms pass or a key or one
     * of the three flags turns nonzero. Time is only checked after each sleep, so a 400 ms wait
     * lasts between 400 and 500 ms. It returns false only when sleep throws, and it clears
     * pressedKey so the key doesn't carry over.
     */
    public boolean waitWithRepaint(int timeout, int message, boolean clearMessage) {
        long startTime = System.currentTimeMillis();
        gameCanvas.messageId = message;
        while (gameCanvas.pressedKey == 0 && pendingAction == 0 && loadStatus == 0 && menuAction == 0) {
            if (System.currentTimeMillis() - startTime > timeout)
                break;
            try {
                Thread.sleep(100L);
                gameCanvas.repaint();
            } catch (Exception e) {
                return false;
            }
        }
        gameCanvas.pressedKey = 0;
        if (clearMessage) {
            gameCanvas.messageId = 0;
            gameCanvas.repaint();
        }
        return true;
    }

    /**
     * Blocks the game thread on a form until a command arrives. An empty label leaves out its
     * command; loadLevel passes only a secondary label, so that call returns 2. The result is 1,
     * 2, -1 from destroyApp, or 0 if the sleep is interrupted.
     */
    public int showDialog(String title, String body, String secondaryLabel, String primaryLabel) {
        pendingAction = 0;
        Form form = new Form(title);
        form.append(body);
        if (primaryLabel.length() > 0) {
            // The commands sit in static fields because commandAction identifies them by
            // reference.
            primaryCommand = new Command(primaryLabel, Command.SCREEN, 1);
            form.addCommand(primaryCommand);
        }
        if (secondaryLabel.length() > 0) {
            secondaryCommand = new Command(secondaryLabel, Command.BACK, 2);
            form.addCommand(secondaryCommand);
        }
        form.setCommandListener(this);
        display.setCurrent(form);
        while (pendingAction == 0)
            try {
                Thread.sleep(100L);
            } catch (InterruptedException interruptedexception) {
                break;
            }
        if (primaryLabel.length() > 0)
            form.removeCommand(primaryCommand);
        if (secondaryLabel.length() > 0)
            form.removeCommand(secondaryCommand);
        body = null;
        System.gc();
        return pendingAction;
    }

    public void saveSettings() {
        settings.setSkill(difficulty);
        settings.setSound(soundOn);
        try {
            settings.save();
        } catch (Exception ignored) {}
    }

    /**
     * Drops the previous level's notes, sequence, archive and sound, and the splash image too,
     * before the next loadLevel fills them again.
     */
    public void releaseLevel() {
        gameCanvas.noteMap = null;
        gameCanvas.sequence = null;
        loadingCanvas.fullImage = null;
        archive = null;
        levelSound = null;
        System.gc();
    }

    /**
     * Searches by exact label, for example "/ds.num", and hands the bytes out only once: the entry
     * is nulled, so asking again for the same name gives null. It also returns null when no
     * archive is loaded or the name isn't found.
     */
    public byte[] takeResource(String path) {
        byte[] data = null;
        if (archive != null && archive[0] != null) {
            for (int i = 0; i < archive.length; i++) {
                if (path.compareTo(archive[i].label) != 0)
                    continue;
                data = archive[i].data;
                archive[i].data = null;
                break;
            }
            return data;
        }
        return null;
    }

    /**
     * Reads a count byte, then a header for every entry (10 chars read with readChar, 20 bytes,
     * plus a 4-byte length), then every entry's data in header order. A count of 3 therefore needs
     * 72 header bytes after the count. Any exception returns false and can leave the archive
     * partly filled.
     */
    public boolean loadArchive(String archiveName) {
        try {
            InputStream isArchive = getClass().getResourceAsStream(archiveName);
            DataInputStream isDataArchive = new DataInputStream(isArchive);
            archive = new SaveData[isDataArchive.readByte()];
            char[] name = new char[10];
            for (int i = 0; i < archive.length; i++) {
                // each entry name is 10 chars, terminated by the first '\0'
                int j = 0;
                int ended = 0;
                for (int k = 0; k < 10; k++) {
                    name[k] = isDataArchive.readChar();
                    if (ended == 0 && name[k] != 0)
                        j++;
                    else
                        ended = 1;
                }

                archive[i] = new SaveData(this);
                // The leading slash makes labels match the resource paths callers pass, such as
                // "/ns0.num".
                archive[i].label = "/" + new String(name, 0, j);
                archive[i].length = isDataArchive.readInt();
                archive[i].data = new byte[archive[i].length];
            }

            // Zero-length entries are skipped, so their data stays an empty array rather than
            // being read.
            for (int l = 0; l < archive.length; l++)
                if (archive[l].length > 0)
                    isDataArchive.readFully(archive[l].data, 0, archive[l].length);

            isDataArchive.close();
            isDataArchive = null;
            System.gc();
            return true;
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Loads level sourceId in order: sound, archive, note map for the current difficulty, beat
     * sequence and pose coordinates. It advances the progress bar between steps and returns false
     * when loadStatus becomes 2. loadStatus is reset first so an earlier abort doesn't carry over.
     */
    public boolean loadLevel(int sourceId) {
        loadStatus = 0;
        loadingCanvas.advance();
        // sourceId is 1-based: 1 to 4 pick the sound table and "/res1N.dat", and tempos is
        // read at sourceId - 1. Other ids leave levelSound unset.
        tempo = gameCanvas.tempos[sourceId - 1];

        try {
            switch (sourceId) {
                case 1:
                    levelSound = new Sound(DataTables.tableA, 1);
                    break;
                case 2:
                    levelSound = new Sound(DataTables.tableB, 1);
                    break;
                case 3:
                    levelSound = new Sound(DataTables.tableC, 1);
                    break;
                case 4:
                    levelSound = new Sound(DataTables.tableD, 1);
                    break;
            }
        } catch (Exception e) {
            // Blocks on a dialog with a single OK until it is dismissed.
            showDialog("Debug2","Error = '" + e + "'","OK","");
            return false;
        }
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        if (!loadArchive("/res1" + sourceId + ".dat"))
            return false;
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        try { //file reading with input streams
            // Both byte arrays come out of the archive just loaded. If either name is missing, the
            // field is null.
            gameCanvas.noteMap = takeResource("/ns" + difficulty + ".num");
            gameCanvas.sequence = takeResource("/ds.num");
            // Pose data comes from the JAR, not the archive. A null result throws on bytes.length
            // and is caught, returning false.
            byte[] bytes = readResource("/mas.num");
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            // Each four bytes are read as one big-endian int and 1 to 3 trailing bytes are
            // ignored: 102 bytes give 25 ints.
            gameCanvas.poseCoords = new int[bytes.length / 4];
            for (int i = 0; i < bytes.length / 4; i++)
                gameCanvas.poseCoords[i] = dis.readInt();
            loadingCanvas.advance();
            if (loadStatus == 2)
                return false;
        } catch (Exception e) {
            return false;
        }
        loadingCanvas.message = language.texts[22]; //PRESS KEY
        loadingCanvas.keyWasPressed = false;
        loadingCanvas.repaint();
        // Only a key on the loading canvas or an abort ends this wait, and an abort makes the
        // method return false.
        while (!loadingCanvas.keyWasPressed && loadStatus != 2)
            try {
                Thread.sleep(50L);
            } catch (Exception exception1) {
                return false;
            }
        return loadStatus != 2;
    }


    public byte[] readResource(String path) {
        try {
            byte[] buffer = new byte[40000]; //HUGE
            // The stream is read until it ends or 40000 bytes are in, then closed, and that many
            // bytes are copied into an array of exactly that size. An empty resource reads -1, the
            // allocation throws, and null is returned.
            InputStream in = getClass().getResourceAsStream(path);
            // A missing resource gives a null stream, so this read throws and null is returned.
            // Once the buffer is full the next read asks for 0 bytes and returns 0, which stops
            // the loop.
            int length = in.read(buffer);
            for (int n; length > 0 && (n = in.read(buffer, length, buffer.length - length)) > 0; )
                length += n;
            in.close();
            byte[] bytes = new byte[length];
            System.arraycopy(buffer, 0, bytes, 0, length);
            return bytes;
        } catch (Exception ignored) {
            return null;
        }
    }
    //Vitalni resursi za loading
    public boolean loadAssets() {
        // Loads the shared images in a fixed order, advancing the progress bar after each and
        // returning false at the next check once loadImage has set loadStatus to 2. No archive is
        // loaded at startup, so only JAR images can be found here.
        loadStatus = 0;
        display.setCurrent(loadingCanvas);
        loadingCanvas.advance();
        // The song menu gets fixed English titles that don't depend on the chosen language.
        // updateSongTitles later pads entries 1 to 3.
        songTitles = new String[4];
        songTitles[0] = "She Moves";
        songTitles[1] = "Music Makes";
        songTitles[2] = "Like Blackwater";
        songTitles[3] = "Return of Nothing";

        songMenu = new MenuCanvas(this, "Select", songTitles, selectCommand, backCommand, false);

        // This image bypasses loadImage, so a failure is swallowed without setting loadStatus and
        // loading goes on without it.
        try {
            gameMenu.loadedImage = Image.createImage("/t0.png");
            mainMenu.loadedImage = gameMenu.loadedImage;
            optionsMenu.loadedImage = mainMenu.loadedImage;
            songMenu.loadedImage = mainMenu.loadedImage;
            pauseMenu.loadedImage = mainMenu.loadedImage;
        } catch (Exception exception) {
        }
        if (loadStatus == 2)
            return false;
        loadingCanvas.smallImage = loadImage("/m.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        MenuCanvas.tileImage = loadImage("/tile.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.background = loadImage("/room.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.barImage = loadImage("/p.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.spriteSheet = loadImage("/cir.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.cursorImage = loadImage("/ap.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.feedbackImage = loadImage("/e.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.ringImage = loadImage("/ns.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.altPattern = readResource("/wm.num");
        gameCanvas.poseImages = new Image[1];
        gameCanvas.poseImages[0] = loadImage("/d0.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        // Advances the bar three times without loading anything.
        for (int i1 = 0; i1 < 3; i1++) {
            loadingCanvas.advance();
            if (loadStatus == 2)
                return false;
        }

        // Note images are named "/0.png" up to imageCount - 1, so noteImages must hold at least
        // imageCount slots.
        for (int j1 = 0; j1 < gameCanvas.imageCount; j1++) {
            gameCanvas.noteImages[j1] = loadImage("/" + j1 + ".png");
            loadingCanvas.advance();
            if (loadStatus == 2)
                return false;
        }

        gameCanvas.dotImage = loadImage("/c.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        gameCanvas.hintImage = loadImage("/ms.png");
        loadingCanvas.advance();
        if (loadStatus == 2)
            return false;
        // Resets the loading canvas so it can be reused for level loads, and drops any archive.
        loadingCanvas.keyWasPressed = false;
        loadingCanvas.progress = -1L;
        archive = null;
        System.gc();
        Thread.yield();
        return true;
    }

    /**
     * Clearing paused here ends the load path, so the next loop pass plays beats. Message 1 and
     * message 0 alternate twice for 400 ms each, then message 2 shows for 500 ms and is cleared,
     * and any key or flag cuts a step short. It returns -1 only when a wait's sleep throws.
     */
    public int playIntro() {
        pendingAction = 0;
        loadStatus = 0;
        menuAction = 0;
        paused = false;
        display.setCurrent(gameCanvas);
        if (!waitWithRepaint(400, 1, false))
            return -1;
        if (!waitWithRepaint(400, 0, false))
            return -1;
        if (!waitWithRepaint(400, 1, false))
            return -1;
        if (!waitWithRepaint(400, 0, false))
            return -1;
        if (!waitWithRepaint(500, 2, true))
            return -1;
        return 0;
    }

    /**
     * Returns false if SettingsStore construction throws, and true only when the splash image
     * loads. songTitles serves as a scratch array, and each menu gets a fresh one.
     */
    public boolean initUi() {
        display = Display.getDisplay(this);
        try {
            settings = new SettingsStore();
        } catch (Exception exception) {
            return false;
        }
        difficulty = settings.getSkill();
        soundOn = settings.hasSound();
        gameCanvas = new DanceCanvas(this);
        loadingCanvas = new ProgressCanvas(this);

        songTitles = new String[4];
        songTitles[0] = language.texts[24];
        songTitles[1] = language.texts[25];
        songTitles[2] = language.texts[11];
        songTitles[3] = language.texts[7];
        mainMenu = new MenuCanvas(this, "Main", songTitles, selectCommand, quitCommand, false);

        songTitles = new String[4];
        songTitles[0] = language.texts[28];
        songTitles[1] = language.texts[24];
        songTitles[2] = language.texts[11];
        songTitles[3] = language.texts[7];
        gameMenu = new MenuCanvas(this, "Game", songTitles, selectCommand, backCommand, false);

        songTitles = new String[3];
        songTitles[0] = language.texts[15];
        songTitles[1] = language.texts[19];
        songTitles[2] = language.texts[10];
        optionsMenu = new MenuCanvas(this, "Options", songTitles, selectCommand, backCommand, false);
        // Must come after optionsMenu exists, since it writes that menu's first two lines.
        updateOptionLabels();

        songTitles = new String[4];
        songTitles[0] = language.texts[45];// Restart level
        songTitles[1] = language.texts[24];
        songTitles[2] = language.texts[11];
        songTitles[3] = language.texts[7];
        pauseMenu = new MenuCanvas(this, "Paused", songTitles, selectCommand, emptyCommand, false);
        loadingCanvas.fullImage = loadImage("/splash.png");
        System.gc();
        return loadingCanvas.fullImage != null;
    }

    /**
     * Blocks on the language screen, installs the chosen table, builds the commands, then
     * initialises and runs the main loop until an exit request.
     */
    public void run() {
        System.out.println();
        languageScreen = new LanguageScreen();
        display = Display.getDisplay(this);
        display.setCurrent(languageScreen);

        // Select also ends the wait. An index outside 0 to 4 keeps the table of empty strings.
        while (!languageScreen.confirmed) {
            if (languageScreen.selectPressed)
                languageScreen.confirmed = true;

            try {
                Thread.sleep(50L);
            } catch (Exception exception) {
            }
        }

        switch (languageScreen.selectedIndex) {
            case 0:
                language.setTexts(new EnglishStrings().strings);
                break;
            case 1:
                language.setTexts(new TextTable().messages);
                break;
            case 2:
                language.setTexts(new TextResources().texts);
                break;
            case 3:
                language.setTexts(new LocalizedText().texts);
                break;
            case 4:
                language.setTexts(new SpanishStrings().strings);
                break;
        }
        // The table is installed before this check, even when the user exits.
        if(languageScreen.exitPressed) {
            notifyDestroyed();
            return;
        }

        // Built only after a language is chosen, because the labels come from the table.
        backCommand = new Command(language.texts[5], Command.BACK, 6);
        selectCommand = new Command(language.texts[6], Command.OK, 2);
        quitCommand = new Command(language.texts[7], Command.EXIT, 6);
        okCommand = new Command(language.texts[8], Command.SCREEN, 2);
        restartCommand = new Command(language.texts[9], Command.SCREEN, 2);

        // versionText is table entry 12, then the MIDlet-Version property, then entry 13.
        versionText = language.texts[12] + getAppProperty("MIDlet-Version");
        versionText += language.texts[13];
        gameTitle = language.texts[14];

        // loadAssets runs only when initUi succeeds. If either fails, the MIDlet ends.
        if (initUi() && loadAssets()) {
            exitRequested = false;
            // resetGame leaves paused set, so the first pass of the loop waits for a level choice.
            resetGame();
            display.setCurrent(mainMenu);

            while (!exitRequested) { //Main loop of the game
                if (suspended) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException interruptedexception) {
                        notifyDestroyed();
                        return;
                    }
                    continue;
                }

                // Load path: waits for levelChosen, which is set elsewhere, then loads. On failure
                // the game is reset, which sets paused again, so the load is retried on the next
                // pass.
                if (paused) {
                    while (!levelChosen)
                        try {
                            Thread.sleep(100L);
                        } catch (Exception ignored) {
                        }
                    levelChosen = false;
                    loadingCanvas.restart(loadingCanvas.getInitialProgress());
                    display.setCurrent(loadingCanvas);
                    releaseLevel();
                    // On failure resetGame sets paused again, so the next pass waits for a new
                    // choice.
                    if (!loadLevel(levelIndex)) {
                        retryFlag = 1;
                        stopGame();
                        resetGame();
                        continue;
                    } //Game mode



                    int result = playIntro();
                    // Sound starts only after a complete intro, and the clock starts after the
                    // sound so ticks line up with the song.
                    if (soundOn && result == 0)
                        try {
                            levelSound.play(0);
                        } catch (Exception ignored) {
                        }

                    levelStartTime = System.currentTimeMillis() + timeOffset;
                    if (result == -1) {
                        notifyDestroyed();
                        return;
                    }
                    continue;
                }
                // destroyApp sets this exact pair. stopGame runs before the loop ends on
                // exitRequested.
                if (loadStatus == -1 && pendingAction == -1) {
                    exitRequested = true;
                    saveSettings();
                    stopGame();
                    continue;
                }
                if (!stopped && !suspended) {
                    Thread.yield();
                    // Each pass grades one tick. Even ticks then spin until elapsed ms * 2 reaches
                    // tick * 15000 / tempo: with tempo 120, tick 8 is due 500 ms after
                    // levelStartTime. Odd ticks don't wait.
                    updateHitStats();
                    // busy-wait until the song time catches up with the current tick
                    if (gameCanvas.tick % 2 == 0)
                        while ((System.currentTimeMillis() - levelStartTime) * 2L < (gameCanvas.tick * 15000) / tempo)
                            ;
                    // At the song end the tick is moved down to the nearest even value below: with
                    // a sequence of 100, tick 200 becomes 198.
                    if (gameCanvas.tick == gameCanvas.sequence.length * 2) {
                        gameCanvas.tick--;
                        gameCanvas.tick -= gameCanvas.tick % 2;
                        levelSound.stop();
                        try {
                            Thread.sleep(2000L);
                        } catch (Exception exception2) {
                        }
                        if (!waitWithRepaint(100, 3, false)) {
                            notifyDestroyed();
                            return;
                        }
                        stopGame();
                        // Flags are cleared so a stale command doesn't cut the result waits short.
                        pendingAction = 0;
                        loadStatus = 0;
                        menuAction = 0;
                        computeRank();
                        // Maps songRank 0 and 1 to 0, 2 to 1 and 3 to 2. Ranks 0 and 1 show
                        // message 4 and rank 2 shows message 7.
                        int rank = songRank - 1;
                        if (rank < 0)
                            rank++;
                        try {
                            if (!waitWithRepaint(2000, 4 + (rank <= 1 ? 0 : 3), true)) {
                                notifyDestroyed();
                                return;
                            }
                            gameCanvas.pressedKey = 0;
                            loadStatus = 0;
                            // When the target is met, the dance replays with the song in state 1.
                            // It ends on key 8, on any loadStatus change or at the song end, and
                            // paces ticks with the same clock formula.
                            if (rank == 0) {
                                gameCanvas.tick = 2;
                                gameCanvas.state = 1;
                                if (soundOn)
                                    levelSound.play(0);
                                levelStartTime = System.currentTimeMillis();
                                gameCanvas.sequenceMode = 0;
                                gameCanvas.tick = 2;
                                while (gameCanvas.pressedKey != 8 && loadStatus == 0 && gameCanvas.tick < gameCanvas.sequence.length * 2) {
                                    Thread.yield();
                                    gameCanvas.repaint();
                                    gameCanvas.serviceRepaints();

                                    while ((System.currentTimeMillis() - levelStartTime) * 2L < (gameCanvas.tick * 15000) / tempo)
                                        ;

                                    gameCanvas.tick++;
                                }
                                levelSound.stop();
                            }
                        } catch (Exception ignored) {
                        }
                        // Line one uses text 31 for songRank below 2 and text 32 otherwise,
                        // followed by the score; line two shows the target.
                        String[] lines = {((songRank < 2) ? language.texts[31] : language.texts[32]) + totalScore,
                                language.texts[33] + maxScore};


                        resultMenu = new MenuCanvas(this, "MOS", lines, okCommand,emptyCommand, true);
                        display.setCurrent(resultMenu);
                        gameCanvas.state = -1;
                        // Only the field is cleared; the display still shows the menu. The loop
                        // then waits for resultClosed, which is set elsewhere.
                        resultMenu = null;
                        System.gc();
                        while (!resultClosed)
                            try {
                                Thread.sleep(100L);
                            } catch (Exception ignored) {
                            }

                        resultClosed = false;
                        levelSound.stop();
                        // stopGame sets paused, so after the main menu the next pass waits for a
                        // new level choice.
                        stopGame();
                        display.setCurrent(mainMenu);
                        menuAction = 0;
                    }
                    // Repaints only on even ticks, after their wait, so odd ticks pass without
                    // drawing.
                    if (gameCanvas.tick % 2 == 0) {
                        gameCanvas.repaint();
                        gameCanvas.serviceRepaints();
                    }
                }
            }
            // Reached only when exitRequested is set. destroyApp saves the settings once more
            // before the MIDlet ends.
            destroyApp(true);
            notifyDestroyed();
            return;
        } else {
            notifyDestroyed();
        }
    }
}
