/*
 * Builds and swaps the scenery for one of three worlds: twelve ground tiles, two edge pieces, a
 * sky sprite, a gravity value, an enemy colour list and catalogues of ground and sky decorations.
 * The constructor creates the sprites once and then calls generalMundo with a start X of 0. Each
 * generalMundo call moves the same tiles, gives every sprite a new image for the chosen world, and
 * then crearListaObjectos points the shared ground and sky list fields at cached per-world
 * catalogues. Callers read the result through the getters, so they should read again after every
 * generalMundo call.
 */
package com.valrivo.koty.utilidades;

import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.koty.Game;
import com.valrivo.koty.juego.objectos.Mundo;

import java.util.ArrayList;

/**
 * Esta clase se encarga de crear el ambiente del mundo del juego.
 */
public class CreadorMundo {

    /**
     * The twelve ground tiles. They are created once in the constructor and reused for every
     * world; only their X and image change.
     */
    ArrayList<Sprite2D> suelo_lista_sprite = new ArrayList<Sprite2D>();
    /**
     * After the first generalMundo call this no longer holds its own list: it refers to one of the
     * per-world caches below. Callers holding the old reference keep seeing the old catalogue.
     */
    ArrayList<MundoObjecto> suelo_lista_objecto = new ArrayList<MundoObjecto>();
    /**
     * The Earth caches are chosen by ground type in crearListaObjectos. Type 1 uses tierra1 and
     * type 2 uses tierra2. Types 0 and 3 both fall to the default case and share tierra0.
     */
    ArrayList<MundoObjecto> suelo_lista_objecto_tierra0 = new ArrayList<MundoObjecto>();
    ArrayList<MundoObjecto> suelo_lista_objecto_tierra1 = new ArrayList<MundoObjecto>();
    ArrayList<MundoObjecto> suelo_lista_objecto_tierra2 = new ArrayList<MundoObjecto>();
    ArrayList<MundoObjecto> suelo_lista_objecto_luna = new ArrayList<MundoObjecto>();
    ArrayList<MundoObjecto> suelo_lista_objecto_marte = new ArrayList<MundoObjecto>();

    /**
     * Like the ground list, this refers either to cielo_lista_objecto_vacia, which stays empty and
     * is used by Moon and Mars, or to cielo_lista_objecto_tierra.
     */
    ArrayList<MundoObjecto> cielo_lista_objecto = new ArrayList<MundoObjecto>();
    ArrayList<MundoObjecto> cielo_lista_objecto_vacia = new ArrayList<MundoObjecto>();
    ArrayList<MundoObjecto> cielo_lista_objecto_tierra = new ArrayList<MundoObjecto>();

    /**
     * The edge pieces and the sky are single sprites shared by all worlds. Only their images and
     * the sky's enabled state change.
     */
    Sprite2D suelo_ext1, suelo_ext2, sp_cielo;

    /**
     * suelo_y is in screen pixels. gravedad is set per world: 1 on Earth, 0.33 on Mars and 0.16 on
     * the Moon.
     */
    float suelo_y, gravedad = 0;
    String[] colores_enemigos;

