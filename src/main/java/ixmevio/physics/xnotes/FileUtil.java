package ixmevio.physics.xnotes;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * Returns null, not an empty string, if the asset cannot be opened or read. Every line,
     * including the last, ends with the platform separator. The asset is closed in both cases.
     */
    public static String readFileFromAssetsToString(Context context, String fileName) {
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)))) {
            StringBuilder sb = new StringBuilder();
            String line;
            String separator = System.getProperty("line.separator");
            while ((line = reader.readLine()) != null) {
                sb.append(line).append(separator);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
