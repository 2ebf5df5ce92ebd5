/*
 * Draws a strategy game's screens on a MIDP Canvas and turns key presses and soft commands into
 * game actions. The main screen (mode -1) shows a banner with a row of icons along the bottom, and
 * modes 0 to 5 each show one region board of cities and links built from WorldMap places; the
 * boards form a 3-by-2 grid that the arrow keys move through. Menu commands and dispatchAction
 * pass choices to the sanguo midlet or to WorldMap, and most actions swap the banner, post a
 * message through showMessage and spend a turn through countDownTurns. The fields mode, inBattle,
 * selected, infoMode and messageShown are shared by paint, keyPressed and commandAction, and
 * java.util.Timer tasks carrying TransitionTask codes 1 to 5 are handed this canvas to run later.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WarMapCanvas extends Canvas implements CommandListener {
  /**
   * -1 selects the main screen; 0 to 5 select a region board, where 0, 1 and 2 are the top row and
   * 3, 4 and 5 the bottom row, as drawMapCursor outlines them.
   */
  public int mode;

  boolean active;
  boolean showHeader;
  boolean messageShown;

  /**
   * Index of the highlighted bottom icon, from 1 to 4 on the main screen and from 1 to 2 during a
   * battle.
   */
  int selected;

  /**
   * Cycles 0 to 6 on the region boards: 1 adds the map cursor, and 2 to 6 pick the figure appended
   * to each visible city name in drawCity.
   */
  int infoMode;

  boolean showStats;
  boolean showDetails;

  sanguo midlet;

  Image banner;
  Image weiCityImage;
  Image shuCityImage;
  Image countryImage;
  Image cityImage;
  Image bingImage;
  Image chengImage;
  Image generalImage;
  Image stateImage;
  Image wuCityImage;
  Image mapImage;

  int screenWidth;
  int screenHeight;
  int boardSize;
  int cellSize;

  WorldMap world;

  int faction;

  Command cmdMap;
  Command cmdDomestic;
  Command cmdDiplomacy;
  Command cmdMilitary;
  Command cmdSystem;

  Command cmdAttack;
  Command cmdSurround;
  Command cmdStrategy;
  Command cmdWithdraw;

  boolean inBattle;
  String messageTitle;
  String messageBody;

  public int generalIndex;
  public int fromCity;
  public int toCity;

  public int attackerCity;
  public int defenderCity;

  /**
   * Actions left before countDownTurns schedules its three timed tasks and refills this to 3.
   */
  int turnsLeft;
  Image emptyCityImage;

  public WarMapCanvas(sanguo m, WorldMap w, int f) {
    midlet = m;
    world = w;
    faction = f;

    banner = m.loadImage("/mainpic.png");
    weiCityImage = m.loadImage("/weicity.png");
    shuCityImage = m.loadImage("/shucity.png");
    wuCityImage = m.loadImage("/wucity.png");
    emptyCityImage = m.loadImage("/emptycity.png");
    stateImage = m.loadImage("/state.png");
    countryImage = m.loadImage("/country.png");
    cityImage = m.loadImage("/city.png");
    generalImage = m.loadImage("/general.png");
    chengImage = m.loadImage("/cheng.png");
    bingImage = m.loadImage("/bing.png");
    mapImage = m.loadImage("/map.png");

    cmdMap = new Command("地图", Command.CANCEL, 1);
    cmdDomestic = new Command("内政", Command.SCREEN, 1);
    cmdDiplomacy = new Command("外交", Command.SCREEN, 1);
    cmdMilitary = new Command("军事", Command.SCREEN, 1);
    cmdSystem = new Command("系统", Command.SCREEN, 1);

    cmdAttack = new Command("进攻", Command.SCREEN, 1);
    cmdSurround = new Command("包围", Command.SCREEN, 1);
    cmdStrategy = new Command("谋略", Command.SCREEN, 1);
    cmdWithdraw = new Command("撤军", Command.SCREEN, 1);

    addCommand(cmdMap);
    addCommand(cmdDomestic);
    addCommand(cmdDiplomacy);
    addCommand(cmdMilitary);
    addCommand(cmdSystem);

    screenWidth = this.getWidth();
    screenHeight = this.getHeight();
    if (screenWidth > screenHeight) {
      boardSize = screenHeight;
    } else {
      boardSize = screenWidth;
    }
    // boardSize is the shorter screen side, so the square board always fits. For a 176x208 screen
    // boardSize is 176 and cellSize is 17, so a place at grid column 3 is drawn at x = 51.
    cellSize = boardSize / 10;

    setCommandListener(this);

    showHeader = true;

    Timer t = new Timer();
    // TransitionTask receives code 2 and this canvas, and runs 3000 ms later on its own Timer
    // thread.
    t.schedule(new TransitionTask(this, 2), 3000);

    messageShown = false;

    mode = -1;
    messageTitle = "";
    messageBody = "";

    infoMode = 0;

    inBattle = false;
    showStats = false;
    showDetails = false;

    selected = 1;

    turnsLeft = 3;
  }

  /**
   * Always repaints the full screen. Either the banner screen or a region board is drawn, then any
   * message box on top, because drawMessage runs last.
   */
  public void paint(Graphics g) {
    // Clear the screen
    g.setColor(2, 170, 212);
    g.fillRect(0, 0, screenWidth, screenHeight);

    // /////////////////////////////////////////////////////////////////////
    // Main menu screen
    // /////////////////////////////////////////////////////////////////////

    if (mode == -1) {
      g.drawImage(banner, 0, 0, Graphics.TOP | Graphics.LEFT);

      if (!inBattle) {
        // Left menu icons
        g.drawImage(stateImage, 2, screenHeight - 25, Graphics.TOP
            | Graphics.LEFT);
        g.drawImage(countryImage, 26, screenHeight - 25, Graphics.TOP
            | Graphics.LEFT);
        g.drawImage(cityImage, 50, screenHeight - 25, Graphics.TOP
            | Graphics.LEFT);
        g.drawImage(generalImage, 74, screenHeight - 25, Graphics.TOP
            | Graphics.LEFT);

        // Left menu active area
        g.setColor(255, 0, 0);

        if (selected == 1) {
          g.drawRect(2, screenHeight - 25, 20, 20);
        }
        if (selected == 2) {
          g.drawRect(26, screenHeight - 25, 20, 20);
        }
        if (selected == 3) {
          g.drawRect(50, screenHeight - 25, 20, 20);
        }
        if (selected == 4) {
          g.drawRect(74, screenHeight - 25, 20, 20);
        }
      }

      // /////////////////////////////////////////////////////////////////////
      // Battle screen
      // /////////////////////////////////////////////////////////////////////
      else {
        // Left menu icons
        g.drawImage(chengImage, 2, screenHeight - 25, Graphics.TOP
            | Graphics.LEFT);
        g
            .drawImage(bingImage, 26, screenHeight - 25, Graphics.TOP
                | Graphics.LEFT);

        // Left menu active area
        g.setColor(255, 0, 0);

        if (selected == 1) {
          g.drawRect(2, screenHeight - 25, 20, 20);
        }
        if (selected == 2) {
          g.drawRect(26, screenHeight - 25, 20, 20);
        }
      }

      // The header, summary and details overlays all start at the top-left corner. The summary and
      // details boxes are taller than the header, so they cover it when both are on.
      if (showHeader) {
        drawTimeHeader(g);
      }

      if (showStats) {
        drawBattleSummary(g);
      }

      if (showDetails) {
        drawWarDetails(g);
      }

    }

    // /////////////////////////////////////////////////////////////////////
    // Region board screen
    // /////////////////////////////////////////////////////////////////////

    else {
      drawBoard(g);

      if (infoMode == 1) {
        drawMapCursor(g);
      }

    }

    if (messageShown) {
      drawMessage(g, messageTitle, messageBody);
    }

  }

  /**
   * Each mode draws a fixed set of cities and links. Each city index from 1 to 24 is drawn with
   * map coordinates (true) on exactly one board; a city drawn with false belongs to another board
   * and is placed by its screenX/screenY, so that neighbouring regions show where they connect.
   */
  public void drawBoard(Graphics g) {
    // Blank out all the leftover board area
    g.setColor(246, 231, 206);
    g.fillRect(0, 0, boardSize, boardSize);

    if (mode == 0) {
      drawCity(g, 18, true);
      drawCity(g, 10, true);
      drawCity(g, 8, true);
      drawCity(g, 17, true);
      // The two flags after the city indices pick the coordinate set for the first and second
      // endpoint. They must match how each city is drawn on this board, so that the line meets the
      // city icon.
      drawLink(g, 10, 18, true, true);
      drawLink(g, 8, 18, true, true);
      drawLink(g, 10, 17, true, true);
      drawLink(g, 8, 17, true, true);
    }

    if (mode == 1) {
      drawCity(g, 17, false);
      drawCity(g, 1, true);
      drawCity(g, 6, true);
      drawCity(g, 9, true);
      drawCity(g, 20, true);
      drawCity(g, 24, true);
      drawCity(g, 2, true);
      drawLink(g, 17, 1, false, true);
      drawLink(g, 1, 6, true, true);
      drawLink(g, 6, 9, true, true);
      drawLink(g, 1, 20, true, true);
      drawLink(g, 24, 20, true, true);
      drawLink(g, 2, 20, true, true);
    }

    if (mode == 2) {
      drawCity(g, 2, false);
      drawCity(g, 3, true);
      drawCity(g, 4, true);
      drawCity(g, 5, true);
      drawCity(g, 21, true);
      drawLink(g, 2, 3, false, true);
      drawLink(g, 2, 5, false, true);
      drawLink(g, 21, 5, true, true);
      drawLink(g, 21, 3, true, true);
      drawLink(g, 21, 4, true, true);
    }

    if (mode == 3) {
      drawCity(g, 11, true);
      drawCity(g, 7, true);
      drawCity(g, 18, false);
      drawCity(g, 19, true);
      drawLink(g, 7, 11, true, true);
      drawLink(g, 18, 7, false, true);
      drawLink(g, 19, 7, true, true);
    }

    if (mode == 4) {
      drawCity(g, 19, false);
      drawCity(g, 9, false);
      drawCity(g, 13, true);
      drawCity(g, 23, true);
      drawCity(g, 24, false);
      drawCity(g, 16, true);
      drawCity(g, 14, true);
      drawCity(g, 15, true);
      drawLink(g, 19, 9, false, false);
      drawLink(g, 19, 13, false, true);
      drawLink(g, 19, 16, false, true);
      drawLink(g, 9, 23, false, true);
      drawLink(g, 23, 24, true, false);
      drawLink(g, 13, 23, true, true);
      drawLink(g, 13, 16, true, true);
      drawLink(g, 16, 15, true, true);
      drawLink(g, 14, 15, true, true);
      drawLink(g, 14, 16, true, true);
    }

    if (mode == 5) {
      drawCity(g, 15, false);
      drawCity(g, 12, true);
      drawCity(g, 22, true);
      drawCity(g, 4, false);
      drawLink(g, 15, 12, false, true);
      drawLink(g, 12, 22, true, true);
      drawLink(g, 22, 4, true, false);
    }
  }

  /**
   * The flag m chooses mapX/mapY or screenX/screenY, and the grid position is multiplied by
   * cellSize. The place's owner chooses the city image. The name label may carry one figure chosen
   * by infoMode.
   */
  public void drawCity(Graphics g, int i, boolean m) {
    int troops;
    int attack;

    int intelligence;

    String cityName = "";
    int owner = 0;

    int x = 0;
    int y = 0;

    troops = 0;
    attack = 0;
    intelligence = 0;

    g.setColor(0, 0, 0);

    cityName = ((General) world.places.elementAt(i)).name;
    owner = ((General) world.places.elementAt(i)).owner;

    // (Map? x : screenX) * cellSize;
    if (m) {
      x = ((General) world.places.elementAt(i)).mapX * cellSize;
      y = ((General) world.places.elementAt(i)).mapY * cellSize;
    }

    else {
      x = ((General) world.places.elementAt(i)).screenX * cellSize;
      y = ((General) world.places.elementAt(i)).screenY * cellSize;
    }

    // Only owners 0, 1, 2 and -1 have an image; any other owner value draws no icon, only the
    // name.
    if (owner == 0) {
      g.setColor(0, 0, 0);
      g.drawImage(weiCityImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    if (owner == 1) {
      g.setColor(255, 0, 0);
      g.drawImage(shuCityImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    if (owner == 2) {
      g.setColor(0, 255, 0);
      g.drawImage(wuCityImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    if (owner == -1) {
      g.setColor(0, 0, 255);
      g.drawImage(emptyCityImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    // Cities 3, 7 and 12 also get a 10x10 outline in the colour set for their owner.
    if (i == 3) {
      g.drawRect(x, y, 10, 10);
    }

    if (i == 7) {
      g.drawRect(x, y, 10, 10);
    }

    if (i == 12) {
      g.drawRect(x, y, 10, 10);
    }

    g.setColor(0, 0, 0);

    // Figures appear only for the player's own cities and those marked scouted; other cities
    // show the bare name.
    if (((General) world.places.elementAt(i)).owner == faction
        || ((General) world.places.elementAt(i)).scouted) {
      // Each figure mode also writes its label at the top-left corner of the screen; later labels
      // draw over earlier ones there.
      if (infoMode == 2) {
        cityName = cityName + "("
            + Integer.toString(((General) world.places.elementAt(i)).
                               defense)
            + ")";
        g.drawString("城防", 0, 0, Graphics.TOP | Graphics.LEFT);
      }

      if (infoMode == 3) {
        // Sums troops over every unit WorldMap lists for this city. A city with no units shows
        // (0).
        for (int j = 0; j < world.getCityGenerals(i).size(); j++) {
          troops += ( (Unit) world.getCityGenerals(i).elementAt(j)).troops;
        }

        cityName = cityName + "(" + Integer.toString(troops) + ")";
        g.drawString("军队", 0, 0, Graphics.TOP | Graphics.LEFT);
      }

      if (infoMode == 4) {
        cityName = cityName + "("
            + Integer.toString(world.getCityGenerals(i).size()) + ")";
        g.drawString("将领数", 0, 0, Graphics.TOP | Graphics.LEFT);
      }

      if (infoMode == 5) {
        for (int j = 0; j < world.getCityGenerals(i).size(); j++) {
          attack += ( (Unit) world.getCityGenerals(i).elementAt(j)).attack;
        }

        cityName = cityName + "(" + Integer.toString(attack) + ")";
        g.drawString("战力", 0, 0, Graphics.TOP | Graphics.LEFT);
      }

      if (infoMode == 6) {
        // Takes the highest intellect, starting from 0, so a city with no units shows (0).
        for (int j = 0; j < world.getCityGenerals(i).size(); j++) {
          if (intelligence < ( (Unit) world.getCityGenerals(i).elementAt(j)).
              intellect) {
            intelligence = ( (Unit) world.getCityGenerals(i).elementAt(j)).
                intellect;
          }
        }

        cityName = cityName + "(" + Integer.toString(intelligence) + ")";
        g.drawString("智谋", 0, 0, Graphics.TOP | Graphics.LEFT);
      }
    }

    // For these four cities drawn with screen coordinates, the name goes right of the icon at (x +
    // 10, y - 2); everywhere else it sits above and to the left at (x - 13, y - 13).
    if (i == 18 && (!m)) {
      g.drawString(cityName, x + 10, y - 2, Graphics.TOP | Graphics.LEFT);
    } else if (i == 9 && (!m)) {
      g.drawString(cityName, x + 10, y - 2, Graphics.TOP | Graphics.LEFT);
    } else if (i == 24 && (!m)) {
      g.drawString(cityName, x + 10, y - 2, Graphics.TOP | Graphics.LEFT);
    } else if (i == 4 && (!m)) {
      g.drawString(cityName, x + 10, y - 2, Graphics.TOP | Graphics.LEFT);
    } else {
      g.drawString(cityName, x - 13, y - 13, Graphics.TOP | Graphics.LEFT);
    }

  }

  /**
   * Joins the top-left corners of two places, the same points drawCity uses to anchor their icons.
   * m and n choose map or screen coordinates for the first and second place.
   */
  public void drawLink(Graphics g, int i, int j, boolean m, boolean n) {

    // (Map? x : screenX) * cellSize;
    int x1;
    int y1;
    int x2;
    int y2;

    if (m) {
      x1 = ((General) world.places.elementAt(i)).mapX * cellSize;
      y1 = ((General) world.places.elementAt(i)).mapY * cellSize;
    }

    else {
      x1 = ((General) world.places.elementAt(i)).screenX * cellSize;
      y1 = ((General) world.places.elementAt(i)).screenY * cellSize;
    }

    if (n) {
      x2 = ((General) world.places.elementAt(j)).mapX * cellSize;
      y2 = ((General) world.places.elementAt(j)).mapY * cellSize;
    }

    else {
      x2 = ((General) world.places.elementAt(j)).screenX * cellSize;
      y2 = ((General) world.places.elementAt(j)).screenY * cellSize;
    }

    g.setColor(0, 0, 255);
    g.drawLine(x1, y1, x2, y2);
  }

  /**
   * Splits the map image into a 3-by-2 grid and outlines the cell for the current mode. For a
   * 180x120 image each cell is 60x60, and mode 4 outlines the cell at (60, 60). Modes outside 0 to
   * 5 outline nothing.
   */
  public void drawMapCursor(Graphics g) {
    int x = mapImage.getWidth() / 3;
    int y = mapImage.getHeight() / 2;

    g.drawImage(mapImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    g.setColor(255, 0, 0);

    switch (mode) {
    case 0:
      g.drawRect(0, 0, x, y);
      break;

    case 1:
      g.drawRect(x, 0, x, y);
      break;

    case 2:
      g.drawRect(x * 2, 0, x, y);
      break;

    case 3:
      g.drawRect(0, y, x, y);
      break;

    case 4:
      g.drawRect(x, y, x, y);
      break;

    case 5:
      g.drawRect(x * 2, y, x, y);
      break;
    }
  }

  /**
   * White box boardSize wide and a third as tall, with the year and the player faction's gold and
   * troop totals; the second border is offset by 2 pixels. Factions outside 0 to 2 get only the
   * year line.
   */
  public void drawTimeHeader(Graphics g) {
    int x = boardSize;
    int y = boardSize / 3;

    g.setColor(255, 255, 255);
    g.fillRect(0, 0, x, y);

    g.setColor(0, 0, 0);
    g.drawRect(0, 0, x, y);
    g.drawRect(2, 2, x - 1, y - 1);

    g.setColor(0, 0, 0);
    g.drawString("时间：建安" + Integer.toString(world.year) + "年", 4, 4,
                 Graphics.TOP | Graphics.LEFT);

    if (faction == 0) {
      g.setColor(0, 0, 0);
      g.drawString("魏:钱" + Integer.toString(world.getFactionGold(faction))
                   + " 兵" + Integer.toString(world.getFactionTroops(faction)),
                   4, 18, Graphics.TOP | Graphics.LEFT);
    }

    if (faction == 1) {
      g.setColor(255, 0, 0);
      g.drawString("蜀:钱" + Integer.toString(world.getFactionGold(faction))
                   + " 兵" + Integer.toString(world.getFactionTroops(faction)),
                   4, 18, Graphics.TOP | Graphics.LEFT);
    }

    if (faction == 2) {
      g.setColor(10, 106, 45);
      g.drawString("吴:钱" + Integer.toString(world.getFactionGold(faction))
                   + " 兵" + Integer.toString(world.getFactionTroops(faction)),
                   4, 18, Graphics.TOP | Graphics.LEFT);
    }

  }

  /**
   * Same size of box as the header, but anchored to the bottom of the screen. The title goes 2
   * pixels and the body 16 pixels below its top edge.
   */
  public void drawMessage(Graphics g, String title, String body) {
    int x = boardSize;
    int y = boardSize / 3;

    g.setColor(255, 255, 255);
    g.fillRect(0, screenHeight - y, x, y);

    g.setColor(0, 0, 0);
    g.drawRect(0, screenHeight - y, x, y);
    g.drawRect(2, screenHeight - y - 2, x - 1, y - 1);

    g.setColor(0, 0, 0);
    g.drawString(title, 4, screenHeight - y + 2, Graphics.TOP | Graphics.LEFT);
    g.drawString(body, 4, screenHeight - y + 16, Graphics.TOP | Graphics.LEFT);
  }

  public void drawBattleSummary(Graphics g) {
    int x = boardSize;
    // Two thirds of the board height, rounded down per step: boardSize 176 gives 58 * 2 = 116.
    int y = (boardSize / 3) * 2;

    g.setColor(255, 255, 255);
    g.fillRect(0, 0, x, y);

    g.setColor(0, 0, 0);
    g.drawRect(0, 0, x, y);
    g.drawRect(2, 2, x - 1, y - 1);

    g.setColor(0, 0, 0);
    // Index 0 of the battle arrays is shown as the attacker and index 1 as the defender; the place
    // named in the title is cities[1].
    g.drawString(world.getFactionName(world.battle.nations[0])
                 + world.getFactionName(world.battle.nations[1])
                 + ((General) world.places.elementAt(world.battle.cities[1]))
                 .name + "之战", 4, 4, Graphics.TOP | Graphics.LEFT);
    g.drawString("第" + Integer.toString(world.battle.turns) + "回合", 4, 16,
                 Graphics.TOP | Graphics.LEFT);
    g.drawString("攻(兵:" + Integer.toString(world.battle.troops[0]) + " 钱:"
                 + Integer.toString(world.battle.gold[0]) + ")", 4, 28,
                 Graphics.TOP | Graphics.LEFT);
    g.drawString("守(兵:" + Integer.toString(world.battle.troops[1]) + " 钱:"
                 + Integer.toString(world.battle.gold[1]) + ")", 4, 40,
                 Graphics.TOP | Graphics.LEFT);

  }

  public void drawWarDetails(Graphics g) {
    int x = boardSize;
    int y = (boardSize / 3) * 2;

    int i = 0;

    g.setColor(255, 255, 255);
    g.fillRect(0, 0, x, y);

    g.setColor(0, 0, 0);
    g.drawRect(0, 0, x, y);
    g.drawRect(2, 2, x - 1, y - 1);

    g.setColor(0, 0, 0);

    String attackerString = "";
    String defenderString = "";

    // Every name is followed by a comma, including the last one. An empty unit list leaves the
    // string empty.
    for (i = 0; i < world.battle.leftUnits.size(); i++) {
      attackerString += ( (Unit)world.battle.leftUnits.elementAt(i)).
          name +
          ",";
    }

    for (i = 0; i < world.battle.rightUnits.size(); i++) {
      defenderString += ( (Unit)world.battle.rightUnits.elementAt(i)).
          name + ",";
    }

    g.drawString("攻(战:" + Integer.toString(world.battle.strength[0]) + " 谋:"
                 + Integer.toString(world.battle.maxIntellect[0]) + ")", 4, 4,
                 Graphics.TOP | Graphics.LEFT);
    g.drawString("攻( 将领:" + attackerString + ")", 4, 16,
                 Graphics.TOP | Graphics.LEFT);
    g.drawString("守(战:" + Integer.toString(world.battle.strength[1]) + " 谋:"
                 + Integer.toString(world.battle.maxIntellect[1]) + " 防:"
                 + Integer.toString(world.battle.defense[1]) + ")", 4, 28,
                 Graphics.TOP | Graphics.LEFT);
    g.drawString("守( 将领:" + defenderString + ")", 4, 40,
                 Graphics.TOP | Graphics.LEFT);

  }

  /**
   * An open message is dismissed first, so any command also clears it before acting.
   */
  public void commandAction(Command c, Displayable s) {

    if (messageShown) {
      messageShown = false;
      repaint();
      serviceRepaints();
    }

    if (c == cmdMap) {
      // From the main screen, map goes to the player's home board: faction 0 to mode 2, 1 to mode
      // 3, 2 to mode 5. Another faction value leaves mode at -1. From any board it returns to the
      // main screen.
      if (mode == -1) {
        if (faction == 0) {
          mode = 2;
        }

        if (faction == 1) {
          mode = 3;
        }

        if (faction == 2) {
          mode = 5;
        }
      } else {
        mode = -1;

      }

      repaint();
      serviceRepaints();
    }

    // The four menu commands differ only in the category 0 to 3 passed to the midlet, together
    // with the current mode.
    if (c == cmdDomestic) {
      midlet.showCommandMenu(0, mode);
    }

    if (c == cmdDiplomacy) {
      midlet.showCommandMenu(1, mode);
    }

    if (c == cmdMilitary) {
      midlet.showCommandMenu(2, mode);
    }

    if (c == cmdSystem) {
      midlet.showCommandMenu(3, mode);
    }

    // These four commands are only on the canvas between switchToWarCommands and showMainCommands.
    if (c == cmdAttack) {
      showRaidResult();
    }

    if (c == cmdSurround) {
      showEncircleResult();
    }

    if (c == cmdStrategy) {
      planStrategy();
    }

    if (c == cmdWithdraw) {
      showWithdrawOutcome();
    }

  }

  /**
   * The key is first mapped to a game action, then handled by battle state and screen. While in
   * battle, keys on a region board change nothing but still repaint.
   */
  public void keyPressed(int k) {
    if (messageShown) {
      messageShown = false;
      repaint();
      serviceRepaints();
    }

    int action = getGameAction(k);

    if (!inBattle) {
      // Main map, not in battle
      if (mode == -1) {
        // FIRE or the star key activates the highlighted icon.
        if (action == FIRE ||
            k == KEY_STAR
            ) {
          if (selected == 1) {
            resetScreen();
          }

          if (selected == 2) {
            openFactionMenu();
          }

          if (selected == 3) {
            openCityList();
          }

          if (selected == 4) {
            openGeneralList();
          }
        }

        // LEFT and RIGHT wrap around the four icons: LEFT from 1 goes to 4, and RIGHT from 4 goes
        // to 1.
        if (action == LEFT) {
          if (selected == 1) {
            selected = 4;
          } else {
            selected--;
          }
        }

        if (action == RIGHT) {
          if (selected == 4) {
            selected = 1;
          } else {
            selected++;
          }
        }
      } else {
        // Cycles infoMode 0 to 6 and wraps: 6 goes back to 0.
        if (k == KEY_POUND || action == FIRE) {
          if (infoMode == 6) {
            infoMode = 0;
          } else {
            infoMode++;
          }
        }

        // Arrows move across the 3-by-2 board grid without wrapping. LEFT and RIGHT step by 1
        // within a row; UP and DOWN step by 3 between rows. Moves past an edge, such as LEFT from
        // 0 or 3, change nothing.
        if (action == LEFT) {
          switch (mode) {
          case 1:
            mode = 0;
            break;

          case 2:
            mode = 1;
            break;

          case 4:
            mode = 3;
            break;

          case 5:
            mode = 4;
            break;
          }
        }

        if (action == RIGHT) {
          switch (mode) {
          case 0:
            mode = 1;
            break;

          case 1:
            mode = 2;
            break;

          case 3:
            mode = 4;
            break;

          case 4:
            mode = 5;
            break;
          }
        }

        if (action == UP) {
          switch (mode) {
          case 3:
            mode = 0;
            break;

          case 4:
            mode = 1;
            break;

          case 5:
            mode = 2;
            break;
          }
        }

        if (action == DOWN) {
          switch (mode) {
          case 0:
            mode = 3;
            break;

          case 1:
            mode = 4;
            break;

          case 2:
            mode = 5;
            break;
          }
        }
      }

    } else {
      // Main map, in battle
      if (mode == -1) {
        if (action == FIRE ||
            k == KEY_STAR
            ) {
          if (selected == 1) {
            toggleStats();
          }

          if (selected == 2) {
            toggleDetails();
          }
        }

        // With only two battle icons, LEFT and RIGHT both switch between 1 and 2.
        if (action == LEFT) {
          if (selected == 1) {
            selected = 2;
          } else {
            selected--;
          }
        }

        if (action == RIGHT) {
          if (selected == 2) {
            selected = 1;
          } else {
            selected++;
          }
        }
      }
    }

    repaint();
    serviceRepaints();

  }

  /**
   * Returns to a clean main screen and flips whether the header is shown, then schedules code 2
   * again after 3000 ms, as the constructor does.
   */
  public void resetScreen() {
    messageShown = false;
    mode = -1;
    messageTitle = "";
    messageBody = "";

    if (showHeader) {
      showHeader = false;
    } else {
      showHeader = true;
    }

    repaint();
    serviceRepaints();

    Timer t = new Timer();
    t.schedule(new TransitionTask(this, 2), 3000);
  }

  public void openFactionMenu() {
    midlet.showNationInfo(faction);
  }

  public void openCityList() {
    midlet.showSelectionMenu(7, 0);
  }

  public void openGeneralList() {
    midlet.showSelectionMenu(8, 0);
  }

  /**
   * Sets the message before the synchronous repaint so that it is drawn at once. Each call starts
   * a new Timer that runs a code-1 TransitionTask 1000 ms later.
   */
  public void showMessage(String title, String body) {
    Timer t = new Timer();

    messageShown = true;
    messageTitle = title;
    messageBody = body;

    repaint();
    serviceRepaints();

    t.schedule(new TransitionTask(this, 1), 1000);
  }

  /**
   * Summary and details share the same screen area, so turning one on always turns the other off.
   */
  public void toggleStats() {
    showDetails = false;

    if (showStats) {
      showStats = false;
    } else {
      showStats = true;
    }

    repaint();
    serviceRepaints();
  }

  public void toggleDetails() {
    showStats = false;

    if (showDetails) {
      showDetails = false;
    } else {
      showDetails = true;
    }

    repaint();
    serviceRepaints();
  }

  /**
   * Codes 1 to 16 pick an action; any other value does nothing.
   */
  public void dispatchAction(int state) {
    // Cases 3, 5, 6, 7, 9, 10, 11 and 12 only open a selection menu through the midlet and count
    // no turn here. Cases 1, 2, 4 and 8 act at once, and each of them calls countDownTurns(1).
    switch (state) {
    case 1:
      showTaxReport(faction);
      break;

    case 2:
      showIntelligence();
      break;

    case 3:
      openTransferSelection();
      break;

    case 4:
      takeRest();
      break;

    case 5:
      openAllianceMenu();
      break;

    case 6:
      openCollectGoldMenu();
      break;

    case 7:
      openTributeMenu();
      break;

    case 8:
      sowDiscord();
      break;

    case 9:
      openRecruitMenu();
      break;

    case 10:
      openBuildMenu();
      break;

    case 11:
      openMarchMenu();
      break;

    case 12:
      openDisbandMenu();
      break;

    case 13:
      saveGame();
      break;

    case 14:
      loadGame();
      break;

    case 15:
      midlet.quitGame();
      break;

    case 16:
      showMessage("掌上三国1.0", "制作者:Maker");
      break;
    }
  }

  public void saveGame() {
    if (world.saveGame()) {
      showMessage("保存", "游戏已保存！");
    } else {
      showMessage("无法保存!", "");
    }
  }

  public void loadGame() {
    if (world.loadGame()) {
      showMessage("读取", "游戏已读取！");
    } else {
      showMessage("读取", "没有存档！");
    }
  }

  public void showTaxReport(int f) {
    String taxMessageTitle = "";
    String taxMessageBody = "";

    // The gold is read after the tax report is built, so the body shows the total including any
    // change that call made.
    String x = world.collectTaxReport(f);
    String y = "财政金额:";

    y = y + Integer.toString(world.getFactionGold(f));

    banner = null;
    banner = midlet.loadImage("/tax.png");

    showMessage(x, y);
    countDownTurns(1);
  }

  public void showIntelligence() {
    banner = midlet.loadImage("/qinbao.png");

    showMessage("探听情报", "情报查询完毕！");
    // The message is painted synchronously before the selection menu is opened.
    midlet.showSelectionMenu(0, 0);
    countDownTurns(1);

  }

  public void openTransferSelection() {
    // Clears the three public fields before the transfer menu opens. transferGeneral reads them,
    // so they must be set to the chosen general and cities before it is called.
    generalIndex = 0;
    fromCity = 0;
    toCity = 0;

    midlet.showSelectionMenu(4, 0);
  }

  public void transferGeneral() {
    String x = "";
    String y = "";

    world.moveGeneral(generalIndex, fromCity, toCity);

    // Names are looked up after moveGeneral, by the same indices passed to it.
    x = "武将" + ( (Unit) world.generals.elementAt(generalIndex)).name;
    y = ( (General) world.places.elementAt(fromCity)).name + "调遣至" +
        ( (General) world.places.elementAt(toCity)).name;

    banner = null;
    banner = midlet.loadImage("/Gotocity.png");

    showMessage(x, y);
    countDownTurns(1);

  }

  public void takeRest() {
    String x = "";
    String y = "";

    x = "休息一次";
    y = "";

    banner = null;
    banner = midlet.loadImage("/caijun.png");

    showMessage(x, y);
    countDownTurns(1);
  }

  public void openAllianceMenu() {
    midlet.showSelectionMenu(6, faction);
  }

  public void requestAlliance(int f) {
    // Compares the chosen faction's relation value toward the player's faction; 100 or more is
    // accepted. A turn is spent either way.
    if ( ( (Nation) world.factions.elementAt(f)).relations[faction] < 100) {
      showMessage("外交关系", "没达到100无法要求同攻！");
    } else {
      banner = null;
      banner = midlet.loadImage("/caijun.png");

      showMessage("已接受同攻的请求！", "");
    }

    countDownTurns(1);
  }

  public void openCollectGoldMenu() {
    midlet.showSelectionMenu(9, faction);
  }

  public void collectGold(int f) {
    // Both outcomes report the relation drop and spend a turn; only success swaps the banner.
    if (world.extractGold(faction, f)) {
      banner = null;
      banner = midlet.loadImage("/qiucai.png");

      showMessage("得到1000金钱", "外交关系下降50！");
    } else {
      showMessage("没有得到钱财", "外交关系下降50！");
    }

    countDownTurns(1);
  }

  public void openTributeMenu() {
    midlet.showSelectionMenu(10, faction);
  }

  public void improveRelationsAction(int f) {
    if (world.improveRelations(faction, f)) {
      banner = null;
      banner = midlet.loadImage("/jingong.png");

      showMessage("花费100金钱", "外交关系上升5！");
    } else {
      showMessage("花费100金钱", "外交关系不变！");
    }

    countDownTurns(1);
  }

  public void sowDiscord() {
    boolean success = false;

    // Passes the other two factions and then the player's own. A faction outside 0 to 2 leaves
    // success false, so the failure message shows and a turn is still spent.
    if (faction == 0) {
      success = world.worsenRelations(1, 2, 0);
    }

    if (faction == 1) {
      success = world.worsenRelations(0, 2, 1);
    }

    if (faction == 2) {
      success = world.worsenRelations(0, 1, 2);
    }

    if (success) {
      banner = null;
      banner = midlet.loadImage("/lijian.png");

      showMessage("花费100金钱", "敌对双方外交下降5！");
    } else {
      showMessage("花费100金钱", "但离间失败！");
    }

    countDownTurns(1);
  }

  public void openRecruitMenu() {
    midlet.showSelectionMenu(11, 0);
  }

  public void recruit(int c, int t) {
    // The turn is spent whether or not WorldMap accepts the recruitment.
    if (world.recruitTroops(c, t)) {
      banner = null;
      banner = midlet.loadImage("/zhengbin.png");
      showMessage("征兵", "增加兵力" + Integer.toString(t));
    } else {
      showMessage("无法征兵!", "金钱不够或已达到上限。");
    }

    countDownTurns(1);

  }

  public void openBuildMenu() {
    midlet.showSelectionMenu(12, 0);
  }

  public void buildWall(int index) {
    if (world.upgradeCity(index)) {
      banner = null;
      banner = midlet.loadImage("/closemeng.png");
      showMessage("筑城", "花费金钱500 城防上升1");
    } else {
      showMessage("无法筑城!", "金钱不够。");
    }

    countDownTurns(1);

  }

  public void openMarchMenu() {
    midlet.showSelectionMenu(14, 0);
  }

  public void startWar() {
    // Uses the public attackerCity and defenderCity, which must be set beforehand.
    world.startBattle(midlet, attackerCity, defenderCity, 0);

    banner = null;
    banner = midlet.loadImage("/zhucheng.png");
    showMessage("战争开始",
                "由" + ( (General) world.places.elementAt(attackerCity)).name +
                "进攻" + ( (General) world.places.elementAt(defenderCity)).name);

    inBattle = true;
    // The battle screen has only two icons, so selected is reset to stay within 1 to 2; a leftover
    // 3 or 4 would highlight and activate nothing. No turn is spent when a war starts.
    selected = 1;

    switchToWarCommands();
  }

  public void openDisbandMenu() {
    midlet.showSelectionMenu(13, 0);
  }

  public void reduceTroops(int c, int t) {
    if (world.loseTroops(c, t)) {
      banner = null;
      banner = midlet.loadImage("/caijun.png");
      showMessage("裁军", "减少兵力" + Integer.toString(t));
    } else {
      showMessage("无法裁军!", "");
    }

    countDownTurns(1);
  }

  /////////////////////////
  // Command shuffling   //
  /////////////////////////

  public void switchToWarCommands() {
    hideMapCommands();
    showWarCommands();
  }

  public void showMainCommands() {
    showMapCommands();
    hideWarCommands();
  }

  public void hideWarCommands() {
    removeCommand(cmdAttack);
    removeCommand(cmdSurround);
    removeCommand(cmdStrategy);
    removeCommand(cmdWithdraw);
  }

  public void hideMapCommands() {
    removeCommand(cmdDomestic);
    removeCommand(cmdDiplomacy);
    removeCommand(cmdMilitary);
    removeCommand(cmdSystem);
  }

  public void showMapCommands() {
    addCommand(cmdDomestic);
    addCommand(cmdDiplomacy);
    addCommand(cmdMilitary);
    addCommand(cmdSystem);
  }

  public void showWarCommands() {
    addCommand(cmdAttack);
    addCommand(cmdSurround);
    addCommand(cmdStrategy);
    addCommand(cmdWithdraw);
  }

  /////////////////////////////////////////
  // Actions involving turn progression  //
  /////////////////////////////////////////

  public void countDownTurns(int actions) {
    Timer t;

    // Only 1 counts an action; any other value does nothing.
    if (actions == 1) {
      turnsLeft--;

      if (turnsLeft == 0) {
        t = new Timer();
        t.schedule(new TransitionTask(this, 3), 2000);
        t.schedule(new TransitionTask(this, 4), 4000);
        t.schedule(new TransitionTask(this, 5), 6000);

        turnsLeft = 3;
      }
    }
  }

  public void showRaidResult() {
    // Side index 0 is the same index the summary and details draw as the attacker.
    String message = world.battle.raid(0);

    banner = null;
    banner = midlet.loadImage("/beginwar.png");

    showMessage(message, "");
  }

  public void showEncircleResult() {
    String message = world.battle.encircle(0);

    banner = null;
    banner = midlet.loadImage("/beginwar.png");

    showMessage(message, "");
  }

  public void planStrategy() {
    String message = world.battle.scheme(0);

    banner = null;
    banner = midlet.loadImage("/endwar.png");

    showMessage(message, "");
  }

  public void showWithdrawOutcome() {
    // Unlike the other three war commands, this posts no message; the new banner appears on the
    // next repaint.
    world.battle.halveTroops(0);

    banner = null;
    banner = midlet.loadImage("/endwar.png");
  }

  public void showBattleResult(int how) {
    banner = null;
    banner = midlet.loadImage("/mainpic.png");

    showMessage("战争结束",
                "由" + ( (General) world.places.elementAt(attackerCity)).name +
                "进攻" + ( (General) world.places.elementAt(defenderCity)).name);

    // Leaves battle state and resets selected to 1, then restores the map menu commands and
    // removes the war commands.
    inBattle = false;
    selected = 1;

    showMainCommands();
  }

}
