/*
 * Draws one animation frame as a cell cut from a horizontal image strip, as a vector shape, or as
 * an attached SpriteNode, and moves the frame index through a range according to a mode. The
 * sprite's position comes from its Mover, and proximity tests compare squared distances against a
 * radius derived from the cell width. Vector shapes live in one static table shared by every
 * instance. loadVectorShapes fills that table from the resource "/vo", and it must run before
 * drawing any sprite whose shapeIndex is non-negative.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite {

    /**
     * Modes read by nextFrame when the frame index leaves the range frameMin..frameMax.
     */
    public static final int NORMAL = 0;
    public static final int REPEAT = 1;
    public static final int REFLEX = 2;
    public Image image;
    // Current frame to be drawn
    public int frame;
    // Lower limit and highest limit on the frames
    public int frameMin;
    public int frameMax;
    public int columns;//属于这个图片应该分成几列的小图(用于渲染动画)
    // Size (in pixels) of each element of the animation
    public int cellWidth;
    public int cellHeight;
    // Animation mode
    public int animMode;
    // Step added to the current frame on each advance
    public int frameStep;

    /**
     * Supplies the coordinates for getTop and the distance tests; both image constructors create
     * one, but the no-argument constructor leaves it null.
     */
    public Mover mover;
    /**
     * Half the cell width, recomputed by setImage and setAttached; isNearRadius and isInReachX
     * compare against it.
     */
    public int radius;

    public int extraA;
    public int extraB;
    public int extraC;

    public AnimatedSprite() {
    }

    /**
     * columns must be positive, since zero makes the width division throw ArithmeticException; for
     * example, a 120-pixel image with 4 columns gives 30-pixel cells, frames 0..3 and a radius of
     * 15.
     */
    public AnimatedSprite(short imageId, int columns, int animMode) {
        this.image = ImageBank.getImage(imageId);
        this.columns = columns;
        this.cellWidth = this.image.getWidth() / columns;
        this.cellHeight = this.image.getHeight();
        this.setFrameRange(0, columns - 1);
        this.animMode = animMode;
        this.mover = new Mover();
        this.radius = this.cellWidth >> 1;
        this.frameStep = 1;
    }

    /**
     * The Mover is created first because setImage does not create one.
     */
    public AnimatedSprite(Image image, int columns, int animMode) {
        this.mover = new Mover();
        this.setImage(image, columns, animMode);
    }

    /**
     * A null image keeps the previous cell size, but the frame range is still reset to
     * 0..columns-1 and the current frame is clamped into it.
     */
    public final void setImage(Image image, int columns, int animMode) {
        this.image = image;
        this.columns = columns;//参数用于将图片横向切割的片数
        if (image != null) {
            this.cellWidth = this.image.getWidth() / columns;
            this.cellHeight = this.image.getHeight();
        }

        this.setFrameRange(0, columns - 1);
        this.animMode = animMode;
        this.radius = this.cellWidth >> 1;
        this.frameStep = 1;
    }

    /**
     * Treats the Mover's Y as the vertical centre: with Y 100 and a 30-pixel cell height this
     * returns 85.
     */
    public final int getTop() {
        return this.mover.getY() - (this.cellHeight >> 1);
    }

    public void updateMover() {
        this.mover.update();
    }

    public SpriteNode attached;
    public byte drawFlags;

    /**
     * A node resets its frame and supplies the cell size from its bounds; null detaches it and
     * keeps the old size, so drawSprite falls back to the image.
     */
    public void setAttached(SpriteNode node, int flags) {
        if (node != null) {
            node.frame = 0;
            this.cellWidth = node.getRight() - node.getLeft();
            this.cellHeight = node.getBottom() - node.getTop();
            this.radius = this.cellWidth >> 1;
        }
        this.drawFlags = (byte) flags;
        this.attached = node;
    }

    /**
     * Indexed by shape number, then part; each part holds type, low colour half, high colour half,
     * then coordinates.
     */
    public static short[][][] vectorShapes;
    /**
     * Default colours chosen by colorIndex in drawSprite and used for parts whose stored colour is
     * zero.
     */
    public static int[] colors
            = new int[]{0x00FF0000, 0x00FFFF00, 0x00FFFFFF, 0x00B51FEC, 0x00FF8227, 0x000000FF, 0x00808080};

    /**
     * 绘制图形.
     */
    public static final void drawVectorShape(Graphics g, int shapeIndex, int x, int y, int scale, int defColor) {
        // Coordinates are divided by scale, so a scale of 0 is forced to 1; setColor is called
        // only when the colour changes between parts.
        short[][] shapes = vectorShapes[shapeIndex];
        int length = shapes.length;
        if (scale == 0) {
            scale = 1;
        }
        int lastColor = -1;
        for (int i = 0; i < length; ++i) {
            short[] shape = shapes[i];
            // The colour is stored as two 16-bit halves; zero selects the default colour
            int color = (shape[2] << 16) + (shape[1] & 0xFFFF);
            if (color == 0) {
                color = defColor;
            }
            if (lastColor != color) {
                g.setColor(color);
                lastColor = color;
            }

            // Types 1 and 4 are filled and outlined rectangles, 2 is a line and 3 a triangle;
            // other types draw nothing.
            short type = shape[0];
            switch (type) {
                case 1:
                case 4: {
                    int x0 = shape[3] / scale;
                    int y0 = shape[4] / scale;
                    // The second point is the far corner, so the width comes out as its x minus
                    // x0, clamped to at least 1: x0 2 and far x 12 give width 10.
                    int x1 = x0 - shape[5] / scale;
                    int y1 = y0 - shape[6] / scale;
                    if (x1 > -1) {
                        x1 = -1;
                    }

                    if (y1 > -1) {
                        y1 = -1;
                    }

                    if (type == 1) {
                        g.fillRect(x + x0, y + y0, -x1, -y1);
                    } else {
                        g.drawRect(x + x0, y + y0, -x1, -y1);
                    }
                    break;
                }
                case 2:
                    g.drawLine(x + shape[3] / scale, y + shape[4] / scale, x + shape[5] / scale, y + shape[6] / scale);
                    break;
                case 3:
                    g.fillTriangle(x + shape[3] / scale, y + shape[4] / scale, x + shape[5] / scale, y + shape[6] / scale, x + shape[7] / scale, y + shape[8] / scale);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加载矢量图形信息.
     */
    public final void loadVectorShapes() {
        // Reads a short group count, then for each group a short part count and a short unit
        // scale, then per part a byte type, an int colour, byte start X and Y, a short byte count
        // and that many bytes; any exception is printed and leaves the table partly filled.
        try {
            byte[] buffer = new byte[16];
            DataInputStream s = new DataInputStream(this.getClass().getResourceAsStream("/vo"));
            short count = s.readShort();
            vectorShapes = new short[count][][];
            for (int i = 0; i < count; i++) {
                short numDef = s.readShort();
                vectorShapes[i] = new short[numDef][];
                short unitScale = s.readShort();
                for (int j = 0; j < numDef; j++) {
                    short shapeType = s.readByte();
                    int colorDef = s.readInt();
                    short startX = s.readByte();
                    short startY = s.readByte();
                    short defSize = s.readShort();
                    // The buffer only grows, and only the first defSize bytes are read, so smaller
                    // parts reuse it.
                    if (defSize > buffer.length) {
                        buffer = new byte[defSize];
                    }
                    s.readFully(buffer, 0, defSize);
                    int extraLen = 0;
                    if (shapeType == 6) {
                        extraLen = 2;
                    }

                    // Three header slots plus one per data byte, with two extra for type 6;
                    // products are cast to short and wrap above 32767.
                    short[] shapeCoords = new short[3 + defSize + extraLen];
                    shapeCoords[0] = shapeType;
                    shapeCoords[1] = (short) (colorDef & 0xFFFF);
                    shapeCoords[2] = (short) (colorDef >>> 16);
                    switch (shapeType) {
                        case 5:
                        case 6:
                            // For types 5 and 6, only the first byte pair is offset by the start
                            // point; the rest are only multiplied, so bytes 1,2 with start 3,0 and
                            // unit scale 100 give 400,200.
                            for (int k = 0; k < 1; ++k) {
                                shapeCoords[3 + k * 2] = (short) ((buffer[k * 2] + startX) * unitScale);
                                shapeCoords[3 + k * 2 + 1] = (short) ((buffer[k * 2 + 1] + startY) * unitScale);
                            }

                            for (int k = 2; k < defSize; ++k) {
                                shapeCoords[3 + k] = (short) (buffer[k] * unitScale);
                            }

                            if (shapeType == 6) {
                                // The first extra slot gets the fixed value 32001; the second
                                // stays 0.
                                shapeCoords[3 + defSize] = 32001;
                            }
                            break;
                        default: {
                            // Bytes are signed, so byte 5 with start X -2 and unit scale 10 gives
                            // 30; an odd byte count leaves the last slot 0.
                            int pairCount = defSize / 2;
                            for (int k = 0; k < pairCount; ++k) {
                                shapeCoords[3 + k * 2] = (short) ((buffer[k * 2] + startX) * unitScale);
                                shapeCoords[3 + k * 2 + 1] = (short) ((buffer[k * 2 + 1] + startY) * unitScale);
                            }
                            break;
                        }
                    }
                    // Type 7 replaces slot 7 with the raw fifth byte, undoing the offset and
                    // scaling applied above.
                    if (shapeType == 7 && defSize > 4) {
                        shapeCoords[7] = buffer[4];
                    }

                    vectorShapes[i][j] = shapeCoords;
                }
            }
            s.close();
        } catch (Exception e) {
            System.out.println("Error: read vector objects:" + e);
        }
    }

    /**
     * 绘制精灵
     */
    public final void drawSprite(Graphics g, int x, int y, int frame, int alignment) {
        // The caller's clip is saved so it can be restored on every path below.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // RIGHT shifts by a whole cell and wins over HCENTER, which shifts by half. With a
        // 20-pixel cell, RIGHT gives x - 20 and HCENTER gives x - 10. BOTTOM and VCENTER work the
        // same way vertically.
        if ((alignment & Graphics.RIGHT) != 0) {
            x -= this.cellWidth;
        } else if ((alignment & Graphics.HCENTER) != 0) {
            x -= this.cellWidth >> 1;
        }

        if ((alignment & Graphics.BOTTOM) != 0) {
            y -= this.cellHeight;
        } else if ((alignment & Graphics.VCENTER) != 0) {
            y -= this.cellHeight >> 1;
        }

        // Frame is added to shapeIndex, so successive frames use successive shapes in the table;
        // scale 100 divides the stored coordinates.
        if (shapeIndex > -1) {
            //绘制矢量图
            drawVectorShape(g, shapeIndex + frame, x, y, 100, colors[colorIndex]);
        } else if (attached != null) {
            // Bit 1 draws the node at x with transform 1, and bit 2 draws a copy one cell to the
            // right with transform 3; with neither bit set nothing is drawn.
            attached.frame = frame;
            if ((this.drawFlags & 1) != 0) {
                attached.transform = 1;
                attached.draw(g, x, y);
            }
            if ((this.drawFlags & 2) != 0) {
                attached.transform = 3;
                attached.draw(g, x + this.cellWidth, y);
            }
        } else {
            //绘制普通图片
            g.setClip(x, y, this.cellWidth, this.cellHeight);
            // Shifting the strip left by frame cells leaves only that cell inside the clip: frame
            // 2 with 30-pixel cells draws the image at x - 60.
            g.drawImage(this.image, x - frame * this.cellWidth, y, Graphics.LEFT | Graphics.TOP);
        }
        // Puts back the clip saved on entry. setClip above replaced the caller's clip rather than
        // intersecting it.
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void drawAtFrame(Graphics g, int x, int y, int alignment) {
        this.drawSprite(g, x, y, this.frame, alignment);
    }

    /**
     * With REFLEX, range 0..3 and step 1, frame 3 goes to 4, the step turns to -1 and the frame
     * becomes 2; NORMAL sets frameMax even when a negative step fell below frameMin.
     */
    public final void nextFrame() {
        this.frame += frameStep;
        if (this.frame >= this.frameMin && this.frame <= this.frameMax) {
        } else {
            switch (this.animMode) {
                case NORMAL:
                    //停在最后一帧
                    this.frame = this.frameMax;
                    break;
                case REPEAT:
                    //无限循环
                    this.frame = this.frameMin;
                    break;
                case REFLEX:
                    this.frameStep = -this.frameStep;
                    this.frame += this.frameStep << 1;
            }
        }
    }

    /**
     * Clamps the current frame into the new range so the next draw stays within it.
     */
    public final void setFrameRange(int min, int max) {
        this.frameMin = min;
        this.frameMax = max;
        if (this.frame < min) {
            this.frame = min;
        } else if (this.frame > max) {
            this.frame = max;
        }

    }

    /**
     * Comparing squared distances avoids a square root, and the test is strict: dx 3, dy 4, range
     * 5 gives 25 < 25, which is false.
     */
    public final boolean isWithinRange(int x, int y, int range) {
        int dx = this.mover.getX() - x;
        int dy = this.mover.getY() - y;
        return dx * dx + dy * dy < range * range;
    }

    public final boolean isNear(int x, int y) {
        return this.isNearRadius(x, y, false);
    }

    /**
     * Uses the same strict squared test as isWithinRange, with radius as the range.
     */
    public final boolean isNearRadius(int x, int y, boolean bool) {
        int dx = this.mover.getX() - x;
        int dy = this.mover.getY() - y;
        return dx * dx + dy * dy < this.radius * this.radius;
    }


    /**
     * Checks horizontal distance only; the Y coordinate is ignored.
     */
    public final boolean isInReachX(int x) {
        return Math.abs(x - this.mover.getX()) < this.radius;
    }

    /**
     * -1 means no vector shape; a byte limits indices to 127.
     */
    public byte shapeIndex = -1;
    public byte colorIndex;
}
