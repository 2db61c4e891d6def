import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class MenuCommandListener implements CommandListener
{

	private final MenuCanvas menu;

    MenuCommandListener(MenuCanvas i)
    {
        menu = i;
    }

    /**
     * Left sets the pending index to cursor+1 and right sets it to 0. Other commands are ignored.
     */
    public final void commandAction(Command c, Displayable d)
    {
		if(c == MenuCanvas.getLeftCommand(menu))
		{
			MenuCanvas.setPendingIndex(menu, menu.cursor + 1);
		}
		else if(c == MenuCanvas.getRightCommand(menu))
		{
			MenuCanvas.setPendingIndex(menu, 0);
		}
	}
}
