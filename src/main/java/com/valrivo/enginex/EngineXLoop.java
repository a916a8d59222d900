/*
 * Runs the game's update loop on its own thread, pacing each pass to a target frame rate and
 * driving one engine tick per pass through gameUpdate. run picks one of two loops from the debug
 * flag, and the debug loop also refreshes an on-screen stats text on each pass. Both loops keep
 * going while gameRunning is true. Once it is cleared, they run a final cleanup pass over the
 * object and sprite lists. countTotalFPS counts every pass since start and is handed to the engine
 * and the animator as the step number.
 */
package com.valrivo.enginex;

import android.util.Log;

import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.object.Text2D;

public class EngineXLoop extends Thread
{
	public static final float DEFAULT_TARGET_FPS = 30.0f;
	/**
	 * Volatile so that when another thread clears it, the loop sees the change at its next
	 * condition check.
	 */
	public volatile boolean gameRunning;
	long firstLoopTime;
	double countFPS = 0;
	int countTotalFPS = 0;

	double MAX_WAIT_TIME_IN_NANO;

	boolean debug;

	float TARGET_FPS;
	
	/**
	 * Waits on this thread object for at most 1 ms, and returns early if resumeX calls notify;
	 * both methods hold this object's monitor, as wait and notify require.
	 */
	public synchronized void pauseX()
	{
		
        try 
        {
            wait(1);
        } 
        catch(Exception e) 
        {
        	EngineX.show("Dead");
        }
	}
	
	public synchronized void resumeX()
	{
		try
		{
			notify();
		}
		catch(Exception ex)
		{
			Log.e("XXXXXXXXXXXXXXXX",ex.getMessage());
		}
	}

	@Override
	public void run()
	{
		// Frame length in nanoseconds; at 30 FPS this is (1000 / 30) * 1,000,000, about
		// 33,333,333.
		MAX_WAIT_TIME_IN_NANO = (1000 / TARGET_FPS) * 1000000.0f;
		
		if (debug)
		{
			EngineX.show("Info - Loop run in debug mode");
			
			// textFPS is static, so the stats text is built and registered with the font tool once
			// and then reused by later loop instances; it sits at the top-left corner with the
			// highest z-index, as HUD.
			if (textFPS == null)
			{
				textFPS = new Text2D();
				textFPS.setX(0);
				textFPS.setY(0);
				textFPS.changeColor(255,0,0);
				textFPS.setzIndex(Integer.MAX_VALUE);
				textFPS.setHUD(true);
				textFPS.setSizeScaleFont(0.5f);
				EngineX.getInstance().getFontTool().addText(textFPS,"F_SYSTEM");
			}
			
			gameLoopDebug();
		}
		else
		{
			EngineX.show("Info - Loop run in normal mode");
			gameLoop();
		}
		
		
		super.run();
	}

	@Override
	public synchronized void start()
	{
		super.start();



	}

	public void gameLoop()
	{

		firstLoopTime = System.nanoTime();
		countFPS = 0;
		
		while (gameRunning)
		{

			countFPS++;
			countTotalFPS++;

			long now = System.nanoTime();

			// This pass's deadline is the baseline plus countFPS frame lengths; at 30 FPS with
			// countFPS 3, a baseline of 0 and now at 80 ms, the deadline is 100 ms and the loop
			// sleeps 20 ms.
			double difference = (firstLoopTime + (countFPS * MAX_WAIT_TIME_IN_NANO)) - now;
			// When the loop is behind schedule, the baseline moves to now and the count restarts,
			// so missed frames are dropped instead of being caught up in a burst.
			if (difference < 1)
			{
				firstLoopTime = now; // to reset the time
				countFPS = 0;
			}

			double sleep = (difference) / 1000000;
			// Waits under a millisecond are skipped, as are the negative ones left after a reset.
			if (sleep > 1)
			{
				try
				{
					Thread.sleep((long) sleep);
					
				}
				catch (Exception e)
				{
					
				}
			}
			


				gameUpdate();
			
			
			
			
		}

		removeObjectPending();
		EngineX.show("Loop thread normal mode end");
		
	}
	
