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
        Intent activity = new Intent(fragment.getActivity(), SlideImageActivity.class);
        activity.putExtra("POSITION_ID", position);
        activity.putExtra("IMAGE_ARRAY", fragment.imageUrlArray);
        activity.putExtra("IMAGE_CATNAME", fragment.categoryNameArray);
        activity.putExtra("IMAGE_CATID", fragment.categoryIdArray);
        activity.putExtra("IMAGE_ID", fragment.imageIdArray);
        fragment.startActivity(activity);
    }
}
