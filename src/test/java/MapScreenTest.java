/*
 * Checks the map canvas: the header painted at start, the icon frame moved by LEFT and RIGHT, the
 * forms and lists behind the icons, and the region boards that 地图 opens, with '#' cycling their
 * overlays. Painted text is read through Phone.painted, which records each drawString.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The map screen's header, icons and region boards, and their way back. */
class MapScreenTest {
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

  @Test
  void headerShowsYearGoldAndTroopsHidesAfterThreeSecondsAndIconOneToggles() {
    Phone p = Phone.playing(1);
    assertTrue(p.painted().containsAll(java.util.List.of("时间：建安19年", "蜀:钱1000 兵255")));
    // The header hides by itself after about three seconds; the poll allows five.
    assertTrue(Phone.await(() -> !p.painted().contains("时间：建安19年"), 5000));
    // FIRE on the first icon shows the header again, and '*' hides it.
    p.key(FIRE);
    assertTrue(p.painted().contains("时间：建安19年"));
    p.key('*');
    assertFalse(p.painted().contains("时间：建安19年"));
  }

  @Test
  void leftAndRightMoveTheIconFrameWithWrap() {
    Phone p = Phone.playing(0);
    // LEFT from the first icon wraps to 4; RIGHT then wraps 4 back to 1 and moves on to 2.
    p.key(LEFT);
    assertEquals(4, p.map().selected);
    p.key(RIGHT);
    p.key(RIGHT);
    assertEquals(2, p.map().selected);
  }

  @Test
  void iconTwoShowsThePlayersNation() {
    Phone p = Phone.playing(2);
    p.key(RIGHT);
    p.key(FIRE);
    String form = p.form();
    assertTrue(form.contains("名称：吴"), form);
    assertTrue(form.contains("外交：魏：50 蜀：50"), form);
    assertTrue(form.contains("财政：1000"), form);
    assertTrue(form.contains("城市：建业,柴桑,吴郡,会稽,长沙,"), form);
    assertTrue(form.contains("将领：孙权  ,甘宁  ,"), form);
    p.press("返回");
    assertInstanceOf(WarMapCanvas.class, p.screen());
  }

  @Test
  void iconsThreeAndFourListOwnAndScoutedCitiesAndGenerals() {
    Phone p = Phone.playing(1);
    p.key(RIGHT);
    p.key(RIGHT);
    p.key(FIRE);
    // Icon three lists only 蜀's own cities; scouting city 12 adds 建业 as the sixth row.
    assertEquals(java.util.List.of("成都  (蜀)", "汉中  (蜀)", "襄阳  (蜀)", "天水  (蜀)", "建宁  (蜀)"), p.rows());
    p.press("取消");
    p.city(12).scouted = true;
    p.general(2).scouted = true;
    p.key(FIRE);
    assertEquals("建业  (吴)", p.rows().get(5));
    p.choose("建业");
    assertTrue(p.form().contains("驻扎武将：孙权  ,甘宁  ,张昭  ,程普  ,"), p.form());
    p.press("返回");
    // Icon four lists generals; with general 2 scouted it holds 13 rows, with 曹仁 of 魏 first.
    p.key(RIGHT);
    p.key(FIRE);
    assertEquals("曹仁    (魏)", p.rows().get(0));
    assertEquals(13, p.rows().size());
    p.choose("曹仁");
    assertTrue(p.form().contains("驻扎城市：长安"), p.form());
    p.press("返回");
    assertInstanceOf(WarMapCanvas.class, p.screen());
  }

  @Test
  void mapShowsHomeBoardArrowsMoveAndPoundCyclesTheOverlays() {
    Phone p = Phone.playing(1);
    p.press("地图");
    // 蜀's home board is mode 3. UP, RIGHT, RIGHT, DOWN reach mode 5, a further RIGHT stays there,
    // and two LEFTs return to 3.
    assertEquals(3, p.map().mode);
    assertTrue(p.painted().containsAll(java.util.List.of("建宁", "成都", "剑阁", "上庸")));
    p.key(UP);
    p.key(RIGHT);
    p.key(RIGHT);
    p.key(DOWN);
    assertEquals(5, p.map().mode);
    p.key(RIGHT);
    assertEquals(5, p.map().mode);
    p.key(LEFT);
    p.key(LEFT);
    assertEquals(3, p.map().mode);
    // After infoMode 1, each '#' steps through 城防, 军队, 将领数 and 战力, each painting a value per city.
    // FIRE on 战力 shows 智谋, and the next '#' returns to 0.
    p.key('#');
    assertEquals(1, p.map().infoMode);
    p.painted();
    p.key('#');
    assertTrue(p.painted().containsAll(java.util.List.of("城防", "成都(5)", "剑阁")));
    p.key('#');
    assertTrue(p.painted().containsAll(java.util.List.of("军队", "成都(120)")));
    p.key('#');
    assertTrue(p.painted().containsAll(java.util.List.of("将领数", "成都(4)")));
    p.key('#');
    assertTrue(p.painted().containsAll(java.util.List.of("战力", "成都(109)")));
    p.key(FIRE);
    assertTrue(p.painted().containsAll(java.util.List.of("智谋", "成都(16)")));
    p.key('#');
    assertEquals(0, p.map().infoMode);
    // A second 地图 closes the board, leaving mode -1.
    p.press("地图");
    assertEquals(-1, p.map().mode);
  }

  @Test
  void backAndCancelReturnToTheMap() {
    Phone p = Phone.playing(0);
    for (String menu : java.util.List.of("内政", "外交", "军事", "系统")) {
      p.press(menu);
      p.press("返回");
      assertInstanceOf(WarMapCanvas.class, p.screen());
    }
    p.order("内政", "调遣");
    p.press("取消");
    assertInstanceOf(WarMapCanvas.class, p.screen());
    // Cancelling 裁军's count form leaves 曹操 (general 1) at 40 troops.
    p.order("军事", "裁军");
    p.choose("曹操");
    p.press("取消");
    assertInstanceOf(WarMapCanvas.class, p.screen());
    assertEquals(40, p.general(1).troops);
  }
}
