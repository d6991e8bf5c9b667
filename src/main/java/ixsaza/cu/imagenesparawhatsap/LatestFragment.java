/*
 * Shows the latest images in a three-column grid. onCreateView creates empty lists and zero-length
 * arrays, sizes the grid and attaches LatestClickListener. It then starts a WallpaperLoadTask for
 * the latest-images URL, or without a network shows an alert and a toast. updateAdapter rebuilds
 * the grid adapter over latestImages, using the columnWidth that setupGrid computes.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class LatestFragment extends Fragment {

    public ImageData selectedImage;
    GridView gridView;
    List latestImages;
    LatestAdapter adapter;
    /**
     * Parallel arrays sent to the slide screen; index i of each must describe the same image.
     * Nothing in this class fills them beyond length zero.
     */
    String[] imageUrls;
    String[] categoryNames;
    String[] categoryIds;
    String[] imageIds;
    ArrayList imageUrlList;
    ArrayList categoryNameList;
    ArrayList categoryIdList;
    ArrayList imageIdList;
    DialogHelper dialogHelper = new DialogHelper();

    AppUtils utils;

    private int columnWidth;

    private void setupGrid() {
        final Resources r = getResources();
        float gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        // Same sizing as FavoriteFragment: the screen width minus four 8 dp gaps, split into three
        // columns.
        columnWidth = (int) ((utils.getScreenWidth() - ((3 + 1) * gridPadding)) / 3);

        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) gridPadding, (int) gridPadding, (int) gridPadding, (int) gridPadding);
        gridView.setHorizontalSpacing((int) gridPadding);
        gridView.setVerticalSpacing((int) gridPadding);

    }

    public void updateAdapter() {
        // columnWidth comes from setupGrid, so this is meaningful only after onCreateView has run.
        adapter = new LatestAdapter(getActivity(), R.layout.latest_grid_item, latestImages, columnWidth);
        gridView.setAdapter(adapter);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        gridView = (GridView) view.findViewById(R.id.latest_grid);

        latestImages = new ArrayList();
        imageUrlList = new ArrayList();
        categoryNameList = new ArrayList();
        categoryIdList = new ArrayList();
        imageIdList = new ArrayList();

        // Zero-length arrays mean a tap before any load passes empty arrays rather than null.
        imageUrls = new String[imageUrlList.size()];
        categoryNames = new String[categoryNameList.size()];
        imageIds = new String[imageIdList.size()];
        categoryIds = new String[categoryIdList.size()];

        utils = new AppUtils(getActivity());
        // utils has to be set first, since setupGrid reads the screen width through it.
        setupGrid();

        gridView.setOnItemClickListener(new LatestClickListener(this));
        boolean netStatus = AppUtils.isNetworkAvailable(getActivity());
        if (netStatus) {

            new WallpaperLoadTask(this).execute(new String[]{"http://wallpapers.example/ultimosv7.php"});

        } else {
            dialogHelper.showAlert(getActivity(), "Ups! SIN INTERNET:", "Asegurate de NO estar en modo avion, tener buena cobertura movil ó conectate a un WIFI con buena señal y vuelve a abrir esta App :)!!!", false);
            showToast("No hay conexion de internet!!!");
        }
        return view;
    }
}
