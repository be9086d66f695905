package com.samsung.android.jamutilities.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the files of one assets folder into a folder of the same name under the app's files
 * directory, where code that needs file paths can read them.
 */
public class AssetExtractor {
    private static final String TAG = AssetExtractor.class.getSimpleName();

    private final AssetManager assets;
    private final String folder;
    private final File targetDirectory;

    public AssetExtractor(Context context, String folder) {
        this.assets = context.getAssets();
        this.folder = folder;
        this.targetDirectory = new File(context.getFilesDir(), folder);
    }

    private String[] listAssets() {
        try {
            return assets.list(folder);
        } catch (IOException e) {
            Log.e(TAG, "Cannot list assets/" + folder, e);
            return new String[0];
        }
    }

    /**
     * @return true while any file of the assets folder is missing from the target directory
     */
    public boolean needsExtraction() {
        for (String name : listAssets()) {
            if (!new File(targetDirectory, name).isFile()) {
                return true;
            }
        }
        return false;
    }

    /** Copies every file of the assets folder into the target directory. */
    public void extract() {
        targetDirectory.mkdirs();
        byte[] buffer = new byte[8192];
        for (String name : listAssets()) {
            try (InputStream in = assets.open(folder + "/" + name);
                 OutputStream out = new FileOutputStream(new File(targetDirectory, name))) {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                Log.i(TAG, "Extracted " + name + " to " + targetDirectory);
            } catch (IOException e) {
                Log.e(TAG, "Cannot extract " + name, e);
            }
        }
    }

    public File getTargetDirectory() {
        return targetDirectory;
    }
}
