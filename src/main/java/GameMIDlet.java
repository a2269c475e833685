import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: one AnimatedSprite per entry of GameTables.spriteIds, moved and animated on a
 * Canvas.
 */
public class GameMIDlet extends MIDlet implements Runnable {

    public AnimatedSprite[] sprites;
    public Canvas canvas;
    public boolean running;

    protected void startApp() {
        int count = GameTables.spriteIds.length;
        this.sprites = new AnimatedSprite[count];
        for (int i = 0; i < count; i++) {
            AnimatedSprite sprite = new AnimatedSprite(GameTables.spriteIds[i], GameTables.frameSizes[i], AnimatedSprite.REPEAT);
            sprite.mover.x = 30 + i * 40;
            sprite.mover.y = 40 + i * 50;
            sprite.mover.speedX = 2 + i;
            sprite.mover.speedY = i - 1;
            this.sprites[i] = sprite;
        }
        // The second sprite is drawn from the vector shapes 0..2 of /vo.
        this.sprites[0].loadVectorShapes();
        this.sprites[1].shapeIndex = 0;
        this.sprites[1].setFrameRange(0, 2);
        // The last sprite is drawn by a node cut from its own image, mirrored in both halves.
        this.sprites[3].setAttached(new SpriteNode(this.sprites[3].image, GameTables.uvRectsA[0]), 3);
        this.sprites[3].setFrameRange(0, 3);

        this.canvas = new Canvas() {
            protected void paint(Graphics g) {
                g.setColor(0);
                g.fillRect(0, 0, getWidth(), getHeight());
                for (int i = 0; i < sprites.length; i++) {
                    sprites[i].drawAtFrame(g, sprites[i].mover.getX(), sprites[i].mover.getY(), Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        };
        Display.getDisplay(this).setCurrent(this.canvas);
        this.running = true;
        new Thread(this).start();
    }

    public void run() {
        while (this.running) {
            int width = this.canvas.getWidth();
            int height = this.canvas.getHeight();
            for (int i = 0; i < this.sprites.length; i++) {
                AnimatedSprite sprite = this.sprites[i];
                sprite.updateMover();
                sprite.nextFrame();
                // A mover that has left the screen comes back in at the opposite edge.
                Mover mover = sprite.mover;
                if (mover.x < 0) {
                    mover.x = width;
                } else if (mover.x > width) {
                    mover.x = 0;
                }
                if (mover.y < 0) {
                    mover.y = height;
                } else if (mover.y > height) {
                    mover.y = 0;
                }
            }
            this.canvas.repaint();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        this.running = false;
    }
}
