/*
 * Shows a list of Category objects as text rows, one row per item, by putting each category's name
 * into the layout's root TextView.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter {

    private final int layout;

    public CategoryAdapter(Context context, int layout, List categories) {
        super(context, layout, categories);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one, or else inflates the layout without
        // attaching it; the layout's root must be a TextView or the cast fails.
        TextView name = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        name.setText(((Category) getItem(position)).getCategoryName());
        return name;
    }
}
