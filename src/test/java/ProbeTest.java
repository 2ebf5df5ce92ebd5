import org.junit.jupiter.api.Test;
class ProbeTest {
  @Test void probe() {
    Phone p = new Phone();
    p.key(-2);
    System.out.println("A " + p.screen());
    Phone.sleep(500);
    System.out.println("B " + p.screen());
    org.microemu.MIDletBridge.getMIDletAccess(p.game).getDisplayAccess().keyPressed(42);
    Phone.sleep(500);
    System.out.println("C " + p.screen());
    Phone q = Phone.playing(0);
    q.key(-4);
    System.out.println("D " + q.map().selected);
  }
}
