/*
 * Names every bitmap asset the game uses as a path constant and registers each one, wrapped in a
 * ResourceBitmap, into a caller-supplied map keyed by that same path. The constants serve as the
 * lookup keys, so code that needs an image passes the constant instead of a literal path.
 * loadResource holds no state and only writes to the map it is given. Every constant declared here
 * has a matching put, 75 in total.
 */
package com.valrivo.koty;

import com.valrivo.enginex.sprite.ResourceBitmap;
import com.valrivo.enginex.vo.ResourceVO;

import java.util.HashMap;

public class Recursos {

	/**
	 * Each path string serves as both the map key and the argument to ResourceBitmap, so changing
	 * an asset file name needs only this string changed.
	 */
	public static final String IMG_BOTON = "img/boton.png";
	public static final String IMG_KOTY_COLOR = "img/koty_color.png";
	public static final String IMG_KOTY_ROSTRO1 = "img/koty_rostro1.png";
	public static final String IMG_KOTY_ROSTRO2 = "img/koty_rostro2.png";
	public static final String IMG_KOTY_ROSTRO3 = "img/koty_rostro3.png";
	public static final String IMG_KOTY_ROSTRO4 = "img/koty_rostro4.png";
	
	/**
	 * Ten numbered paths, each registered separately in loadResource; adding an eleventh needs
	 * both a new constant and a new put.
	 */
	public static final String IMG_KOTY_FLY1 = "img/koty_fly_1.png";
	public static final String IMG_KOTY_FLY2 = "img/koty_fly_2.png";
	public static final String IMG_KOTY_FLY3 = "img/koty_fly_3.png";
	public static final String IMG_KOTY_FLY4 = "img/koty_fly_4.png";
	public static final String IMG_KOTY_FLY5 = "img/koty_fly_5.png";
	public static final String IMG_KOTY_FLY6 = "img/koty_fly_6.png";
	public static final String IMG_KOTY_FLY7 = "img/koty_fly_7.png";
	public static final String IMG_KOTY_FLY8 = "img/koty_fly_8.png";
	public static final String IMG_KOTY_FLY9 = "img/koty_fly_9.png";
	public static final String IMG_KOTY_FLY10 = "img/koty_fly_10.png";
	
	public static final String IMG_BOLA_FUEGO = "img/bola_fuego.png";
	
	/**
	 * Numbered like the KOTY_FLY paths, one through ten, each with its own put.
	 */
	public static final String IMG_KABON1 = "img/kabon1.png";
	public static final String IMG_KABON2 = "img/kabon2.png";
	public static final String IMG_KABON3 = "img/kabon3.png";
	public static final String IMG_KABON4 = "img/kabon4.png";
	public static final String IMG_KABON5 = "img/kabon5.png";
	public static final String IMG_KABON6 = "img/kabon6.png";
	public static final String IMG_KABON7 = "img/kabon7.png";
	public static final String IMG_KABON8 = "img/kabon8.png";
	public static final String IMG_KABON9 = "img/kabon9.png";
	public static final String IMG_KABON10 = "img/kabon10.png";

	public static final String IMG_KABON_COLOR = "img/kabon_color.png";
	/**
	 * Four numbered paths, matching the count of the KOTY_ROSTRO paths.
	 */
	public static final String IMG_KABON_ROSTRO1 = "img/kabon_rostro1.png";
	public static final String IMG_KABON_ROSTRO2 = "img/kabon_rostro2.png";
	public static final String IMG_KABON_ROSTRO3 = "img/kabon_rostro3.png";
	public static final String IMG_KABON_ROSTRO4 = "img/kabon_rostro4.png";

	
	public static final String IMG_ADMIRACION = "img/admiracion.png";
	
	// Dulces
	
	public static final String IMG_MONEDA_BRONCE = "img/moneda_bronce.png";
	/**
	 * Three separate paths, each registered under its own key.
	 */
	public static final String IMG_MONEDA_PLATA = "img/moneda_plata.png";
	public static final String IMG_MONEDA_ORO = "img/moneda_oro.png";
	
	// Estrellas
	
	public static final String IMG_ESTRELLAS1 = "img/estrellas1.png";
	public static final String IMG_ESTRELLAS2 = "img/estrellas2.png";
	public static final String IMG_ESTRELLAS3 = "img/estrellas3.png";
	public static final String IMG_ESTRELLAS4 = "img/estrellas4.png";
	
	// Tierra
	//// Suelos
	
	public static final String IMG_MTIERRA_SUELO1 = "img/m_tierra_suelo1.png";
	/**
	 * The second ground has two paths, suffixed _1 and _2, while grounds 1, 3 and 4 have one each.
	 */
	public static final String IMG_MTIERRA_SUELO2_1 = "img/m_tierra_suelo2_1.png";
	public static final String IMG_MTIERRA_SUELO2_2 = "img/m_tierra_suelo2_2.png";
	public static final String IMG_MTIERRA_SUELO3 = "img/m_tierra_suelo3.png";
	public static final String IMG_MTIERRA_SUELO4 = "img/m_tierra_suelo4.png";

