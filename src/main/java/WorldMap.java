/*
 * Holds the game world in three Vectors and answers queries and applies actions on them by index:
 * nations in factions, cities as General objects in places, and generals as Unit objects in
 * generals. A faction number indexes factions and matches the owner and faction fields, and a city
 * number indexes places and matches Unit city, General id and each entry of links. Queries build
 * fresh Vectors by scanning the lists, while actions change gold, relations, troops, ownership and
 * defence in place. initData fills the start state, saveGame writes its changing part to the
 * record store, and loadGame reads it back in the same order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class WorldMap {

   /**
    * Indexed by faction number, 0 to 2 as filled by initData.
    */
   public Vector factions;
   /**
    * Index 0 is a placeholder city with owner -1 and null links; real cities are 1 to 24.
    */
   public Vector places;
   /**
    * Index 0 is a placeholder general; removeGeneral renumbers the list so each Unit index matches
    * its position.
    */
   public Vector generals;
   /**
    * Set to 19 by initData and not part of the saved record.
    */
   public int year;

   /**
    * Null until the first startBattle, and replaced by each later call.
    */
   public Battle battle;

   sanguo midlet;

  /**
   * Builds the lists and fills them at once, so a new WorldMap holds the start state.
   */
  public WorldMap(sanguo midlet) {
    this.midlet = midlet;
    this.factions = new Vector();
    this.places = new Vector();
    this.generals = new Vector();
    this.initData();
  }

  public String getFactionName(int factNum) {
    return( ( (Nation) factions.elementAt(factNum)).getLabel());
  }

  public int getFactionGold(int factNum) {
    return( ( (Nation) factions.elementAt(factNum)).getGold());
  }

  /**
   * Sums troops over every general of the faction, wherever stationed; generals with 30, 20 and 10
   * troops give 60.
   */
  public int getFactionTroops(int factNum) {
    int troopCount = 0;
    for (int i = 0; i < generals.size(); i++) {
      if ( ( (Unit)generals.elementAt(i)).faction == factNum) {
        troopCount += ( (Unit)generals.elementAt(i)).troops;
      }
    }
    return(troopCount);
  }

  public Vector getFactionCities(int factNum) {
    Vector factCities = new Vector();
    for (int i = 0; i < places.size(); i++) {
      // Matches owner exactly, so unowned cities (owner -1) never appear here.
      if ( ( (General)places.elementAt(i)).owner == factNum) {
        factCities.addElement(places.elementAt(i));
      }
    }
    return(factCities);
  }

  public Vector getGeneralsOfFaction(int factNum) {
    Vector factGenerals = new Vector();
    for (int i = 0; i < generals.size(); i++) {
      if ( ( (Unit)generals.elementAt(i)).faction == factNum) {
        factGenerals.addElement(generals.elementAt(i));
      }
    }
    return(factGenerals);
  }

  public Vector getCitiesOrScouted(int factNum) {
    Vector factPlaces = new Vector();
    for (int i = 0; i < places.size(); i++) {
      // Returns the faction's own cities plus any city whose scouted flag is set, whoever owns it.
      if ( ( (General)places.elementAt(i)).owner == factNum
          || ( (General)places.elementAt(i)).scouted) {
        factPlaces.addElement(places.elementAt(i));
      }
    }
    return(factPlaces);
  }

  public Vector getGeneralsOrScouted(int factNum) {
    Vector factPeople = new Vector();
    for (int i = 0; i < generals.size(); i++) {
      // Returns the faction's own generals plus any scouted general of another faction.
      if ( ( (Unit)generals.elementAt(i)).faction == factNum
          || ( (Unit)generals.elementAt(i)).scouted) {
        factPeople.addElement(generals.elementAt(i));
      }
    }
    return(factPeople);
  }

  public int[] getFactionRelations(int factNum) {
     // Returns the Nation's relations field itself, so writes through the result change that
     // nation's relations.
     return( ( (Nation) factions.elementAt(factNum)).relations);
  }

  public Vector getCityGenerals(int cityNum) {
     Vector cityGenerals = new Vector();
     for (int i = 0; i < generals.size(); i++) {
       // The placeholder general has city 0, so asking for city 0 returns it.
       if ( ( (Unit)generals.elementAt(i)).city == cityNum) {
         cityGenerals.addElement(generals.elementAt(i));
       }
     }
     return(cityGenerals);
  }

  public int getCityTroops(int cityNum) {
    int troops = 0;
    // Sums troops over the generals whose city is cityNum, whatever their faction.
    for (int i = 0; i < getCityGenerals(cityNum).size(); i++) {
      troops += ((Unit)getCityGenerals(cityNum).elementAt(i)).troops;
    }
    return(troops);
  }

  /**
   * unitNum indexes generals and that unit's city indexes places. A neighbour's capacity caps how
   * many generals it can hold: capacity 3 with 2 generals passes (3 >= 2+1), with 3 it fails.
   * Cities held by another faction are never returned.
   */
  public Vector getTransferTargets(int unitNum) {
    Vector transferTargets = new Vector();

    // links holds Integer indices into places; unitNum must be a general in a real city, since
    // placeholder city 0 has null links and size() would throw.
    Vector neighbouringCities = ( (General) places.elementAt( ( (Unit)
        generals.elementAt(unitNum)).city)).links;
    // neighbours with room for one more general that are own or unowned
    for (int i = 0; i < neighbouringCities.size(); i++) {
      if ( (  ( (General) places.elementAt( ( (Integer)
                                              neighbouringCities.elementAt(i)).
                                           intValue())).capacity >=
              getCityGenerals( ( (Integer) neighbouringCities.elementAt(i)).
                              intValue()).size()+1) &&
          ( ( (General) places.elementAt( ( (Integer)
                                           neighbouringCities.elementAt(i)).
                                        intValue())).owner ==
           ( (Unit) generals.elementAt(unitNum)).faction ||
           ( (General) places.elementAt( ( (Integer)
                                           neighbouringCities.elementAt(i)).
                                        intValue())).owner == -1)) {
        transferTargets.addElement(places.elementAt( ( (Integer)
            neighbouringCities.elementAt(i)).intValue()));
      }
    }
    return(transferTargets);
  }

  /**
   * Returns neighbours owned by a faction other than this city's owner, leaving out unowned (-1)
   * and same-owner neighbours; for an unowned city every owned neighbour counts.
   */
  public Vector getEnemyCities(int cityNum) {
    Vector enemyCities = new Vector();

    Vector neighbouringCities = ( (General) places.elementAt(cityNum)).links;
    for (int i = 0; i < neighbouringCities.size(); i++) {
      if ( ( (General) places.elementAt( ( (Integer)
                                           neighbouringCities.elementAt(i)).
                                        intValue())).owner !=
           ( (General) places.elementAt(cityNum)).owner &&
           ( (General) places.elementAt( ( (Integer)
                                           neighbouringCities.elementAt(i)).
                                        intValue())).owner != -1) {
        enemyCities.addElement(places.elementAt( ( (Integer)
            neighbouringCities.elementAt(i)).intValue()));
      }
    }
    return(enemyCities);
  }

  public Vector getFactionCitiesWithEnemies(int factNum){
    Vector factCities = new Vector();
    for (int i = 0; i < places.size(); i++) {
      // Uses the city's id as its places index, which holds because initData gives each city an id
      // equal to its position.
      if ( ( (General) places.elementAt(i)).owner == factNum && getEnemyCities(((General) places.elementAt(i)).id).size()!=0) {
        factCities.addElement(places.elementAt(i));
      }
    }
    return(factCities);
  }

  public String collectTaxReport(int factNum) {
     int taxes = 0;
     for (int i = 0; i < places.size(); i++) {
       // Only owned cities with at least one general stationed pay; each adds its tax to the
       // nation's gold and to the reported total. For example, two staffed cities with tax 500 and
       // 300 plus an unstaffed one give 800.
       if ( ( (General)places.elementAt(i)).owner == factNum && getCityGenerals(((General)places.elementAt(i)).id).size()!=0) {
         ( (Nation) factions.elementAt(factNum)).gold +=
             ( (General)places.elementAt(i)).tax;
         taxes += ( (General)places.elementAt(i)).tax;
       }
     }
     return("收税金额:" + Integer.toString(taxes));
   }

  public void moveGeneral(int generalNum, int setFrom, int setTo) {
    ( (Unit)generals.elementAt(generalNum)).city = setTo;

    if (getCityGenerals(setFrom).size() == 0) {
      ( (General) places.elementAt(setFrom)).owner = -1;
    }
    // An owned destination keeps its owner, even one of another faction.
    if (((General) places.elementAt(setTo)).owner == -1){
      ((General) places.elementAt(setTo)).owner = ((Unit)generals.elementAt(generalNum)).faction;
    }
  }

  /**
   * B's relation toward A drops by midlet.nextRandom(50) whether or not A gets the gold.
   */
  public boolean extractGold(int factA, int factB) {
     ( (Nation) factions.elementAt(factB)).relations[factA] -= midlet.nextRandom(50);
     // A takes gold only when its strength exceeds B's by more than 100: 250 against 150 fails,
     // 251 succeeds.
     if ( ( (Nation) factions.elementAt(factA)).getStrength() >
         ( (Nation) factions.elementAt(factB)).getStrength() + 100) {

       // The same amount leaves B and goes to A, so their combined gold is unchanged.
       int amt = midlet.nextRandom(3000);
       ( (Nation) factions.elementAt(factA)).gold += amt;
       ( (Nation) factions.elementAt(factB)).gold -= amt;

       return(true);
     }
    return(false);
  }

  /**
   * Costs factNum 100 gold and raises targetFact's relation toward factNum by
   * midlet.nextRandom(10); always returns true.
   */
  public boolean improveRelations(int factNum, int targetFact) {
     ( (Nation) factions.elementAt(factNum)).gold -= 100;
     ( (Nation) factions.elementAt(targetFact)).relations[factNum] += midlet.nextRandom(
         10);
     return(true);
  }

  /**
   * targetFact pays the 100 gold, while factNum and factNum2 each lose a separately drawn amount
   * of regard for the other.
   */
  public boolean worsenRelations(int factNum, int factNum2, int targetFact) {
    ( (Nation) factions.elementAt(targetFact)).gold -= 100;
    ( (Nation) factions.elementAt(factNum)).relations[factNum2] -= midlet.nextRandom(10);
    ( (Nation) factions.elementAt(factNum2)).relations[factNum] -= midlet.nextRandom(10);
    return(true);
  }

  /**
   * Charges the general's faction 10 gold per troop, so 50 troops cost 500; always returns true.
   */
  public boolean recruitTroops(int genNum, int amount) {
    ( (Nation) factions.elementAt( ( (Unit)generals.elementAt(genNum)).faction)).gold -= amount *
        10;
    ( (Unit)generals.elementAt(genNum)).troops += amount;
    return(true);
  }

  /**
   * The owner pays 500 per point of defence; the city must be owned, since owner -1 cannot index
   * factions.
   */
  public boolean upgradeCity(int cityNum) {
    ( (Nation) factions.elementAt( ( (General) places.elementAt(cityNum)).owner)).gold -=
        500;
    ( (General) places.elementAt(cityNum)).defense += 1;
    return(true);
  }

  /**
   * Only lowers the count; taking a general out of the list is done by removeGeneral.
   */
  public boolean loseTroops(int genNum, int num) {
    ( (Unit)generals.elementAt(genNum)).troops -= num;
    return(true);
  }

  /**
   * Takes a beaten general out of generals and renumbers the rest, so that each index is again
   * his position there.
   */
  public void removeGeneral(Unit general) {
    // removeElement drops the first element equal to general; if none matches, the list is
    // unchanged but the renumbering still runs.
    generals.removeElement(general);
    for (int i = 0; i < generals.size(); i++) {
      ( (Unit)generals.elementAt(i)).index = i;
    }
  }

  public void startBattle(sanguo midlet, int attackerCity, int defenderCity, int mode) {
    if (battle != null) {
      battle = null;
    }
    // Any earlier battle is dropped and a new Battle is built from the given cities and mode.
    battle = new Battle(midlet, attackerCity, defenderCity, mode);
  }

  /**
   * Writes the changing state to the record store, over an earlier save: each nation's gold and
   * relations, each city's owner, defence and scouted flag, and the generals list as it stands.
   */
  public boolean saveGame() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Layout: per nation, gold then three relations; per city, owner, defence and scouted; then
      // the general count and, per general, name, attack, intellect, maxTroops, count, faction,
      // city, troops and scouted. loadGame must read in exactly this order.
      for (int i = 0; i < factions.size(); i++) {
        out.writeInt( ( (Nation) factions.elementAt(i)).gold);
        // Three relations per nation, matching the three nations made by initData.
        for (int j = 0; j < 3; j++) {
          out.writeInt( ( (Nation) factions.elementAt(i)).relations[j]);
        }
      }
      for (int i = 0; i < places.size(); i++) {
        out.writeInt( ( (General) places.elementAt(i)).owner);
        out.writeInt( ( (General) places.elementAt(i)).defense);
        out.writeBoolean( ( (General) places.elementAt(i)).scouted);
      }
      // The list can shrink through removeGeneral, so its size is stored for loadGame to know how
      // many generals to read.
      out.writeInt(generals.size());
      for (int i = 0; i < generals.size(); i++) {
        Unit general = (Unit) generals.elementAt(i);
        out.writeUTF(general.name);
        out.writeInt(general.attack);
        out.writeInt(general.intellect);
        out.writeInt(general.maxTroops);
        out.writeInt(general.count);
        out.writeInt(general.faction);
        out.writeInt(general.city);
        out.writeInt(general.troops);
        out.writeBoolean(general.scouted);
      }
      byte[] data = bytes.toByteArray();
      RecordStore store = RecordStore.openRecordStore("sanguo", true);
      // The first save adds record 1 in a new store and later saves overwrite record 1, so there
      // is a single save slot.
      if (store.getNumRecords() == 0) {
        store.addRecord(data, 0, data.length);
      } else {
        store.setRecord(1, data, 0, data.length);
      }
      store.closeRecordStore();
      return(true);
    } catch (Exception e) {
      return(false);
    }
  }

  /**
   * Puts a saved state back into these nations, cities and generals list. Without a save it
   * returns false and changes nothing.
   */
  public boolean loadGame() {
    try {
      // With createIfNecessary false, a missing store throws here, and the catch returns false
      // before any field changes.
      RecordStore store = RecordStore.openRecordStore("sanguo", false);
      // getRecord returns its own byte array, so the store can close before the reads.
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
      store.closeRecordStore();
      // factions and places keep their size, so their counts are not stored; only generals carries
      // a count.
      for (int i = 0; i < factions.size(); i++) {
        ( (Nation) factions.elementAt(i)).gold = in.readInt();
        for (int j = 0; j < 3; j++) {
          ( (Nation) factions.elementAt(i)).relations[j] = in.readInt();
        }
      }
      for (int i = 0; i < places.size(); i++) {
        ( (General) places.elementAt(i)).owner = in.readInt();
        ( (General) places.elementAt(i)).defense = in.readInt();
        ( (General) places.elementAt(i)).scouted = in.readBoolean();
      }
      int count = in.readInt();
      // An exception after the first reads leaves the fields read so far changed.
      generals.removeAllElements();
      for (int i = 0; i < count; i++) {
        // Java evaluates arguments left to right, so the reads follow saveGame's field order; each
        // general gets index i, the numbering removeGeneral keeps.
        Unit general = new Unit(i, in.readUTF(), in.readInt(), in.readInt(), in.readInt(),
                                in.readInt(), in.readInt(), in.readInt(), in.readInt());
        general.scouted = in.readBoolean();
        generals.addElement(general);
      }
      return(true);
    } catch (Exception e) {
      return(false);
    }
  }

  private void initData() {
    // Builds the fixed start state: 37 generals, 25 places and 3 nations.
    year = 19;

    // Each Unit's first argument equals its index in generals, and each General's equals its index
    // in places. This lets the numbers held in city, links and id go straight into
    // elementAt.
    generals.addElement(new Unit(0, "", 0, 0, 0, 0, -1, 0, 0));
     //city 0 = no city

    generals.addElement(new Unit(1, "曹操  ", 30, 10, 80, -1, 0, 3, 40));
    generals.addElement(new Unit(2, "曹仁  ", 28, 8, 80, 100, 0, 1, 30));
    generals.addElement(new Unit(3, "夏侯渊", 24, 4, 60, 100, 0, 1, 30));
    generals.addElement(new Unit(4, "夏侯惇", 24, 4, 60, 100, 0, 6, 30));
    generals.addElement(new Unit(5, "典韦  ", 24, 0, 50, 99, 0, 3, 20));
    generals.addElement(new Unit(6, "许褚  ", 24, 0, 50, 99, 0, 3, 20));
    generals.addElement(new Unit(7, "徐晃  ", 22, 6, 50, 95, 0, 2, 20));
    generals.addElement(new Unit(8, "张辽  ", 28, 8, 60, 94, 0, 4, 30));
    generals.addElement(new Unit(9, "乐进  ", 20, 8, 50, 92, 0, 4, 20));
    generals.addElement(new Unit(10, "李典  ", 20, 8, 50, 92, 0, 4, 20));
    generals.addElement(new Unit(11, "荀攸  ", 10, 12, 40, 94, 0, 5, 10));
    generals.addElement(new Unit(12, "程昱  ", 10, 13, 40, 95, 0, 3, 10));

    generals.addElement(new Unit(13, "刘备  ", 20, 5, 80, -1, 1, 7, 40));
    generals.addElement(new Unit(14, "关羽  ", 29, 8, 80, 100, 1, 9, 30));
    generals.addElement(new Unit(15, "张飞  ", 28, 6, 70, 100, 1, 8, 20));
    generals.addElement(new Unit(16, "赵云  ", 30, 11, 80, 100, 1, 7, 30));
    generals.addElement(new Unit(17, "马超  ", 30, 5, 70, 90, 1, 10, 20));
    generals.addElement(new Unit(18, "黄忠  ", 28, 6, 70, 95, 1, 8, 20));
    generals.addElement(new Unit(19, "诸葛亮", 32, 16, 80, 100, 1, 7, 30));
    generals.addElement(new Unit(20, "法正  ", 24, 12, 60, 94, 1, 8, 15));
    generals.addElement(new Unit(21, "魏延  ", 27, 7, 40, 85, 1, 7, 20));
    generals.addElement(new Unit(22, "廖化  ", 20, 0, 40, 92, 1, 11, 10));
    generals.addElement(new Unit(23, "关平  ", 21, 4, 40, 96, 1, 9, 10));
    generals.addElement(new Unit(24, "周仓  ", 20, 0, 50, 96, 1, 9, 10));

    generals.addElement(new Unit(25, "孙权  ", 20, 6, 80, -1, 2, 12, 40));
    generals.addElement(new Unit(26, "甘宁  ", 28, 8, 60, 98, 2, 12, 30));
    generals.addElement(new Unit(27, "太史慈", 28, 7, 70, 98, 2, 15, 30));
    generals.addElement(new Unit(28, "周瑜  ", 30, 14, 70, 100, 2, 13, 30));
    generals.addElement(new Unit(29, "鲁肃  ", 12, 11, 50, 99, 2, 13, 20));
    generals.addElement(new Unit(30, "张昭  ", 8, 12, 30, 98, 2, 12, 10));
    generals.addElement(new Unit(31, "陆逊  ", 31, 13, 70, 99, 2, 16, 20));
    generals.addElement(new Unit(32, "黄盖  ", 24, 4, 50, 95, 2, 16, 20));
    generals.addElement(new Unit(33, "程普  ", 26, 3, 60, 95, 2, 12, 20));
    generals.addElement(new Unit(34, "凌统  ", 26, 0, 40, 92, 2, 14, 15));
    generals.addElement(new Unit(35, "韩当  ", 20, 0, 40, 92, 2, 15, 10));
    generals.addElement(new Unit(36, "周泰  ", 20, 0, 40, 92, 2, 14, 10));
    Vector conx;

    // One conx Vector is reused: after each city is built with it, removeAllElements empties it
    // for the next city's links.
    conx = new Vector();
    // Placeholder place 0, with owner -1 and null links.
    places.addElement(new General(0, "", 0, 0, null, 0, 0, 0, 0, -1));
    conx.addElement(new Integer(17));
    conx.addElement(new Integer(6));
    conx.addElement(new Integer(20));
    // The last argument is the owner: cities 1 to 6 start as faction 0, 7 to 11 as faction 1, 12
    // to 16 as faction 2, and 17 to 24 unowned.
    places.addElement(new General(1, "长安", 500, 5, conx, 3, 4, -1, -1, 0));
    conx.removeAllElements();
    conx.addElement(new Integer(20));
    conx.addElement(new Integer(3));
    conx.addElement(new Integer(5));
    places.addElement(new General(2, "洛阳", 500, 5, conx, 10, 6, 0, 6, 0));
    conx.removeAllElements();
    conx.addElement(new Integer(24));
    conx.addElement(new Integer(2));
    conx.addElement(new Integer(5));
    conx.addElement(new Integer(21));
    places.addElement(new General(3, "许昌", 400, 4, conx, 4, 7, -1, -1, 0));
    conx.removeAllElements();
    conx.addElement(new Integer(4));
    conx.addElement(new Integer(22));
    places.addElement(new General(4, "合淝", 300, 3, conx, 4, 10, 4, 0, 0));
    conx.removeAllElements();
    conx.addElement(new Integer(2));
    conx.addElement(new Integer(3));
    conx.addElement(new Integer(21));
    places.addElement(new General(5, "徐州", 300, 4, conx, 7, 3, -1, -1, 0));
    conx.removeAllElements();
    conx.addElement(new Integer(1));
    conx.addElement(new Integer(9));
    places.addElement(new General(6, "宛城", 200, 3, conx, 3, 7, -1, -1, 0));
    conx.removeAllElements();
    conx.addElement(new Integer(18));
    conx.addElement(new Integer(19));
    conx.addElement(new Integer(11));
    places.addElement(new General(7, "成都", 500, 5, conx, 5, 4, -1, -1, 1));
    conx.removeAllElements();
    conx.addElement(new Integer(17));
    conx.addElement(new Integer(18));
    places.addElement(new General(8, "汉中", 400, 4, conx, 8, 7, -1, -1, 1));
    conx.removeAllElements();
    conx.addElement(new Integer(6));
    conx.addElement(new Integer(19));
    conx.addElement(new Integer(23));
    conx.addElement(new Integer(24));
    places.addElement(new General(9, "襄阳", 400, 4, conx, 3, 10, 3, 0, 1));
    conx.removeAllElements();
    conx.addElement(new Integer(17));
    conx.addElement(new Integer(18));
    places.addElement(new General(10, "天水", 300, 3, conx, 4, 7, -1, -1, 1));
    conx.removeAllElements();
    conx.addElement(new Integer(7));
    places.addElement(new General(11, "建宁", 200, 3, conx, 2, 8, -1, -1, 1));
    conx.removeAllElements();
    conx.addElement(new Integer(22));
    conx.addElement(new Integer(14));
    conx.addElement(new Integer(15));
    places.addElement(new General(12, "建业", 500, 5, conx, 4, 7, -1, -1, 2));
    conx.removeAllElements();
    conx.addElement(new Integer(19));
    conx.addElement(new Integer(16));
    conx.addElement(new Integer(23));
    places.addElement(new General(13, "柴桑", 300, 4, conx, 4, 4, -1, -1, 2));
    conx.removeAllElements();
    conx.addElement(new Integer(16));
    conx.addElement(new Integer(15));
    conx.addElement(new Integer(12));
    places.addElement(new General(14, "吴郡", 400, 4, conx, 8, 8, -1, -1, 2));
    conx.removeAllElements();
    conx.addElement(new Integer(16));
    conx.addElement(new Integer(12));
    conx.addElement(new Integer(14));
    places.addElement(new General(15, "会稽", 400, 3, conx, 10, 4, 0, 4, 2));
    conx.removeAllElements();
    conx.addElement(new Integer(14));
    conx.addElement(new Integer(15));
    conx.addElement(new Integer(13));
    conx.addElement(new Integer(19));
    places.addElement(new General(16, "长沙", 300, 4, conx, 5, 8, -1, -1, 2));
    conx.removeAllElements();
    conx.addElement(new Integer(1));
    conx.addElement(new Integer(8));
    conx.addElement(new Integer(10));
    places.addElement(new General(17, "街亭", 0, 4, conx, 10, 4, 0, 4, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(10));
    conx.addElement(new Integer(8));
    conx.addElement(new Integer(7));
    places.addElement(new General(18, "剑阁", 0, 5, conx, 5, 10, 5, 0, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(9));
    conx.addElement(new Integer(13));
    conx.addElement(new Integer(16));
    conx.addElement(new Integer(7));
    places.addElement(new General(19, "上庸", 100, 3, conx, 10, 3, 0, 3, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(1));
    conx.addElement(new Integer(24));
    conx.addElement(new Integer(2));
    places.addElement(new General(20, "潼关", 0, 5, conx, 7, 7, -1, -1, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(5));
    conx.addElement(new Integer(4));
    conx.addElement(new Integer(3));
    places.addElement(new General(21, "下邳", 100, 3, conx, 7, 7, -1, -1, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(4));
    conx.addElement(new Integer(12));
    places.addElement(new General(22, "濡须口", 0, 3, conx, 5, 3, -1, -1, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(9));
    conx.addElement(new Integer(24));
    conx.addElement(new Integer(13));
    places.addElement(new General(23, "赤壁", 0, 4, conx, 7, 3, -1, -1, -1));
    conx.removeAllElements();
    conx.addElement(new Integer(9));
    conx.addElement(new Integer(20));
    conx.addElement(new Integer(3));
    conx.addElement(new Integer(23));
    places.addElement(new General(24, "新野", 100, 3, conx, 7, 10, 7, 0, -1));
    conx.removeAllElements();

    // Each Nation's first argument equals its index here, matching owner and faction numbers 0 to
    // 2.
    factions = new Vector();
    factions.addElement(new Nation(0, "魏", 100, 1000, 3, 1));
    factions.addElement(new Nation(1, "蜀", 90, 1000, 7, 13));
    factions.addElement(new Nation(2, "吴", 95, 1000, 12, 25));
  }
}
