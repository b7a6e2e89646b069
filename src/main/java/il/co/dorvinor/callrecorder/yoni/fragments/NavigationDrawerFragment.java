package il.co.dorvinor.callrecorder.yoni.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import menu.DrawerMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's menu. A tap closes the drawer and reports the item's position to the hosting
 * activity, which must implement {@link DrawerListener}.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface DrawerListener {
        void onDrawerItemSelected(int position);

        void onDrawerEvent(int position, boolean success);
    }

    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    private ListView listView;
    private final MenuAdapter adapter = new MenuAdapter();
    private List<DrawerMenuItem> menuItems = new ArrayList<>();
    private int currentPosition;
    private DrawerListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (DrawerListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
        return listView;
    }

    /**
     * Binds the drawer to its layout, sets the items and marks the current screen's entry. The
     * drawer takes the screen width less the 56dp edge, at most 320dp.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, List<DrawerMenuItem> items, int currentPosition, int screenWidth) {
        this.fragmentContainerView = requireActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.currentPosition = currentPosition;
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = fragmentContainerView.getLayoutParams();
        params.width = (int) Math.min(screenWidth - 56 * density, 320 * density);
        fragmentContainerView.setLayoutParams(params);
        setMenuItems(items);
        refreshMenu();
    }

    public void setMenuItems(List<DrawerMenuItem> items) {
        menuItems = new ArrayList<>(items);
    }

    public void refreshMenu() {
        adapter.notifyDataSetChanged();
        if (listView != null) listView.setItemChecked(currentPosition, true);
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        if (drawerLayout != null) drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        if (drawerLayout != null) drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void selectItem(int position) {
        closeDrawer();
        if (listener != null) listener.onDrawerItemSelected(position);
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public DrawerMenuItem getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                float density = parent.getResources().getDisplayMetrics().density;
                int padding = (int) (16 * density);
                row.setPadding(padding, padding, padding, padding);
                row.setCompoundDrawablePadding(padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(Color.BLACK);
            }
            DrawerMenuItem item = getItem(position);
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            row.setBackgroundColor(position == currentPosition ? 0xFFE0E0E0 : Color.TRANSPARENT);
            return row;
        }
    }
}
