/*
 * Shows saved favorites in a three-column grid. onCreateView sizes the grid, reads favorites from
 * FavoritesDatabase and sets the empty label. onResume reloads them, so changes made on other
 * screens show on return. onResume also rebuilds four parallel String arrays (URL, category name,
 * category id, image id) that FavoriteClickListener passes to the slide screen. AdManager.INSTANCE
 * is initialized on create and resume, and released on pause and view teardown when isReady
 * reports false.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class FavoriteFragment extends Fragment {

    List favorites;
    TextView emptyView;
    FavoriteAdapter adapter;
    GridView gridView;
    /**
     * Parallel to favorites: entry i of each array belongs to favorites.get(i); filled only in
     * onResume.
     */
    String[] imageUrlArray;
    String[] categoryNameArray;
    String[] categoryIdArray;
    String[] imageIdArray;
    ArrayList imageUrls;
    ArrayList categoryNames;
    ArrayList categoryIds;
    ArrayList imageIds;
    FavoritesDatabase database;
    AppUtils utils;
    private int columnWidth;
    private AdManager adManager;

    /**
     * Example: on a 1080 px wide screen with density 3, the padding is 24 px, and (1080 - 4 * 24)
     * / 3 = 328 px per column. The four gaps are two outer paddings and two inner spacings.
     * NO_STRETCH keeps the columns at that width.
     */
    private void setupGrid() {
        final Resources r = getResources();
        float gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        columnWidth = (int) ((utils.getScreenWidth() - ((3 + 1) * gridPadding)) / 3);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) gridPadding, (int) gridPadding, (int) gridPadding, (int) gridPadding);
        gridView.setHorizontalSpacing((int) gridPadding);
        gridView.setVerticalSpacing((int) gridPadding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        gridView = (GridView) view.findViewById(R.id.favorite_grid);
        emptyView = (TextView) view.findViewById(R.id.textView1);

        database = new FavoritesDatabase(getActivity());

        adManager = AdManager.INSTANCE;
        adManager.init(getActivity());

        utils = new AppUtils(getActivity());

        // Must run before the adapter is built, because the adapter takes columnWidth.
        setupGrid();

        favorites = database.getFavorites();
        adapter = new FavoriteAdapter(favorites, getActivity(), columnWidth);

        gridView.setAdapter(adapter);
        // The empty label is visible only when the database returned no favorites.
        if (favorites.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        gridView.setOnItemClickListener(new FavoriteClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        if (!adManager.isReady()) {
            adManager.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!adManager.isReady()) {
            adManager.release();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the database on every resume, replacing the adapter built in onCreateView.
        favorites = database.getFavorites();
        adapter = new FavoriteAdapter(favorites, getActivity(), columnWidth);
        gridView.setAdapter(adapter);
        if (favorites.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        imageUrls = new ArrayList();
        categoryNames = new ArrayList();
        categoryIds = new ArrayList();
        imageIds = new ArrayList();

        // The arrays start at length zero. toArray allocates a right-sized array whenever the list
        // outgrows the one passed in, so each array ends with exactly favorites.size() entries.
        // Example: with two favorites, each array has length 2 after the loop.
        imageUrlArray = new String[imageUrls.size()];
        categoryNameArray = new String[categoryNames.size()];
        imageIdArray = new String[imageIds.size()];
        categoryIdArray = new String[categoryIds.size()];

        for (int i = 0; i < favorites.size(); i++) {
            FavoriteItem slideItem = (FavoriteItem) favorites.get(i);

            imageUrls.add(slideItem.getImageUrl());
            imageUrlArray = (String[]) imageUrls.toArray(imageUrlArray);

            categoryNames.add(slideItem.getCategoryName());
            categoryNameArray = (String[]) categoryNames.toArray(categoryNameArray);

            imageIds.add(String.valueOf(slideItem.getImageId()));
            imageIdArray = (String[]) imageIds.toArray(imageIdArray);

            categoryIds.add(String.valueOf(slideItem.getCategoryId()));
            categoryIdArray = (String[]) categoryIds.toArray(categoryIdArray);
        }


        // adManager is set in onCreateView, so the null branch covers a resume without it;
        // otherwise init runs again only when isReady is false.
        if (adManager == null) {
            adManager = AdManager.INSTANCE;
            adManager.init(getActivity());
        } else {
            if (!adManager.isReady()) {
                adManager.init(getActivity());
            }
        }
    }
}
