/*
 * Handles a tap in CategoryItem's grid. Once the interstitial step passed to ExtraAdsManager
 * invokes its callback, it opens SlideImageActivity at the tapped position. It passes along
 * CategoryItem's four parallel arrays built by ImageLoadTask.
 */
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
                // position is captured through the final parameter, while the arrays are read when
                // the callback runs, not at the moment of the tap.
                Intent intent = new Intent(categoryItem.getApplicationContext(), SlideImageActivity.class);
                intent.putExtra("POSITION_ID", position);
                intent.putExtra("IMAGE_ARRAY", categoryItem.imageArray);
                intent.putExtra("IMAGE_CATNAME", categoryItem.nameArray);
                intent.putExtra("IMAGE_CATID", categoryItem.categoryIdArray);
                intent.putExtra("IMAGE_ID", categoryItem.idArray);
                categoryItem.startActivity(intent);
                return null;
            }
        });
    }
}
