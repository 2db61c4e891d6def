/*
 * Draws the running dance game and records its key presses. paint always lays down the background
 * and the dancer frame chosen from sequence or altPattern. Only while state is -1 does it go on to
 * add the eight-piece ring animation from the frameOffset tables, the lane dots, a short window of
 * notes from noteMap with cursor and hit feedback, the score, the rating text, the progress bar
 * and the banners. keyPressed stores pressedKey and, when that key matches the one expected for
 * the next note, records hitOffset. The constructor does not set noteMap, sequence, altPattern,
 * poseCoords or the images, so they must be filled before the first paint or key press. Pausing
 * shares hidden, hiddenAt, levelSound and pauseMenu with AppMOS.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen. paint draws the ring animation, the dancer's pose, the note lane, hit feedback, the
 * score and the banner text.
 */
class DanceCanvas extends FullCanvas
{
    /**
     * paint takes (tick + 4) % cycleLength as the ring frame, 0 to 63, and folds it onto the 17
     * rows of frameOffsetX/Y with sign flips per quarter.
     */
    public int cycleLength = 64;
    public int tickPeriod = 7;
    public int imageCount = 4;
    public int lastLevel = 4;
    /**
     * Number of note slots paint shows, starting at tick / 8: the last slot gets the cursor, the
     * first gets hit feedback and the ones between get note images.
     */
    public int windowSize = 5;
    /**
     * The positions below are derived from base and originY: originX 18, ringOriginY -17, laneX
     * 39, laneY 4, messageX 32, messageY -3, poseX 2 and poseY 0.
     */
    int base = 16;
    public int originX = 2 + base;
    int originY = -13;
    public int ringOriginY = -4 + originY;
    /**
     * These evaluate to 135, 130, 135 and 135.
     */
    public int[] tempos = {(130 + 5), (128 + 2), (130 + 5), 128 + 7};
    public int laneX = 20 + 3 + base;
    public int laneY = 17 + originY;
    public int messageX = (laneX - 7);
    public int messageY = (laneY - 7);
    public int poseX = -14 + base;
    public int poseY = 13 + originY;
    public int hintX = 2 + base;
    public int hintY = 4;
    public int stopValue = 51;
    public int spareOffset = 30;
    public int charSpacing = 0;
    public int barX = 3;
    public int barY = 51 - 1;
    public int barMaxLength = 60;
    public int scoreX = 18;
    public int scoreY = 51 - 1;
    public int sequenceMode;
    public int[][] frameOffsetX;
    public int[][] frameOffsetY;
    /**
     * The ring arrays are indexed by ringIndex 0 to 7. Element i is a square spriteWidths[i]
     * pixels wide, cut from spriteSheet at (spriteOffsetX[i], spriteOffsetY[i]).
     */
    public int[] spriteOffsetX = {0, 17, 32, 33 + 1, 24 + 1, 17 + 1, 12 + 1, 9 + 1};
    public int[] spriteOffsetY = {0, 0, 0, 12 + 1, 14 + 1, 15 + 1, 16 + 1, 17 + 1};
    public int[] spriteWidths = {17, 15, 13, 11, 9, 7, 5, 3};
    private int[] rowHeights = {30, 30, 30, 40, 40, 40, 40};
    /**
     * Eight lane positions indexed by note slot % 8, so slots 8 apart share a cell. Dots are drawn
     * at +1,+1 and notes at +4,+3.
     */
    private int[] cellX = {20, 33, 39, 33, 20, 6, 0, 6};
    private int[] cellY = {0, 7, 20, 33, 39, 33, 20, 7};
    public Image spriteSheet;
    public Image background;
    public Image[] poseImages;
    public Image[] noteImages;
    public Image dotImage;
    public Image hintImage;
    public Image barImage;
    public Image ringImage;
    public Image cursorImage;
    public Image feedbackImage;
    private Display display;
    /*================== Game Variables ====================*/
    boolean greatFlag = false;
    boolean goodFlag = false;
    boolean missFlag = false;
    /**
     * keyPressed writes tick % 8 here only while it is -1 and the key matches; any other press
     * sets it to 0, so something else must set -1 again before the next hit can be recorded.
     */
    public byte hitOffset;
    public byte[] noteMap;
    public int[] poseCoords;
    public byte[] altPattern;
    public byte[] sequence;
    /**
     * A noteMap value n from 1 to 4 expects expectedKeys[n - 1]: 1 is key 4, 2 is key 6, 3 is key
     * 2 and 4 is key 8.
     */
    public int[] expectedKeys = {Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM2, Canvas.KEY_NUM8};
    public int score;
    public int goods;
    public int greats;
    public int misses;
    public int normals;
    public int messageId;
    /**
     * Holds the raw key code of the last accepted press, 8 for soft key -6 in state 1, and 0 after
     * any release.
     */
    public int pressedKey;
    public int progress;
    public int tick;
    public int state;
    /**
     * Recomputed on every paint that gets past the state check, from the three result flags.
     */
    int messageIndex = -1;

