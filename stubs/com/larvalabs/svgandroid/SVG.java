/*
 * Stand-in for svg-android's SVG, which no registry serves: a parsed document drawn by
 * com.caverock:androidsvg.
 */
package com.larvalabs.svgandroid;

import android.graphics.drawable.PictureDrawable;

public class SVG {
	private final com.caverock.androidsvg.SVG document;

	SVG(com.caverock.androidsvg.SVG document) {
		this.document = document;
	}

	public PictureDrawable createPictureDrawable() {
		return new PictureDrawable(document.renderToPicture());
	}
}
