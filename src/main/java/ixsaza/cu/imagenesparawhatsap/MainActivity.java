/*
 * Home screen: a ViewPager backed by TabsPagerAdapter and a TabLayout holding the three tabTitles,
 * kept in step with each other by two listeners wired in onCreate. onCreate also loads the banner
 * ad and calls ExtrasUtil's rathisApp. A back press asks for confirmation: MainExitClickListener
 * finishes the activity and MainCancelClickListener leaves it open. deleteIwcFolder and
 * deleteLazyListFolder empty named folders under external storage by calling deleteRecursive on
 * each child.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.android.gms.ads.AdView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import renberel.com.extras.ExtrasUtil;

public class MainActivity
        extends AppCompatActivity
        implements ActionBar.TabListener {

    ActionBar.Tab tab;
    private ViewPager container;
    private TabsPagerAdapter pagerAdapter;
    private String[] tabTitles = {"Tendencia", "Categorias", "Mis Favoritas"};
    private int currentTab = 0;

    /**
     * Deletes depth-first, so each directory is already empty when its own delete runs. It stops
     * and returns false at the first child that cannot be removed, leaving that child's later
     * siblings in place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public void deleteIwcFolder() {
        File file = new File(Environment.getExternalStorageDirectory(), "IWC");
        // Returns early when the folder is missing or is a plain file.
        if (!file.isDirectory()) {
            return;
        }

        // Only the folder's contents are removed; the IWC folder itself stays. A failed child
        // deletion is not reported.
        for (String child : file.list()) {
            Log.i("TAG", "**************** Carpeta IWC" + child + " DELETED *******************");
            deleteRecursive(new File(file, child));
        }
    }

    public void deleteLazyListFolder() {
        File file = new File(Environment.getExternalStorageDirectory(), "LazyList");
        if (!file.isDirectory()) {
            return;
        }

        // Same as the IWC case: the LazyList folder remains and only its children are deleted.
        for (String child : file.list()) {
            Log.i("TAG", "**************** Carpeta LazyList en old version" + child + " DELETED *******************");
            deleteRecursive(new File(file, child));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintop);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        container = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        container.setAdapter(pagerAdapter);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The two listeners link both ways: swiping the pager selects the matching tab, and
        // tapping a tab moves the pager.
        container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(container));

        ExtraAdsManager.Companion.loadBanner((AdView) this.findViewById(R.id.adView));
        ExtrasUtil.Companion.rathisApp(MainActivity.this);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Salir")
                .setMessage("¿Quieres salir de la App?")
                .setPositiveButton("Si", new MainExitClickListener(this))
                .setNegativeButton("No", new MainCancelClickListener(this))
                .show();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Runs through ActionBar.TabListener, not through the TabLayout listeners wired in
        // onCreate. The callback passed here returns at once, so nothing follows the interstitial.
        ExtraAdsManager.Companion.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }
}
