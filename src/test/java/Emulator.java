import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMIDlet once in MicroEmulator's headless host, so that the tests can create and read
 * images, and reads pixels back.
 */
public class Emulator {

    static GameMIDlet midlet;

    static synchronized GameMIDlet start() throws Exception {
        if (midlet == null) {
            Headless.main(new String[]{"--appclassloader", "system", "GameMIDlet"});
            for (int i = 0; i < 100 && midlet == null; i++) {
                Thread.sleep(100);
                MIDlet current = MIDletBridge.getCurrentMIDlet();
                if (current instanceof GameMIDlet && ((GameMIDlet) current).canvas != null) {
                    midlet = (GameMIDlet) current;
                }
            }
        }
        return midlet;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }
}
