import javax.microedition.lcdui.Image;

/**
 * Loads the game's images by id from the resources /<id>.png.
 */
public class ImageBank {

    public static Image getImage(short id) {
        try {
            return Image.createImage("/" + id + ".png");
        } catch (Exception e) {
            System.out.println("Error: read image " + id + ":" + e);
            return null;
        }
    }
}
