/*
 * Shows the list of categories. onCreateView wires the list and the tap listener. With a network
 * it starts a CategoryLoadTask, which appends to categories and calls updateAdapter. Without one
 * it shows a toast and an alert. The tap handler reads categories and writes selectedCategory.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {

    public Category selectedCategory;
    ListView listView;
    CategoryAdapter adapter;
    DialogHelper dialogHelper = new DialogHelper();
    /**
     * Filled by CategoryLoadTask; its indexes match list positions, which CategoryClickListener
     * relies on.
     */
    List categories;

    /**
     * Builds a fresh adapter over the whole list each time, so it belongs after all categories
     * have been added.
     */
    public void updateAdapter() {
        adapter = new CategoryAdapter(getActivity(), R.layout.allphotos_lsv_item, categories);
        listView.setAdapter(adapter);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allphotos, container, false);

        listView = (ListView) view.findViewById(R.id.lsv_allphotos);
        // Created before the task starts so the task has a list to append to; each new view begins
        // with an empty list.
        categories = new ArrayList();

        listView.setOnItemClickListener(new CategoryClickListener(this));

        boolean netStatus = AppUtils.isNetworkAvailable(getActivity());

        if (netStatus) {
            new CategoryLoadTask(this).execute(new String[]{"http://wallpapers.example/categoriasv7.php"});
        } else {
            showToast("No hay conexion de internet!!!");
            dialogHelper.showAlert(getActivity(), "Ups! No tienes internet en este momento:", "Asegurate de no estar en modo avion, conectate a un WIFI con buena señal y vuelve a abrir esta App :)!!!", false);
        }
        return view;
    }
}
