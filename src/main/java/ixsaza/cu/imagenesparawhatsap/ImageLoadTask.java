/*
 * Loads the images of one category into CategoryItem. onPreExecute shows a progress dialog that
 * can't be cancelled, doInBackground downloads through AppUtils.downloadText, and onPostExecute
 * passes the text to showResult on the UI thread. showResult parses the "wallpaper" array into
 * ImageData items, copies each field into the activity's parallel lists and arrays, and calls
 * setupAdapter. A null, empty or unparsable reply shows a toast and finishes the activity.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageLoadTask extends AsyncTask {

    ProgressDialog progressDialog;
    final CategoryItem activity;

    public ImageLoadTask(CategoryItem activity) {
        this.activity = activity;
    }

    protected String fetchJson(String... params) {
        return AppUtils.downloadText(params[0]);
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
        // Both null (download failed) and "" (empty body) go to the branch that closes the
        // activity.
        if (result != null && result.length() != 0) {
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray jr = obj.getJSONArray("wallpaper");
                // Example: {"id":7,"cat_id":2,"category_name":"X","image":"a.jpg"} becomes an
                // ImageData with id 7, category 2, name "X" and URL "a.jpg".
                for (int i = 0; i < jr.length(); ++i) {
                    JSONObject obj1 = jr.getJSONObject(i);
                    ImageData imagen = new ImageData();
                    imagen.setImageId(obj1.getInt("id"));
                    imagen.setImageName(obj1.getString("category_name"));
                    imagen.setImageUrl(obj1.getString("image"));
                    imagen.setCategoryId(obj1.getInt("cat_id"));
                    activity.items.add(imagen);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Calling again with null takes the error branch, so one bad entry ends the
                // activity even when earlier entries parsed.
                showResult(null);
                return;
            }
            // Walks all of activity.items, not only the entries added above, so anything already
            // in that list is copied too.
            for (int i = 0; i < activity.items.size(); i++) {
                ImageData imagen = (ImageData) activity.items.get(i);

                activity.names.add(imagen.getImageName());
                // toArray returns a new array sized to the list whenever the passed one is too
                // small; adding to all four lists in step keeps index i pointing at the same item,
                // which ImageItemClickListener relies on.
                activity.nameArray = (String[]) activity.names.toArray(activity.nameArray);

                activity.images.add(imagen.getImageUrl());
                activity.imageArray = (String[]) activity.images.toArray(activity.imageArray);

                activity.ids.add(String.valueOf(imagen.getImageId()));
                activity.idArray = (String[]) activity.ids.toArray(activity.idArray);

                activity.categoryIds.add(String.valueOf(imagen.getCategoryId()));
                activity.categoryIdArray = (String[]) activity.categoryIds.toArray(activity.categoryIdArray);
            }
            activity.setupAdapter();
        } else {
            activity.showToast("No hay datos en el servidor intenta luego!!!");
            // Closes CategoryItem when there is nothing to show.
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchJson((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Cargando...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
