package com.valrivo.koty.juego.objectos;

import com.valrivo.enginex.Tool;
import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.animation.Frame;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.physics.ShapeType;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.utilidades.CreadorMundo;
import com.valrivo.koty.utilidades.MundoObjecto;
import com.valrivo.koty.vistas.Juego;

import java.util.ArrayList;

import org.jbox2d.dynamics.BodyType;

/**
 * Endless ground made from a ring of tiles. The tile that leaves the camera on the left is moved
 * to the front, past the last one.
 */
public class Mundo{
	ArrayList<Sprite2D> suelo_lista_objecto = new ArrayList<Sprite2D>();
	ArrayList<Sprite2D> cielo_lista_objecto = new ArrayList<Sprite2D>(); //lista con objectos en el cielo (estrellas)
	float px_move_objectos = Tool.percentToPixelHeight(0.15f);
	
	int id_primero = 0; //indica el id del primero en la lista
	/**
	 * Indexes wrap: id_ultimo is the slot just before id_primero in ring order. For 4 tiles,
	 * id_primero 0 goes with id_ultimo 3.
	 */
	int id_ultimo = 0; //indica el id del ultimo de la lista (siempre es id_primero -1)
	
	public boolean parar = false; //indica si el mundo esta parado a la espera de pasar al siguiente mundo
	int mundo_conteo = 0;
	
	//Cambiar la gravedad - false = no se ha cambiado porque estas lejos del cambio - true = el cambio aun no pasa pero el MARCADOR ya esta en posicion
	//de cambio (mayor al margen izq del mundo)
	boolean cambiar_gravedad = false;
	int gravedad_base = 1;
	public static final int M_TIERRA = 1;
	public static final int M_LUNA = 2;
	public static final int M_MARTE = 3;
	
	CreadorMundo creador = new CreadorMundo(M_TIERRA);
	int mundo_actual = M_TIERRA; //indica en que mundo estamos
	Sprite2D cielo = creador.getCielo();
	Object2D suelo = new Object2D((float)(140.0 * Game.getMe().funciones.getProporcion()));
	ArrayList<Sprite2D> suelo_lista_sprite;
	Sprite2D suelo_ext1;
	Sprite2D suelo_ext2;
	
	//Estrategia de movimiento:
	//Crear una lista de Objects que va moviéndose hacia atrás, cuando uno no sea visible, lo crear de nuevo en el FRENTE
	
	public Mundo(boolean start){
		//crear mundo
		suelo.setX(suelo.width / 2);
		// X and Y are centres. This puts the top edge of suelo at getSueloY() - ext1.height / 2.
		suelo.setY(creador.getSueloY() +
		           suelo.height / 2 -
		           creador.getSueloExt1().height / 2);
		suelo.setMark(Juego.MARCA_ESCENERIO);
		
		suelo_lista_sprite = creador.getListaSprite();
		suelo_ext1 = creador.getSueloExt1();
		suelo_ext2 = creador.getSueloExt2();
		
		//Defino las posiciones del primero y ultimo del array
		id_ultimo = suelo_lista_sprite.size() - 1;
		//crear objectos sobre el suelo y en el cielo
		for (int i = 0; i < suelo_lista_sprite.size(); i++){
			float x = suelo_lista_sprite.get(i).x;
			crearObjectoSuelo(x + (suelo_lista_sprite.get(i).width / 2));
			float xCielo = suelo_lista_sprite.get(i).x;
			crearObjectoCielo(xCielo + (suelo_lista_sprite.get(i).width / 2));
		}
		
		//crear estrellas
		Sprite2D sp_estrellas = new Sprite2D();
		sp_estrellas.setzIndex(0);
		sp_estrellas.setWidth(100);
		sp_estrellas.setHeight(100);
		sp_estrellas.setX(sp_estrellas.width / 2);
		sp_estrellas.setY(sp_estrellas.height / 2);
		sp_estrellas.setHUD(true);
		ArrayList<Frame> animacion_fly = new ArrayList<Frame>();
		animacion_fly.add(new Frame("img/estrellas1.png", 50));
		animacion_fly.add(new Frame("img/estrellas2.png", 100));
		animacion_fly.add(new Frame("img/estrellas3.png", 150));
		animacion_fly.add(new Frame("img/estrellas4.png", 200));
		Animator.getInstance().addAnimation(null, sp_estrellas, animacion_fly, 0, true);
		
		//FIN constructor
		if (start){
			start();
		}
	}

	public void start(){
		Game.getMe().getPhysics().addObject(suelo, BodyType.STATIC,
			ShapeType.BOX, 0, 0, 0, Juego.CATEGORY_MUNDO, Juego.MASK_MUNDO);
		//ajustar gravedad
		Game.getMe().v_juego.koty.setGravedad(creador.getGravedad() * gravedad_base);
	}
	
