/*
 * Shows the images of one chosen category in a three-column grid and starts loading them when the
 * network is available. onCreate reads the category name and id from SelectedCategory's static
 * fields and registers this activity in ImagesFromOneCat.imagesFromOneCat. It then sizes the grid
 * through configureGrid, and either starts an ImageLoadTask for that category id or shows an
 * offline toast, an alert and a banner ad. setupAdapter binds items to the grid with the
 * columnWidth computed earlier, so configureGrid must run before it. onDestroy clears the static
 * reference only if it still points to this instance.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryItem extends AppCompatActivity {

    LatestAdapter adapter;
    GridView gridView;

    List items;
    ArrayList names, images, ids, categoryIds;
    String[] nameArray, imageArray, idArray, categoryIdArray;

    AppUtils appUtils;
    DialogHelper dialogHelper = new DialogHelper();
    private int columnWidth;

    /**
     * Set once per onCreate to a value from 0 through 5.
     */
    private int randomIndex = 0;

    private void configureGrid() {
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                getResources().getDisplayMetrics());

        // Four paddings are taken off the screen width: two at the outer edges and two between the
        // three columns; the rest is split three ways. For example, with 8 dp equal to 24 px on a
        // 1080 px wide screen, (1080 - 96) / 3 = 328 px per column.
        columnWidth = (int) ((appUtils.getScreenWidth() - ((3 + 1) * padding)) / 3);

        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps columns at exactly columnWidth, so the padding arithmetic above still
        // holds on screen.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding,
                (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    public void setupAdapter() {
        // Reads columnWidth, which stays 0 until configureGrid has run.
        adapter = new LatestAdapter(this, R.layout.latest_grid_item, items, columnWidth);
        gridView.setAdapter(adapter);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Random rand = new Random();
        randomIndex = rand.nextInt(6);

        setContentView(R.layout.category_item_grid);
        // Publishes this activity through a static field so other code can reach it; onDestroy
        // clears it.
        ImagesFromOneCat.imagesFromOneCat = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(SelectedCategory.selectedCategoryName);

        gridView = (GridView) findViewById(R.id.category_grid);
        items = new ArrayList();
        names = new ArrayList();
        images = new ArrayList();
        categoryIds = new ArrayList();
        ids = new ArrayList();
        // Each array is sized from a list created just above, so all four start with length 0.
        nameArray = new String[names.size()];
        imageArray = new String[images.size()];
        idArray = new String[ids.size()];
        categoryIdArray = new String[categoryIds.size()];

        appUtils = new AppUtils(getApplicationContext());
        configureGrid();

        gridView.setOnItemClickListener(new ImageItemClickListener(this));

        if (AppUtils.isNetworkAvailable(this)) {
            new ImageLoadTask(this).execute(new String[]{"http://images-catalog.example/itemurlv7.php?cat_id=" + SelectedCategory.selectedCategoryId});
        } else {
            showToast("No hay conexion a internet!!!");
            dialogHelper.showAlert(this, "No detecto Internet", "Por favor verifica tu conexion o apaga y prende", false);
            ExtraAdsManager.Companion.loadBanner((AdView) this.findViewById(R.id.adView3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the reference; only this activity's own entry
        // is cleared.
        if (ImagesFromOneCat.imagesFromOneCat == this) {
            ImagesFromOneCat.imagesFromOneCat = null;
        }
    }
}
