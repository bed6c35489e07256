/*
 * Supplies page thumbnails for an adapter view: the constructor decodes every thumbnail from
 * assets into a cache keyed by page number from 1, and getView wraps the cached bitmap in a new
 * ImageView sized by platform version.
 */
package ixmevio.physics.xnotes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PagesAdapter extends BaseAdapter {
    private Context mContext;
    private Map<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

    public PagesAdapter(Context context) {
        mContext = context;
        try {
            // The count comes from a resource integer and %03d pads the number, so page 7 reads
            // tmb/007.jpg; an asset that cannot be opened ends the loop, and later pages stay
            // uncached.
            for (int i = 1; i <= getCount(); i++) {
                Bitmap bmp = ImageUtil.decodeFile(mContext.getAssets().open("tmb" + File.separator + String.format("%03d", i) + ".jpg"));
                cache.put(i, bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mContext.getResources().getInteger(R.integer.number_of_pages);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        // Positions start at 0 and cache keys at 1; a missing key sets a null bitmap, which leaves
        // the view empty.
        int number = position + 1;
        try {
            imageView.setImageBitmap(cache.get(number));
            // Sizes and padding are in pixels: 180 by 262 before Honeycomb, otherwise 320 by 440.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                imageView.setLayoutParams(new AbsListView.LayoutParams(180, 262));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(3, 3, 3, 3);
            } else {
                imageView.setLayoutParams(new AbsListView.LayoutParams(320, 440));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(8, 8, 8, 8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }
}
