/*
 * Draws a full-screen loading screen with a progress bar, using the shared app object for screen
 * size and texts. restart sets the bar's limit and resets the count, message and key flag, advance
 * moves the bar one step and repaints at once, and paint draws either a full background image or a
 * small logo with a message. A key press only sets a flag for other code to poll. The constructor
 * must set app and defaultMax before its restart call, because restart reads both.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class ProgressCanvas extends FullCanvas {

  private final AppMOS app;
  public long progress, maxProgress;
  public Image fullImage;
  public Image smallImage;
  public boolean keyWasPressed;
  public String message;
  private long initialProgress, defaultMax;


  public final void advance() {
    if (progress < maxProgress)
      progress++;
    repaint();
    // serviceRepaints blocks until paint has run, so each step shows even while the caller keeps
    // the thread busy loading.
    serviceRepaints();
  }

  protected final void keyPressed(int k) {
    keyWasPressed = true;
  }

  public final void restart(long max)     
  {
    // A zero or negative max falls back to defaultMax (21), which keeps the divisor in paint above
    // zero.
    if (max > 0)
      maxProgress = max;
    else
      maxProgress = defaultMax;

    progress = 0;
    message = app.language.texts[0];
    keyWasPressed = false;
  }

  protected final void paint(Graphics g) {
    g.setClip(0, 0, app.screenWidth, app.screenHeight);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    if (fullImage != null)   //## show BG image
    {
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, app.screenWidth, app.screenHeight);
      g.drawImage(fullImage, app.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
    } else   //## show logo
    {
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, app.screenWidth, 56);
      g.setColor(0xffffff);
      g.fillRect(0, 56, app.screenWidth, 9);
      g.setColor(0xff);
      g.drawImage(smallImage, app.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
      g.drawString(message, app.screenWidth / 2, 52, Graphics.HCENTER | Graphics.BOTTOM);
    }

    // A progress of -1 hides the bar and leaves only the image or logo.
    if (progress == -1) return;

    g.setColor(0, 34, 143);
    g.drawRect(0, 56, app.screenWidth - 1, 9);
    // The product is taken in long before dividing, so small ratios are not truncated to zero;
    // with screenWidth 128, progress 7 and maxProgress 21 the bar is 896 / 21 = 42 pixels wide.
    int width = (int) (app.screenWidth * progress / maxProgress);
    g.setColor(0, 34, 143);

    g.fillRect(0, 56, width, 9);
  }

  final long getInitialProgress() {
    return initialProgress;
  }

  public ProgressCanvas(AppMOS app) {
    super();

    this.app = app;

    fullImage = smallImage = null;

    defaultMax = 21;

    initialProgress = 4;

    System.out.println(getWidth());
    System.out.println(getHeight());

    restart(defaultMax);
  }
}
