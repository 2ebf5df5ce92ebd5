/*
 * Builds a four-entry implicit list of orders picked by menuType 0 to 3, then turns the chosen
 * entry into an action code for game.warMapCanvas.dispatchAction. Each menu type owns four
 * consecutive codes, so code = menuType*4 + index + 1. For example, menuType 2 with index 2 gives
 * 2*4 + 2 + 1 = 11. The back command, and some of the codes, return to the map through
 * game.showMap. That call passes the player faction and the mapMode captured when the menu was
 * built.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class CommandMenu extends List implements CommandListener {
  sanguo game;
  /**
   * menuType fixes both the labels shown and the code range used. mapMode is not read here except
   * to be handed back to game.showMap.
   */
  int menuType,mapMode;
  Command selectCommand,backCommand;

  public CommandMenu(sanguo game,int menuType,int mapMode) {
    super("请下令:",List.IMPLICIT);
    this.menuType=menuType;
    this.game=game;
    this.mapMode=mapMode;

    // These blocks are independent checks, not an else chain. A menuType outside 0 to 3 appends
    // nothing, leaving an empty list that still carries both commands.
    if (menuType==0) {
      append("税收", game.loadImage("/cmd.png"));
      append("情报", game.loadImage("/cmd.png"));
      append("调遣", game.loadImage("/cmd.png"));
      append("休息", game.loadImage("/cmd.png"));
    }

    if (menuType==1) {
      append("同攻", game.loadImage("/cmd.png"));
      append("求财", game.loadImage("/cmd.png"));
      append("进贡", game.loadImage("/cmd.png"));
      append("离间", game.loadImage("/cmd.png"));
    }

    if (menuType==2) {
      append("征兵", game.loadImage("/cmd.png"));
      append("筑城", game.loadImage("/cmd.png"));
      append("出征", game.loadImage("/cmd.png"));
      append("裁军", game.loadImage("/cmd.png"));
    }

    if (menuType==3) {
      append("保存", game.loadImage("/cmd.png"));
      append("读取", game.loadImage("/cmd.png"));
      append("退出", game.loadImage("/cmd.png"));
      append("关于", game.loadImage("/cmd.png"));
    }

    selectCommand = new Command("选择",Command.OK, 1);
    backCommand = new Command("返回",Command.EXIT, 1);
    addCommand(selectCommand);
    addCommand(backCommand);
    // This list is its own listener, so both commands arrive in commandAction with menuType and
    // mapMode at hand.
    setCommandListener(this);
  }

  /**
   * Only one menuType block can match, because menuType is set once in the constructor and never
   * changed.
   */
  public void commandAction(Command command, Displayable displayable) {
    if (command == selectCommand) {
      if (menuType==0) {
        // On an empty list getSelectedIndex returns -1, which matches no case, so no action is
        // dispatched.
        switch (getSelectedIndex()) {
          case 0:
            game.warMapCanvas.dispatchAction(1);
            // Codes 1, 4, 8, 13, 14 and 16 call showMap after the action. The other codes make no
            // further display change here.
            game.showMap(game.playerFaction,mapMode);
            break;

          case 1:
            game.warMapCanvas.dispatchAction(2);
            break;

          case 2:
            game.warMapCanvas.dispatchAction(3);
            break;

          case 3:
            game.warMapCanvas.dispatchAction(4);
            game.showMap(game.playerFaction,mapMode);
            break;
        }
      }

      if (menuType==1) {
        switch (getSelectedIndex()) {
          case 0:
            game.warMapCanvas.dispatchAction(5);
            break;

          case 1:
            game.warMapCanvas.dispatchAction(6);
            break;

          case 2:
            game.warMapCanvas.dispatchAction(7);
            break;

          case 3:
            game.warMapCanvas.dispatchAction(8);
            game.showMap(game.playerFaction,mapMode);
            break;
        }
      }

      if (menuType==2) {
        // In this menu type no case calls showMap, so the display after codes 9 to 12 depends
        // entirely on dispatchAction.
        switch (getSelectedIndex()) {
          case 0:
            game.warMapCanvas.dispatchAction(9);
            break;

         case 1:
            game.warMapCanvas.dispatchAction(10);
            break;

          case 2:
            game.warMapCanvas.dispatchAction(11);
            break;

          case 3:
            game.warMapCanvas.dispatchAction(12);
            break;
        }
      }

      if (menuType==3) {
        switch (getSelectedIndex()) {
          case 0:
            game.warMapCanvas.dispatchAction(13);
            game.showMap(game.playerFaction,mapMode);
            break;

          case 1:
            game.warMapCanvas.dispatchAction(14);
            game.showMap(game.playerFaction,mapMode);
            break;

          case 2:
            game.warMapCanvas.dispatchAction(15);
            break;

          case 3:
            game.warMapCanvas.dispatchAction(16);
            game.showMap(game.playerFaction,mapMode);
            break;
        }

      }
    }

    // The back command skips dispatchAction entirely and only redisplays the map, whatever entry
    // is highlighted.
    if (command == backCommand) {
      game.showMap(game.playerFaction,mapMode);
    }
  }
}
