/*
 * Handles a tap in LatestFragment's grid. After the interstitial step from ExtraAdsManager calls
 * back, it opens SlideImageActivity at the tapped position with the fragment's four parallel
 * arrays. The arrays are read inside the callback, so they reflect what the fragment holds then,
 * not at the moment of the tap.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class LatestClickListener implements AdapterView.OnItemClickListener {
    final LatestFragment fragment;
    LatestClickListener(LatestFragment fragment) { this.fragment = fragment;
    }
    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        ExtraAdsManager.Companion.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(fragment.getActivity(), SlideImageActivity.class);
                intent.putExtra("POSITION_ID", position);
                intent.putExtra("IMAGE_ARRAY", fragment.imageUrls);
                intent.putExtra("IMAGE_CATNAME", fragment.categoryNames);
                intent.putExtra("IMAGE_CATID", fragment.categoryIds);
                intent.putExtra("IMAGE_ID", fragment.imageIds);
                fragment.startActivity(intent);
                return null;
            }
        });
    }
}
