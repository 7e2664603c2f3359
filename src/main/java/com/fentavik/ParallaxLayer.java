/*
 * Draws a stack of TiledSpriteLayer objects on top of its own rendering, all shifted by one shared
 * offset. setOffset stores that offset and addLayer appends layers. In a(), after the superclass
 * has drawn, each layer's draw gets the same offsets in the order the layers were added, so later
 * layers cover earlier ones.
 */
package com.fentavik;

import java.util.ArrayList;

import org.andengine.b.a.a_2;

public class ParallaxLayer extends org.andengine.c.c.a.a
{
    protected float offsetX, offsetY;

    private final ArrayList<TiledSpriteLayer> layers = new ArrayList<TiledSpriteLayer>();
    
    private int count;

    
    public ParallaxLayer(float pX, float pY, float pZ)
    {
        super(pX, pY, pZ);
    }

    public void setOffset(float pOffsetX, float pOffsetY)
    {
        this.offsetX = pOffsetX;
        this.offsetY = pOffsetY;
    }

    public void addLayer(final TiledSpriteLayer pTiledSpriteLayer)
    {
        layers.add(pTiledSpriteLayer);
        
        // count always equals layers.size() because addLayer is the only place either one changes,
        // and the draw loop is bounded by it.
        this.count++;
    }

    @Override
    public void a(final org.andengine.opengl.util.e pGL, final a_2 pRenderSurfaceView)
    {
        super.a(pGL, pRenderSurfaceView);
        
        // Copied to locals once per pass, so every layer in one pass uses the same offset even if
        // setOffset runs in between.
        final float offsetX = this.offsetX;
        final float offsetY = this.offsetY;

        final int count = this.count;
        
        final ArrayList<TiledSpriteLayer> layers = this.layers;
        
        for(int i = 0; i < count; i++)
        {
            layers.get(i).draw(pGL, offsetX, offsetY, pRenderSurfaceView);
        }
    }
}