	/**
	 * One _EXT path per ground number 1 to 4; ground 2 has a single _EXT path even though its base
	 * has two parts.
	 */
	public static final String IMG_MTIERRA_SUELO1_EXT = "img/m_tierra_suelo1_ext.png";
	public static final String IMG_MTIERRA_SUELO2_EXT = "img/m_tierra_suelo2_ext.png";
	public static final String IMG_MTIERRA_SUELO3_EXT = "img/m_tierra_suelo3_ext.png";
	public static final String IMG_MTIERRA_SUELO4_EXT = "img/m_tierra_suelo4_ext.png";
	
	//// Paisaje
	public static final String IMG_MTIERRA_PAISAJE1 = "img/m_tierra_paisaje1.png";
	/**
	 * Three numbered paths, each registered under its own key.
	 */
	public static final String IMG_MTIERRA_PAISAJE2 = "img/m_tierra_paisaje2.png";
	public static final String IMG_MTIERRA_PAISAJE3 = "img/m_tierra_paisaje3.png";
	
	//// Cielo
	public static final String IMG_MTIERRA_CIELO = "img/m_tierra_cielo.png";
	
	// Luna
	//// Suelo
	public static final String IMG_MLUNA_SUELO1_1 = "img/m_luna_suelo1_1.png";
	/**
	 * Luna has two numbered ground parts and one _EXT path, with no landscape or sky paths of its
	 * own here.
	 */
	public static final String IMG_MLUNA_SUELO1_2 = "img/m_luna_suelo1_2.png";
	public static final String IMG_MLUNA_SUELO_EXT = "img/m_luna_suelo_ext.png";
	
	// Marte
	//// Suelo
	public static final String IMG_MMARTE_SUELO1 = "img/m_marte_suelo1.png";
	/**
	 * Unlike Tierra, Marte's numbered grounds share one _EXT path.
	 */
	public static final String IMG_MMARTE_SUELO2 = "img/m_marte_suelo2.png";
	public static final String IMG_MMARTE_SUELO_EXT = "img/m_marte_suelo_ext.png";
	//// Paisaje
	public static final String IMG_MMARTE_PAISAJE = "img/m_marte_paisaje.png";
	//// Cielo
	public static final String IMG_MMARTE_CIELO = "img/m_marte_cielo.png";
	
	// *** Suelo ***
	//// Objetos 
	public static final String IMG_M_SUELO_OBJ1 = "img/m_suelo_obj1.png";
	/**
	 * Eleven numbered paths with the m_suelo_obj prefix, not tied to any one of Tierra, Luna or
	 * Marte.
	 */
	public static final String IMG_M_SUELO_OBJ2 = "img/m_suelo_obj2.png";
	public static final String IMG_M_SUELO_OBJ3 = "img/m_suelo_obj3.png";
	public static final String IMG_M_SUELO_OBJ4 = "img/m_suelo_obj4.png";
	public static final String IMG_M_SUELO_OBJ5 = "img/m_suelo_obj5.png";
	public static final String IMG_M_SUELO_OBJ6 = "img/m_suelo_obj6.png";
	public static final String IMG_M_SUELO_OBJ7 = "img/m_suelo_obj7.png";
	public static final String IMG_M_SUELO_OBJ8 = "img/m_suelo_obj8.png";
	public static final String IMG_M_SUELO_OBJ9 = "img/m_suelo_obj9.png";
	public static final String IMG_M_SUELO_OBJ10 = "img/m_suelo_obj10.png";
	public static final String IMG_M_SUELO_OBJ11 = "img/m_suelo_obj11.png";
	
	// *** Cielo ***
	//// Objetos 
	public static final String IMG_M_CIELO_OBJ1 = "img/m_cielo_obj1.png";
	/**
	 * Three numbered paths with the m_cielo_obj prefix.
	 */
	public static final String IMG_M_CIELO_OBJ2 = "img/m_cielo_obj2.png";
	public static final String IMG_M_CIELO_OBJ3 = "img/m_cielo_obj3.png";
	
