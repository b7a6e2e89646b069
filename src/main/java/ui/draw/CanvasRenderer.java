/*
 * Holds ten drawing layers built from the recording settings and forwards each draw call to one
 * layer together with the current level and offsets. setState must run before drawing for those
 * values to apply; until then level and both offsets are zero. Every layer is constructed with the
 * same Paint object, configured once for anti-aliased fill.
 */
package ui.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.recording2.RecordingSettings;

import layers.BackgroundLayer;
import layers.FrameLayer;
import layers.GlowLayer;
import layers.GridLayer;
import layers.IconLayer;
import layers.LabelLayer;
import layers.OverlayLayer;
import layers.RingLayer;
import layers.ShadowLayer;
import layers.TextLayer;

import values.DrawValue;

public class CanvasRenderer {

    private BackgroundLayer backgroundLayer;
    private TextLayer textLayer;
    private FrameLayer frameLayer;
    private LabelLayer labelLayer;
    private GridLayer gridLayer;
    private RingLayer ringLayer;
    private GlowLayer glowLayer;
    private ShadowLayer shadowLayer;
    private OverlayLayer overlayLayer;
    private IconLayer iconLayer;

    /**
     * Set only through setState and read by the draw methods; the overlay, grid, ring and shadow
     * layers receive the offsets but not level.
     */
    private int level;
    private int offsetX;
    private int offsetY;

    public CanvasRenderer(RecordingSettings settings) {
        // Because one Paint instance is passed to all layers, any property a layer changes on it
        // would be seen by layers drawn after it.
        Paint settingsPaint = new Paint();
        settingsPaint.setStyle(Paint.Style.FILL);
        settingsPaint.setAntiAlias(true);

        backgroundLayer = new BackgroundLayer(settingsPaint, settings);
        textLayer = new TextLayer(settingsPaint, settings);
        frameLayer = new FrameLayer(settingsPaint, settings);
        labelLayer = new LabelLayer(settingsPaint, settings);
        gridLayer = new GridLayer(settingsPaint, settings);
        ringLayer = new RingLayer(settingsPaint, settings);
        glowLayer = new GlowLayer(settingsPaint, settings);
        shadowLayer = new ShadowLayer(settingsPaint, settings);
        overlayLayer = new OverlayLayer(settingsPaint, settings);
        iconLayer = new IconLayer(settingsPaint, settings);
    }

    /**
     * Unlike the other draw methods, takes no points; isActionInProgress is forwarded to
     * backgroundLayer together with level and offsets.
     */
    public void drawBackground(Canvas canvas, boolean isActionInProgress) {
        if(textLayer != null) {
            backgroundLayer.draw(canvas, level, isActionInProgress, offsetX, offsetY);
        }
    }

    public void drawText(Canvas canvas, DrawValue points) {
        if(textLayer != null) {
            textLayer.draw(canvas, points, level, offsetX, offsetY);
        }
    }

    public void drawLabel(Canvas canvas, DrawValue points) {
        if(overlayLayer != null) {
            overlayLayer.draw(canvas, points, offsetX, offsetY);
        }
    }

    public void drawShadow(Canvas canvas, DrawValue points) {
        if(frameLayer != null) {
            frameLayer.draw(canvas, points, level, offsetX, offsetY);
        }
    }

    public void drawGrid(Canvas canvas, DrawValue points) {
        if(labelLayer != null) {
            labelLayer.draw(canvas, points, level, offsetX, offsetY);
        }
    }

    public void drawFrame(Canvas canvas, DrawValue points) {
        if(iconLayer != null) {
            iconLayer.draw(canvas, points, level, offsetX, offsetY);
        }
    }

    /**
     * gridLayer receives the points and offsets but no level from this renderer, so setState's
     * level has no effect on this call.
     */
    public void drawRing(Canvas canvas, DrawValue points) {
        if(gridLayer != null) {
            gridLayer.draw(canvas, points, offsetX, offsetY);
        }
    }

    public void drawOverlay(Canvas canvas, DrawValue points) {
        if(glowLayer != null) {
            glowLayer.draw(canvas, points, level, offsetX, offsetY);
        }
    }

    public void drawGlow(Canvas canvas, DrawValue points) {
        if(ringLayer != null) {
            ringLayer.draw(canvas, points, offsetX, offsetY);
        }
    }

    public void drawIcon(Canvas canvas, DrawValue points) {
        if(shadowLayer != null) {
            shadowLayer.draw(canvas, points, offsetX, offsetY);
        }
    }

    /**
     * Stores the values used by every later draw call; for example, setState(3, 10, -5) makes
     * drawText pass level 3, x offset 10 and y offset -5 to textLayer.
     */
    public void setState(int level, int offsetX, int offsetY) {
        this.level = level;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
