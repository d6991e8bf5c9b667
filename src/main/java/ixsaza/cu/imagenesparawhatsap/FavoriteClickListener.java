/*
 * Opens SlideImageActivity at the tapped grid position. It passes the four parallel String arrays
 * that FavoriteFragment.onResume builds from the favorites list, so index i in every array
 * describes the same favorite.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FavoriteClickListener implements AdapterView.OnItemClickListener {
    final FavoriteFragment fragment;
    FavoriteClickListener(FavoriteFragment fragment) { this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), SlideImageActivity.class);
        intent.putExtra("POSITION_ID", position);
        intent.putExtra("IMAGE_ARRAY", fragment.imageUrlArray);
        intent.putExtra("IMAGE_CATNAME", fragment.categoryNameArray);
        intent.putExtra("IMAGE_CATID", fragment.categoryIdArray);
        intent.putExtra("IMAGE_ID", fragment.imageIdArray);
        fragment.startActivity(intent);
    }
}
