/*
 * Binds a list of sound maps to list rows for a SoundsFragment. Each row is inflated once, its two
 * views are cached in a ViewHolder stored as the view's tag, and the row is filled with the map's
 * "Name" value. Clicking a row passes its position to the page's playSound through
 * SoundClickListener. Rows are also registered for the activity's context menu. setItems swaps the
 * backing list and refreshes every row.
 */
package com.galbefen.vsound.soundboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundAdapter extends BaseAdapter {
	SoundsFragment page;
	private MainActivity activity;
    private ArrayList items;
    private LayoutInflater inflater;

	public SoundAdapter(MainActivity activity, SoundsFragment page, ArrayList items) {
		this.activity = activity;
		this.page = page;
		this.items = items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	static class ViewHolder {
		TextView nameView;
		ImageView imageView;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
    {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only for
		// newly inflated rows.
		if (convertView == null) {
			holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listitem, parent, false);
			holder.nameView = convertView.findViewById(R.id.txtName);
			holder.imageView = convertView.findViewById(R.id.ImgName);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Items are expected to be String-to-String maps; a null entry leaves a recycled row's old
		// text and click listener in place.
		HashMap<String, String> data = (HashMap<String, String>) items.get(position);

		if(data != null) {
			holder.nameView.setText(data.get("Name"));
			activity.registerForContextMenu(convertView);
			convertView.setOnClickListener(new SoundClickListener(this,position));
		}

		return convertView;
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
