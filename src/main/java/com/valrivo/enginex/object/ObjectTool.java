/*
 * Lazily created singleton that forwards bulk object removal to the engine tool's list action on
 * the engine's object list.
 */
package com.valrivo.enginex.object;

import com.valrivo.enginex.EngineX;

public class ObjectTool {
	
	private static ObjectTool instance;
	
	private ObjectTool(){
		
	}
	
	public static void destroy(){
		// Clearing the instance makes the next getInstance call build a new one.
		instance = null;
	}
	
	public static ObjectTool getInstance(){
		if(instance==null){
			instance = new ObjectTool();
		}
		return instance;
	}
	
	public void removeObjectsByMarks(int... marks){

		// A null array is skipped; each mark, duplicates included, produces its own engine call.
		if(marks !=null){
			for (int i = 0; i < marks.length; i++) {
				EngineX.getInstance().getEngineTool().actionListXObject(
						EngineX.getInstance().getObjects(),
						13,
						null, 
						marks[i], 
						0, 
						0);
			}
		}
	}
	
	public void removeAllObjects(){
		if(EngineX.getInstance().getObjects()!=null){
			EngineX.getInstance().getEngineTool().actionListXObject(
					EngineX.getInstance().getObjects(),
					17,
					null, 
					0, 
					0, 
					0);
		}
	}
	
}
