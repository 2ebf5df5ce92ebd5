/*
 * Shows an implicit list of the three rulers, each with its faction icon, for choosing a side to
 * play. The OK command passes the selected index and -1 to game.showMap; the exit command calls
 * game.quitGame.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class KingdomMenu extends List implements CommandListener {
	sanguo game;
	Command confirmCommand;
	Command cancelCommand;

	public KingdomMenu(sanguo g) {
		super("选择国家：", Choice.IMPLICIT);

		game = g;
		append(" 魏主曹操", game.loadImage("/wei.png")); //$NON-NLS-1$
		append(" 蜀主刘备", game.loadImage("/shu.png")); //$NON-NLS-1$
		append(" 吴主孙权", game.loadImage("/wu.png")); //$NON-NLS-1$

		confirmCommand = new Command("确定", Command.OK, 1);
		cancelCommand = new Command("取消", Command.EXIT, 2);
		addCommand(confirmCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == confirmCommand) {
			// The index follows the append order above, so it is 0, 1 or 2.
			game.showMap(getSelectedIndex(), -1);
		}
		if (c == cancelCommand) {
			game.quitGame();
		}
	}
}
