package ixmevio.physics.xnotes;

import android.graphics.drawable.Drawable;

/**
 * One entry of the index. The empty entry stands at an ad row's position.
 */
public class Session {
    private int id;
    private String name;
    private int initialPage;
    private Drawable image;

    public Session() {
    }

    public Session(int id, String name, int initialPage, Drawable image) {
        this.id = id;
        this.name = name;
        this.initialPage = initialPage;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }

    public int getInitialPage() {
        return initialPage;
    }
}
