/*
 * Starts the game in the emulator, lets its update thread run, then stops it and paints the canvas
 * into an image to check that a sprite moved and is drawn at its mover position.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameMIDletTest {

    @Test
    public void startsMovesAndPaintsTheSprites() throws Exception {
        GameMIDlet midlet = Emulator.start();
        AnimatedSprite strip = midlet.sprites[0];
        int startX = strip.mover.getX();
        Thread.sleep(500);
        // Clearing running ends the loop after its current 200 ms sleep, so the position is stable
        // when read.
        midlet.running = false;
        Thread.sleep(300);
        assertNotEquals("the thread moves the sprites", startX, strip.mover.getX());

        Image screen = Image.createImage(midlet.canvas.getWidth(), midlet.canvas.getHeight());
        // paint is protected, so reflection calls it with an offscreen Graphics.
        Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(midlet.canvas, screen.getGraphics());
        assertEquals(0xFF8227, Emulator.rgb(screen, strip.mover.getX(), strip.mover.getY()));
    }
}
