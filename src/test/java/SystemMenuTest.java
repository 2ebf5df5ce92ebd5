/*
 * Covers the 系统 menu. 保存 keeps gold, city owners and defence and the generals list, 读取 puts them
 * back or reports no save, and 关于 and 退出 show the title and end the game.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The 系统 menu: 保存, 读取, 退出 and 关于. */
class SystemMenuTest {
  @Test
  void loadPutsBackTheSavedGoldOwnersAndGeneralsList() {
    Phone p = Phone.playing(0);
    p.order("系统", "保存");
    assertEquals("游戏已保存！", p.map().messageBody);
    assertInstanceOf(WarMapCanvas.class, p.screen());

    p.order("内政", "税收");
    p.order("内政", "调遣");
    p.choose("徐晃");
    p.choose("潼关");
    // Tax, a transfer and a wipe of 襄阳 with all three defenders removed change the world; 37
    // generals fall to 34.
    BattleTest.wipeXiangyang(p, 0, 0, 0);
    assertEquals(34, p.world().generals.size());

    // Waits for earlier message timers so the load message is read before one clears it.
    p.calm();
    p.order("系统", "读取");
    assertEquals("游戏已读取！", p.map().messageBody);
    assertInstanceOf(WarMapCanvas.class, p.screen());
    // Loading restores both nations' 1000 gold, the owners of cities 2, 20 and 9, 襄阳's defence of
    // 4, and all 37 generals, renumbered by position.
    assertEquals(List.of(1000, 1000), List.of(p.nation(0).gold, p.nation(1).gold));
    assertEquals(List.of(0, -1, 1, 4), List.of(p.city(2).owner, p.city(20).owner, p.city(9).owner, p.city(9).defense));
    assertEquals(37, p.world().generals.size());
    assertEquals(List.of(2, 30, 80), List.of(p.general("徐晃").city, p.general("关羽").troops, p.general("关羽").maxTroops));
    for (int i = 0; i < 37; i++) assertEquals(i, p.general(i).index);
    p.calm();
    // With the owners restored, tax again yields 2200.
    p.order("内政", "税收");
    assertEquals("收税金额:2200", p.map().messageTitle);
  }

  @Test
  void loadWithNoSaveSaysSoAndChangesNothing() {
    Phone p = Phone.playing(1);
    p.order("内政", "税收");
    p.calm();
    p.order("系统", "读取");
    assertEquals("没有存档！", p.map().messageBody);
    // With no save, 蜀 keeps the 2800 it had after its tax.
    assertEquals(2800, p.nation(1).gold);
  }

  @Test
  void aboutShowsTitleAndMakerAndExitEndsTheGame() {
    Phone p = Phone.playing(2);
    p.order("系统", "关于");
    assertEquals(List.of("掌上三国1.0", "制作者:Maker"), List.of(p.map().messageTitle, p.map().messageBody));
    assertInstanceOf(WarMapCanvas.class, p.screen());
    p.press("系统");
    p.pick("退出");
    // 退出, chosen through 选择, ends the MIDlet.
    assertTrue(p.pressToEnd("选择"));
  }
}
