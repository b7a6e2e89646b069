package app.transition;

import android.graphics.Path;

public abstract class PathMotionBase
{
    /**
     * Creates a Path from <code>(startX, startY)</code> to <code>(endX, endY)</code>.
     *
     * @param startX The X coordinate of the starting point of the Path.
     * @param startY The Y coordinate of the starting point of the Path.
     * @param endX The X coordinate of the ending point of the Path.
     * @param endY The Y coordinate of the ending point of the Path.
     */
    public abstract Path createPath (float startX, float startY, float endX, float endY);
}
