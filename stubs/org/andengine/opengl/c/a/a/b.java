/* Stand-in for the game engine (plain, not a rebuilt engine): makes texture regions from assets. */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	/** Places the asset at (x, y) in the atlas and returns its region, the asset's pixel size; a missing asset throws. */
	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String path, int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + path, e);
		}
		atlas.place(path, x, y);
		return new org.andengine.opengl.c.c.b(atlas, x, y, bounds.outWidth, bounds.outHeight);
	}
}