    /**
     * Constructor que inicializa las variables y crea al mundo.
     * @param p_mundo indica el mundo a crear:
     *                (1) Tierra
     *                (2) Luna
     *                (3) Marte
     */
    public CreadorMundo(int p_mundo){
        float h_suelo, w_suelo;

        w_suelo = 10;
        // Ground height scales with the screen's width over height, so 2 gives 20. suelo_y sits half the
        // ground height, in pixels, above the bottom edge of the screen.
        h_suelo = (float)(10 * Game.getMe().funciones.getProporcion());
        suelo_y = Game.getMe().funciones.pantalla().heightPixels - Tool.percentToPixelHeight(h_suelo)/2;

        // Tiles are laid edge to edge at i times the tile width. generalMundo runs right after and
        // overwrites every X with the same spacing plus x_ini.
        for(int i=0; i<12; i++){
            Sprite2D sp_suelo = new Sprite2D();
            // Tiles use zIndex 5, the edge pieces use 6 and the sky uses 1.
            sp_suelo.setzIndex(5);
            sp_suelo.setWidth(w_suelo);
            sp_suelo.setHeight(h_suelo);
            sp_suelo.setY(suelo_y);
            sp_suelo.setX(i * sp_suelo.width);

            suelo_lista_sprite.add(sp_suelo);
        }

        suelo_ext1 = new Sprite2D();
        suelo_ext1.setzIndex(6);
        suelo_ext1.setWidth(w_suelo);
        suelo_ext1.setHeight(h_suelo);
        // ext1's X is minus half its width, and ext2's X is the screen width plus half of ext1's
        // width. This places the two pieces symmetrically about the screen. generalMundo never
        // moves them.
        suelo_ext1.setX(-(suelo_ext1.width/2));
        suelo_ext1.setY(suelo_y);

        suelo_ext2 = new Sprite2D();
        suelo_ext2.setzIndex(6);
        suelo_ext2.setWidth(w_suelo);
        suelo_ext2.setHeight(h_suelo);
        suelo_ext2.setX(Game.getMe().funciones.pantalla().widthPixels + suelo_ext1.width/2);
        suelo_ext2.setY(suelo_y);
        // ext2 is flipped horizontally, so both edges can share one image per world.
        suelo_ext2.invertAxis(true, false);

        // The sky keeps this size and position in every world. Only its image changes, and the
        // Moon disables it.
        sp_cielo = new Sprite2D();
        sp_cielo.setzIndex(1);
        sp_cielo.setWidth(340);
        sp_cielo.setHeight(100);
        sp_cielo.setY(sp_cielo.height/2);
        sp_cielo.setX(sp_cielo.width/6);

        generalMundo(p_mundo, 0);
    }

    /**
     * Crea el mundo a la derecha de la camara.
     * @param p_mundo indica el mundo a crear:
     *                (1) Tierra
     *                (2) Luna
     *                (3) Marte
     */
    public void generalMundo(int p_mundo){
        // Starts the new ground at the camera's right world edge plus 120 percent of the screen
        // width in pixels. For example, with the right edge at 5000 and a 1000-pixel-wide screen,
        // the first tile goes at 6200.
        generalMundo(p_mundo, Game.getMe().getEngine().getMainCamera().getWorldRight(true) + Tool.percentToPixelWidth(120));
    }

