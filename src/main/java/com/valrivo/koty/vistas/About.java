package com.valrivo.koty.vistas;

import android.content.Context;
import android.widget.FrameLayout;

import com.valrivo.koty.R;

/**
 * About view: name and credits. Back returns to the menu (Game.onBackPressed), and the menu
 * animation keeps running behind it.
 */
public class About extends FrameLayout {

	public About(Context context) {
		super(context);
		inflate(context, R.layout.about, this);
		this.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

}
