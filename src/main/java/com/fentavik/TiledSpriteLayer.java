/*
 * One layer of a parallax background. It draws a sprite repeated to cover the camera area, shifted
 * by the offset times its own scroll factors. The constructor fixes repeatX and repeatY to true
 * and clipToBounds to false, so draw tiles both axes. draw moves the start position into one tile
 * before the view edge, then draws columns left to right and, within each column, tiles downward,
 * returning to the column's top after each column; the whole pass sits between pGL.j() and
 * pGL.k().
 */
package com.fentavik;

import org.andengine.b.a.a_2;

public class TiledSpriteLayer
{
	// Scroll-factors to achieve parallax-effect
	final float scrollX;
    final float scrollY;
	
	// Tiling-state in applicable axis
	final Boolean repeatX;
    final Boolean repeatY;

    final Boolean clipToBounds;

	// Sprite used for rendering
    final org.andengine.c.d.a sprite;

	public TiledSpriteLayer(float pScrollX, float pScrollY, org.andengine.c.d.a pSprite)
	{
		this.scrollX = pScrollX;
		this.scrollY = pScrollY;

		this.repeatX = true;
		this.repeatY = true;

        this.clipToBounds = false;

		this.sprite = pSprite;
	}
	
	public void draw(final org.andengine.opengl.util.e pGL, final float pOffsetX, final float pOffsetY, final a_2 pRenderSurfaceView)
	{
        pGL.j();
        
        final float cameraWidth = pRenderSurfaceView.e();
        final float cameraHeight = pRenderSurfaceView.f();
        
		final float widthAligned = sprite.n_();
		final float heightAligned = sprite.o_();
		
        float x = pOffsetX * this.scrollX;

        // Wrap the start so that the first tile begins at or before the left edge
        if (this.repeatX)
        {
            // Example: with widthAligned 100 and a scaled offset of 250, 250 % 100 gives 50 and
            // one subtraction gives -50, so tiles start 50 px left of the edge. With -250 the
            // remainder -50 is already not positive and stays.
            x %= widthAligned;

            while (x > 0)
            {
                x -= widthAligned;
            }
        }

        float y = pOffsetY * this.scrollY;

        if (this.repeatY)
        {
            y %= heightAligned;

            while (y > 0)
            {
                y -= heightAligned;
            }
        }

        Boolean doNotDraw = false;

        if (this.clipToBounds)
        {
            if (!this.repeatX && (y + heightAligned * 2 < 0 || y > cameraHeight))
            {
                doNotDraw = true;
            }

            if (!this.repeatY && (x + widthAligned * 2 < 0 || x > cameraWidth))
            {
                doNotDraw = true;
            }
        }
        
        if (!doNotDraw)
        {
            pGL.a(x, y, 0);

            // A do-while draws at least one column, even when x already lies past cameraWidth.
            do
            {
                sprite.a(pGL, pRenderSurfaceView);

                if (this.repeatY)
                {
                    // Example: with y -50, heightAligned 100 and cameraHeight 250, tiles land at
                    // -50, 50, 150 and 250, and the loop stops once tileY reaches 250. The move
                    // back is then -250 + -50 = -300, which returns to -50.
                    float tileY = y;
                    
                    do
                    {
                        pGL.a(0, heightAligned, 0);

                        tileY += heightAligned;

                        sprite.a(pGL, pRenderSurfaceView);
                    }
                    while (tileY < cameraHeight);
                    
                    // Move back to the top of the current column
                    pGL.a(0, -tileY + y, 0);
                }

                // Translations add up, so each column moves the origin one tile right, and x
                // tracks the same position for the loop test.
                pGL.a(widthAligned, 0, 0);

                x += widthAligned;
            }
            while (this.repeatX && x < cameraWidth);
        }

        pGL.k();
	}
}
