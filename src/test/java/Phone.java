import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: starts the real sanguo MIDlet in MicroEmulator and plays it as a user would. */
class Phone {
  final sanguo game;
  /** Threads of earlier emulators; their timers may hang on a stopped event queue. */
  final java.util.Set<Thread> olderThreads = Thread.getAllStackTraces().keySet();

  Phone() {
    Headless.main(new String[] {"--usesystemclassloader", "--quiet", "sanguo"});
    game = (sanguo) MIDletBridge.getCurrentMIDlet();
    settle();
  }

  /** Starts a game as nation 0 魏, 1 蜀 or 2 吴 and waits on its map screen. */
  static Phone playing(int nation) {
    Phone p = new Phone();
    p.press("开始");
    p.pick(nation);
    p.press("确定");
    return p;
  }

  /** Waits until the emulator's event queue has run what is queued so far. */
  void settle() {
    for (int i = 0; i < 2; i++) {
      CountDownLatch latch = new CountDownLatch(1);
      Display.getDisplay(game).callSerially(latch::countDown);
      try {
        if (!latch.await(10, TimeUnit.SECONDS)) throw new AssertionError("event queue stuck");
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Runs r on the emulator's event thread, where a user's key or command runs. */
  void onEventThread(Runnable r) {
    Throwable[] thrown = new Throwable[1];
    Display.getDisplay(game).callSerially(() -> {
      try {
        r.run();
      } catch (Throwable t) {
        thrown[0] = t;
      }
    });
    settle();
    if (thrown[0] != null) throw new AssertionError("the game threw", thrown[0]);
  }

  Displayable screen() {
    return Display.getDisplay(game).getCurrent();
  }

  WarMapCanvas map() {
    return (WarMapCanvas) screen();
  }

  WorldMap world() {
    return game.worldMap;
  }

  /** The labels of the commands the current screen offers. */
  java.util.List<String> labels() {
    java.util.List<String> out = new java.util.ArrayList<>();
    for (Object c : commands(screen())) out.add(((Command) c).getLabel());
    return out;
  }

  static Vector commands(Displayable d) {
    try {
      Method m = Displayable.class.getDeclaredMethod("getCommands");
      m.setAccessible(true);
      return (Vector) m.invoke(d);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Presses the current screen's command with this label. */
  void press(String label) {
    Displayable d = screen();
    Command c = command(d, label);
    onEventThread(() -> ((CommandListener) d).commandAction(c, d));
  }

  /** The command with this label on screen d. */
  Command command(Displayable d, String label) {
    for (Object c : commands(d)) {
      if (((Command) c).getLabel().equals(label)) return (Command) c;
    }
    throw new AssertionError("no command " + label + " on " + d + ", only " + labels());
  }

  /** Highlights row i of the current list. */
  void pick(int i) {
    List l = (List) screen();
    onEventThread(() -> l.setSelectedIndex(i, true));
  }

  /** Highlights the row whose text starts with this name. */
  void pick(String name) {
    pick(rows().indexOf(rows().stream().filter(r -> r.startsWith(name)).findFirst()
        .orElseThrow(() -> new AssertionError("no row " + name + " in " + rows()))));
  }

  /** Picks the row that starts with name and presses OK (确定 or 选择). */
  void choose(String name) {
    pick(name);
    press(labels().contains("确定") ? "确定" : "选择");
  }

  java.util.List<String> rows() {
    List l = (List) screen();
    java.util.List<String> out = new java.util.ArrayList<>();
    for (int i = 0; i < l.size(); i++) out.add(l.getString(i));
    return out;
  }

  /** The text of the current form, label and value, one item a line. */
  String form() {
    Form f = (Form) screen();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < f.size(); i++) {
      Item it = f.get(i);
      if (it instanceof StringItem) sb.append(it.getLabel()).append(((StringItem) it).getText());
      if (it instanceof TextField) sb.append(it.getLabel());
      sb.append('\n');
    }
    return sb.toString();
  }

  void type(String s) {
    Form f = (Form) screen();
    for (int i = 0; i < f.size(); i++) {
      if (f.get(i) instanceof TextField) {
        TextField t = (TextField) f.get(i);
        onEventThread(() -> t.setString(s));
      }
    }
  }

  /** A key as the phone's keypad sends it: -1 UP, -2 DOWN, -3 LEFT, -4 RIGHT, -5 FIRE. */
  void key(int code) {
    MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(code);
    MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyReleased(code);
    settle();
  }

  /** Opens a map menu (内政 外交 军事 系统) and chooses an entry in it. */
  void order(String menu, String entry) {
    press(menu);
    choose(entry);
  }

  /** The strings the current canvas paints, in order, through the emulator's own graphics. */
  java.util.List<String> painted() {
    java.util.List<String> texts = new java.util.ArrayList<>();
    Displayable d = screen();
    Graphics real = Image.createImage(d.getWidth(), d.getHeight()).getGraphics();
    Graphics g = new Graphics() {
      public void drawString(String s, int x, int y, int anchor) {
        texts.add(s);
        real.drawString(s, x, y, anchor);
      }

      public void drawImage(Image img, int x, int y, int anchor) {
        real.drawImage(img, x, y, anchor);
      }

      public void setColor(int r, int gr, int b) {
        real.setColor(r, gr, b);
      }

      public void fillRect(int x, int y, int w, int h) {
        real.fillRect(x, y, w, h);
      }

      public void drawRect(int x, int y, int w, int h) {
        real.drawRect(x, y, w, h);
      }

      public void drawLine(int x1, int y1, int x2, int y2) {
        real.drawLine(x1, y1, x2, y2);
      }
    };
    onEventThread(() -> {
      try {
        d.getClass().getMethod("paint", Graphics.class).invoke(d, g);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e.getCause());
      }
    });
    return texts;
  }

  /** Presses a command that ends the MIDlet; true once the emulator has let it go. */
  boolean pressToEnd(String label) {
    Displayable d = screen();
    Command c = command(d, label);
    Display.getDisplay(game).callSerially(() -> ((CommandListener) d).commandAction(c, d));
    return await(() -> MIDletBridge.getMIDletContext(game) == null, 5000);
  }

  /**
   * Waits until every message timer (a stage 1 TransitionTask) this game started so far has run,
   * then checks that no message is shown, so no earlier timer clears the next one.
   */
  void calm() {
    assertTrue(await(() -> !messageTimerPending(), 10000), "a message timer has not run");
    assertFalse(map().messageShown);
  }

  /**
   * True while one of this game's java.util.Timer threads holds a stage 1 task, is running a
   * TransitionTask, or has taken a task and not yet run it. Its queue is read before its stack.
   */
  boolean messageTimerPending() {
    try {
      java.lang.reflect.Field queueField = Class.forName("java.util.TimerThread").getDeclaredField("queue");
      java.lang.reflect.Field tasks = Class.forName("java.util.TaskQueue").getDeclaredField("queue");
      java.lang.reflect.Field size = tasks.getDeclaringClass().getDeclaredField("size");
      queueField.setAccessible(true);
      tasks.setAccessible(true);
      size.setAccessible(true);
      for (Thread t : Thread.getAllStackTraces().keySet()) {
        if (!queueField.getDeclaringClass().isInstance(t) || olderThreads.contains(t)) continue;
        Object queue = queueField.get(t);
        synchronized (queue) {
          Object[] queued = (Object[]) tasks.get(queue);
          for (int i = 1; i <= size.getInt(queue); i++) {
            if (queued[i] instanceof TransitionTask && ((TransitionTask) queued[i]).stage == 1) return true;
          }
        }
        // A task taken from the queue has not run until the thread is back waiting in mainLoop.
        StackTraceElement[] stack = t.getStackTrace();
        if (stack.length == 0 || stack[0].getClassName().equals("java.util.TimerThread")) return true;
        for (StackTraceElement frame : stack) if (frame.getClassName().equals("TransitionTask")) return true;
      }
      return false;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Polls until the condition holds (true) or the time is up (false). */
  static boolean await(java.util.function.BooleanSupplier condition, long ms) {
    long end = System.currentTimeMillis() + ms;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) return false;
      sleep(20);
    }
    return true;
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** Makes the game's next random draws (sanguo.nextRandom) come out as these numbers, then 0. */
  void draws(int... values) {
    java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
    for (int v : values) queue.add(v);
    game.random = new java.util.Random() {
      public int nextInt() {
        Integer v = queue.poll();
        return v == null ? 0 : 2 * v;
      }
    };
  }

  Nation nation(int n) {
    return (Nation) world().factions.elementAt(n);
  }

  General city(int id) {
    return (General) world().places.elementAt(id);
  }

  Unit general(int index) {
    return (Unit) world().generals.elementAt(index);
  }

  Unit general(String name) {
    for (Object o : world().generals) if (((Unit) o).name.trim().equals(name)) return (Unit) o;
    return null;
  }
}
