/*
 * Checks the start screen and the kingdom menu: each kingdom opens its own map, a pause and resume
 * keeps the screen, and the exit commands end the MIDlet.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The start screen and the kingdom menu. */
class StartTest {
  @Test
  void startOpensKingdomMenuAndEachKingdomOpensItsMap() {
    for (int nation = 0; nation < 3; nation++) {
      // Each nation starts from its own fresh Phone.
      Phone p = new Phone();
      assertInstanceOf(StartCanvas.class, p.screen());
      p.press("开始");
      assertEquals(java.util.List.of(" 魏主曹操", " 蜀主刘备", " 吴主孙权"), p.rows());
      p.pick(nation);
      p.press("确定");
      assertEquals(nation, p.map().faction);
      assertEquals(nation, p.game.playerFaction);
    }
  }

  @Test
  void aPauseAndResumeKeepTheGameOnItsScreen() throws Exception {
    Phone p = Phone.playing(0);
    org.microemu.MIDletAccess access = org.microemu.MIDletBridge.getMIDletAccess(p.game);
    // Pausing and resuming through MIDletAccess must leave the map current once the queued events
    // settle.
    access.pauseApp();
    access.startApp();
    p.settle();
    assertInstanceOf(WarMapCanvas.class, p.screen());
  }

  @Test
  void anyKeyOnStartScreenOpensKingdomMenu() {
    Phone p = new Phone();
    // -2 is DOWN; any key leaves the start screen.
    p.key(-2);
    assertInstanceOf(KingdomMenu.class, p.screen());
  }

  @Test
  void exitOnStartScreenAndCancelInKingdomMenuQuit() {
    // pressToEnd waits until the emulator drops the MIDlet's context.
    assertTrue(new Phone().pressToEnd("结束"));
    Phone p = new Phone();
    p.press("开始");
    assertTrue(p.pressToEnd("取消"));
  }
}
