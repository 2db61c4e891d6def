/*
 * A full-screen language picker. paint lists five language names, marks selectedIndex with a blue
 * bar, white markers and white text, and shows soft-key labels in the selected language.
 * keyPressed only moves the selection and raises flags for other code to poll. run just repaints,
 * so the screen can be refreshed by passing it to a thread or a serial call. The Command objects
 * are used only for their labels.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LanguageScreen extends FullCanvas implements Runnable
{
   /**
    * Positions here match leftCommands and rightCommands, so index 1 shows the French labels, for
    * example.
    */
   final String[] languageNames = new String[] { "English","Français","Italiano","Deutsch","Español" }; 	
		
	int selectedIndex = 0;
	/**
	 * The highest selectable index, matching the five names.
	 */
	int lastIndex = 4;
	boolean exitPressed = false;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Command leftCommands[] = new Command[5];
	Command rightCommands[] = new Command[5];
	boolean confirmed = false;
	boolean selectPressed = false;
	int lineHeight;
	
	public LanguageScreen() 
	{
		leftCommands[0] = new Command("Select", Command.OK, 1);
		leftCommands[1] = new Command("Sélect.", Command.OK, 1);
		leftCommands[2] = new Command("Selez.", Command.OK, 1);
		leftCommands[3] = new Command("Wählen.", Command.OK, 1);
		leftCommands[4] = new Command("Selec.", Command.OK, 1);
		
		rightCommands[0] = new Command("Exit", Command.EXIT, 1);
		rightCommands[1] = new Command("Quitter", Command.EXIT, 1);
		rightCommands[2] = new Command("Uscire", Command.EXIT, 1);
		rightCommands[3] = new Command("Beend.", Command.EXIT, 1);
		rightCommands[4] = new Command("Salir", Command.EXIT, 1);
		// Rows are spaced lineHeight + 1 apart, so this height drives every row position in paint.
		lineHeight = font.getHeight();
	}

	public final void run()
	{
	  repaint();
	}

   public final void paint(Graphics g) 
	{
		g.setColor(0x00FFFFFF);
		g.fillRect(0,0,getWidth(),getHeight());
		
		g.setColor(0x00000000);
		g.setFont(font);
		// Labels go at y 126 with the right one ending at x 126, and again at y 63 with the right
		// one ending at x 94.
		g.drawString(leftCommands[selectedIndex].getLabel(),2,176-50,Graphics.BOTTOM|Graphics.LEFT);
		g.drawString(rightCommands[selectedIndex].getLabel(),126,176-50,Graphics.BOTTOM|Graphics.RIGHT);
		
		for(int i = 0;i<5;i++) 
		{
			// Row i starts at 4 + i + lineHeight * i. Example: with lineHeight 12, row 2 starts at
			// y 30.
			g.drawString(languageNames[i],getWidth()/2,2+i+2+lineHeight*i,Graphics.TOP|Graphics.HCENTER);
		}
		
		// draw selection bar
		g.setColor(0x000000FF);
		// The bar starts one pixel above the row's text and is lineHeight + 1 tall. Example: row 2
		// with lineHeight 12 fills y 29 to 41.
		g.fillRect(0,2+1*(selectedIndex+2)+lineHeight*selectedIndex-1,getWidth(),lineHeight+1);
		
		// draw markers left and right of the current selection
		g.setColor(0x00FFFFFF);
		// The markers are 5-pixel lines at the row's vertical middle, a fifth of the width in from
		// each side. With width 128 they span x 25 to 30 and x 98 to 103.
		g.drawLine( (getWidth()/5),(2+((selectedIndex)+2)+lineHeight*selectedIndex+(lineHeight/2)),((getWidth()/5)+5),(2+((selectedIndex)+2)+lineHeight*selectedIndex+(lineHeight/2)));	
		g.drawLine( getWidth()-(getWidth()/5)-5,(2+((selectedIndex)+2)+lineHeight*selectedIndex+(lineHeight/2)),getWidth()-(getWidth()/5),(2+((selectedIndex)+2)+lineHeight*selectedIndex+(lineHeight/2)));	
		
		// draw highlighted language name
		g.drawString(languageNames[selectedIndex],getWidth()/2,2+((selectedIndex)+2)+lineHeight*selectedIndex,Graphics.TOP|Graphics.HCENTER);		
		
		g.setColor(0x00000000);
		g.drawString(leftCommands[selectedIndex].getLabel(),2,63,Graphics.BOTTOM|Graphics.LEFT);
		g.drawString(rightCommands[selectedIndex].getLabel(),94,63,Graphics.BOTTOM|Graphics.RIGHT);		
		
   }

   public final void keyReleased(int i)
   {
   }

   /**
    * This method only sets flags. confirmed, exitPressed and selectPressed are never cleared here,
    * so whoever reads them has to reset them.
    */
   public final void keyPressed(int i)
   {
      System.out.println(i);
      switch(i)
      {
	 // Codes -2 and -1 move the selection, which is kept within 0 to lastIndex; a repaint is
	 // requested only when it changes. Other keys are ignored.
	 case -2: // down
	     if(selectedIndex<lastIndex)
		 {
			selectedIndex++;
			repaint();
		}
		break;
	 case -1: // up
		if(selectedIndex > 0)
		{
			selectedIndex--;
			repaint();
		}
		break;
		case -7:
			confirmed = true;
			exitPressed = true;
		break;
		
		case -6:
		case KEY_NUM5:
			selectPressed = true;
		break;

      }
   }
}
