/*
 * Builds one of five screens on a Form, picked by type: faction, city and general details shown
 * read-only with a back command, or recruit and disband screens that take a number. The
 * constructor fills the form through one show method, which for types 3 and 4 also sets input and
 * maxCount. commandAction later reads those fields, checks the entered count against maxCount, and
 * calls game.warMapCanvas.recruit or reduceTroops. It then returns to the map through
 * game.showMap, which is where sanguo creates warMapCanvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class DetailForm extends Form implements CommandListener
{
  sanguo game;
  Command mainCommand,cancelCommand;
  /**
   * type is 0 to 4 and picks the screen. arg is a faction index for type 0, an index into
   * worldMap.places for type 1, and an index into worldMap.generals for types 2 to 4.
   */
  int type,arg;
  TextField input;
  /**
   * Set only by showRecruitForm and showDisbandForm, so it is meaningful only for types 3 and 4.
   */
  int maxCount;
  public DetailForm(sanguo game,String msg,int type,int arg)
  {
    super(msg);
    this.game = game;
    this.type = type;
    this.arg = arg;
    if(type==0){
      showNationForm(arg);
      // Types 0 to 2 get only this back command, so commandAction never sees cancelCommand for
      // them.
      mainCommand = new Command("返回", Command.EXIT, 1);
      this.addCommand(mainCommand);
    }
    if(type==1){
      showCityForm(arg);
      mainCommand = new Command("返回", Command.EXIT, 1);
      this.addCommand(mainCommand);
    }
    if(type==2){
      showGeneralInfo(arg);
      mainCommand = new Command("返回", Command.EXIT, 1);
      this.addCommand(mainCommand);
    }
    if(type==3){
      showRecruitForm(arg);
      mainCommand = new Command("确定", Command.OK, 1);
      this.addCommand(mainCommand);
      cancelCommand = new Command("取消", Command.EXIT, 1);
      this.addCommand(cancelCommand);
    }
    if(type==4){
      showDisbandForm(arg);
      mainCommand = new Command("确定", Command.OK, 1);
      this.addCommand(mainCommand);
      cancelCommand = new Command("取消", Command.EXIT, 1);
      this.addCommand(cancelCommand);
    }
    // Without this the commands would appear but pressing them would do nothing.
    this.setCommandListener(this);
  }
  public void commandAction(Command c,Displayable d)
  {
    if(c==mainCommand){
      if(type==0||type==1||type==2)
        game.showMap(game.playerFaction,-1);
      // A blank field leaves n at 0, which the range check below turns into doing nothing, and the
      // form stays on screen.
      if(type==3){
        int n = 0;
        String s = input.getString().trim();
        if(s.length()>0)
          n = Integer.parseInt(s);
        // Only counts from 1 to maxCount, the most the field label offers, are acted on. Zero, a
        // blank field or anything above maxCount does nothing.
        if(n>0&&n<=maxCount){
          // The map is shown only after a valid count, so an out-of-range entry keeps the player
          // on this form to try again.
          game.warMapCanvas.recruit(arg,n);
          game.showMap(game.playerFaction,-1);
        }
      }
      if(type==4){
        int n = 0;
        String s = input.getString().trim();
        if(s.length()>0)
          n = Integer.parseInt(s);
        // For disband the cap is the general's current troops. With troops at 300, an entry of 300
        // is carried out and 301 is ignored.
        if(n>0&&n<=maxCount){
          game.warMapCanvas.reduceTroops(arg,n);
          game.showMap(game.playerFaction,-1);
        }
      }
    }else{
      // Cancel goes back to the map without changing anything.
      game.showMap(game.playerFaction,-1);
    }
  }
  public void showNationForm(int nation)
  {
    String cityString="",generalString="",relationString="";
    // getFactionCities is called again on each pass. Every name is followed by a comma, so the
    // list ends with one.
    for(int i=0;i<game.worldMap.getFactionCities(nation).size();i++){
      cityString =  cityString+((General)game.worldMap.getFactionCities(nation).elementAt(i)).name+",";
    }
    for(int i=0;i<game.worldMap.getGeneralsOfFaction(nation).size();i++){
      generalString =  generalString+((Unit)game.worldMap.getGeneralsOfFaction(nation).elementAt(i)).name+",";
    }
    // The relations array is indexed by faction 0 to 2. Each branch shows the two other factions
    // and leaves out the faction's own entry.
    int relation[] = game.worldMap.getFactionRelations(nation);
    if(nation==0)
      relationString = "蜀："+Integer.toString(relation[1])+" 吴："+Integer.toString(relation[2]);
    if(nation==1)
      relationString = "魏："+Integer.toString(relation[0])+" 吴："+Integer.toString(relation[2]);
    if(nation==2)
      relationString = "魏："+Integer.toString(relation[0])+" 蜀："+Integer.toString(relation[1]);
    this.append(new StringItem("名称：",game.worldMap.getFactionName(nation)));
    this.append(new StringItem("外交：",relationString));
    this.append(new StringItem("财政：",Integer.toString(game.worldMap.getFactionGold(nation))));
    this.append(new StringItem("军队：",Integer.toString(game.worldMap.getFactionTroops(nation))));
    this.append(new StringItem("将领：",generalString));
    this.append(new StringItem("城市：",cityString));
  }
  public void showCityForm(int cityIndex)
  {
   String owner = "", stationedGeneral= "";
   int troops=0,generalCount=0;
   this.append(new StringItem("名称：",((General)game.worldMap.places.elementAt(cityIndex)).name));
   this.append(new StringItem("城防：",Integer.toString(((General)game.worldMap.places.elementAt(cityIndex)).defense)));
   this.append(new StringItem("税收：",Integer.toString(((General)game.worldMap.places.elementAt(cityIndex)).tax)));
   // -1 means the city has no owner. Any value outside -1 to 2 leaves owner as an empty string.
   switch(((General)game.worldMap.places.elementAt(cityIndex)).owner){
     case -1:
      owner="无";
      break;
    case 0:
      owner="魏";
      break;
    case 1:
      owner="蜀";
      break;
    case 2:
      owner="吴";
      break;
   }
   this.append(new StringItem("所属国家：",owner));
   // Troop counts of the stationed generals are added up. Two generals with 200 and 150 give a
   // total of 350.
   for(int i=0;i<game.worldMap.getCityGenerals(cityIndex).size();i++){
    stationedGeneral =  stationedGeneral+((Unit)game.worldMap.getCityGenerals(cityIndex).elementAt(i)).name+",";
    troops+=((Unit)game.worldMap.getCityGenerals(cityIndex).elementAt(i)).troops;
   }
   this.append(new StringItem("驻扎武将：",stationedGeneral));
   this.append(new StringItem("总兵力  ：",Integer.toString(troops)));
  }
  public void showGeneralInfo(int index){
    // Starts with the no-owner label, so a faction value outside -1 to 2 still shows something.
    String owner = "无";
    switch(((Unit)game.worldMap.generals.elementAt(index)).faction){
      case -1:
        owner="无";
        break;
      case 0:
        owner="魏";
        break;
      case 1:
        owner="蜀";
        break;
      case 2:
        owner="吴";
        break;
    }
    this.append(new StringItem("姓名：    ",((Unit)game.worldMap.generals.elementAt(index)).name));
    this.append(new StringItem("所属国家：",owner));
    this.append(new StringItem("战斗力  ：",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).attack)));
    this.append(new StringItem("智力    ：",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).intellect)));
    this.append(new StringItem("最大带兵：",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).maxTroops)));
    // The general's city must be a valid index into worldMap.places.
    this.append(new StringItem("驻扎城市：",((General)game.worldMap.places.elementAt(((Unit)game.worldMap.generals.elementAt(index)).city)).name));
    this.append(new StringItem("军队    ：",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).troops)));
  }
  public void showRecruitForm(int index){
    int ability = 0,limit = 0,maxLimit = 0;
    // Headroom is the number of extra soldiers this general can still lead.
    ability = ((Unit)game.worldMap.generals.elementAt(index)).maxTroops - ((Unit)game.worldMap.generals.elementAt(index)).troops;
    // Each soldier costs 10 gold, and integer division rounds down, so 95 gold allows 9.
    limit = game.worldMap.getFactionGold(((Unit)game.worldMap.generals.elementAt(index)).faction)/10;
    this.append(new StringItem("将领:",((Unit)game.worldMap.generals.elementAt(index)).name));
    this.append(new StringItem("军队:",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).troops)));
    this.append(new StringItem("带兵上限:",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).maxTroops)));
    this.append(new StringItem("现有金钱:",Integer.toString(game.worldMap.getFactionGold(((Unit)game.worldMap.generals.elementAt(index)).faction))));
    this.append("10钱可招募一名士兵");
    // The cap is the smaller of the two. For example, maxTroops 500 and troops 420 give 80,
    // funds 600 give 60, and maxCount becomes 60.
    if(ability<limit)
      maxLimit = ability;
    else
      maxLimit = limit;
    maxCount = maxLimit;
    // The field takes at most 5 characters. The label shows 0 as the lowest value, but
    // commandAction ignores 0.
    input = new TextField("请输入你要招募士兵的数目(0- "+Integer.toString(maxLimit)+")：","",5,TextField.NUMERIC);
    this.append(input);
  }
  public void showDisbandForm(int index){
    maxCount = ((Unit)game.worldMap.generals.elementAt(index)).troops;
    this.append(new StringItem("将领:",((Unit)game.worldMap.generals.elementAt(index)).name));
    this.append(new StringItem("军队:",Integer.toString(((Unit)game.worldMap.generals.elementAt(index)).troops)));
    input = new TextField("请输入你要解雇士兵的数目(0-"+Integer.toString(maxCount)+")：","",5,TextField.NUMERIC);
    this.append(input);
  }
}
