package com.valrivo.enginex.text;

import android.content.res.AssetManager;
import android.graphics.Color;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Text2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the loaded fonts by name and the list of texts currently on screen.
 */
public class TextTool {

	private HashMap<String, GLText> fonts = new HashMap<String, GLText>();
	private List<Text2D> texts = new ArrayList<Text2D>();
	
	/** Obtenemos dictonario de fuentes */
	public HashMap<String, GLText> getFonts() {
		return fonts;
	}
	
	public void initializeFont(AssetManager asset,String fontName, ResourceFont resource){
		
		GLText font = new GLText(asset);
		
		if(resource == null){
			// With no resource the font is loaded from a null source with size -1.
			font.load(null, -1, Color.WHITE, 2, 2);
		} else{
			font.load(resource.getSrc(), resource.getSizeFont(), Color.BLACK, 2, 2);
		}
		
		// A font already stored under the same name is replaced.
		fonts.put(fontName, font);
	}
	
	/** Acciones sobre la lista: 1 agregar, 13 remover por marca, 2 remover */
	public synchronized List<Text2D> actionListXText(List<Text2D> array,int action, Text2D text, int mark){
		if(action == 1){
				array.add(text);
		} else if(action == 13){
			// Matches are collected first so the list is not shrunk while it is being indexed.
			List<Text2D> listRemove = new ArrayList<Text2D>();
			
			//Crea lista con los textos a remover
			for(int i=0; i < array.size(); i++){
				if(array.get(i).getMark() == mark){
					listRemove.add(array.get(i));
				}
			}
			
			//Remueve los de la lista original
			for(int i=0; i < listRemove.size(); i++){
				array.remove(listRemove.get(i));
				listRemove.get(i).remove();
			}
			
			return null;
		} else if(action == 2){
				array.remove(text);
		}
		return null;
	}
	
	/** Agregar algún texto en pantalla */
	public void addText(Text2D text,String fontName){
		//Obtiene fuente
		GLText font = getFonts().get(fontName);
		
		// An unknown font name is only logged; the text is added to neither the sprites nor texts.
		if(font != null){
			//Recursos
			text.setFont(fontName);
			text.setHeight(font.getCharHeight());
			
			//Agrega sprite
			EngineX.getInstance().getEngineTool().actionListXSprite(EngineX.getInstance().getSprites(), 1, text, 0.0F, 0.0F, 0, 0, 0);
			
			//Agrega texto
			actionListXText(texts, 1, text, 0);
		} else{
			EngineX.show("Error:  Fuente inexistente (" + fontName + ")");
		}
	}
	
	/** Remover algún texto en pantalla */
	public void removeText(Text2D text){
		actionListXText(texts, 2, text, 0);
	}
	
	
	/** Limpiar fuentes de textos */
	public void clear(){
		// Only the font map is emptied; texts keeps its entries.
		if(fonts != null){
			EngineX.show("Limpiando fuentes de textos");
			fonts.clear();
		}
	}
	
	/** Remover textos por marca */
	public void removeTextsByMarks(int... marks){
		for(int i=0; i < marks.length; i++){
			actionListXText(texts, 13, null, marks[i]);
		}
	}

}
