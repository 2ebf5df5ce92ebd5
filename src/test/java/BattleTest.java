/*
 * Plays battles through Phone, which drives the MIDlet in the emulator, and checks the messages,
 * the WorldMap battle arrays and the generals, cities and nations a battle leaves. march opens 出征
 * and picks both cities after draws() makes every later random draw 0. wipeXiangyang builds on
 * march: it cuts the defender's troops and scripts the draws before 包围. In the battle arrays index
 * 0 is the attacker and index 1 the defender. Tests call calm before reading a message title, so
 * an earlier message timer cannot clear it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** 出征 and the battle, 魏's 宛城 (夏侯惇, 30 troops) against 蜀's 襄阳. */
class BattleTest {
  /**
   * Key codes as Phone.key sends them: FIRE opens the selected icon and RIGHT moves to the next
   * one.
   */
  static final int FIRE = -5, RIGHT = -4;

  static Phone march() {
    Phone p = Phone.playing(0);
    march(p);
    return p;
  }

  static void march(Phone p) {
    // With no values every later draw is 0, so the march and the battle after it run without
    // chance.
    p.draws();
    p.order("军事", "出征");
    // 宛城 is the only city offered, and its row reads one general and 30 troops.
    assertEquals(List.of("宛城(将:1兵:30)"), p.rows());
    p.choose("宛城");
    assertEquals(List.of("襄阳(将:3兵:50防:4)"), p.rows());
    p.choose("襄阳");
  }

  /** 襄阳's side down to 6 troops, then 包围 wipes it; the draws keep (1) or remove (0) each general. */
  static void wipeXiangyang(Phone p, int guan, int ping, int zhou) {
    march(p);
    // Index 1 is the defender; leaving it 6 troops lets the following 包围 wipe it.
    p.world().battle.troops[1] = 6;
    // The per-general draws follow a leading 3, in the order 关羽, 关平, 周仓 that the parameters name.
    p.draws(3, guan, ping, zhou);
    p.press("包围");
  }

  static void assertMapMenusBack(Phone p) {
    assertFalse(p.map().inBattle);
    assertEquals(List.of("地图", "内政", "外交", "军事", "系统"), p.labels());
  }

  static void assertIndexesArePositions(Phone p) {
    // After a removal, each remaining Unit's index must equal its new position in
    // world().generals.
    for (int i = 0; i < p.world().generals.size(); i++) assertEquals(i, p.general(i).index);
  }

  @Test
  void marchStartsTheBattleAndTheIconsShowItsFiguresAndGenerals() {
    Phone p = march();
    assertEquals("战争开始", p.map().messageTitle);
    assertEquals("由宛城进攻襄阳", p.map().messageBody);
    assertEquals(List.of("地图", "进攻", "包围", "谋略", "撤军"), p.labels());
    // FIRE on the first icon paints turn 0 and each side's troops and gold. RIGHT then FIRE paints
    // the second icon, with war power, strategy, defence and general names.
    p.key(FIRE);
    assertTrue(p.painted().containsAll(List.of("魏蜀襄阳之战", "第0回合", "攻(兵:30 钱:1000)", "守(兵:50 钱:1000)")));
    p.key(RIGHT);
    p.key(FIRE);
    assertTrue(p.painted().containsAll(List.of("攻(战:25 谋:4)", "攻( 将领:夏侯惇,)", "守(战:32 谋:8 防:4)",
        "守( 将领:关羽  ,关平  ,周仓  ,)")));
  }

  @Test
  void attackSurroundAndStrategyReportTheirResults() {
    Phone p = march();
    p.calm();
    // With draws 0, 0, 3 the attack kills nothing and costs 3 troops, taking troops[0] from 30 to
    // 27.
    p.draws(0, 0, 3);
    p.press("进攻");
    assertEquals("魏:杀敌0损失3", p.map().messageTitle);
    p.calm();
    p.press("包围");
    assertEquals("魏:兵力不足完成包围！", p.map().messageTitle);
    p.calm();
    p.press("谋略");
    assertEquals("魏:谋略不足用计！", p.map().messageTitle);
    // Each of the three actions counts a turn, even when it is refused, and gold[0] falls from
    // 1000 to 950 over them.
    assertEquals(3, p.world().battle.turns);
    assertEquals(27, p.world().battle.troops[0]);
    assertEquals(950, p.world().battle.gold[0]);
  }

  @Test
  void withdrawEndsTheBattleAndTheAttackerKeepsHalfHisTroops() {
    Phone p = march();
    p.calm();
    p.press("撤军");
    assertEquals("战争结束", p.map().messageTitle);
    assertMapMenusBack(p);
    // 夏侯惇 gets back half of 30 troops. 魏's 1000 gold drops to 0 and 蜀's rises to 2000.
    assertEquals(15, p.general("夏侯惇").troops);
    assertEquals(0, p.nation(0).gold);
    assertEquals(2000, p.nation(1).gold);
  }

