/*
 * Exercises AnimatedSprite, SpriteNode and ImageBank inside the headless emulator: helpers build
 * small images of known colours, sprites are drawn onto a black screen image, and single pixels
 * read back through Emulator.rgb show where frames, attached nodes and vector shapes land. The
 * other tests check frame stepping, cell sizes, mover updates and distance checks by their field
 * values.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnimatedSpriteTest {

    /**
     * Plain 24-bit RGB values, matching Emulator.rgb, which drops the alpha byte.
     */
    static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, WHITE = 0xFFFFFF, GREY = 0x808080;

    /**
     * Creating and reading images needs the emulator host running, so it is started once before
     * any test.
     */
    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start();
    }

    /** A strip of three 10 x 10 cells: red, green, blue. */
    static AnimatedSprite strip() {
        Image image = Image.createImage(30, 10);
        Graphics g = image.getGraphics();
        int[] colours = {RED, GREEN, BLUE};
        for (int i = 0; i < 3; i++) {
            g.setColor(colours[i]);
            g.fillRect(i * 10, 0, 10, 10);
        }
        return new AnimatedSprite(image, 3, AnimatedSprite.NORMAL);
    }

    /** A black 60 x 40 screen. */
    static Image screen() {
        Image screen = Image.createImage(60, 40);
        Graphics g = screen.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 60, 40);
        return screen;
    }

    /** A node of one 10 x 6 frame, blue with a red top-left quarter, and a smaller second frame. */
    static SpriteNode node() {
        Image image = Image.createImage(10, 6);
        Graphics g = image.getGraphics();
        g.setColor(BLUE);
        g.fillRect(0, 0, 10, 6);
        g.setColor(RED);
        g.fillRect(0, 0, 5, 3);
        return new SpriteNode(image, new int[][]{{0, 0, 10, 6}, {0, 0, 5, 3}});
    }

    @Test
    public void nextFrameStopsRepeatsOrTurnsAtTheEnds() {
        AnimatedSprite sprite = strip();
        sprite.frame = 2;
        // In NORMAL mode frame 2 is the last of three and stays put; REPEAT then wraps from the
        // range end back to its start, 2 to 1.
        sprite.nextFrame();
        assertEquals(2, sprite.frame);
        sprite.animMode = AnimatedSprite.REPEAT;
        sprite.setFrameRange(1, 2);
        sprite.nextFrame();
        assertEquals(1, sprite.frame);

        sprite.animMode = AnimatedSprite.REFLEX;
        sprite.setFrameRange(0, 3);
        sprite.frame = 0;
        int[] frames = new int[7];
        // REFLEX from 0 in range 0..3 turns at both ends without repeating the end frame: 1, 2, 3,
        // 2, 1, 0, 1.
        for (int i = 0; i < 7; i++) {
            sprite.nextFrame();
            frames[i] = sprite.frame;
        }
        assertArrayEquals(new int[]{1, 2, 3, 2, 1, 0, 1}, frames);

        // The loop leaves frame 1; range 4..6 pulls it up to 4, and range 0..2 then pulls 4 down
        // to 2, so the current frame is clamped into the new range.
        sprite.setFrameRange(4, 6);
        assertEquals(4, sprite.frame);
        sprite.setFrameRange(0, 2);
        assertEquals(2, sprite.frame);
    }

    @Test
    public void loadsAStripThroughImageBank() {
        // Loads /42.png through ImageBank as seven frames; 20-pixel cells mean a strip 140 wide
        // and 20 high.
        AnimatedSprite sprite = new AnimatedSprite((short) 42, 7, AnimatedSprite.REPEAT);
        assertEquals(140 / 7, sprite.cellWidth);
        assertEquals(20, sprite.cellHeight);
        assertEquals(10, sprite.radius);
        // With a null image the cell width stays 20, while frameMax becomes 3, the last index of
        // four frames.
        sprite.setImage(null, 4, AnimatedSprite.REPEAT);
        assertEquals(20, sprite.cellWidth);
        assertEquals(3, sprite.frameMax);
    }

    @Test
    public void drawsOnlyTheFrameAtTheAnchorAndGivesTheClipBack() {
        Image screen = screen();
        Graphics g = screen.getGraphics();
        g.setClip(1, 2, 50, 30);
        // The anchor mixes RIGHT with HCENTER and BOTTOM with VCENTER; the green frame 1 is
        // expected at x 20..29 and y 10..19, ending just left of and above (30, 20).
        strip().drawSprite(g, 30, 20, 1, Graphics.RIGHT | Graphics.HCENTER | Graphics.BOTTOM | Graphics.VCENTER);
        assertEquals(GREEN, Emulator.rgb(screen, 20, 10));
        assertEquals(GREEN, Emulator.rgb(screen, 29, 19));
        // Black one pixel outside the cell shows that the red and blue neighbouring cells are not
        // drawn.
        assertEquals(0, Emulator.rgb(screen, 19, 10));
        assertEquals(0, Emulator.rgb(screen, 30, 19));
        assertArrayEquals(new int[]{1, 2, 50, 30}, new int[]{g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});
    }

    @Test
    public void attachedNodeSetsTheCellAndIsDrawnMirrored() {
        AnimatedSprite sprite = strip();
        SpriteNode node = node();
        node.frame = 1;
        // Attaching resets the node to frame 0 and takes the 10 x 6 cell and radius 5 from it,
        // replacing the strip's 10 x 10 cell.
        sprite.setAttached(node, 1);
        assertEquals(0, node.frame);
        assertEquals(10, sprite.cellWidth);
        assertEquals(6, sprite.cellHeight);
        assertEquals(5, sprite.radius);

        Image screen = screen();
        sprite.drawSprite(screen.getGraphics(), 20, 10, 0, Graphics.LEFT | Graphics.TOP);
        // Mode 1 sets transform 1, the MIDP vertical mirror, so the red top-left quarter lands at
        // the bottom, y 15, of the area drawn from (20, 10).
        assertEquals(1, node.transform);
        assertEquals(RED, Emulator.rgb(screen, 20, 15));
        assertEquals(BLUE, Emulator.rgb(screen, 20, 10));
        assertEquals(0, Emulator.rgb(screen, 30, 10));

        // Mode 2 draws the node at x 30..39 instead, one cell right of the anchor, with red at its
        // bottom-right corner and nothing at x 20.
        sprite.setAttached(node, 2);
        screen = screen();
        sprite.drawSprite(screen.getGraphics(), 20, 10, 0, Graphics.LEFT | Graphics.TOP);
        assertEquals(RED, Emulator.rgb(screen, 39, 15));
        assertEquals(BLUE, Emulator.rgb(screen, 30, 10));
        assertEquals(0, Emulator.rgb(screen, 20, 10));

        sprite.setAttached(null, 0);
        assertEquals(10, sprite.cellWidth);
        assertEquals(6, sprite.cellHeight);
    }

    @Test
    public void loadsAndDrawsTheVectorShapes() {
        AnimatedSprite sprite = strip();
        sprite.loadVectorShapes();
        assertEquals(3, AnimatedSprite.vectorShapes.length);
        // Type 1, colour 0x00FF00, start (4, 4), bytes 0 0 8 8, unitScale 100
        assertArrayEquals(new short[]{1, (short) 0xFF00, 0, 400, 400, 1200, 1200}, AnimatedSprite.vectorShapes[2][1]);

        // Shape 0: a rectangle filled in the default colour, crossed by a white line
        Image screen = screen();
        AnimatedSprite.drawVectorShape(screen.getGraphics(), 0, 0, 0, 100, GREY);
        assertEquals(GREY, Emulator.rgb(screen, 10, 2));
        assertEquals(WHITE, Emulator.rgb(screen, 5, 5));
        assertEquals(0, Emulator.rgb(screen, 17, 17));

        // Shape 1: a triangle in the default colour inside a white outline
        screen = screen();
        AnimatedSprite.drawVectorShape(screen.getGraphics(), 1, 0, 0, 100, GREY);
        assertEquals(GREY, Emulator.rgb(screen, 8, 12));
        assertEquals(0, Emulator.rgb(screen, 2, 4));
        assertEquals(WHITE, Emulator.rgb(screen, 0, 8));

        // Scale 0 draws as scale 1: the 1600-pixel rectangle drawn at -1590 ends at x and y 9
        screen = screen();
        AnimatedSprite.drawVectorShape(screen.getGraphics(), 0, -1590, -1590, 0, GREY);
        assertEquals(GREY, Emulator.rgb(screen, 9, 9));
        assertEquals(0, Emulator.rgb(screen, 10, 10));

        // drawSprite draws shape shapeIndex + frame, shape 2, in colors[colorIndex], ahead of
        // the node and the image: an outline with a green square inside
        sprite.setAttached(node(), 3);
        sprite.shapeIndex = 1;
        sprite.colorIndex = 5;
        screen = screen();
        sprite.drawSprite(screen.getGraphics(), 20, 10, 1, Graphics.LEFT | Graphics.TOP);
        // Blue at the anchor comes from the attached node, black at (22, 12) lies between, and the
        // shape's green square shows at (26, 16).
        assertEquals(BLUE, Emulator.rgb(screen, 20, 10));
        assertEquals(0, Emulator.rgb(screen, 22, 12));
        assertEquals(GREEN, Emulator.rgb(screen, 26, 16));
    }

    @Test
    public void updateMoverMovesBySpeed() {
        AnimatedSprite sprite = strip();
        sprite.mover.x = 5;
        sprite.mover.y = 20;
        sprite.mover.speedX = 3;
        sprite.mover.speedY = -2;
        // 5 + 3 = 8 and 20 - 2 = 18; getTop gives 13, five above the centre for the 10-pixel cell.
        sprite.updateMover();
        assertEquals(8, sprite.mover.getX());
        assertEquals(18, sprite.mover.getY());
        assertEquals(13, sprite.getTop());
    }

    @Test
    public void proximityChecks() {
        AnimatedSprite sprite = strip();
        // The pair (3, 4) fails against range 5 while (3, 3) passes, and isNear answers the same
        // way, so its boundary falls between them.
        assertFalse(sprite.isWithinRange(3, 4, 5));
        assertTrue(sprite.isWithinRange(3, 3, 5));
        assertFalse(sprite.isNear(3, 4));
        assertTrue(sprite.isNear(3, 3));
        assertFalse(sprite.isInReachX(-5));
        // With y at 100, x 4 is still in reach, so isInReachX ignores y, while isNear(4, 0) now
        // fails.
        sprite.mover.y = 100;
        assertTrue(sprite.isInReachX(4));
        assertFalse(sprite.isNear(4, 0));
    }

    @Test
    public void missingImageIsNullWithAnErrorLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.out so the error line from ImageBank can be checked; the finally block
        // restores the real stream even if the assertion throws.
        System.setOut(new PrintStream(printed));
        try {
            // The test expects no /999.png resource, so loading fails and null comes back.
            assertNull(ImageBank.getImage((short) 999));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("Error: "));
    }
}
