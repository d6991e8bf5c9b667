/*
 * Feeds the slide ViewPager one page for each entry in the activity's imageUrls array. Each page
 * is inflated from the webview layout, and Picasso loads the image into it. The page count is read
 * from imageUrls on every call, so that array must be set before the pager first asks. The view
 * added in instantiateItem is itself the page key; destroyItem removes it and isViewFromObject
 * matches it by equality.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

class SlideImagePagerAdapter extends PagerAdapter {
    public SlideImageActivity activity;
    private LayoutInflater inflater;

    public SlideImagePagerAdapter(SlideImageActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View imageLayout = inflater.inflate(R.layout.webview, container, false);
        // Checked only when assertions are enabled.
        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);

        // Each array entry is appended to a fixed base address, so the entries are relative paths,
        // not full addresses.
        Picasso.with(activity)
                .load(Uri.parse("http://se2.images-catalog.example/images/" + activity.imageUrls[position]))
                .into(imageView);

        // The tag records the page position on the view, and index 0 puts it first among the
        // container's children.
        imageLayout.setTag(position);
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
