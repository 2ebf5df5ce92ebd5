/*
 * Title screen that paints a picture and three lines of text. It moves to the kingdom menu on the
 * start command or on any key press, and the exit command calls game.quitGame().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StartCanvas extends Canvas implements CommandListener{
   sanguo game;
   Command startCommand;
   Command exitCommand;
   public StartCanvas(sanguo game){
      this.game = game;
      startCommand = new Command("开始", Command.OK, 1);
      exitCommand = new Command("结束", Command.EXIT, 1);
      addCommand(startCommand);
      addCommand(exitCommand);
      setCommandListener(this);
      }
   public void paint(Graphics g){
      g.setColor(255, 255, 255);
      g.fillRect(0,0,getWidth(),getHeight());
      // The image is loaded again on every repaint, and the reference is cleared before
      // System.gc() so it is not kept between paints.
      Image titleImage=game.loadImage("/flash1.png");
      g.drawImage(titleImage,0,0,Graphics.TOP|Graphics.LEFT);
      g.setColor(0, 0, 0);
      g.drawString("掌上三国1.0", 0, 1, Graphics.TOP|Graphics.LEFT);
      g.drawString("制作者:Maker ", 0, 14, Graphics.TOP|Graphics.LEFT);
      g.drawString("联系方式:contact@mail.example ", 0, 27, Graphics.TOP|Graphics.LEFT);
     titleImage=null;
     System.gc();
   }
   public void commandAction(Command command, Displayable displayable){
    if (command == startCommand)  game.showKingdomMenu();
    if (command == exitCommand) game.quitGame();
   }
   /**
    * Any key, not only one tied to a command, moves on to the kingdom menu.
    */
   public void keyPressed(int keycode){
	  game.showKingdomMenu(); 
   }
 }
