/*
 * Binds a list of id-and-name rows to a RecyclerView, inflating one item_list row per entry,
 * showing the name, and sending taps to open. By default, open starts StoryActivity with the row's
 * id and name; a screen that lists something else subclasses the adapter and overrides open, as
 * the main screen does for categories. The list is held by reference, so getItemCount reads its
 * current size.
 */
package app.welrivel.storyapp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.welrivel.storyapp.Model.SubCategoryModelItem;

import java.util.ArrayList;

/**
 * Shows each story's name; a tap opens it in StoryActivity.
 */
public class SubCatAdapter extends RecyclerView.Adapter<SubCatAdapter.ViewHolder> {
    Context context;
    ArrayList<SubCategoryModelItem> subCategoryModelItems;

    public SubCatAdapter(Context context, ArrayList<SubCategoryModelItem> subCategoryModelItems) {
        this.context = context;
        this.subCategoryModelItems = subCategoryModelItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the listener captures this row's item; a recycled holder gets a new
        // listener on its next bind.
        final SubCategoryModelItem item = subCategoryModelItems.get(position);
        holder.tv_name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    /**
     * Opens the tapped story; the main screen's list overrides this to open a category.
     */
    protected void open(SubCategoryModelItem item) {
        Intent intent = new Intent(context, StoryActivity.class);
        // The story screen is opened with these two keys, the same ones ScreensTest uses to open
        // it directly.
        intent.putExtra("SubCat", item.getId());
        intent.putExtra("SubName", item.getName());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return subCategoryModelItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
