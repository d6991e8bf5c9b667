package ixsaza.cu.imagenesparawhatsap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryItem categoryItem;
    ImageItemClickListener(CategoryItem categoryItem) { this.categoryItem = categoryItem;
    }
    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        ExtraAdsManager.Companion.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent activity = new Intent(categoryItem.getApplicationContext(), SlideImageActivity.class);
                activity.putExtra("POSITION_ID", position);
                activity.putExtra("IMAGE_ARRAY", categoryItem.imageArray);
                activity.putExtra("IMAGE_CATNAME", categoryItem.nameArray);
                activity.putExtra("IMAGE_CATID", categoryItem.categoryIdArray);
                activity.putExtra("IMAGE_ID", categoryItem.idArray);
                categoryItem.startActivity(activity);
                return null;
            }
        });
    }
}