	static Text2D textFPS;
	long primero = -1;
	long ultimo;

	/**
	 * @return the countTotalFPS
	 */
	public int getCountTotalFPS()
	{
		return countTotalFPS;
	}

	public static int debug_objectsPhysics = 0;
	public static int countPause = 0,countResume = 0;

	
	
	public void gameLoopDebug()
	{

		firstLoopTime = System.nanoTime();
		int s,st,o,ot;
		primero = firstLoopTime;
		while (gameRunning)
		{
			countFPS++;
			countTotalFPS++;

			ultimo = System.nanoTime();
			long dif = ultimo - primero;
			float dife = dif / 1000000000.0f;

			if (textFPS != null && EngineX.getInstance().getSprites() != null && EngineX.getInstance().getObjects()!=null)
			{
				s = EngineX.getInstance().getEngineTool().actionListXSprite(EngineX.getInstance().getSprites(), 100, null, 0, 0,0,0,0);
				st = EngineX.getInstance().getSprites().size();
				o = EngineX.getInstance().getEngineTool().actionListXObject(EngineX.getInstance().getObjects(), 200, null, 0, 0,0);
				ot = EngineX.getInstance().getObjects().size();
				// The FPS figure is an average over the whole run (total passes divided by seconds
				// since the loop began), not the rate of the last second.
				textFPS.setText("FPS:  " + (long) (countTotalFPS / dife) + "   S: " + s+"   ST: "+st + "   O: " + o+"   OT: "+ot+"   P: "+debug_objectsPhysics+"   T:"+Thread.activeCount());
			}
			
		
			

			long now = System.nanoTime();

			double difference = (firstLoopTime + (countFPS * MAX_WAIT_TIME_IN_NANO)) - now;
			if (difference < 1)
			{
				firstLoopTime = now; // to reset the time
				countFPS = 0;
			}

			double sleep = (difference) / 1000000;
			if (sleep > 1)
			{
				try
				{
					Thread.sleep((long) sleep);
					

				}
				catch (Exception e)
				{
					EngineX.show("Dead Sleep");
				}
			}
			


			gameUpdate();
	
			

		}
		
		// On exit, the debug loop also calls removePhysicsObjects before the list cleanup.
		EngineX.getInstance().removePhysicsObjects();
		removeObjectPending();
		EngineX.show("Loop thread debug mode end");

	}

	private void removeObjectPending()
	{
		try
		{
			// Passes action code 14 to the object list and then to the sprite list; a failure is
			// only logged, so the thread still reaches its end message.
			EngineX.getInstance().getEngineTool().actionListXObject(EngineX.getInstance().getObjects(), 14,null,0,0,0);
			EngineX.getInstance().getEngineTool().actionListXSprite(EngineX.getInstance().getSprites(), 14,null, 0, 0,0,0,0);
		}
		catch(Exception ex)
		{
			EngineX.show("Error in removeObjectPending");
		}
	}

	/**
	 * One tick. Pending objects are added and physics objects removed before zIndexOrder sorts;
	 * then the physics step and the engine and animator steps run, a render is requested, and
	 * pauseX waits up to 1 ms.
	 */
	void gameUpdate()
	{
		try
		{
			EngineX.getInstance().addObjects();
			EngineX.getInstance().removePhysicsObjects();

			EngineX.getInstance().zIndexOrder();
			
			EngineX.getInstance().getPhysics().step(10, null, null, null, 0.0f, null);
			EngineX.getInstance().onStep(countTotalFPS);
			EngineX.getInstance().followObject();
			
			Animator.getInstance().onStep(countTotalFPS);
			
			
			EngineX.getInstance().getGLView().requestRender();
			pauseX();
		}
		catch(Exception ex)
		{
			// Any exception ends only this tick: it is logged, systemDebug is switched off in the
			// options, and the loop carries on.
			EngineX.show("Error Fatal LOOP: "+ex.getMessage());
			EngineX.getInstance().getOptions().setSystemDebug(false);
			 
		}
}
}