	public void step(boolean cambiar_mundo){
		if (cambiar_mundo){
			//conteo para cambiar de parar a mundo
			if (parar && (int)(mundo_conteo * Game.getMe().v_juego.count_base_velocidad) > 2000){
				sigMundo();
				mundo_conteo = 0;
			}
			//conteo para cambiar de mundo a parar
			if (!parar && (int)(mundo_conteo * Game.getMe().v_juego.count_base_velocidad) > 3000){
				parar();
				mundo_conteo = 0;
			}
			//sumar conteo
			mundo_conteo++;
		}
		
		//animar objectos
		mover();
	}
	
	/**
	 * Gravity is zeroed later, in mover, once koty passes the right edge of suelo.
	 */
	public void parar(){
		parar = true;
		cambiar_gravedad = true;
	}
	
	/**
	 * Worlds cycle Tierra, Luna, Marte, Tierra. Any other value goes to Tierra.
	 */
	public void sigMundo(){
		parar = false;
		//reestablecer valores
		id_primero = 0;
		id_ultimo = suelo_lista_sprite.size() - 1;
		
		cambiar_gravedad = true;
		
		//general nuevo mundo
		if (mundo_actual == M_TIERRA) {
			creador.generalMundo(M_LUNA);
			mundo_actual = M_LUNA;
		}else if (mundo_actual == M_LUNA) {
			creador.generalMundo(M_MARTE);
			mundo_actual = M_MARTE;
		}else{
			creador.generalMundo(M_TIERRA);
			mundo_actual = M_TIERRA;
		}
		
		//reestablecer posiciones mundo
		Sprite2D primero = suelo_lista_sprite.get(id_primero);
		Sprite2D ultimo  = suelo_lista_sprite.get(id_ultimo);
		suelo_ext1.setX(primero.getLeft() - (suelo_ext1.width / 2));
		suelo_ext2.setX(ultimo.getRight() + (suelo_ext2.width / 2));
		suelo.setX(suelo_ext1.getLeft() + (suelo.width / 2));
		// A sky sprite in status 20, the state that recycled sprites are taken from, is left where
		// it is.
		if (cielo.getStatus() != 20) cielo.setX(suelo.getLeft() + Tool.percentToPixelHeight(120));
		
		//crear objectos sobre el suelo y en el cielo
		for (int i = 0; i < suelo_lista_sprite.size(); i++){
			float x = suelo_lista_sprite.get(i).x;
			crearObjectoSuelo(x + (suelo_lista_sprite.get(i).width / 2));
			float xCielo = suelo_lista_sprite.get(i).x;
			crearObjectoCielo(xCielo + (suelo_lista_sprite.get(i).width / 2));
		}
	}
	
	private void mover(){
		if (!parar){
		    Sprite2D primero    = suelo_lista_sprite.get(id_primero);
		    Sprite2D ultimo     = suelo_lista_sprite.get(id_ultimo);
		    float    left = Game.getMe().getEngine().getMainCamera().getWorldLeft(true);
			// Only one tile is recycled per step. If the camera jumps further, the rest are caught
			// up on later steps.
			if (left > primero.getRight()) {
			    ordenar();
				
				//reposicionar primer objecto
				primero = suelo_lista_sprite.get(id_primero); //para que nos marque el NUEVO primero
				ultimo  = suelo_lista_sprite.get(id_ultimo);
				suelo_ext1.setX(primero.getLeft() - (suelo_ext1.width / 2));
				suelo_ext2.setX(ultimo.getRight() + (suelo_ext2.width / 2));
				suelo.setX(suelo_ext1.getLeft() + (suelo.width / 2));
				if (cielo.getStatus() != 20) cielo.setX(suelo.getLeft() + Tool.percentToPixelHeight(120));
			}
		}
		//mover los objectos activos del cielo
		for (int i = 0; i < cielo_lista_objecto.size(); i++) {
			Sprite2D sp = cielo_lista_objecto.get(i);
			if (sp.getStatus() == 10){
				sp.setX(sp.getX() - px_move_objectos);
			}
		}
		
		//cambiar la gravedad
		if (cambiar_gravedad){
			if (parar && Game.getMe().v_juego.koty.objeto.getRight() > suelo.getRight()){
				Game.getMe().v_juego.koty.setGravedad(0);
				cambiar_gravedad = false;
			}else
			if (!parar && Game.getMe().v_juego.koty.objeto.getRight() > suelo_ext1.getLeft()){
				Game.getMe().v_juego.koty.setGravedad(creador.getGravedad() * gravedad_base);
				cambiar_gravedad = false;
			}
		}
	}
	
	private void ordenar(){
		Sprite2D primero = suelo_lista_sprite.get(id_primero);
		Sprite2D ultimo  = suelo_lista_sprite.get(id_ultimo);
		//crear un nuevo objecto
		primero.setX(ultimo.getRight() + (primero.width / 2));
		crearObjectoSuelo(ultimo.x + (ultimo.width / 2));
		crearObjectoCielo(ultimo.x + (ultimo.width / 2));
		//ordenar el array
		id_ultimo = id_primero;
		id_primero++;
		if (id_primero == suelo_lista_sprite.size()){
			id_primero = 0;
		}
	}
	
