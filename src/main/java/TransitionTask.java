/**
 * Runs one step of a staged screen change on a WarMapCanvas when a Timer fires it, and the stage
 * number given at construction picks the step. Stage 1 clears the message fields and stage 2 hides
 * the header. Stages 3 to 5 each load a new banner image and show a message picked by the canvas
 * faction. Stage 3 hides the map commands and stage 5 shows them again, and any other stage number
 * does nothing.
 */
public class TransitionTask extends java.util.TimerTask {

	/**
	 * Set once in the constructor; each run compares it with 1 to 5.
	 */
	int stage;

	WarMapCanvas canvas;

	/**
	 * Creates a task that runs the given transition stage on the canvas.
	 * @param pCanvas the canvas to update
	 * @param stageNum the transition stage to run
	 */
	public TransitionTask (WarMapCanvas pCanvas, int stageNum)
	{
                 stage = stageNum;
		canvas = pCanvas;
	}

	/**
	 * The method that gets run by the Timer
	 */
        public void run()
          {
            if(stage == 1) {
                             canvas.messageShown = false;
                 canvas.messageTitle = "";
                 canvas.messageBody = "";
                 canvas.repaint();
                 // serviceRepaints blocks until the queued repaint is done, so the cleared message
                 // is off screen before the task ends.
                 canvas.serviceRepaints();
            }
            if(stage==2){
                 canvas.showHeader = false;
                 canvas.repaint();
                 canvas.serviceRepaints();
            }
            if(stage==3){
            canvas.hideMapCommands();
            canvas.banner = canvas.midlet.loadImage("/jiemeng.png");
                 canvas.repaint(); //refresh screen
                 canvas.serviceRepaints();
            // Faction 0, 1 and 2 each pick a title; any other faction value shows no message.
            if(canvas.faction==0){
                   canvas.showMessage("蜀国内政", "");
            }
            if(canvas.faction==1){
                   canvas.showMessage("魏国内政", "");
            }
            if(canvas.faction==2){
                   canvas.showMessage("魏国内政", "");
            }
            }
            if(stage==4){
              canvas.banner = canvas.midlet.loadImage("/qiucai.png");
                 canvas.repaint(); //refresh screen
                 canvas.serviceRepaints();
                 if(canvas.faction==0){
                   canvas.showMessage("吴国内政", "");
                 }
                 if(canvas.faction==1){
                   canvas.showMessage("吴国内政", "");
                 }
                 if(canvas.faction==2){
                   canvas.showMessage("蜀国内政", "");
                 }
            }
            if(stage==5){
              canvas.banner = canvas.midlet.loadImage("/mainpic.png");
                 canvas.repaint(); //refresh screen
                 canvas.serviceRepaints();
                 // Only this last stage restores the map commands.
                 canvas.showMapCommands();
                 if(canvas.faction==0){
                   canvas.showMessage("魏国内政", "");
                 }
                 if(canvas.faction==1){
                   canvas.showMessage("蜀国内政", "");
                 }
                 if(canvas.faction==2){
                   canvas.showMessage("吴国内政", "");
                 }
            }
          }

}
