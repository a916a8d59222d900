/*
 * Builds the main menu from its layout and wires each button. Play goes to the loading view, the
 * game-service buttons sign in or out or open achievements and leaderboards when signed in, the
 * social and rating buttons open external pages, and a menu button folds a floating panel through
 * AniAcorderon. The music and sound toggles flip their 0/1 values in Configuracion and swap icons,
 * and both icons are synced to the stored values at construction. Every action goes through the
 * Game instance from Game.getMe().
 */
package com.valrivo.koty.vistas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.games.Games;
import com.valrivo.enginex.EngineX;
import com.valrivo.koty.Configuracion;
import com.valrivo.koty.Game;
import com.valrivo.koty.R;
import com.valrivo.koty.utilidades.AniAcorderon;

public class Menu extends FrameLayout {

	public Menu(final Activity context) {
		super(context);
		inflate(context, R.layout.menu, this);

		findViewById(R.id.sign_in_button).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Any exception from the sign-in helper is caught and reported through
				// EngineX.show, so the menu stays usable.
				try {
					signIn(view);
				} catch (Exception e) {
					EngineX.show("Error: enviando datos (Game Services)");
				}
			}
		});

		// ---------GAMES------------------
		findViewById(R.id.ibtn_showAchievements).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// A press is ignored when not signed in, and the same check guards the
				// leaderboards button.
				if (Game.getMe().mHelper.isSignedIn()) {
					Intent intent = Games.Achievements.getAchievementsIntent(Game.getMe().mHelper.getApiClient());
					Game.getMe().startActivityForResult(intent, 5001);
				}
			}
		});
		findViewById(R.id.ibtn_showAllLeaderboards).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (Game.getMe().mHelper.isSignedIn()) {
					Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(Game.getMe().mHelper.getApiClient());
					Game.getMe().startActivityForResult(intent, 5001);
				}
			}
		});
		findViewById(R.id.sign_out_button).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				try {
					signOut(view);
				} catch (Exception e) {
					EngineX.show("Error: enviando datos (Game Services)");
				}
			}
		});

		// ----------------------------------------------------------
		Button button_share = (Button) findViewById(R.id.btn_share);
		button_share.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				share();
			}
		});

		Button button_fb = (Button) findViewById(R.id.btn_fb);
		button_fb.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				irFb();
			}
		});

		Button button_tw = (Button) findViewById(R.id.btn_tw);
		button_tw.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				irTw();
			}
		});
		Button button_play = (Button) findViewById(R.id.btn_play);
		button_play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Play goes through the loading view, which switches to the game once the game
				// view reports that it has loaded.
				Game.getMe().cambiarVista(Game.VISTA_CARGA);
			}
		});
		Button button_calificar = (Button) findViewById(R.id.btn_calificar);
		button_calificar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(Game.getMe().getString(R.string.app_web_market)));
				Game.getMe().startActivity(browserIntent);
			}
		});

		final Button button_menu = (Button) findViewById(R.id.btn_menu);
		
		final AniAcorderon menu_flotante_ani = new AniAcorderon(context, (LinearLayout) findViewById(R.id.menu_flotante));
		menu_flotante_ani.layout_orientacion=-1;
		menu_flotante_ani.boton = button_menu;	
		menu_flotante_ani.boton_dra_max=R.drawable.dra_boton_menu_estilo2;
		menu_flotante_ani.boton_dra_min=R.drawable.dra_boton_menu_estilo;
		
		button_menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The menu button only calls cambiarOrientacion, and the accordion keeps the
				// orientation and drawables set above.
				menu_flotante_ani.cambiarOrientacion();
			}
		});
		
		Button btn_about = (Button) findViewById(R.id.btn_about);
		btn_about.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// layout_orientacion is forced to 1 before the toggle, so the toggle starts from
				// that value rather than whatever the menu button left.
				menu_flotante_ani.layout_orientacion=1;
				menu_flotante_ani.cambiarOrientacion();
				Game.getMe().cambiarVista(Game.VISTA_ABOUT);
			}
		});
		
		final Button btn_musica = (Button) findViewById(R.id.btn_musica);
		btn_musica.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 
				Configuracion configuracion = Game.getMe().configuracion;
				// The old value decides both branches. With 1 (on), a press stores 0, shows the
				// off icon and stops all sound. With any other value, a press stores 1 and plays
				// the principal track.
				int valor = configuracion.getMusica();
				if (valor == 1) {
					configuracion.setMusica(0);
					btn_musica.setBackgroundResource(R.drawable.btn_musica2);
				} else {
					configuracion.setMusica(1);
					btn_musica.setBackgroundResource(R.drawable.btn_musica);
				}
				if (valor == 1) {
					Game.getMe().master_sound.stopAllSound();
				} else {
					Game.getMe().master_sound.playMusic(R.raw.principal);
				}
			}
		});
		// The icon is synced with the stored setting here because the click handler updates it
		// only on a press.
		Configuracion configuracion = Game.getMe().configuracion;
		int valor = configuracion.getMusica();
		if (valor == 1) {
			btn_musica.setBackgroundResource(R.drawable.btn_musica);
		} else {
			btn_musica.setBackgroundResource(R.drawable.btn_musica2);
		}
		
		
		final Button btn_sonido = (Button) findViewById(R.id.btn_sonido);
		btn_sonido.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Configuracion configuracion = Game.getMe().configuracion;
				// The sound toggle changes only the stored flag and the icon; nothing is started
				// or stopped here.
				int valor = configuracion.getSonido();
				if (valor == 1) {
					configuracion.setSonido(0);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
				} else {
					configuracion.setSonido(1);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
				}
			}
		});
		configuracion = Game.getMe().configuracion;
		valor = configuracion.getSonido();
		if (valor == 1) {
			btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
		} else {
			btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
		}
		
	}

	private void share() {
		// This is a plain-text share: the app name is the subject, and the share text is joined to
		// the web address by a space. It is offered through a chooser titled by the compartir
		// string.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Game.getMe().getText(R.string.app_name));
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				Game.getMe().getText(R.string.compartir_texto) + " " + Game.getMe().getText(R.string.app_web));
		Game.getMe().startActivity(Intent.createChooser(sharingIntent, Game.getMe().getText(R.string.compartir)));
	}

	private void irFb() {
		// This opens a fixed social page in whichever app handles ACTION_VIEW for that URI.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/examplestudio"));
		Game.getMe().startActivity(browserIntent);
	}

	private void irTw() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplestudio"));
		Game.getMe().startActivity(browserIntent);
	}

	public void signIn(View v) {
		// Error dialogs are enabled before the user-initiated sign-in starts, so failures from
		// this attempt can be shown.
		Game.getMe().mHelper.setShowErrorDialogs(true);
		Game.getMe().mHelper.showFailureDialog();
		Game.getMe().mHelper.beginUserInitiatedSignIn();
	}

	public void signOut(View v) {
		// set the sign-in button visibility to "VISIBLE" and
		// the sign-out button visibility to "GONE":
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_button).setVisibility(View.GONE);
		findViewById(R.id.ibtn_showAchievements).setVisibility(View.GONE);
		findViewById(R.id.ibtn_showAllLeaderboards).setVisibility(View.GONE);
		Game.getMe().mHelper.signOut();

	}
}
