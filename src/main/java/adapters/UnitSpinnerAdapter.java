package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.Unit;

import java.util.List;

/**
 * Spinner adapter for the sale units of one item. Position i is units.get(i), because every
 * caller reads the selected unit from its own list by the spinner position. Each row shows the
 * unit name.
 */
public class UnitSpinnerAdapter extends BaseAdapter {

    private List<Unit> mUnits;

    public UnitSpinnerAdapter(List<Unit> units) {
        this.mUnits = units;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, as an item may come without units.
        return mUnits != null ? mUnits.size() : 0;
    }

    @Override
    public Unit getItem(int position) {
        // Throws for a position outside the list.
        return mUnits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a unit only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, and only its text is reset below.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit_spinner, parent, false);
        }
        TextView unitNameTextView = view.findViewById(R.id.textView_unit_name);
        unitNameTextView.setText(getItem(position).getUnitName());
        return view;
    }
}
