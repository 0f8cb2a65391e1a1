// A stand-in for play-services-maps' SupportMapFragment, because Google Play services (and so the
// Maps SDK) can't run here: under Robolectric the real SupportMapFragment never calls onMapReady.
// This one hands its GoogleMap stand-in to getMapAsync callers once its view exists.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A fragment showing a map; inflated from a layout's fragment tag. */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        for (OnMapReadyCallback callback : waiting) {
            handOver(callback);
        }
        waiting.clear();
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xDC));
        return view;
    }

    /**
     * The callback gets the map on the main thread, later: at once if the map exists, otherwise
     * when the fragment's view is made.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Unlike the real fragment, a call off the main thread is not rejected here.
        if (map != null) {
            handOver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void handOver(OnMapReadyCallback callback) {
        GoogleMap readyMap = map;
        mainHandler.post(() -> callback.onMapReady(readyMap));
    }
}