    private AppMOS app;

    /**
     * With all three flags clear, paint draws no feedback frame and no rating text.
     */
    public final void clearResults()
    {
        missFlag = false;
        goodFlag = false;
        greatFlag = false;
    }

    /**
     * Losing visibility during play stops the tune, records the time, holds the level and shows
     * the pause menu.
     * While paused, nothing happens.
     */
    public final void hideNotify()
    {
        // The soft-key path in keyPressed does the same, but it tests hidden instead of paused and
        // does not set suspended.
        if(!app.paused)
        {
            System.out.println("hide notify");
            app.levelSound.stop();
            app.hiddenAt = System.currentTimeMillis();
            app.hidden = true;
            app.suspended = true;
            app.display.setCurrent(app.pauseMenu);
        }
    }

    /**
     * Only hidden is cleared; paint reads it to decide whether to draw the texts[9] prompt.
     */
    protected final void showNotify()
    {
        app.hidden = false;
    }

    /**
     * Only rows 0 to 16 of the 33-row offset tables are filled, and paint's frame folding never
     * indexes past row 16. Each row gives per-element x and y offsets, with element 7 always at
     * 0,0.
     */
    public DanceCanvas(AppMOS appmos)
    {
        app = appmos;
        display = Display.getDisplay(app);
        noteImages = new Image[imageCount];
        sequenceMode = 0;
        frameOffsetX = new int[33][];
        frameOffsetY = new int[33][];
        frameOffsetX[0] = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        frameOffsetY[0] = new int[] {-19, -16, -13, -9, -6, -4, -2, 0};
        frameOffsetX[1] = new int[] {2, 1, 1, 1, 0, 0, 0, 0};
        frameOffsetY[1] = new int[] {-19, -16, -13, -9, -6, -4, -2, 0};
        frameOffsetX[2] = new int[] {4, 3, 2, 2, 1, 1, 0, 0};
        frameOffsetY[2] = new int[] {-19, -16, -13, -9, -6, -4, -2, 0};
        frameOffsetX[3] = new int[] {6, 5, 4, 3, 2, 1, 0, 0};
        frameOffsetY[3] = new int[] {-19, -15, -12, -9, -6, -3, -2, 0};
        frameOffsetX[4] = new int[] {7, 6, 5, 4, 2, 1, 1, 0};
        frameOffsetY[4] = new int[] {-18, -15, -11, -8, -5, -3, -1, 0};
        frameOffsetX[5] = new int[] {9, 8, 6, 4, 3, 2, 1, 0};
        frameOffsetY[5] = new int[] {-17, -14, -11, -7, -5, -3, -1, 0};
        frameOffsetX[6] = new int[] {10, 9, 6, 4, 3, 2, 1, 0};
        frameOffsetY[6] = new int[] {-16, -14, -10, -7, -4, -3, -1, 0};
        frameOffsetX[7] = new int[] {12, 10, 8, 5, 4, 2, 1, 0};
        frameOffsetY[7] = new int[] {-15, -13, -9, -6, -4, -2, -1, 0};
        frameOffsetX[8] = new int[] {13, 11, 8, 6, 4, 2, 1, 0};
        frameOffsetY[8] = new int[] {-14, -12, -9, -6, -4, -2, -1, 0};
        frameOffsetX[9] = new int[] {15, 13, 9, 6, 4, 2, 1, 0};
        frameOffsetY[9] = new int[] {-12, -10, -8, -5, -4, -2, -1, 0};
        frameOffsetX[10] = new int[] {16, 14, 10, 7, 4, 3, 1, 0};
        frameOffsetY[10] = new int[] {-10, -9, -6, -4, -3, -2, -1, 0};
        frameOffsetX[11] = new int[] {17, 14, 11, 7, 5, 3, 1, 0};
        frameOffsetY[11] = new int[] {-9, -8, -6, -4, -3, -2, -1, 0};
        frameOffsetX[12] = new int[] {18, 15, 11, 8, 5, 3, 1, 0};
        frameOffsetY[12] = new int[] {-7, -6, -5, -4, -2, -1, -1, 0};
        frameOffsetX[13] = new int[] {19, 15, 12, 9, 6, 3, 2, 0};
        frameOffsetY[13] = new int[] {-6, -5, -4, -3, -2, -1, 0, 0};
        frameOffsetX[14] = new int[] {19, 16, 13, 9, 6, 4, 2, 0};
        frameOffsetY[14] = new int[] {-4, -3, -2, -2, -1, -1, 0, 0};
        frameOffsetX[15] = new int[] {19, 16, 13, 9, 6, 4, 2, 0};
        frameOffsetY[15] = new int[] {-2, -1, -1, -1, 0, 0, 0, 0};
        frameOffsetX[16] = new int[] {19, 16, 13, 9, 6, 4, 2, 0};
        frameOffsetY[16] = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Any release clears pressedKey, whichever key was held.
     */
    protected final void keyReleased(int i)
    {
        pressedKey = 0;
    }

    // digit, '*' and '#' keys pass through; all others map to game actions
    private int mapKey(int i)
    {
        switch(i)
        {
            case 48: // '0'
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
            case 35: // '#'
            case 42: // '*'
                return i;
        } // end switch

        // Arrows, fire and soft keys become Canvas game actions, so UP, DOWN and FIRE in
        // keyPressed match more than one physical key.
        return getGameAction(i);
    }

    protected final void keyPressed(int i)
    {
        // Key -6 opens the pause menu unless state is 1 or the game is already hidden. In state 1
        // it sets pressedKey to 8, which survives the switch below because mapKey gives no digit
        // or UP, DOWN or FIRE for it.
        if(i == -6)
        {
            if(state != 1)
            {
                if(!app.hidden)
                {
                    app.levelSound.stop();
                    app.hiddenAt = System.currentTimeMillis();
                    app.hidden = true;
                    app.display.setCurrent(app.pauseMenu);
                }
            }
            else
            {
                pressedKey = 8;
            }
        }
        System.out.println(i);
        System.out.println(mapKey(i));
        // Digits and UP, DOWN and FIRE store the unmapped code i. '*' and '#' pass mapKey but fall
        // to default, so pressedKey keeps its previous value.
        switch(mapKey(i))
        {
            case 48: // '0'
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
            case Canvas.UP:
            case Canvas.DOWN:
            case Canvas.FIRE:
                pressedKey = i;
                break;

            default:
                break;
        } // end switch

        // The slot after the current one, tick / 8 + 1, is the note being hit. Example: tick 21
        // reads noteMap[3]; if that is 2, pressing 6 while hitOffset is -1 stores 21 % 8 = 5.
        if(noteMap[(tick / 8) + 1] > 0
            && pressedKey == expectedKeys[noteMap[(tick / 8) + 1] - 1] && hitOffset == -1)
            hitOffset = (byte) (tick % 8);
        else
            hitOffset = 0;

    }

    // draws the part of the image at offset (i, j) into a w x h window at (x, y)
    private final void drawClipped(Graphics g, Image image, int x, int y, int i, int j, int w, int h)
    {
		g.setClip(x,y,w,h);
		g.drawImage(image,x-i,y-j,Graphics.TOP|Graphics.LEFT);
		// The clip goes back to the full screen so that later draws are not cut to this window.
		g.setClip(0,0,app.screenWidth,app.screenHeight);
    }

    protected final void paint(Graphics g)
    {
        g.drawImage(background, 0 , 0, Graphics.TOP|Graphics.LEFT);
        // The +4 shifts the ring phase. Example: tick 60 gives frame 0, and tick 0 gives frame 4.
        int localFrame = (tick + 4) % cycleLength;

        if(state == -1)
            for(int ringIndex = 0; ringIndex < 8; ringIndex++)
            {
                int drawX;
                int drawY;
                // Frames 49 to 63 use row 64 - frame with x negated. Frames 33 to 48 use row frame
                // - 32 with both negated. Frames 17 to 32 use row 32 - frame with y negated.
                // Frames 0 to 16 use the row as stored. Example: frame 40 and element 0 use row 8,
                // so drawX = -13 + 40 = 27 and drawY = 14 + 41 = 55.
                if(localFrame > 48)
                {
                    drawX = -frameOffsetX[64 - localFrame][ringIndex] + 48 - (8 - ringIndex);
                    drawY = frameOffsetY[64 - localFrame][ringIndex] + 49 - (8 - ringIndex);
                }
                else if(localFrame > 32)
                {
                    drawX = -frameOffsetX[localFrame - 32][ringIndex] + 48 - (8 - ringIndex);
                    drawY = -frameOffsetY[localFrame - 32][ringIndex] + 49 - (8 - ringIndex);
                }
                else if(localFrame > 16)
                {
                    drawX = frameOffsetX[32 - localFrame][ringIndex] + 48 - (8 - ringIndex);
                    drawY = -frameOffsetY[32 - localFrame][ringIndex] + 49 - (8 - ringIndex);
                }
                else
                {
                    drawX = frameOffsetX[localFrame][ringIndex] + 48 - (8 - ringIndex);
                    drawY = frameOffsetY[localFrame][ringIndex] + 49 - (8 - ringIndex);
                }
                // The clip height is cut so that no element draws below screenHeight.
                g.setClip(originX + drawX,ringOriginY+drawY,spriteWidths[ringIndex], (ringOriginY + drawY) + spriteWidths[ringIndex] < app.screenHeight ? spriteWidths[ringIndex]:app.screenHeight - ringOriginY - drawY); 
                // The sheet is shifted by this element's sprite offset so its cell
                // lands inside the clip.
                g.drawImage(spriteSheet,originX + drawX - spriteOffsetX[ringIndex], ringOriginY + drawY - spriteOffsetY[ringIndex], Graphics.TOP|Graphics.LEFT);
            }

        byte pose;
        // With sequenceMode set, ticks 0 to 6 of every 8 take altPattern[0..3] and tick 7 still
        // reads sequence. sequence needs more than tick / 2 entries.
        if(sequenceMode != 0 && tick % 8 <= 6)
            pose = altPattern[(tick % 8) / 2];
	 	else
			pose = sequence[tick / 2];

        // Tens pick the image and units the frame. Example: pose 23 draws from poseImages[2] using
        // poseCoords[18] to poseCoords[23].
        int frame = pose % 10;
        // poseCoords holds six ints per frame. Entries 4 and 5 place the 10x30 window, and
        // entries 0 and 1, halved, pick the source offset.
        drawClipped(g, poseImages[pose / 10],
        poseX + poseCoords[frame * 6 + 4] + 64,
        poseY + poseCoords[frame * 6 + 5] + 96,
        poseCoords[frame * 6 + 0] / 2,
        poseCoords[frame * 6 + 1] / 2,
        10,
        30);

        if(state == -1)
            for(int i = 0; i < 8; i++)
                g.drawImage(dotImage, laneX + cellX[i] + 1, laneY + cellY[i] + 1, Graphics.TOP|Graphics.LEFT);

        // Outside state -1 the frame ends here, so the notes, score, text, bar and banners appear
        // only in play state -1.
        if(state != -1)
            return;
        byte[] notes = noteMap;
        int firstNote = tick / 8;
        // The window also stops at sequence.length / 4 slots. Example: with 64 sequence entries
        // there are 16 slots, so at tick 100 the loop covers slots 12 to 15 only.
        for(int l = firstNote; l < firstNote + windowSize && l < (sequence.length * 2) / 8; l++)
            if(notes[l] > 0)
                if(l == firstNote + windowSize - 1)
                {
                    g.setClip(laneX+cellX[l % 8] + 4,laneY+cellY[l % 8] + 3,7,10);
                    // tick % 8 selects the cursor image's shift inside the 7x10 clip: 0 to 3 shift
                    // it by 100, 4 and 5 by 0, and 6 and 7 by 7.
                    g.drawImage(cursorImage, laneX + cellX[l % 8] - ((tick % 8 < 4) ? 100: ((tick % 8 < 6) ? 0:7))+4, laneY + cellY[l % 8] + 3, Graphics.TOP|Graphics.LEFT);
                    g.setClip(0,0,app.screenWidth,app.screenHeight);
                }
                else if(l == firstNote)
                {
                    // The clip top is held at 3 or lower rows, and the height is cut at screenHeight.
                    // Feedback frames are 30 pixels wide: great uses frames 0 and 1, good uses 0,
                    // and miss uses 2 and 3.
                    g.setClip(cellX[l % 8] + messageX, cellY[l % 8] + messageY < 3 ? 3 : (cellY[l % 8] + messageY),30, cellY[l%8]+messageY+31 > app.screenHeight ? app.screenHeight-(cellY[l % 8] + messageY) : 31);
                    // Feedback is drawn only on ticks 2 and 4 of each 8, and great is tested
                    // before good and miss. The rating text further down tests them in the
                    // opposite order.
                    if(greatFlag)
                    {
                        if(tick % 8 == 2)
                            g.drawImage(feedbackImage, cellX[l % 8] + messageX, cellY[l % 8] + messageY, Graphics.TOP|Graphics.LEFT);
                        else 
						if(tick % 8 == 4)
                            g.drawImage(feedbackImage, cellX[l % 8] + messageX - 30, cellY[l % 8] + messageY, Graphics.TOP|Graphics.LEFT);

                    }
                    else if(goodFlag)
                    {
                        if(tick % 8 == 2)
                        {
                            g.drawImage(feedbackImage, cellX[l % 8] + messageX, cellY[l % 8] + messageY, Graphics.TOP|Graphics.LEFT);
							
                        }
                    }
                    else if(missFlag)
                    {
                        if(tick % 8 == 2)
                        {
                            g.drawImage(feedbackImage, cellX[l % 8] + messageX - 60, cellY[l % 8] + messageY, Graphics.TOP|Graphics.LEFT);
                        }
                        else if(tick % 8 == 4)
                        {
                            g.drawImage(feedbackImage, cellX[l % 8] + messageX - 90, cellY[l % 8] + messageY, Graphics.TOP|Graphics.LEFT);
						}
					}
					g.setClip(0,0,app.screenWidth,app.screenHeight);
                } else {
                    // Note values 1 to 4 select one of the four noteImages.
                    g.drawImage(noteImages[notes[l] - 1], cellX[l % 8] + laneX + 4, cellY[l % 8] + laneY + 3, Graphics.TOP|Graphics.LEFT);
			}


        drawScore(score, g, scoreX, scoreY);

        // Miss takes priority, then good, then great. Index 30 is shown for miss, 28 for good and
        // 27 for great.
        if(missFlag)
            messageIndex = 30;
		
         else if(goodFlag)
            messageIndex = 28;

         else if(greatFlag)
            messageIndex = 27;

         else messageIndex = -1;

        if(messageIndex != -1)
        {
            g.setClip(0,0,128,96);
			g.setColor(0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            // Black copies one pixel left and right, then white on top, give the text a dark edge.
            // Java's remainder keeps the sign, so at tick 0 the factor is -1, not 7.
            g.drawString(app.language.texts[messageIndex], hintX + ((tick - 1) % 8) * charSpacing-1, hintY, Graphics.LEFT | Graphics.TOP);
			g.drawString(app.language.texts[messageIndex], hintX + ((tick - 1) % 8) * charSpacing+1, hintY, Graphics.LEFT | Graphics.TOP);
			g.setColor(0x00FFFFFF);
            g.drawString(app.language.texts[messageIndex], hintX + ((tick - 1) % 8) * charSpacing, hintY, Graphics.LEFT | Graphics.TOP);
        }

        g.setClip(0,0,app.screenWidth,app.screenHeight);
        // The bar is anchored at its bottom and rises with progress. Example: progress 50 moves it
        // 50 * 60 / 100 = 30 pixels up from barY, to y 20.
        g.drawImage(barImage, barX, barY - ((progress * barMaxLength) / 100), Graphics.BOTTOM | Graphics.LEFT);
        String scoreText = "";
        g.setColor(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        if(state == 1)
        {
			g.drawString("OK", 2, app.screenHeight-2, Graphics.BOTTOM|Graphics.LEFT);
        }

        // Ids 1 to 4 and 7 draw banners, and ids 5 and 6 draw nothing. Any id outside 1 to 7 draws
        // texts[9] at the bottom left while not hidden.
        if(messageId > 0 && messageId < 8)
            switch(messageId)
            {
                case 1:
                    drawOutlinedText(g, app.language.texts[34], app.screenWidth / 2, 32, 0x00FFFF00, 0x00FF0000);
                break;

                case 2:
					drawOutlinedText(g, app.language.texts[35], app.screenWidth / 2, 32, 0x00FFFF00, 0x00FF0000);
                break;

                case 3:
					drawOutlinedText(g, app.language.texts[36], app.screenWidth / 2, 32, 0x00FFFF00, 0x00FF0000);
                break;

                case 4:
					// The five lines are 12 pixels apart, from y 6 to 54, each centred on the
					// screen.
					drawOutlinedText(g, app.language.texts[37], app.screenWidth / 2, 6, 0x00FFFF00, 0x00FF0000);
					drawOutlinedText(g, app.language.texts[38], app.screenWidth / 2, 18, 0x00FFFF00, 0x00FF0000);
					drawOutlinedText(g, app.language.texts[39], app.screenWidth / 2, 30, 0x00FFFF00, 0x00FF0000);
					drawOutlinedText(g, app.language.texts[40], app.screenWidth / 2, 42, 0x00FFFF00, 0x00FF0000);
					drawOutlinedText(g, app.language.texts[41], app.screenWidth / 2, 54, 0x00FFFF00, 0x00FF0000);
                break;

                case 7:
					drawOutlinedText(g, app.language.texts[42], app.screenWidth / 2, 20, 0x00E8E822, 0x00197B30);
					drawOutlinedText(g, app.language.texts[43], app.screenWidth / 2, 32, 0x00E8E822, 0x00197B30);
					drawOutlinedText(g, app.language.texts[44], app.screenWidth / 2, 44, 0x00E8E822, 0x00197B30);
                break;

            }
            else 
            if(!app.hidden)
            {
				g.drawString(app.language.texts[9],2,app.screenHeight-2,Graphics.BOTTOM|Graphics.LEFT);
            }
    }

	
    /**
     * x is the horizontal centre (HCENTER). The outline copies sit at (-1,0), (-1,-1), (+1,0) and
     * (+1,+1) before the fill colour is drawn at x,y.
     */
    private final void drawOutlinedText(Graphics g, String s, int x, int y, int color, int outline)
    {
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.setColor(outline);
		g.drawString(s,x-1,y,	Graphics.TOP|Graphics.HCENTER);
		g.drawString(s,x-1,y-1,Graphics.TOP|Graphics.HCENTER);
		g.drawString(s,x+1,y,	Graphics.TOP|Graphics.HCENTER);
		g.drawString(s,x+1,y+1,Graphics.TOP|Graphics.HCENTER);
		g.setColor(color);
		g.drawString(s,x,y,Graphics.TOP|Graphics.HCENTER);
    }

    private final void drawScore(int i, Graphics g, int x, int y)
    {
		// The clip stays at 96x54 on return. paint sets its own clip before each draw that
		// follows, so later drawing is not limited to this area.
		g.setClip(0,0,96,54);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0);
		g.drawString("" + i, x-1, y, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("" + i, x-1, y-1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("" + i, x+1, y, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("" + i, x+1, y+1, Graphics.BOTTOM | Graphics.LEFT);
		g.setColor(0x00FFFF00);
		g.drawString("" + i, x, y, Graphics.BOTTOM | Graphics.LEFT);
    }
}
