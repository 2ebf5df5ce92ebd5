/*
 * Drives 征兵, 筑城 and 裁军 as 魏, checking that an out-of-range count keeps the DetailForm open and
 * what each accepted choice costs.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** 征兵, 筑城 and 裁军, played as 魏. */
class MilitaryTest {
  @Test
  void recruitKeepsTheFormForAnEmptyOrOutOfRangeCountAndPaysTenGoldATroop() {
    Phone p = Phone.playing(0);
    p.order("军事", "征兵");
    // 曹操 may hold 80 and has 40, so the form offers 0 to 40.
    assertEquals("曹操  (限:80兵:40)", p.rows().get(0));
    p.choose("曹操");
    assertTrue(p.form().contains("请输入你要招募士兵的数目(0- 40)："), p.form());
    p.press("确定");
    assertInstanceOf(DetailForm.class, p.screen());
    p.type("41");
    p.press("确定");
    assertInstanceOf(DetailForm.class, p.screen());
    p.type("40");
    // Accepting 40 gives 80 troops and leaves 1000 − 400 = 600 gold.
    p.press("确定");
    assertEquals(80, p.general(1).troops);
    assertEquals(600, p.nation(0).gold);
    assertEquals("增加兵力40", p.map().messageBody);
  }

  @Test
  void recruitLimitIsWhatTheGoldPaysForWhenThatIsLess() {
    Phone p = Phone.playing(0);
    p.nation(0).gold = 150;
    p.order("军事", "征兵");
    p.choose("曹操");
    // With 150 gold the limit falls to 150 / 10 = 15.
    assertTrue(p.form().contains("(0- 15)"), p.form());
    p.press("取消");
    assertInstanceOf(WarMapCanvas.class, p.screen());
  }

  @Test
  void buildingWallsRaisesDefenceForFiveHundredGold() {
    Phone p = Phone.playing(0);
    p.order("军事", "筑城");
    assertEquals("长安(防:5)", p.rows().get(0));
    p.choose("长安");
    // 长安's defence rises from 5 to 6 for 500 of the 1000 gold.
    assertEquals(6, p.city(1).defense);
    assertEquals(500, p.nation(0).gold);
  }

  @Test
  void disbandLowersTheGeneralsTroopsAsFarAsAllOfThem() {
    Phone p = Phone.playing(0);
    p.order("军事", "裁军");
    p.choose("曹操");
    // 41 is more than his 40 troops and is refused, while 40 empties him.
    p.type("41");
    p.press("确定");
    assertInstanceOf(DetailForm.class, p.screen());
    p.type("40");
    p.press("确定");
    assertEquals(0, p.general(1).troops);
    assertEquals("减少兵力40", p.map().messageBody);
  }
}
