/*
 * Loads the latest images for LatestFragment in three stages. onPreExecute shows a progress dialog
 * that cannot be dismissed, the background step downloads urls[0] through AppUtils.downloadText,
 * and showResult parses the reply on the UI thread. The reply is a JSON object whose "wallpaper"
 * array holds id, category_name, image and cat_id for each entry; each entry becomes an ImageData
 * in fragment.latestImages. The fragment's four parallel lists and arrays are then rebuilt before
 * updateAdapter runs. An empty or unparseable reply shows an alert and a toast instead.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WallpaperLoadTask extends AsyncTask {

    ProgressDialog progressDialog;
    final LatestFragment fragment;

    public WallpaperLoadTask(LatestFragment fragment) {
        this.fragment = fragment;
    }

    protected Object doInBackground(Object[] params) {
        return this.fetchJson((String[]) params);
    }

    protected String fetchJson(String[] urls) {
        return AppUtils.downloadText(urls[0]);
    }

    protected void onPostExecute(Object result) {
        this.showResult((String) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Cargando...");
        // Not cancelable, so the user waits until showResult dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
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

        // Covers both an empty download and the JSON error path below, which calls
        // showResult(null).
        if(result == null || result.length() == 0){
            fragment.dialogHelper.showAlert(fragment.getActivity(), "Oh My GOD :(", "Revisa si estas conectado a un red 3G, 4G o Wifi con buena señal. Es probable que tengamos muchos usuarios en linea.\n Danos 1 minutico cierra y vuelve a intentar, te estamos haciendo campito !!!", false);
            fragment.showToast("Error conectacto a la base de datos usa WIFI o intenta luego :)");
            return;
        }

        try {
            JSONObject json = new JSONObject(result);

            JSONArray encArray = json.getJSONArray("wallpaper");

            // A missing key or wrong type in any entry throws JSONException; entries parsed before
            // it stay in latestImages, and the rest are dropped.
            for (int i = 0; i < encArray.length(); i++) {
                JSONObject jo = encArray.getJSONObject(i);

                ImageData image = new ImageData();

                image.setImageId(jo.getInt("id"));
                image.setImageName(jo.getString("category_name"));
                image.setImageUrl(jo.getString("image"));
                image.setCategoryId(jo.getInt("cat_id"));

                fragment.latestImages.add(image);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Re-enters with null to reach the alert branch; the progress dialog was already
            // dismissed on the first pass.
            showResult(null);
            return;
        }

        // Starts from index 0 of latestImages, so any items it held before this load are appended
        // to the lists as well.
        for (int i = 0; i < fragment.latestImages.size(); i++) {
            fragment.selectedImage = (ImageData) fragment.latestImages.get(i);
            fragment.imageUrlList.add(fragment.selectedImage.getImageUrl());
            // toArray reuses the old array when it is large enough and otherwise makes a new one.
            // The four arrays stay parallel by index: imageUrls[2], categoryNames[2], imageIds[2]
            // and categoryIds[2] all describe the third image.
            fragment.imageUrls = (String[]) fragment.imageUrlList.toArray(fragment.imageUrls);

            fragment.categoryNameList.add(fragment.selectedImage.getImageName());
            fragment.categoryNames = (String[]) fragment.categoryNameList.toArray(fragment.categoryNames);

            // Ids are kept as strings, so the numeric id 42 becomes "42".
            fragment.imageIdList.add(String.valueOf(fragment.selectedImage.getImageId()));
            fragment.imageIds = (String[]) fragment.imageIdList.toArray(fragment.imageIds);

            fragment.categoryIdList.add(String.valueOf(fragment.selectedImage.getCategoryId()));
            fragment.categoryIds = (String[]) fragment.categoryIdList.toArray(fragment.categoryIds);
        }

        fragment.updateAdapter();
    }

}
