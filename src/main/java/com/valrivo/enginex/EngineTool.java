/*
 * Runs numbered actions on the engine's shared sprite, object and texture collections: add,
 * remove, follow, draw, touch hit-testing, status changes and counts. Each public method is
 * synchronized on the instance and also sets a busy flag while it runs. For touch actions,
 * isInTouch briefly moves a sprite into screen space, hit-tests it, updates the flags of the
 * linked object and calls ManagerObject, then puts the sprite back. Object removals first pass any
 * physical body to the physics step with action 2. They then remove the objects' sprites from the
 * engine sprite list through actionListXSprite, a nested call on the same monitor.
 */
package com.valrivo.enginex;

import android.util.Log;
import android.view.MotionEvent;

import com.valrivo.enginex.camera.Camera;
import com.valrivo.enginex.object.Base2D;
import com.valrivo.enginex.object.BaseSprite2D;
import com.valrivo.enginex.object.ManagerObject;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.object.Text2D;
import com.valrivo.enginex.sprite.TextureOpenGL;
import com.valrivo.enginex.text.GLText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class  EngineTool {
	/**
	 * True only while actionListXSprite is running; it is reset just before the method returns.
	 */
	boolean insideSpriteAction=false;
	/**
	 * Busy flag for actionListXObject, used the same way as insideSpriteAction.
	 */
	boolean insideObjectAction=false;
	/**
	 * The method is synchronized and Java monitors are reentrant, so "insideSpriteAction" can only be found
	 * true by a nested call on the same thread. That nested call finishes the activity and then
	 * still runs the action.
	 */
	public synchronized int  actionListXSprite(List<BaseSprite2D> list, int action, BaseSprite2D obj,float  xTouch , float  yTouch,int actionTouch,int statusOld ,int statusNew)
	{
		if (insideSpriteAction) {
			EngineX.show("Error: Entrada simultanea");
			EngineX.getInstance().getActivity().finish();
		}else{
			insideSpriteAction=true;
		}

		// Only action 100 changes result, so every other action returns 0.
		int result=0;
		if (action==1) {//add
			list.add(obj);
			
		} else if(action==16){//follow
			// A following sprite is placed at the followed object's position plus its relative
			// offset divided by camera distance. With obS.x=50, xRelative=30 and distance=3, x
			// becomes 60.
			for(int i=0;i<list.size();i++){
				BaseSprite2D ob=list.get(i);
				if (ob.isFollowing()) {
				  float distance= EngineX.getInstance().getMainCamera().getDistance();
				  Base2D obS= ob.getObjectFollowed();
				  if (obS != null) {
					  ob.x=obS.x+ob.xRelative/distance;
					  ob.y=obS.y+ob.yRelative/distance;
				  }
				}
			}
		}else if (action==2) {//remove
			list.remove(obj);
				
		} else if(action==17){//remove all
			
			// Elements are copied to a second list first and then removed one by one by equality,
			// so the list is never changed while it is being indexed.
			List<BaseSprite2D> listSprRemove=new ArrayList<>();
			for(int i=0;i<list.size();i++){
				listSprRemove.add(list.get(i));
			}
			for(int i=0;i<listSprRemove.size();i++){
			     list.remove(listSprRemove.get(i));
			}	
			// After clearing, the FPS text and the focus layer are put back so they survive a full
			// clear.
			if(EngineXLoop.textFPS!=null)
				list.add(EngineXLoop.textFPS);
			if(EngineX.getInstance().focuser != null)
				list.add(EngineX.getInstance().focuser);
		}else if(action==4){//draw all
			
				// Fonts are fetched once per draw pass. Each text sprite's font name must be a key
				// in this map.
				HashMap<String,GLText> mapText=EngineX.getInstance().getFontTool().getFonts();
                for(BaseSprite2D sprite:list){		
                	// Only sprites with status 10 that are visible are drawn, in list order, so
                	// later entries are drawn over earlier ones.
                	if(sprite.getStatus()==10 &&  sprite.isVisible())
                	{		
			         // Bitmap sprites need a current texture and must pass the camera check. Rects
			         // below skip the camera check.
			         if (sprite.getType()==Sprite2D.XSPRITE_TYPE_BITMAP) {//sprite
			        	 Sprite2D  sprite2D=(Sprite2D)sprite;
			        	   if (sprite2D.getTextureActual() != null)
			        		   if(EngineX.getInstance().getMainCamera().isInCamera(sprite))
			        			   sprite2D.getTextureActual().draw(sprite2D);
							
			        	   				 
					}else if(sprite.getType()==Sprite2D.XSPRITE_TYPE_RECT)//rect
					{
			        	Sprite2D  sprite2D=(Sprite2D)sprite;
					    // A rect's first visible frame only sets up its texture. Drawing
					    // starts on the next pass.
					    if (!sprite2D.isTextureLoad()) {
						 	sprite2D.getTextureActual().setup();
				    	    sprite2D.setTextureLoad(true);
				        }else{
				    	    sprite2D.getTextureActual().draw(sprite2D);
				        }

					}else if (sprite.getType()==Text2D.TEXT2D_TYPE_BASIC) {//text

						Text2D text2D=(Text2D)sprite;
						GLText font=mapText.get(text2D.getFont());
						font.begin(text2D.getRed(), text2D.getGreen(), text2D.getBlue(), 1f, EngineX.getInstance().mVPMatrix);  // Begin Text Rendering (Set Color RGBA)	
						// The GL origin is the window centre, so the left edge is at minus half
						// the width and the top edge at plus half the height.
						float  postXorigin=-EngineX.getInstance().getWindowsWidthCenter();               
						float postYorigin=EngineX.getInstance().getWindowsHeightCenter();   
				    	font.setScale(text2D.getSizeScaleFont());
						float xInScreen=text2D.x;
						float yInScreen=text2D.y;
                        // Non-HUD text is mapped from world to screen as screenX + (x - worldX) /
                        // distance. With x=300, worldX=100, screenX=0 and distance=2, xInScreen is
                        // 100. HUD text uses x and y as screen values directly.
                        if(!text2D.isHUD()){
						    Camera c= EngineX.getInstance().getMainCamera();
						    float f=(postYorigin - font.getCharHeight()-text2D.getY());
						    float distanciaX=text2D.x-c.getWorldX();
						    xInScreen=c.getScreenX()+(distanciaX)/c.getDistance();
						    float distanciaY=text2D.y-c.getWorldY();
						    yInScreen=c.getScreenY()+(distanciaY)/c.getDistance();
					    }
						// Screen y grows downward while GL y grows upward, so y is flipped from
						// the top edge and lowered by one character height. With a height centre
						// of 400, char height 20 and yInScreen 100, the text is drawn at y=280.
						font.draw(""+text2D.getText(), postXorigin+xInScreen, postYorigin - font.getCharHeight()-yInScreen,0,0,0,text2D.getAngle());
						font.end();		
					}
				}
				
			}
		}else if(action==6){//check touch
   
            for(BaseSprite2D sprite:list){
            	 // With focus active, only bitmap or rect sprites that hold the focus are
            	 // hit-tested. Otherwise every bitmap and rect sprite is tested. Text sprites are
            	 // never tested.
            	 if(EngineX.getInstance().isFocusActivated()){ 
                    if(sprite.getType() == Sprite2D.XSPRITE_TYPE_BITMAP ||sprite.getType() == Sprite2D.XSPRITE_TYPE_RECT ){
		              Sprite2D  sprite2D=(Sprite2D)sprite;
		              if ((sprite2D.isHaveTheFocus() )) {	
		            	        isInTouch(xTouch,yTouch, sprite2D, actionTouch);
						}
		              
                    }          
            	 }else{
            	    	if(sprite.getType() == Sprite2D.XSPRITE_TYPE_BITMAP ||sprite.getType() == Sprite2D.XSPRITE_TYPE_RECT ){
    		              Sprite2D  sprite2D=(Sprite2D)sprite;
    		            	        isInTouch(xTouch,yTouch, sprite2D, actionTouch);
    		            
                        }  
            	 }
	
			}
            
		}else if(action==8){//disable all
            for(BaseSprite2D sprite:list){
            	sprite.disable();
			}
			
		}else if(action==9){//enable all
            for(BaseSprite2D sprite:list){
            	 sprite.enable();
			}
			
		}else if(action==12){//change status
	         // Every sprite whose status equals statusOld is changed, not just the first one.
	         for(int i=0;i<list.size();i++){
	        	  if(list.get(i).getStatus()==statusOld){
		        	   list.get(i).setStatus(statusNew);
	        	  }
			}
		}else if(action==100){//count normal
             // Counts sprites with status 10, the same status the draw pass requires.
             for(int i=0;i<list.size();i++){
            	 if(list.get(i).getStatus()==10)
            		 result++;
			}
	
		}else if(action==14){//remove destroyed
			// Sprites with status 100 are gathered first and removed in a second pass, so indices
			// do not shift during the scan.
			List<BaseSprite2D> listRemove=new ArrayList<>();
             for(int i=0;i<list.size();i++){
            	BaseSprite2D ob=list.get(i);
            	if(ob.getStatus()==100){
            		listRemove.add(list.get(i));
            	}
			}
             for(int i=0;i<listRemove.size();i++){
                 list.remove(listRemove.get(i));
			 }
		}
		
		// The flag is reset only on this normal return path.
		insideSpriteAction=false;
		return  result;
		
	}
     private boolean isInTouch(float x ,float y,BaseSprite2D  spr,int actionTouch)
	   {
    	 // Only sprites linked to an object whose status is 10 are hit-tested.
    	 Object2D  ob=	spr.getMyObject();
    	 if (ob!=null) {
    		 if(ob.getStatus()==10){
      			 Camera  cam=		EngineX.getInstance().getMainCamera();
      			 // The non-HUD conversion below writes screen values into the sprite's own fields.
      			 // These saved values are written back at the end, so world position and size come
      			 // out of the hit test unchanged.
      			 float  antesX=spr.x;
      			 float  antesY=spr.y;
      			 float anteswidth=spr.width;
      			 float antesheight=spr.height;
 
      			 if(!spr.isHUD()){
      				  // Size is scaled by the same distance as position. A width of 64 at distance
      				  // 2 is tested as 32 on screen.
      				  spr.width =spr.width/cam.getDistance();
      				  spr.height =spr.height/cam.getDistance();
      				  float distanciaX=spr.x-cam.getWorldX();
      				  spr.setX(cam.getScreenX()+(distanciaX)/cam.getDistance());
      				  float distanciaY=spr.getY()-cam.getWorldY();
      				  spr.setY(cam.getScreenY()+(distanciaY)/cam.getDistance());
      			 }
        	     float  sprLeft=spr.getLeft() ;
        	     float  sprRight=spr.getRight();
                 float  sprTop=spr.getTop() ;
                 float  sprBottom=spr.getBottom();
                 // Edges count as inside. The test needs getTop to be no greater than getBottom,
                 // which matches screen y growing downward.
                 if(x<=sprRight && x>=sprLeft && y>=sprTop && y<=sprBottom){
             			ob.setInAreaTouch(true);
             			ob.setInAreaX(x);
             			ob.setInAreaY(y); 
             			// touched means the press began inside the sprite. touchEnter means the
             			// pointer moved in without pressing there. A press sets touched and clears
             			// touchEnter.
             			if (actionTouch==MotionEvent.ACTION_DOWN || actionTouch==MotionEvent.ACTION_POINTER_DOWN){//DOWN
        				    ob.setTouched(true);
        				    ob.setTouchEnter(false);
   	                        ManagerObject.getInstance().stTouchDown(ob,x,y);		
                            
        				}else if (actionTouch==MotionEvent.ACTION_POINTER_UP || actionTouch==MotionEvent.ACTION_UP) {//UP
        					// On release, a press that began inside reports TouchUp and a drag
        					// that entered reports EnterUp. Both flags are cleared either way.
        					if (ob.isTouched()) {
								 ManagerObject.getInstance().stTouchUp(ob,x,y);
							}else if(ob.isTouchEnter()){
								 ManagerObject.getInstance().stTouchEnterUp(ob,x,y);
							}
   						 ob.setTouched(false);
   						 ob.setTouchEnter(false);	
	                                                                                                                              
        				}else if (actionTouch==MotionEvent.ACTION_MOVE) {//MOVE
        					  
        					// On a move, a press that began inside reports Move. A first move into
        					// the area sets touchEnter and reports Enter. Later moves while
        					// entered report EnterMove.
        					if (ob.isTouched()) {      		
   
                               ManagerObject.getInstance().stTouchMove(ob,x,y);
                              
							}else if (!ob.isTouchEnter() && !ob.isTouched()) {//!EnterZone
   							    ob.setTouchEnter(true);
                                ManagerObject.getInstance().stTouchEnter(ob,x,y); 
                            
							 }else if (ob.isTouchEnter()) {//InZone
								 ManagerObject.getInstance().stTouchEnterMove(ob,x,y); 
   						 	}else{
   							       Log.e("ACTION_z",""+actionTouch);
   						    } 		
        				}   
              	  
                 }else{
                	 // The exit is handled once, while inAreaTouch is still set. A press that
                	 // began inside reports Cancel, an entered drag reports Leave, and both flags
                	 // are cleared.
                	 if(ob.isInAreaTouch()){
                		    ob.setInAreaTouch(false);
     					 if (ob.isTouched()) {
     						 ManagerObject.getInstance().stTouchCancel(ob,x,y);
   						 }else if(ob.isTouchEnter()){
   							 ManagerObject.getInstance().stTouchLeave(ob,x,y);   						
   						 }
     			         ob.setTouched(false);
     					 ob.setTouchEnter(false);          	 
                	 }
                 
                 }
                 spr.x=antesX;
        		 spr.y=antesY;
        		 spr.width=anteswidth;
        		 spr.height=antesheight;
    		 } 	
		}
    	// Every path returns false, so callers get no hit result from the return value.
    	return  false;
	}
	///////////////////////////////////////////
     public synchronized int  actionListXObject(List<Object2D> list, int action, Object2D object,long value ,int statusOld, int statusNew)
 	{

		// A nested call does not close the activity here. It starts a thread that repeats the
		// call, and that thread waits on the monitor until the current call releases it. The
		// nested call itself returns 0 at once.
		if (insideObjectAction) {
			EngineX.show("Warning:[EngineTool.actionListXObject]: Entrada simultanea, enviando a un nuevo hilo");
			new Thread(new Runnable() {
				@Override
				public void run() {
					actionListXObject(list,action,object,value,statusOld,statusNew);
				}
			}).start();
			return 0;
		}else{
			insideObjectAction=true;
		}
 		
 		int result=0;
 		if (action==1) {//add
 			list.add(object);
 			
 		} else if(action==16){//follow
			  // Distance is read once for the whole pass, unlike the sprite version, which reads
			  // it for each following sprite.
			  float distance= EngineX.getInstance().getMainCamera().getDistance();
 			for(int i=0;i<list.size();i++){
 			 	Object2D ob=list.get(i);
 				if (ob.isFollowing()) {
 					Base2D obS= ob.getObjectFollowed();
 					if (obS!= null) {
 						// As for sprites, only the offset is scaled. With obS.x=100, xRelative=20
 						// and distance=2, x becomes 110.
 						ob.x=obS.x+ob.xRelative/distance;
 						ob.y=obS.y+ob.yRelative/distance;
 					}

 				}
 			}
 		}else if (action==2) {//remove
			 // The physical body is handed to the physics step with action 2 before the object
			 // leaves the list.
			 if(object.getPhysicalBody() != null)//TODO multihilo
                 EngineX.getInstance().getPhysics().step(2,object,null,null,0,null);//WARNING:puede ser peligroso en multihilo
 			list.remove(object);

 				 
 		} else if(action==17){//remove all
 			
 			// Sprites of the removed objects are collected here. They are removed from the engine
 			// sprite list only after the object list is emptied, via the nested sprite action 2.
 			List<Object2D> listRemove=new ArrayList<>();
			 List<Sprite2D> listSprRemove=new ArrayList<>();
 			for(int i=0;i<list.size();i++){
 				Object2D ob=list.get(i) ;
				 if(ob.getPhysicalBody() != null)//TODO multihilo
					 EngineX.getInstance().getPhysics().step(2,ob,null,null,0,null);//WARNING:puede ser peligroso en multihilo
				 if (list.get(i).getMySprite()!=null)
						 listSprRemove.add(ob.getMySprite());
 				listRemove.add(list.get(i));
 			}
 			for(int i=0;i<listRemove.size();i++){
 			    list.remove(listRemove.get(i));
			 }
			 for(int i=0;i<listSprRemove.size();i++){
				 actionListXSprite(EngineX.getInstance().getSprites(),2, listSprRemove.get(i), 0, 0, 0,0, 0);

			 }
 			
 		}else if(action==14){//remove destroyed

 			// For destroyed objects (status 100), the body goes to physics only if it is flagged.
 			// The flag is cleared first, so action 15 will not process it again.
 			List<Object2D> listRemove=new ArrayList<>();
             for(int i=0;i<list.size();i++){
            	Object2D ob=list.get(i);
            	if(ob.getStatus()==100){
					if(ob.getPhysicalBody() != null && ob.isPhysicalBodyToRemove()) {//TODO multihilo
						ob.setPhysicalBodyToRemove(false);
						EngineX.getInstance().getPhysics().step(2, ob, null, null, 0, null);//WARNING:puede ser peligroso en multihilo
					}
            		listRemove.add(list.get(i));
            	}
			}
             for(int i=0;i<listRemove.size();i++){
                 list.remove(listRemove.get(i));
			 }
 		}else if(action==13){//remove by mark

 			List<Object2D> listRemove=new ArrayList<>();
            List<Sprite2D> listSprRemove=new ArrayList<>();
             for(int i=0;i<list.size();i++){
             	Object2D ob=list.get(i);
             	// Objects match when their mark equals value. Linked sprites are removed after the
             	// object list, as in action 17.
             	if(ob.getMark()==(value)){
                    if(ob.getPhysicalBody() != null)//TODO multihilo
                        EngineX.getInstance().getPhysics().step(2,ob,null,null,0,null);//WARNING:puede ser peligroso en multihilo
                    if (list.get(i).getMySprite()!=null)
                        listSprRemove.add(ob.getMySprite());
            		listRemove.add(list.get(i));
            	}
			}
             for(int i=0;i<listRemove.size();i++){
                 list.remove(listRemove.get(i));
			 }
			 for(int i=0;i<listSprRemove.size();i++){
				 actionListXSprite(EngineX.getInstance().getSprites(),2, listSprRemove.get(i), 0, 0, 0,0, 0);

			 }
 		}else if(action==15){//remove flagged physical bodies //TODO verificar
			// Action 15 only passes flagged bodies to physics and clears each flag. It leaves the
			// objects in the list.
			for(int i=0;i< list.size();i++){
				if(list.get(i).isPhysicalBodyToRemove()) {//flag
					list.get(i).setPhysicalBodyToRemove(false);
					EngineX.getInstance().getPhysics().step(2, list.get(i), null, null, 0, null);//WARNING:puede ser peligroso en multihilo
				}
			}
		}else if(action==200){//count normal
             // Uses action code 200 to count objects with status 10, where the sprite method uses
             // 100.
             for(int i=0;i<list.size();i++){
            	 if(list.get(i).getStatus()==10)
            		 result++;
			}
 	
 		}else if(action==12){//change status
	         for(int i=0;i<list.size();i++){
	        	  if(list.get(i).getStatus()==statusOld)
		        	   list.get(i).setStatus(statusNew);
			}
 		}else if(action==11){//time event step
	         for(int i=0;i<list.size();i++){
	        	 Object2D ob=list.get(i);
	        	 // The event step of each object with status 10 is called with value as its
	        	 // argument.
	        	 if(ob.getStatus()==10 && ob.getEventStep()!=null){
	        		 Object2D.EventStep  eve=ob.getEventStep();
                       eve.action(ob, value);
	        	 }
			}
 		}
     // Reset only on normal completion, so a thread waiting from the nested-call path finds the
     // flag false.
     insideObjectAction=false;
 		return  result;
 		
 	}
  

	//////////////////////
	public synchronized HashMap<String,TextureOpenGL>	actionListTextureOpenGL(HashMap<String,TextureOpenGL>	 list, int action, TextureOpenGL obj)
	{
		// Nothing assigns result, so every caller gets null back. Action 7's only effect is
		// calling setup on each texture in the map.
		HashMap<String,TextureOpenGL>	result=null;		
		if(action==7){//setup all
    		  
              for(String key:list.keySet()) {
                  TextureOpenGL si = list.get(key);
                  si.setup();
              }

        }
		
		
		return  result;
		
	}
	
	
	
}
