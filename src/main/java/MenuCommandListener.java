/*
 * Turns the menu's two commands into a pending selection: the left command queues cursor + 1 and
 * the right command queues 0.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class MenuCommandListener implements CommandListener
{

	private final MenuCanvas menu;

    MenuCommandListener(MenuCanvas menu)
    {
        this.menu = menu;
    }

    public final void commandAction(Command c, Displayable d)
    {
		if(c == menu.getLeftCommand())
		{
			menu.setPendingIndex(menu.cursor + 1);
		}
		else if(c == menu.getRightCommand())
		{
			menu.setPendingIndex(0);
		}
	}
}