	/**
	 * Writes one fresh ResourceBitmap per path into res, replacing any entry already stored under
	 * that key, so a second call swaps in new objects for all 75 keys. The order of the puts has
	 * no effect on a HashMap. A null map fails on the first put.
	 */
	public void loadResource(HashMap<String, ResourceVO> res) {
		// Koty
		res.put(IMG_KOTY_ROSTRO1, new ResourceBitmap(IMG_KOTY_ROSTRO1));
		// The four face paths are registered before KOTY_COLOR, but the map result is the same in
		// any order.
		res.put(IMG_KOTY_ROSTRO2, new ResourceBitmap(IMG_KOTY_ROSTRO2));
		res.put(IMG_KOTY_ROSTRO3, new ResourceBitmap(IMG_KOTY_ROSTRO3));
		res.put(IMG_KOTY_ROSTRO4, new ResourceBitmap(IMG_KOTY_ROSTRO4));
		res.put(IMG_KOTY_COLOR, new ResourceBitmap(IMG_KOTY_COLOR));
		
		// All ten flight paths are put one by one; the loop-free list must stay in step with the
		// constants above.
		res.put(IMG_KOTY_FLY1, new ResourceBitmap(IMG_KOTY_FLY1));
		res.put(IMG_KOTY_FLY2, new ResourceBitmap(IMG_KOTY_FLY2));
		res.put(IMG_KOTY_FLY3, new ResourceBitmap(IMG_KOTY_FLY3));
		res.put(IMG_KOTY_FLY4, new ResourceBitmap(IMG_KOTY_FLY4));
		res.put(IMG_KOTY_FLY5, new ResourceBitmap(IMG_KOTY_FLY5));
		res.put(IMG_KOTY_FLY6, new ResourceBitmap(IMG_KOTY_FLY6));
		res.put(IMG_KOTY_FLY7, new ResourceBitmap(IMG_KOTY_FLY7));
		res.put(IMG_KOTY_FLY8, new ResourceBitmap(IMG_KOTY_FLY8));
		res.put(IMG_KOTY_FLY9, new ResourceBitmap(IMG_KOTY_FLY9));
		res.put(IMG_KOTY_FLY10, new ResourceBitmap(IMG_KOTY_FLY10));
		
		// Registered under its own path key, separately from the KOTY_FLY series.
		res.put(IMG_BOLA_FUEGO, new ResourceBitmap(IMG_BOLA_FUEGO));
		
		// Boton
		res.put(IMG_BOTON, new ResourceBitmap(IMG_BOTON));
		
		// Kabon
		res.put(IMG_KABON1, new ResourceBitmap(IMG_KABON1));
		// KABON1 to KABON10 mirror the KOTY_FLY block, one put per constant.
		res.put(IMG_KABON2, new ResourceBitmap(IMG_KABON2));
		res.put(IMG_KABON3, new ResourceBitmap(IMG_KABON3));
		res.put(IMG_KABON4, new ResourceBitmap(IMG_KABON4));
		res.put(IMG_KABON5, new ResourceBitmap(IMG_KABON5));
		res.put(IMG_KABON6, new ResourceBitmap(IMG_KABON6));
		res.put(IMG_KABON7, new ResourceBitmap(IMG_KABON7));
		res.put(IMG_KABON8, new ResourceBitmap(IMG_KABON8));
		res.put(IMG_KABON9, new ResourceBitmap(IMG_KABON9));
		res.put(IMG_KABON10, new ResourceBitmap(IMG_KABON10));
		
		res.put(IMG_KABON_COLOR, new ResourceBitmap(IMG_KABON_COLOR));
		res.put(IMG_ADMIRACION, new ResourceBitmap(IMG_ADMIRACION));
		
		res.put(IMG_KABON_ROSTRO1, new ResourceBitmap(IMG_KABON_ROSTRO1));
		res.put(IMG_KABON_ROSTRO2, new ResourceBitmap(IMG_KABON_ROSTRO2));
		res.put(IMG_KABON_ROSTRO3, new ResourceBitmap(IMG_KABON_ROSTRO3));
		res.put(IMG_KABON_ROSTRO4, new ResourceBitmap(IMG_KABON_ROSTRO4));
		
		// Dulces
		res.put(IMG_MONEDA_BRONCE, new ResourceBitmap(IMG_MONEDA_BRONCE));
		res.put(IMG_MONEDA_PLATA, new ResourceBitmap(IMG_MONEDA_PLATA));
		res.put(IMG_MONEDA_ORO, new ResourceBitmap(IMG_MONEDA_ORO));
		
		// Estrellas
		res.put(IMG_ESTRELLAS1, new ResourceBitmap(IMG_ESTRELLAS1));
		res.put(IMG_ESTRELLAS2, new ResourceBitmap(IMG_ESTRELLAS2));
		res.put(IMG_ESTRELLAS3, new ResourceBitmap(IMG_ESTRELLAS3));
		res.put(IMG_ESTRELLAS4, new ResourceBitmap(IMG_ESTRELLAS4));
		
		// Tierra
		// Suelo
		res.put(IMG_MTIERRA_SUELO1, new ResourceBitmap(IMG_MTIERRA_SUELO1));
		// Both parts of ground 2 are registered as separate entries, so each is looked up by its
		// own key.
		res.put(IMG_MTIERRA_SUELO2_1, new ResourceBitmap(IMG_MTIERRA_SUELO2_1));
		res.put(IMG_MTIERRA_SUELO2_2, new ResourceBitmap(IMG_MTIERRA_SUELO2_2));
		res.put(IMG_MTIERRA_SUELO3, new ResourceBitmap(IMG_MTIERRA_SUELO3));
		res.put(IMG_MTIERRA_SUELO4, new ResourceBitmap(IMG_MTIERRA_SUELO4));
		
		// The four _EXT entries follow the base grounds; each key is independent of the base
		// ground with the same number.
		res.put(IMG_MTIERRA_SUELO1_EXT, new ResourceBitmap(IMG_MTIERRA_SUELO1_EXT));
		res.put(IMG_MTIERRA_SUELO2_EXT, new ResourceBitmap(IMG_MTIERRA_SUELO2_EXT));
		res.put(IMG_MTIERRA_SUELO3_EXT, new ResourceBitmap(IMG_MTIERRA_SUELO3_EXT));
		res.put(IMG_MTIERRA_SUELO4_EXT, new ResourceBitmap(IMG_MTIERRA_SUELO4_EXT));
		
		// Paisaje
		res.put(IMG_MTIERRA_PAISAJE1, new ResourceBitmap(IMG_MTIERRA_PAISAJE1));
		res.put(IMG_MTIERRA_PAISAJE2, new ResourceBitmap(IMG_MTIERRA_PAISAJE2));
		res.put(IMG_MTIERRA_PAISAJE3, new ResourceBitmap(IMG_MTIERRA_PAISAJE3));
		
		// Cielo
		res.put(IMG_MTIERRA_CIELO, new ResourceBitmap(IMG_MTIERRA_CIELO));
			
		// Luna
		res.put(IMG_MLUNA_SUELO1_1, new ResourceBitmap(IMG_MLUNA_SUELO1_1));
		res.put(IMG_MLUNA_SUELO1_2, new ResourceBitmap(IMG_MLUNA_SUELO1_2));
		res.put(IMG_MLUNA_SUELO_EXT, new ResourceBitmap(IMG_MLUNA_SUELO_EXT));
		
		// Marte
		res.put(IMG_MMARTE_SUELO1, new ResourceBitmap(IMG_MMARTE_SUELO1));
		// Marte's two grounds share the single _EXT entry registered after them.
		res.put(IMG_MMARTE_SUELO2, new ResourceBitmap(IMG_MMARTE_SUELO2));
		res.put(IMG_MMARTE_SUELO_EXT, new ResourceBitmap(IMG_MMARTE_SUELO_EXT));
		// Paisaje
		res.put(IMG_MMARTE_PAISAJE, new ResourceBitmap(IMG_MMARTE_PAISAJE));
		// Cielo
		res.put(IMG_MMARTE_CIELO, new ResourceBitmap(IMG_MMARTE_CIELO));
		
		// Objetos de suelo
		res.put(IMG_M_SUELO_OBJ1, new ResourceBitmap(IMG_M_SUELO_OBJ1));
		// All eleven ground-object paths, each with its own put.
		res.put(IMG_M_SUELO_OBJ2, new ResourceBitmap(IMG_M_SUELO_OBJ2));
		res.put(IMG_M_SUELO_OBJ3, new ResourceBitmap(IMG_M_SUELO_OBJ3));
		res.put(IMG_M_SUELO_OBJ4, new ResourceBitmap(IMG_M_SUELO_OBJ4));
		res.put(IMG_M_SUELO_OBJ5, new ResourceBitmap(IMG_M_SUELO_OBJ5));
		res.put(IMG_M_SUELO_OBJ6, new ResourceBitmap(IMG_M_SUELO_OBJ6));
		res.put(IMG_M_SUELO_OBJ7, new ResourceBitmap(IMG_M_SUELO_OBJ7));
		res.put(IMG_M_SUELO_OBJ8, new ResourceBitmap(IMG_M_SUELO_OBJ8));
		res.put(IMG_M_SUELO_OBJ9, new ResourceBitmap(IMG_M_SUELO_OBJ9));
		res.put(IMG_M_SUELO_OBJ10, new ResourceBitmap(IMG_M_SUELO_OBJ10));
		res.put(IMG_M_SUELO_OBJ11, new ResourceBitmap(IMG_M_SUELO_OBJ11));
		
		// Objetos de cielo
		res.put(IMG_M_CIELO_OBJ1, new ResourceBitmap(IMG_M_CIELO_OBJ1));
		// The last group registered; nothing else here depends on it.
		res.put(IMG_M_CIELO_OBJ2, new ResourceBitmap(IMG_M_CIELO_OBJ2));
		res.put(IMG_M_CIELO_OBJ3, new ResourceBitmap(IMG_M_CIELO_OBJ3));
	}
}
