/*
 * Drives the 内政 choices as 魏 and checks what they change: tax gold, 情报 forms and scouted flags, 调遣
 * moves and city owners, and save and load around them. The other nations' turns are shown by
 * message timers, so the turn test polls with Phone.await.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The 内政 menu and the turn change after every third action. */
class DomesticTest {
  @Test
  void taxAddsEachOwnedCitysTaxToTheGoldAndTheHeaderFollows() {
    Phone p = Phone.playing(0);
    p.order("内政", "税收");
    // 魏 starts with 1000 gold, so 2200 of tax brings it to 3200, which the header then paints.
    assertEquals("收税金额:2200", p.map().messageTitle);
    assertEquals("财政金额:3200", p.map().messageBody);
    assertTrue(p.painted().contains("魏:钱3200 兵280"));
  }

  @Test
  void intelligenceShowsNationCityAndGeneralFormsAndMarksThemScouted() {
    Phone p = Phone.playing(0);
    p.order("内政", "情报");
    assertEquals(List.of("国家信息", "城市信息", "武将信息"), p.rows());
    p.choose("国家信息");
    p.choose("蜀国");
    assertTrue(p.form().contains("名称：蜀"), p.form());
    p.press("返回");
    assertInstanceOf(WarMapCanvas.class, p.screen());

    p.order("内政", "情报");
    p.choose("城市信息");
    p.choose("汉中");
    assertTrue(p.form().contains("驻扎武将：张飞  ,黄忠  ,法正  ,"), p.form());
    // Opening a city or a general form marks that city or Unit as scouted.
    assertTrue(p.city(8).scouted);
    p.press("返回");

    p.order("内政", "情报");
    p.choose("武将信息");
    p.choose("关羽");
    assertTrue(p.form().contains("驻扎城市：襄阳"), p.form());
    assertTrue(p.general(14).scouted);
  }

  @Test
  void cancelInTheIntelligenceListsGoesBackToTheTypeList() {
    Phone p = Phone.playing(0);
    p.order("内政", "情报");
    for (String type : List.of("国家信息", "城市信息", "武将信息")) {
      p.choose(type);
      p.press("取消");
      assertEquals(List.of("国家信息", "城市信息", "武将信息"), p.rows());
    }
    p.press("取消");
    assertInstanceOf(WarMapCanvas.class, p.screen());
  }

  @Test
  void transferMovesTheGeneralAndEmptiedAndEnteredCitiesChangeOwner() {
    Phone p = Phone.playing(0);
    p.order("内政", "调遣");
    p.choose("张辽");
    assertEquals(List.of("下邳", "濡须口"), p.rows());
    p.press("取消");
    p.order("内政", "调遣");
    // Rows read as a name with its city in brackets, 曹操 in 许昌 first.
    assertEquals("曹操   (许昌)", p.rows().get(0));
    p.choose("徐晃");
    assertEquals(List.of("潼关", "徐州"), p.rows());
    // 徐晃 leaves 洛阳 (city 2) empty, so it becomes unowned (-1), and 潼关 (city 20) becomes 魏's.
    p.choose("潼关");
    assertEquals(20, p.general("徐晃").city);
    assertEquals(-1, p.city(2).owner);
    assertEquals(0, p.city(20).owner);
    assertEquals("洛阳调遣至潼关", p.map().messageBody);
  }

  @Test
  void restAfterATransferAndALoadMovesNoGeneral() {
    Phone p = Phone.playing(0);
    p.order("系统", "保存");
    p.order("内政", "调遣");
    p.choose("徐晃");
    p.choose("潼关");
    // Loading restores the save taken before the transfer, and a later 休息 must not move 徐晃 again.
    p.order("系统", "读取");
    p.order("内政", "休息");
    assertEquals(2, p.general("徐晃").city);
    assertEquals(List.of(0, -1), List.of(p.city(2).owner, p.city(20).owner));
  }

  @Test
  void cityListsGiveAnUnownedCityItsRowSoEachRowOpensItsOwnCity() {
    Phone p = Phone.playing(0);
    p.order("内政", "调遣");
    p.choose("徐晃");
    p.choose("潼关");
    p.order("内政", "情报");
    p.choose("城市信息");
    // 洛阳 is unowned yet keeps its row, marked 无, and each row still opens its own city.
    assertEquals(List.of("长安  (魏)", "洛阳  (无)", "许昌  (魏)"), p.rows().subList(0, 3));
    assertEquals("潼关  (魏)", p.rows().get(19));
    p.choose("许昌");
    assertTrue(p.form().contains("名称：许昌"), p.form());
    p.press("返回");
    p.order("内政", "情报");
    p.choose("城市信息");
    p.choose("洛阳");
    p.press("返回");
    // RIGHT, RIGHT, FIRE opens the third map icon, which must list the same city rows.
    p.key(-4);
    p.key(-4);
    p.key(-5);
    assertEquals(List.of("长安  (魏)", "洛阳  (无)", "许昌  (魏)"), p.rows().subList(0, 3));
    p.choose("许昌");
    assertTrue(p.form().contains("名称：许昌"), p.form());
  }

  @Test
  void everyThirdActionShowsTheOtherNationsTurnsThenTheMenusReturn() {
    Phone p = Phone.playing(0);
    p.order("内政", "休息");
    assertEquals("休息一次", p.map().messageTitle);
    // Each action uses one of three. After the third, 蜀 and 吴 play with the menus removed, then
    // the menus return.
    assertEquals(2, p.map().turnsLeft);
    p.order("内政", "休息");
    p.order("内政", "休息");
    assertTrue(Phone.await(() -> "蜀国内政".equals(p.map().messageTitle), 4000));
    assertFalse(p.labels().contains("内政"));
    assertTrue(Phone.await(() -> "吴国内政".equals(p.map().messageTitle), 4000));
    assertTrue(Phone.await(() -> "魏国内政".equals(p.map().messageTitle), 4000));
    assertEquals(List.of("地图", "内政", "外交", "军事", "系统"), p.labels());
  }
}
