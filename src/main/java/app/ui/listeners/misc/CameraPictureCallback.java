package app.ui.listeners.misc;

import android.hardware.Camera;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the intruder photo taken on the third wrong try as a JPEG in
 * external storage/CalculatorCapture (the folder the taken-photo gallery lists), then frees the
 * camera.
 */
public final class CameraPictureCallback implements Camera.PictureCallback {
    public static final CameraPictureCallback INSTANCE = new CameraPictureCallback();

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        File folder = new File(Environment.getExternalStorageDirectory(), "CalculatorCapture");
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.release();
    }
}
