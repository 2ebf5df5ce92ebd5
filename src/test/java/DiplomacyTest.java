/*
 * Checks each 外交 choice, played as 魏, against nation gold and the relations arrays, where another
 * nation's relations[0] holds its relation to 魏 and starts at 50.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

/** The 外交 menu, played as 魏. */
class DiplomacyTest {
  static Phone wei() {
    Phone p = Phone.playing(0);
    // A fixed seed makes the relation changes repeat from run to run.
    p.game.random = new Random(7);
    return p;
  }

  @Test
  void jointAttackIsRefusedBelowRelation100AndAcceptedFrom100() {
    Phone p = wei();
    p.press("外交");
    p.choose("同攻");
    assertEquals(List.of("蜀国", "吴国"), p.rows());
    p.choose("蜀国");
    assertEquals("没达到100无法要求同攻！", p.map().messageBody);
    // Raising 吴's relation to 魏 to exactly 100 gets the request accepted.
    p.nation(2).relations[0] = 100;
    p.calm();
    p.order("外交", "同攻");
    p.choose("吴国");
    assertEquals("已接受同攻的请求！", p.map().messageTitle);
  }

  @Test
  void seekingGoldLowersTheTargetsRelationAndPaysOnlyToAMuchStrongerNation() throws Exception {
    Phone p = wei();
    p.order("外交", "求财");
    p.choose("蜀国");
    assertEquals("没有得到钱财", p.map().messageTitle);
    assertTrue(p.nation(1).relations[0] < 50);
    assertEquals(1000, p.nation(0).gold);
    assertEquals(1000, p.nation(1).gold);

    // strength is private, so reflection sets it; 195 is refused and 196 is paid, which pins the
    // threshold between them.
    java.lang.reflect.Field strength = Nation.class.getDeclaredField("strength");
    strength.setAccessible(true);
    strength.setInt(p.nation(0), 195);
    p.calm();
    p.order("外交", "求财");
    p.choose("吴国");
    assertEquals("没有得到钱财", p.map().messageTitle);
    strength.setInt(p.nation(0), 196);
    p.calm();
    p.order("外交", "求财");
    p.choose("吴国");
    assertEquals("得到1000金钱", p.map().messageTitle);
    assertTrue(p.nation(0).gold > 1000);
    // Gold only moves between 魏 and 吴, so their sum stays 2000.
    assertEquals(2000, p.nation(0).gold + p.nation(2).gold);
  }

  @Test
  void tributePays100AndRaisesTheTargetsRelation() {
    Phone p = wei();
    p.order("外交", "进贡");
    p.choose("吴国");
    assertEquals(900, p.nation(0).gold);
    assertTrue(p.nation(2).relations[0] > 50);
    assertEquals(50, p.nation(1).relations[0]);
  }

  @Test
  void discordPays100AndLowersTheRivalsRelations() {
    Phone p = wei();
    p.order("外交", "离间");
    // 离间 needs no target list: it charges 100 and goes straight back to the map.
    assertEquals(900, p.nation(0).gold);
    assertTrue(p.nation(1).relations[2] < 50);
    assertTrue(p.nation(2).relations[1] < 50);
    assertEquals(50, p.nation(1).relations[0]);
    assertInstanceOf(WarMapCanvas.class, p.screen());
  }
}
