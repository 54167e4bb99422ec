/*
 * Resolves the device's city and district by reverse geocoding the last network-provider location
 * with a Chinese locale, then reports both to the view. If there is no cached fix, no named
 * locality, no permission, or the geocoder fails, both values fall back to empty strings.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.example.zhang.zukelianmeng.Interface.HomeContract;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class HomePresenter implements HomeContract.Presenter {
    private Context context;
    private HomeContract.View view;

    public HomePresenter(HomeContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void location() {
        String city = "";
        String area = "";
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only a cached fix is used; with no earlier fix this is null and no fresh location is
            // requested.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // At most one address is requested.
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // The district is taken only when the first address has a locality. getSubLocality
                // can still return null, so area may end up null.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    city = addresses.get(0).getLocality();
                    area = addresses.get(0).getSubLocality();
                }
            }
        } catch (SecurityException | IOException e) {
            // Reached when location permission is missing (SecurityException) or the geocoder
            // fails (IOException); city and area then stay empty.
            e.printStackTrace();
        }
        view.setLocation(city, area);
    }
}
