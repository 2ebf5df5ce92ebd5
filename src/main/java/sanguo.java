/*
 * Runs the game as a MIDlet that holds shared state (the world map, a map canvas created on first
 * use, the player's faction and a random source) and switches the display between screens. Each
 * show method builds a fresh screen and makes it current. showSelectionMenu builds the option
 * vector for a menu code from 0 to 15 and passes the same code to OptionList with it. DetailForm
 * and the other screens call back into these methods to move from one screen to the next.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class sanguo extends MIDlet
{
  /**
   * A reference to this object, used only by quitGame, which clears it after the MIDlet is
   * destroyed.
   */
  sanguo midlet=this;
  public WarMapCanvas warMapCanvas;
  /**
   * Created when the MIDlet object is constructed, before startApp, and passed this so it can
   * reach the game.
   */
  public WorldMap worldMap = new WorldMap(this);
  Random random;
  /**
   * Set by showMap and read by showSelectionMenu for menu codes 4, 7, 8 and 11 to 14, and by
   * DetailForm when it returns to the map.
   */
  public int playerFaction;
  public void showKingdomMenu()
  {
    KingdomMenu kingdomMenu= new KingdomMenu(this);
    Display.getDisplay(this).setCurrent(kingdomMenu);
    // Clearing the local variable drops only this method's reference. Display still holds the menu
    // as the current screen.
    kingdomMenu = null;
  }
  /**
   * The canvas is built once, with the first faction passed in. Later calls reuse it and only
   * update playerFaction.
   */
  public void showMap(int faction,int sub)
  {
    playerFaction = faction;
    if(warMapCanvas==null) warMapCanvas = new WarMapCanvas(this,worldMap,faction);
    Display.getDisplay(this).setCurrent(warMapCanvas);
  }
  public void showCommandMenu(int menuType,int mapMode)
  {
    CommandMenu commandMenu = new CommandMenu(this,menuType,mapMode);
    Display.getDisplay(this).setCurrent(commandMenu);
    commandMenu = null;
  }
  public void showNationInfo(int nation){
    // DetailForm type codes: 0 is a faction, 1 a city, 2 a general, 3 recruiting and 4 disbanding.
    // The index passed on is read differently for each.
    DetailForm detailForm = new DetailForm(this,"国家信息：",0,nation);
    Display.getDisplay(this).setCurrent(detailForm);
    detailForm = null;
  }
  public void showCityDetail(int index){
    DetailForm detailForm = new DetailForm(this,"城市信息：",1,index);
    Display.getDisplay(this).setCurrent(detailForm);
    detailForm = null;
  }
  public void showGeneralInfo(int index){
    DetailForm detailForm = new DetailForm(this,"武将信息",2,index);
    Display.getDisplay(this).setCurrent(detailForm);
    detailForm = null;
  }
  public void showRecruitDialog(int index){
    DetailForm detailForm = new DetailForm(this,"招兵买马",3,index);
    Display.getDisplay(this).setCurrent(detailForm);
    detailForm = null;
  }
  public void showDisbandDialog(int index){
    DetailForm detailForm = new DetailForm(this,"裁军撤兵",4,index);
    Display.getDisplay(this).setCurrent(detailForm);
    detailForm = null;
  }
  public void showSelectionMenu(int type,int arg)
  {
    OptionList optionList;
    // A new empty vector on every call. Codes that fill it by hand start from nothing, while other
    // codes replace it with a vector from worldMap.
    Vector options = new Vector();
    //显示选择情报类型列表
    if(type==0){
      if (options.isEmpty()==false) options.removeAllElements();
      options.addElement("国家信息");
      options.addElement("城市信息");
      options.addElement("武将信息");
      optionList= new OptionList("选择情报类型:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==1){
      if (options.isEmpty()==false) options.removeAllElements();
      // Listed in the order 0, 1, 2, the same order DetailForm uses for these faction labels.
      options.addElement("魏国");
      options.addElement("蜀国");
      options.addElement("吴国");
      optionList= new OptionList("选择情报目标国家:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==2){
      if (options.isEmpty()==false) options.removeAllElements();
      // options now refers to worldMap.places itself, so the list is given the world's own vector,
      // not a copy.
      options=worldMap.places;
      optionList= new OptionList("选择情报目标城市:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==3){
      if (options.isEmpty()==false) options.removeAllElements();
      // Like code 2, this hands over worldMap.generals itself rather than a filtered copy.
      options=worldMap.generals;
      optionList= new OptionList("选择情报目标将领:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
      if(type==4){
      if (options.isEmpty()==false) options.removeAllElements();
      // Only the player's own generals are offered, taken from playerFaction as set by the last
      // showMap call.
      options=worldMap.getGeneralsOfFaction(playerFaction);
      optionList= new OptionList("选择派遣武将:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==5){
      if (options.isEmpty()==false) options.removeAllElements();
      // arg is passed unchanged to getTransferTargets to pick the destinations.
      options = worldMap.getTransferTargets(arg);
      optionList= new OptionList("选择目标城市:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==6){
      if (options.isEmpty()==false) options.removeAllElements();
      // arg is a faction index, and the list holds the other two factions in index order. With arg
      // 1 it shows 魏国 and 吴国, factions 0 and 2. An arg outside 0 to 2 leaves the list empty.
      if(arg==0){
        options.addElement("蜀国");
        options.addElement("吴国");
      }
      if(arg==1){
        options.addElement("魏国");
        options.addElement("吴国");
      }
      if(arg==2){
        options.addElement("魏国");
        options.addElement("蜀国");
      }
      optionList= new OptionList("选择同盟国家:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==7){
      if (options.isEmpty()==false) options.removeAllElements();
      options = worldMap.getCitiesOrScouted(playerFaction);
      optionList= new OptionList("选择巡查城市:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==8){
      if (options.isEmpty()==false) options.removeAllElements();
      options = worldMap.getGeneralsOrScouted(playerFaction);
      optionList= new OptionList("选择察看武将:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    // Codes 9 and 10 build the same list and differ only in the code passed on to OptionList.
    if(type==9||type==10){
      if (options.isEmpty()==false) options.removeAllElements();
      if(arg==0){
        options.addElement("蜀国");
        options.addElement("吴国");
      }
      if(arg==1){
        options.addElement("魏国");
        options.addElement("吴国");
      }
      if(arg==2){
        options.addElement("魏国");
        options.addElement("蜀国");
      }
      optionList= new OptionList("选择目标国家:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==11){
      if (options.isEmpty()==false) options.removeAllElements();
      options=worldMap.getGeneralsOfFaction(playerFaction);
      optionList= new OptionList("选择征兵将领:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==12){
      if (options.isEmpty()==false) options.removeAllElements();
      options=worldMap.getFactionCities(playerFaction);
      optionList= new OptionList("选择城防城市:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==13){
      if (options.isEmpty()==false) options.removeAllElements();
      options=worldMap.getGeneralsOfFaction(playerFaction);
      optionList= new OptionList("选择裁军将领:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==14){
      if (options.isEmpty()==false) options.removeAllElements();
      options=worldMap.getFactionCitiesWithEnemies(playerFaction);
      optionList= new OptionList("选择调遣的城市:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
    if(type==15){
      if (options.isEmpty()==false) options.removeAllElements();
      // arg is passed unchanged to getEnemyCities to pick the cities offered.
      options = worldMap.getEnemyCities(arg);
      optionList= new OptionList("选择进攻城市:",this,type,options);
      Display.getDisplay(this).setCurrent(optionList);
      optionList= null;
    }
  }
  /**
   * startApp can run again after pauseApp; only the first call, with no screen shown yet, builds
   * and shows the start screen, so a resumed game keeps its current screen.
   */
  public void startApp()
  {
    if(Display.getDisplay(this).getCurrent()!=null) return;
    StartCanvas startCanvas = new StartCanvas(this);
    Display.getDisplay(this).setCurrent(startCanvas);
  }

  /**
   * Does nothing, so no game state is saved or released on pause.
   */
  public void pauseApp()
  {
  }
  public void destroyApp(boolean unconditional)
  {
  }
  public void onAppInit()
  {
  }
  public void quitGame() {
    // destroyApp is called directly because notifyDestroyed does not call it. notifyDestroyed then
    // tells the platform the MIDlet has ended.
    midlet.destroyApp(true);
    midlet.notifyDestroyed();
    midlet = null;
  }
  public Image loadImage(String fullPath)
  {
    try
    {
      // Image.createImage(String) loads a resource by path from the application's own files. Any
      // failure prints a message and returns null, so callers must check for null.
      return Image.createImage(fullPath);
      }
    catch(Exception e)
    {
      System.out.println("无法加载您所需要的图片！");
      return null;
      }
    }
  public int nextRandom(int maxNumber)
  {
    // The Random is created on the first call and reused after that.
    if(random==null)
    random=new Random();
    // The unsigned shift clears the sign bit, so the value is never negative before the modulo.
    // For example, nextInt -6 becomes 2147483645, and with maxNumber 10 the result is 5. A
    // maxNumber of 0 throws ArithmeticException.
    return (random.nextInt()>>>1)%maxNumber;
  }
}
