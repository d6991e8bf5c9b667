/*
 * Loads the category list for CategoryFragment. onPreExecute shows a progress dialog that can't be
 * cancelled, doInBackground downloads the JSON through AppUtils.downloadText, and onPostExecute
 * hands the text to showResult on the UI thread. showResult parses the "wallpaper" array into
 * Category objects, appends them to the fragment's list and rebuilds the adapter. A null, empty or
 * unparsable reply ends in a toast and an alert instead.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryLoadTask extends AsyncTask {

    ProgressDialog progressDialog;
    final CategoryFragment fragment;

    public CategoryLoadTask(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * params[0] is the single URL passed to execute.
     */
    protected String fetchJson(String... params) {
        return AppUtils.downloadText(params[0]);
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        // the screen was made anew (the phone turned) while this loaded: the new one loads its own
        if (fragment.getActivity() == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
        // Both null (download failed) and "" (empty body) take the error branch.
        if (result != null && result.length() != 0) {
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray jr = obj.getJSONArray("wallpaper");
                // Example: {"wallpaper":[{"cid":3,"category_name":"X"}]} adds one Category with id
                // 3 and name "X"; a missing key throws JSONException.
                for (int i = 0; i < jr.length(); ++i) {
                    JSONObject obj1 = jr.getJSONObject(i);
                    Category category = new Category();
                    category.setCategoryName(obj1.getString("category_name"));
                    category.setCategoryId(obj1.getInt("cid"));

                    fragment.categories.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Calling again with null reuses the error branch; categories added before the bad
                // entry remain in the list, but the adapter is not rebuilt.
                showResult(null);
                return;
            }
            fragment.updateAdapter();
        } else {
            fragment.showToast("No encuentro datos en el servidor!!!");
            fragment.dialogHelper.showAlert(fragment.getActivity(), "Ups! No tienes internet en este momento:", "Asegurate de no estar en modo avion, conectate a un WIFI con buena señal y vuelve a abrir esta App :)!!!", false);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The varargs arrive as the String[] given to execute, so the cast holds for that call.
        return fetchJson((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Cargando...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