    /**
     * Crea el mundo desde la camara dependiendo del parametro.
     * @param p_mundo indica el mundo a crear:
     *                (1) Tierra
     *                (2) Luna
     *                (3) Marte
     * @param x_ini coordenada X donde se va iniciar el mundo.
     */
    public void generalMundo(int p_mundo, float x_ini){
        // tipo stays 0 for the Moon and Mars. crearListaObjectos reads it only for Earth.
        int tipo=0;
        // Marks every object in the outgoing lists inactive before the lists are swapped. The
        // caches are reused, so a list picked again later keeps whatever activo values it last
        // had.
        for(int i=0; i<suelo_lista_objecto.size(); i++){
            suelo_lista_objecto.get(i).activo = false;
        }
        for(int i=0; i<cielo_lista_objecto.size(); i++){
            cielo_lista_objecto.get(i).activo = false;
        }

        // Any value other than the Moon or Mars takes the Earth branch here. crearListaObjectos,
        // however, acts only on M_TIERRA, so an unknown value restyles the sprites but leaves the
        // object lists as they were.
        if(p_mundo == Mundo.M_LUNA){ // LUNA
            for(int i=0; i<suelo_lista_sprite.size(); i++){
                Sprite2D sp_suelo = suelo_lista_sprite.get(i);
                // (int)(Math.random()*2) yields 0 or 1 with equal odds, so each tile independently
                // picks one of two images.
                int random = (int)(Math.random()*2);
                sp_suelo.setX(i * sp_suelo.width + x_ini);
                if(random == 1){
                    SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_luna_suelo1_1.png");
                }else{
                    SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_luna_suelo1_2.png");
                }
            }
            SpriteTool.getInstance().convertToBitmap(suelo_ext1, "img/m_luna_suelo_ext.png");
            SpriteTool.getInstance().convertToBitmap(suelo_ext2, "img/m_luna_suelo_ext.png");
            // Hiding the sky lasts only until the next Earth or Mars call, because both of those
            // branches call enable.
            sp_cielo.disable();
            gravedad = 0.16f;
            // colores enemigos:
            colores_enemigos = new String[2];
            colores_enemigos[0] = "#999999";
            colores_enemigos[1] = "#DDDDDD";
        }else if(p_mundo == Mundo.M_MARTE){ // MARTE
            for(int i=0; i<suelo_lista_sprite.size(); i++){
                Sprite2D sp_suelo = suelo_lista_sprite.get(i);
                // Mars uses the same per-tile coin flip between two images as the Moon.
                int random = (int)(Math.random()*2);
                sp_suelo.setX(i * sp_suelo.width + x_ini);
                if(random == 1){
                    SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_marte_suelo1.png");
                }else{
                    SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_marte_suelo2.png");
                }
            }
            SpriteTool.getInstance().convertToBitmap(suelo_ext1, "img/m_marte_suelo_ext.png");
            SpriteTool.getInstance().convertToBitmap(suelo_ext2, "img/m_marte_suelo_ext.png");
            sp_cielo.enable();
            SpriteTool.getInstance().convertToBitmap(sp_cielo, "img/m_marte_cielo.png");
            gravedad = 0.33f;
            // colores enemigos:
            colores_enemigos = new String[2];
            colores_enemigos[0] = "#CC3300";
            colores_enemigos[1] = "#FF3300";
        }else{ // TIERRA
            sp_cielo.enable();
            SpriteTool.getInstance().convertToBitmap(sp_cielo, "img/m_tierra_cielo.png");
            gravedad = 1;
            // colores enemigos:
            colores_enemigos = new String[4];
            colores_enemigos[0] = "#FF0000";
            colores_enemigos[1] = "#00FF00";
            colores_enemigos[2] = "#00FFFF";
            colores_enemigos[3] = "#FFFF00";
            // (int)(Math.random()*4) gives 0 to 3 once per call, so every tile shares one ground
            // style. 0 takes the default case with the suelo1 images, while 1, 2 and 3 use suelo2,
            // suelo3 and suelo4. Only type 1 mixes two images per tile.
            tipo=(int)(Math.random()*4);
            for(int i=0; i<suelo_lista_sprite.size(); i++){
                Sprite2D sp_suelo = suelo_lista_sprite.get(i);
                sp_suelo.setX(i * sp_suelo.width + x_ini);
                switch (tipo){
                    case 1:
                        int random = (int)(Math.random()*2);
                        if(random == 1){
                            SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_tierra_suelo2_1.png");
                        }else{
                            SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_tierra_suelo2_2.png");
                        }
                        SpriteTool.getInstance().convertToBitmap(suelo_ext1, "img/m_tierra_suelo2_ext.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext2, "img/m_tierra_suelo2_ext.png");
                    break;
                    case 2:
                        SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_tierra_suelo3.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext1, "img/m_tierra_suelo3_ext.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext2, "img/m_tierra_suelo3_ext.png");
                    break;
                    case 3:
                        SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_tierra_suelo4.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext1, "img/m_tierra_suelo4_ext.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext2, "img/m_tierra_suelo4_ext.png");
                    break;
                    default:
                        SpriteTool.getInstance().convertToBitmap(sp_suelo, "img/m_tierra_suelo1.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext1, "img/m_tierra_suelo1_ext.png");
                        SpriteTool.getInstance().convertToBitmap(suelo_ext2, "img/m_tierra_suelo1_ext.png");
                    break;
                }
            }
        }

        // The Earth ground type is passed on so the object catalogue matches the tile images just
        // chosen.
        crearListaObjectos(p_mundo, tipo);
    }

    /**
     * Crea los objetos del mundo a memoria.
     * @param p_mundo indica el mundo a crear:
     *                (1) Tierra
     *                (2) Luna
     *                (3) Marte
     * @param tipo tipo de suelo de la tierra.
     */
    private void crearListaObjectos(int p_mundo, int tipo){
        // Each list is built only the first time its world is chosen, and heights use the width
        // over height read at that moment.
        if(p_mundo == Mundo.M_LUNA){
            // The Moon catalogue has three items. The third is raised off the ground by
            // y_relativo.
            if(suelo_lista_objecto_luna.size() < 1){
                MundoObjecto obj = new MundoObjecto();
                obj.img = "img/m_suelo_obj1.png";
                obj.w = 4;
                obj.h = (float)(4 * Game.getMe().funciones.getProporcion());
                suelo_lista_objecto_luna.add(obj);

                obj = new MundoObjecto();
                obj.img = "img/m_suelo_obj2.png";
                obj.w = 2;
                obj.h = (float)(2 * Game.getMe().funciones.getProporcion());
                suelo_lista_objecto_luna.add(obj);

                obj = new MundoObjecto();
                obj.img = "img/m_suelo_obj9.png";
                obj.w = 7;
                obj.h = (float)(3 * Game.getMe().funciones.getProporcion());
                // y_relativo is converted here to pixels, as 2 percent of the screen height. w and
                // h are stored without conversion.
                obj.y_relativo = Tool.percentToPixelHeight(2);
                suelo_lista_objecto_luna.add(obj);
            }
            suelo_lista_objecto = suelo_lista_objecto_luna;
            // The Moon and Mars share the empty sky list, so neither world gets sky objects.
            cielo_lista_objecto = cielo_lista_objecto_vacia;

        }else if(p_mundo == Mundo.M_MARTE){
            // The Mars catalogue has two items, and the second carries the same raised offset as
            // the Moon's third.
            if(suelo_lista_objecto_marte.size() < 1){
                MundoObjecto obj = new MundoObjecto();
                obj.img = "img/m_suelo_obj11.png";
                obj.w = 4;
                obj.h = (float)(4 * Game.getMe().funciones.getProporcion());
                suelo_lista_objecto_marte.add(obj);

                obj = new MundoObjecto();
                obj.img = "img/m_suelo_obj10.png";
                obj.w = 7;
                obj.h = (float)(3 * Game.getMe().funciones.getProporcion());
                obj.y_relativo = Tool.percentToPixelHeight(2);
                suelo_lista_objecto_marte.add(obj);
            }
            suelo_lista_objecto = suelo_lista_objecto_marte;
            cielo_lista_objecto = cielo_lista_objecto_vacia;

        }else if(p_mundo == Mundo.M_TIERRA){
            // Types 1 and 2 build two-item lists with the same images and sizes. They are separate
            // instances, so their activo flags do not affect each other. Types 0 and 3 share the
            // eight-item tierra0 list.
            switch (tipo){
                case 1:
                    if(suelo_lista_objecto_tierra1.size() < 1) {
                        MundoObjecto obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj1.png";
                        obj.w = 4;
                        obj.h = (float)(4 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra1.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj2.png";
                        obj.w = 2;
                        obj.h = (float)(2 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra1.add(obj);
                    }
                    suelo_lista_objecto = suelo_lista_objecto_tierra1;
                break;
                case 2:
                    if(suelo_lista_objecto_tierra2.size() < 1) {
                        MundoObjecto obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj1.png";
                        obj.w = 4;
                        obj.h = (float)(4 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra2.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj2.png";
                        obj.w = 2;
                        obj.h = (float)(2 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra2.add(obj);
                    }
                    suelo_lista_objecto = suelo_lista_objecto_tierra2;
                break;
                default:
                    if(suelo_lista_objecto_tierra0.size() < 1) {
                        MundoObjecto obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj1.png";
                        obj.w = 4;
                        obj.h = (float)(4 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj2.png";
                        obj.w = 2;
                        obj.h = (float)(2 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj3.png";
                        obj.w = 2;
                        obj.h = (float)(3 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj4.png";
                        obj.w = 2;
                        obj.h = (float)(3 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj5.png";
                        obj.w = 2;
                        obj.h = (float)(3 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj6.png";
                        obj.w = 5;
                        obj.h = (float)(4 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        obj.img = "img/m_suelo_obj7.png";
                        obj.w = 6;
                        obj.h = (float)(7 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);

                        obj = new MundoObjecto();
                        // This is the largest ground object, 20 wide and 26 times the width over
                        // height tall.
                        obj.img = "img/m_suelo_obj8.png";
                        obj.w = 20;
                        obj.h = (float)(26 * Game.getMe().funciones.getProporcion());
                        suelo_lista_objecto_tierra0.add(obj);
                    }
                    suelo_lista_objecto = suelo_lista_objecto_tierra0;
                break;
            }

            // The sky catalogue is shared by every Earth ground type. Its posibilidad values of
            // 40, 40 and 20 add up to 100.
            if(cielo_lista_objecto_tierra.size() < 1){
                MundoObjecto obj = new MundoObjecto();
                obj.img = "img/m_cielo_obj1.png";
                obj.w = 9;
                obj.h = (float)(5 * Game.getMe().funciones.getProporcion());
                obj.posibilidad = 40;
                cielo_lista_objecto_tierra.add(obj);

                obj = new MundoObjecto();
                obj.img = "img/m_cielo_obj2.png";
                obj.w = 9;
                obj.h = (float)(7 * Game.getMe().funciones.getProporcion());
                obj.posibilidad = 40;
                cielo_lista_objecto_tierra.add(obj);

                obj = new MundoObjecto();
                obj.img = "img/m_cielo_obj3.png";
                obj.w = 30;
                obj.h = (float)(13 * Game.getMe().funciones.getProporcion());
                obj.posibilidad = 20;
                cielo_lista_objecto_tierra.add(obj);
            }

            cielo_lista_objecto = cielo_lista_objecto_tierra;
        }
    }

    /**
     * Devuelve la coordenada en Y donde ira el suelo.
     * @return coordenada en Y del suelo.
     */
    public float getSueloY(){
        // This is the pixel Y computed once in the constructor. It does not depend on the world.
        return suelo_y;
    }

    /**
     * Devuelve la lista de sprite del suelo.
     * @return objecto de lista de sprites del suelo.
     */
    public ArrayList<Sprite2D> getListaSprite(){
        // Returns the live tile list, whose sprites generalMundo moves and re-images in place.
        return suelo_lista_sprite;
    }

    /**
     * Devuelve la lista de objetos generados en el suelo.
     * @return lista de objetos en el suelo.
     */
    public ArrayList<MundoObjecto> getListaObjectoSuelo(){
        // Returns whichever cached catalogue the last generalMundo call selected. It is an empty
        // list only before any catalogue has been assigned.
        return suelo_lista_objecto;
    }

    /**
     * Devuelve la lista de objetos generados en el cielo.
     * @return lista de objetos en el cielo.
     */
    public ArrayList<MundoObjecto> getListaObjectoCielo(){
        // For the Moon and Mars this is the shared empty list.
        return cielo_lista_objecto;
    }

    /**
     * Devuelve la referencia del suelo exterior 1.
     * @return referencia del suelo exterior.
     */
    public Sprite2D getSueloExt1(){
        // The same sprite is returned for every world. Only its image changes.
        return suelo_ext1;
    }

    /**
     * Devuelve la referencia del suelo exterior 2.
     * @return referencia del suelo exterior.
     */
    public Sprite2D getSueloExt2(){
        return suelo_ext2;
    }

    /**
     * Devuelve la referencia del cielo.
     * @return referencia del cielo.
     */
    public Sprite2D getCielo(){
        // The sky may be disabled; it is disabled after a Moon call.
        return sp_cielo;
    }

    /**
     * Devuelve la gravedad del mundo.
     * @return valor de la gravedad.
     */
    public float getGravedad(){
        // Returns 0 only before generalMundo has run. After any call it is one of 1, 0.33 or 0.16.
        return gravedad;
    }

    /**
     * Devuelve un listado String[] de colores hexadecimales que el enemigo puede tomar.
     * @return lista de String con colores hexadecimales de los enemigos.
     */
    public String[] getColoresEnemigos(){
        // A new array is made on each generalMundo call. It has two entries for the Moon and Mars
        // and four for Earth, so callers must use its length rather than a fixed count.
        return colores_enemigos;
    }
}
