package ixmevio.physics.xnotes;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one page at a time. A fling past the web view's edge turns the page, and the Pages button
 * opens a grid of thumbnails to jump to a page.
 */
public class ViewerActivity extends AppCompatActivity {

    ExtendedWebView webView;
    GridView grid;
    private String html;
    private int page;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        // page.html shows the image pages/PAGE.jpg, with PAGE replaced by the three-digit number.
        html = FileUtil.readFileFromAssetsToString(this, "page.html");

        webView = findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A sideways fling turns the page only once the page cannot scroll that way.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                if (velocityX < 0 && !webView.canScrollHor(1)) showPage(page + 1);
                else if (velocityX > 0 && !webView.canScrollHor(-1)) showPage(page - 1);
                return true;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // false leaves scrolling and zooming to the web view.
                return false;
            }
        });

        grid = findViewById(R.id.grid);
        grid.setAdapter(new PagesAdapter(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPage(position + 1);
                grid.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.pages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid.setVisibility(grid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        showPage(getIntent().getIntExtra("getInitialPage", 1));
    }

    private void showPage(int number) {
        if (number < 1 || number > getResources().getInteger(R.integer.number_of_pages)) return;
        page = number;
        webView.loadDataWithBaseURL("file:///android_asset/",
                html.replace("PAGE", String.format("%03d", page)), "text/html", "UTF-8", null);
    }
}