	private void crearObjectoSuelo(float x){
		//crear objectos sobre el suelo (muerte)
		int posibilidad = (int) (Math.random() * 2);
		if (posibilidad == 0 && creador.getListaObjectoSuelo().size() > 0){
			//Generamos un objecto aleatorio de la posibilidades
			int         id_obj    = (int) (Math.random() * creador.getListaObjectoSuelo().size());
			MundoObjecto obj      = creador.getListaObjectoSuelo().get(id_obj);
			//Tratamos de revivir uno
			boolean      creado   = false;
			// The first sprite in status 20 is reused. A new sprite is made only when none is
			// free, so the list only grows.
			for (int i = 0; i < suelo_lista_objecto.size(); i++) {
				Sprite2D sp_objecto = suelo_lista_objecto.get(i);
				if (sp_objecto.getStatus() != 20) continue;
				sp_objecto.enable();
				sp_objecto.setWidth(obj.w);
				sp_objecto.setHeight(obj.h);
				sp_objecto.setX(x);
				// The sprite's bottom rests on the top of suelo, shifted by y_relativo.
				sp_objecto.setY(suelo.getTop() - (sp_objecto.height / 2) + obj.y_relativo);
				SpriteTool.getInstance().convertToBitmap(sp_objecto, obj.img);
				creado = true;
				break;
			}
			//si no recicle, crear uno nuevo
			if (!creado) {
				Sprite2D sp_objecto = new Sprite2D();
				sp_objecto.setzIndex(5);
				sp_objecto.setWidth(obj.w);
				sp_objecto.setHeight(obj.h);
				sp_objecto.setX(x);
				sp_objecto.setY(suelo.getTop() - (sp_objecto.height / 2) + obj.y_relativo);
				sp_objecto.setzIndex(7);
				SpriteTool.getInstance().convertToBitmap(sp_objecto, obj.img);
				suelo_lista_objecto.add(sp_objecto);
			}
		}
	}
	
	public void crearObjectoCieloContinuo(){
		Sprite2D ultimo = suelo_lista_sprite.get(id_ultimo);
		crearObjectoCielo(ultimo.x);
	}
	
	private void crearObjectoCielo(float x){
		//crear objectos sobre el cielo (estrellas)
		int posibilidad = (int)(Math.random() * 2);
		if (posibilidad == 0 && creador.getListaObjectoCielo().size() > 0){
			//Generamos un objecto aleatorio de la posibilidades
			int[] lista_objectos = new int[creador.getListaObjectoCielo().size()];
			int[] lista_cientos  = new int[creador.getListaObjectoCielo().size()];
			MundoObjecto obj;
			int         i;
			for (i = 0; i < creador.getListaObjectoCielo().size(); i++) {
				obj = creador.getListaObjectoCielo().get(i); //no importa si se super pone con el de abajo
				lista_objectos[i] = i;
				lista_cientos[i] = obj.posibilidad;
			}
			int id_obj = Game.getMe().funciones.getNumero(lista_objectos, lista_cientos);
			obj = creador.getListaObjectoCielo().get(id_obj);
			// Y is random within the top 50% of screen height.
			float       y         = (float)(Math.random() * Tool.percentToPixelHeight(50));
			//tratamos de revivir uno
			boolean     creado    = false;
			for (i = 0; i < cielo_lista_objecto.size(); i++) {
				Sprite2D sp_objecto = cielo_lista_objecto.get(i);
				if (sp_objecto.getStatus() != 20) continue;
				sp_objecto.enable();
				sp_objecto.setWidth(obj.w);
				sp_objecto.setHeight(obj.h);
				sp_objecto.setX(x);
				sp_objecto.setY(y);
				SpriteTool.getInstance().convertToBitmap(sp_objecto, obj.img);
				creado = true;
				break;
			}
			//si no recicle, crear uno nuevo
			if (!creado) {
				Sprite2D sp_objecto = new Sprite2D();
				sp_objecto.setzIndex(4);
				sp_objecto.setWidth(obj.w);
				sp_objecto.setHeight(obj.h);
				sp_objecto.setX(x);
				sp_objecto.setY(y);
				SpriteTool.getInstance().convertToBitmap(sp_objecto, obj.img);
				cielo_lista_objecto.add(sp_objecto);
			}
		}
	}
	
	public void eliminarObjectos(){
		int i;
		
		for (i = 0; i < suelo_lista_objecto.size(); i++) {
			Sprite2D sp = suelo_lista_objecto.get(i);
			// Only active ground sprites are checked. Sky sprites below are checked whatever their
			// status.
			if (sp.getStatus() == 10){
				if (sp.getRight() < Game.getMe().getEngine().getMainCamera().getWorldLeft(true)){
					sp.disable();
				}
			}
		}
		for (i = 0; i < cielo_lista_objecto.size(); i++) {
			Sprite2D sp = cielo_lista_objecto.get(i);
			   if (sp.getRight() < Game.getMe().getEngine().getMainCamera().getWorldLeft(true)){
				   sp.disable();
			   }
		}
	}
	
	public String getColorKabon(){
		// Each color is picked with equal chance. An empty array throws here.
		int id = (int)(creador.getColoresEnemigos().length * Math.random());
		return creador.getColoresEnemigos()[id];
	}
}
