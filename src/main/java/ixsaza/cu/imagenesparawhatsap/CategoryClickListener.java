/*
 * Handles a tap in the category list. After the interstitial step passed to ExtraAdsManager calls
 * back, it stores the tapped category on the fragment and in the static SelectedCategory fields,
 * then opens CategoryItem.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;
    CategoryClickListener(CategoryFragment fragment) { this.fragment = fragment;
    }
    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        ExtraAdsManager.Companion.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // position indexes fragment.categories, which is in the same order as the adapter
                // that updateAdapter builds from it.
                fragment.selectedCategory = (Category) fragment.categories.get(position);
                SelectedCategory.selectedCategoryId = fragment.selectedCategory.getCategoryId();
                SelectedCategory.selectedCategoryName = fragment.selectedCategory.getCategoryName();
                fragment.startActivity(new Intent(fragment.getActivity(), CategoryItem.class));
                return null;
            }
        });
    }
}