  @Test
  void onTurnTenTheBattleEndsAndEachSideKeepsItsOwnTroops() {
    Phone p = march();
    // With every draw 0, the tenth attack ends the battle, and 蜀's 50 troops go back split as 18,
    // 16 and 16.
    for (int i = 0; i < 10; i++) p.press("进攻");
    assertMapMenusBack(p);
    assertEquals(30, p.general("夏侯惇").troops);
    assertEquals(List.of(18, 16, 16), List.of(p.general("关羽").troops, p.general("关平").troops, p.general("周仓").troops));
  }

  @Test
  void attackingACityWithNoDefenceLeftCostsTheAttackerNothing() {
    Phone p = march();
    // The defender's city defence is set to zero; with all-zero draws the attack reports no kills
    // and no losses.
    p.world().battle.defense[1] = 0;
    p.calm();
    p.press("进攻");
    assertEquals("魏:杀敌0损失0", p.map().messageTitle);
  }

  @Test
  void theTenthActionEndsTheBattleOnceWhenItIsARefusedStrategyOrAWipe() {
    Phone p = march();
    for (int i = 0; i < 9; i++) p.press("进攻");
    // A refused 谋略 as the tenth action still ends the battle.
    p.press("谋略");
    assertMapMenusBack(p);

    Phone q = march();
    for (int i = 0; i < 9; i++) q.press("进攻");
    q.world().battle.troops[1] = 6;
    q.draws(3, 1, 1, 1);
    q.press("包围");
    assertMapMenusBack(q);
    // A wipe on the tenth action hands the defender's 1000 gold to 魏, and 关羽 stays with 0 troops.
    assertEquals(List.of(2000, 0), List.of(q.nation(0).gold, q.nation(1).gold));
    assertEquals(0, q.general("关羽").troops);
  }

  @Test
  void withdrawingFromACityThatLostAllItsGeneralsEndsTheBattle() {
    Phone p = march();
    p.world().battle.troops[0] = 1;
    // With one attacking troop, draws 0, 0, 2, 0 make the attack remove 夏侯惇.
    p.draws(0, 0, 2, 0);
    p.press("进攻");
    assertNull(p.general("夏侯惇"));
    // 宛城 can still march after losing its general, and withdrawing from it must still return to
    // the map.
    p.order("军事", "出征");
    p.choose("宛城");
    p.choose("襄阳");
    p.press("撤军");
    assertMapMenusBack(p);
  }

  @Test
  void wipingTheDefenderFreesTheCityAndChangesOnlyTheBeatenGenerals() {
    Phone p = Phone.playing(0);
    // Only 关平 survives the wipe, so 37 generals become 35. He moves to city 7 with no troops,
    // while 孙权 and the attacker stay untouched. 襄阳, city 9, ends unowned, its defence lowered from
    // 4 to 3.
    wipeXiangyang(p, 0, 1, 0);
    assertMapMenusBack(p);
    assertEquals(35, p.world().generals.size());
    assertNull(p.general("关羽"));
    assertNull(p.general("周仓"));
    assertEquals(List.of(7, 0), List.of(p.general("关平").city, p.general("关平").troops));
    assertEquals(List.of(12, 40), List.of(p.general("孙权").city, p.general("孙权").troops));
    assertEquals(30, p.general("夏侯惇").troops);
    assertIndexesArePositions(p);
    assertEquals(List.of(-1, 3), List.of(p.city(9).owner, p.city(9).defense));
    assertEquals(List.of(2000, 0), List.of(p.nation(0).gold, p.nation(1).gold));
  }

  @Test
  void aWipedAttackerLosesItsGoldAndOnlyItsOwnGenerals() {
    Phone p = Phone.playing(1);
    p.draws();
    p.order("军事", "出征");
    p.choose("襄阳");
    p.choose("宛城");
    // As 蜀 attacking 宛城, the attacking generals hold 1, 0 and 0 troops and the battle side holds
    // 1, so draws 0, 0, 2, 1, 0, 1 wipe the attacker.
    p.general("关羽").troops = 1;
    p.general("关平").troops = 0;
    p.general("周仓").troops = 0;
    p.world().battle.troops[0] = 1;
    p.draws(0, 0, 2, 1, 0, 1);
    p.press("进攻");
    assertMapMenusBack(p);
    // 关平 is removed, 关羽 and 周仓 stay in city 9 with 0 troops, and 夏侯惇 gets 26 back.
    assertNull(p.general("关平"));
    assertEquals(List.of(9, 0), List.of(p.general("关羽").city, p.general("关羽").troops));
    assertEquals(List.of(9, 0), List.of(p.general("周仓").city, p.general("周仓").troops));
    assertEquals(26, p.general("夏侯惇").troops);
    assertEquals(List.of(12, 40), List.of(p.general("孙权").city, p.general("孙权").troops));
    assertIndexesArePositions(p);
    assertEquals(List.of(0, 2000), List.of(p.nation(1).gold, p.nation(0).gold));
  }
}
