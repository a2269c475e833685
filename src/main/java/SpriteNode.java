import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A part drawn from rectangles of an image, one {x, y, width, height} row per frame, as in a
 * group of GameTables.uvRectsA.
 */
public class SpriteNode {

    public Image image;
    public int[][] frames;
    // Current frame to be drawn
    public int frame;
    // MIDP transform of javax.microedition.lcdui.game.Sprite, 0 for none
    public int transform;

    public SpriteNode(Image image, int[][] frames) {
        this.image = image;
        this.frames = frames;
    }

    // The bounds are the current frame's, relative to the point it is drawn at.
    public final int getLeft() {
        return 0;
    }

    public final int getTop() {
        return 0;
    }

    public final int getRight() {
        return this.frames[this.frame][2];
    }

    public final int getBottom() {
        return this.frames[this.frame][3];
    }

    public void draw(Graphics g, int x, int y) {
        int[] rect = this.frames[this.frame];
        g.drawRegion(this.image, rect[0], rect[1], rect[2], rect[3], this.transform, x, y, Graphics.LEFT | Graphics.TOP);
    }
}
