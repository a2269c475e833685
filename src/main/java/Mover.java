/**
 * Position and speed of an AnimatedSprite, in pixels.
 */
public class Mover {

    public int x;
    public int y;
    // Added to the position on each update
    public int speedX;
    public int speedY;

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public void update() {
        this.x += this.speedX;
        this.y += this.speedY;
    }
}
