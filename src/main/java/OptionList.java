/*
 * Shows one of sixteen pick lists, chosen by mode, and turns the picked row into a call on game or
 * game.warMapCanvas. The constructor reads options as Strings, city General records or Unit
 * records depending on mode and appends one row for each. commandAction maps getSelectedIndex back
 * to that element or, in modes 0 to 3, straight to an index. Some actions span two lists: a mode 4
 * pick stores generalIndex and fromCity and a mode 5 pick stores toCity, while a mode 14 pick
 * stores attackerCity and a mode 15 pick stores defenderCity. Cancel returns to selection menu 0
 * from modes 1 to 3 and to the map from modes 0 and 4 to 15.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionList extends List implements CommandListener{
   sanguo game;
   Command okCommand;
   Command cancelCommand;
   Vector options;
   /**
    * Fixed at construction. Values 0 to 15 are handled, and any other value gives an empty list
    * whose commands do nothing.
    */
   int mode;
   public OptionList(String title, sanguo game, int mode, Vector options){
      super(title, List.IMPLICIT);
      this.game = game;
      this.mode = mode;
      this.options = options;

    // Modes 0, 1, 6, 9 and 10 fill rows the same way, one per String in options, in order.
    if(mode == 0)
     for (int i = 0; i< options.size(); i++)   append((String)options.elementAt(i), null);
	if(mode == 1)
     for (int i = 0; i< options.size(); i++)   append((String)options.elementAt(i), null);
	// entry 0 is not listed; the selected index is offset by one
	if(mode == 2)
      for (int i = 1; i< options.size(); i++){
			// Every owner, -1 (无) too, adds one row, as the offset-by-one lookup in commandAction needs.
			if(((General)(options.elementAt(i))).owner == 0)                     append(((General)(options.elementAt(i))).name + "  (魏)", null);
			if(((General)(options.elementAt(i))).owner == 1)                     append(((General)(options.elementAt(i))).name + "  (蜀)", null);
			if(((General)(options.elementAt(i))).owner == 2)                     append(((General)(options.elementAt(i))).name + "  (吴)", null);
			if(((General)(options.elementAt(i))).owner == -1)                    append(((General)(options.elementAt(i))).name + "  (无)", null);
	  }
	// Units from index 1 on get a row only for faction 0, 1 or 2, and OK looks up
	// game.worldMap.generals at the row index plus one.
	if(mode == 3)
      for (int i = 1; i< options.size(); i++){
			if(((Unit)(options.elementAt(i))).faction == 0)                     append(((Unit)(options.elementAt(i))).name + "  (魏)", null);
			if(((Unit)(options.elementAt(i))).faction == 1)                     append(((Unit)(options.elementAt(i))).name + "  (蜀)", null);
			if(((Unit)(options.elementAt(i))).faction == 2)                     append(((Unit)(options.elementAt(i))).name + "  (吴)", null);
	  }

	// Each row shows the unit's name and, in brackets, the name of the city at places index
	// Unit.city, so city must be a valid index into game.worldMap.places.
	if(mode == 4)
        for (int i = 0; i< options.size(); i++)   append(((Unit)(options.elementAt(i))).name + " (" +	((General)(game.worldMap.places.elementAt(((Unit)(options.elementAt(i))).city))).name + ")" , null);
	if(mode == 5)
        for (int i = 0; i< options.size(); i++)   append(((General)options.elementAt(i)).name, null);
	if(mode == 6)
        for (int i = 0; i< options.size(); i++)   append((String)options.elementAt(i), null);
	// Like mode 2 but starting from index 0, and OK uses General.id instead of the row position;
	// mode 8 likewise lists every unit from index 0.
	if(mode == 7)
	 for (int i = 0; i< options.size(); i++){
			if(((General)(options.elementAt(i))).owner == 0)                     append(((General)(options.elementAt(i))).name + "  (魏)", null);
			if(((General)(options.elementAt(i))).owner == 1)                     append(((General)(options.elementAt(i))).name + "  (蜀)", null);
			if(((General)(options.elementAt(i))).owner == 2)                     append(((General)(options.elementAt(i))).name + "  (吴)", null);
			if(((General)(options.elementAt(i))).owner == -1)                    append(((General)(options.elementAt(i))).name + "  (无)", null);
	  }
	if(mode == 8)
         for (int i = 0; i< options.size(); i++){
			if(((Unit)(options.elementAt(i))).faction == 0)                     append(((Unit)(options.elementAt(i))).name + "  (魏)", null);
			if(((Unit)(options.elementAt(i))).faction == 1)                     append(((Unit)(options.elementAt(i))).name + "  (蜀)", null);
			if(((Unit)(options.elementAt(i))).faction == 2)                     append(((Unit)(options.elementAt(i))).name + "  (吴)", null);
	  }
	if(mode == 9 || mode == 10)
       for (int i = 0; i< options.size(); i++)  append((String)options.elementAt(i), null);
	// Rows show maxTroops after one tag and troops after another; mode 13 shows troops alone and
	// mode 12 shows a city's defense.
	if(mode == 11){
		for (int i = 0; i< options.size(); i++)       
	     append(((Unit)(options.elementAt(i))).name + "(限:"+Integer.toString(((Unit)(options.elementAt(i))).maxTroops)+"兵:"+Integer.toString(((Unit)(options.elementAt(i))).troops)+")", null);
	  }
	if(mode == 12){
		for (int i = 0; i< options.size(); i++)   
	        append(((General)(options.elementAt(i))).name + "(防:"+Integer.toString(((General)(options.elementAt(i))).defense)+")", null);
	  }
	if(mode == 13){
        for (int i = 0; i< options.size(); i++)                  
	    append(((Unit)(options.elementAt(i))).name + "(兵:"+Integer.toString(((Unit)(options.elementAt(i))).troops)+")", null);
	}
	// Counts come from the world map by city id: the size of getCityGenerals(id) and the value of
	// getCityTroops(id). Mode 15 adds defense.
	if(mode == 14){
		for (int i = 0; i< options.size(); i++)                  
	    append(((General)(options.elementAt(i))).name + "(将:"+Integer.toString(game.worldMap.getCityGenerals(((General)(options.elementAt(i))).id).size())+"兵:"+Integer.toString(game.worldMap.getCityTroops(((General)(options.elementAt(i))).id))+")", null);
	}
	if(mode == 15){
		for (int i = 0; i< options.size(); i++)                  
	    append(((General)(options.elementAt(i))).name + "(将:"+Integer.toString(game.worldMap.getCityGenerals(((General)(options.elementAt(i))).id).size())+"兵:"+Integer.toString(game.worldMap.getCityTroops(((General)(options.elementAt(i))).id))+"防:"+Integer.toString(((General)(options.elementAt(i))).defense)+")", null);
	}
	// OK has priority 1 and cancel, an EXIT command, has priority 2; commandAction tells them
	// apart by reference.
	okCommand = new Command("确定", Command.OK, 1);
    cancelCommand = new Command("取消", Command.EXIT, 2);
    addCommand(okCommand);
    addCommand(cancelCommand);
	setCommandListener(this);
 }
 /**
  * Only the branch for the current mode runs. With no rows getSelectedIndex returns -1, and the
  * branches that call options.elementAt then throw.
  */
 public void commandAction(Command command, Displayable displayable){
    if (command == okCommand){
	// Row k opens selection menu k + 1. For example, the third row, index 2, opens menu 3.
	if(mode==0)  game.showSelectionMenu(this.getSelectedIndex()+ 1, 0);
    if(mode==1)  game.showNationInfo(this.getSelectedIndex());
	if(mode==2){
		((General)game.worldMap.places.elementAt(this.getSelectedIndex()+1)).scouted=true;
		game.showCityDetail(this.getSelectedIndex()+1);
	}
    if(mode==3){
		((Unit)game.worldMap.generals.elementAt(this.getSelectedIndex()+1)).scouted = true;
		game.showGeneralInfo(this.getSelectedIndex()+1);
	}
    if(mode==4){
		// Unit.index must be the general's position in game.worldMap.generals, because the next
		// line reads that vector with it.
		game.warMapCanvas.generalIndex = ((Unit)(options.elementAt(this.getSelectedIndex()))).index;
		// fromCity is the id of the city at places index Unit.city of the chosen general.
		game.warMapCanvas.fromCity =((General)(game.worldMap.places.elementAt(((Unit)(game.worldMap.generals.elementAt(game.warMapCanvas.generalIndex))).city))).id;
		game.showSelectionMenu(5, ((Unit)(options.elementAt(this.getSelectedIndex()))).index);
	}
	if(mode == 5){
		// Only toCity is set here; generalIndex and fromCity hold whatever the last mode 4 pick
		// stored before transferGeneral runs.
		game.warMapCanvas.toCity = ((General)(options.elementAt(this.getSelectedIndex()))).id;
		game.showMap(game.playerFaction,-1);
		game.warMapCanvas.transferGeneral();
	}
	if(mode == 6){
		if(game.playerFaction==0){
			// The two rows stand for the two values other than game.playerFaction. For example, for
			// faction 1 row 0 sets 0 and row 1 sets 2. Modes 9 and 10 use the same mapping.
			if(this.getSelectedIndex()==0) game.warMapCanvas.requestAlliance(1);
			if(this.getSelectedIndex()==1) game.warMapCanvas.requestAlliance(2);
		}
		if(game.playerFaction==1){
			if(this.getSelectedIndex()==0) game.warMapCanvas.requestAlliance(0);
			if(this.getSelectedIndex()==1) game.warMapCanvas.requestAlliance(2);
		}
		if(game.playerFaction==2){
			if(this.getSelectedIndex()==0) game.warMapCanvas.requestAlliance(0);
			if(this.getSelectedIndex()==1) game.warMapCanvas.requestAlliance(1);
		}
		game.showMap(game.playerFaction, -1);
	}
      if(mode == 7)
	      game.showCityDetail(((General)(options.elementAt(this.getSelectedIndex()))).id);
	  if(mode == 8)
	     game.showGeneralInfo(((Unit)(options.elementAt(this.getSelectedIndex()))).index);
       if(mode == 9){
		if(game.playerFaction==0){
			if(this.getSelectedIndex()==0) game.warMapCanvas.collectGold(1);
			if(this.getSelectedIndex()==1) game.warMapCanvas.collectGold(2);
		}
		if(game.playerFaction==1){
			if(this.getSelectedIndex()==0) game.warMapCanvas.collectGold(0);
			if(this.getSelectedIndex()==1) game.warMapCanvas.collectGold(2);
		}
		if(game.playerFaction==2){
			if(this.getSelectedIndex()==0) game.warMapCanvas.collectGold(0);
			if(this.getSelectedIndex()==1) game.warMapCanvas.collectGold(1);
		}
		game.showMap(game.playerFaction, -1);
	}
       if(mode == 10){
		if(game.playerFaction==0){
			if(this.getSelectedIndex()==0) game.warMapCanvas.improveRelationsAction(1);
			if(this.getSelectedIndex()==1) game.warMapCanvas.improveRelationsAction(2);
		}
		if(game.playerFaction==1){
			if(this.getSelectedIndex()==0) game.warMapCanvas.improveRelationsAction(0);
			if(this.getSelectedIndex()==1) game.warMapCanvas.improveRelationsAction(2);
		}
		if(game.playerFaction==2){
			if(this.getSelectedIndex()==0) game.warMapCanvas.improveRelationsAction(0);
			if(this.getSelectedIndex()==1) game.warMapCanvas.improveRelationsAction(1);
		}
		game.showMap(game.playerFaction, -1);
	}
      if(mode == 11)
	      game.showRecruitDialog(((Unit)(options.elementAt(this.getSelectedIndex()))).index);
      if(mode == 12){
	      // buildWall gets the city id, not the row index.
	      game.warMapCanvas.buildWall(((General)(options.elementAt(this.getSelectedIndex()))).id);
         game.showMap(game.playerFaction, -1);
      }
      if(mode == 13)
	      game.showDisbandDialog(((Unit)(options.elementAt(this.getSelectedIndex()))).index);
      if(mode == 14){
    	  // attackerCity is stored before list 15 opens, and mode 15 then supplies the second
    	  // city.
    	  game.warMapCanvas.attackerCity = ((General)(options.elementAt(this.getSelectedIndex()))).id;
	      game.showSelectionMenu(15, ((General)(options.elementAt(this.getSelectedIndex()))).id);
	  }
      if(mode == 15){
    	  // defenderCity must be set before startWar runs.
    	  game.warMapCanvas.defenderCity = ((General)(options.elementAt(this.getSelectedIndex()))).id;
    	  game.warMapCanvas.startWar();
	      game.showMap(game.playerFaction, -1);
      }
    }
   if (command == cancelCommand){
    if(mode==0) game.showMap(game.playerFaction, -1);
    if(mode==1) game.showSelectionMenu(0, 0);
    if(mode==2) game.showSelectionMenu(0, 0);
	if(mode==3) game.showSelectionMenu(0, 0);
    if(mode==4) game.showMap(game.playerFaction, -1);
	if(mode==5) game.showMap(game.playerFaction, -1);
	if(mode==6) game.showMap(game.playerFaction, -1);
	if(mode==7) game.showMap(game.playerFaction, -1);
    if(mode==8) game.showMap(game.playerFaction, -1);
    if(mode==9) game.showMap(game.playerFaction, -1);
    if(mode==10) game.showMap(game.playerFaction, -1);
    if(mode==11) game.showMap(game.playerFaction, -1);
    if(mode==12) game.showMap(game.playerFaction, -1);
    if(mode==13) game.showMap(game.playerFaction, -1);
	if(mode==14) game.showMap(game.playerFaction, -1);
	if(mode==15) game.showMap(game.playerFaction, -1);
   }
 }
}
