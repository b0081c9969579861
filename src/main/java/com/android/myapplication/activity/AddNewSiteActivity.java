/*
 * Lets a user describe a new site by typing its location, city and pin code and by drawing its
 * boundary on a map, then stores the site in Firestore. Text typed into the three fields feeds
 * fullAddressSubject, which is debounced and geocoded so the embedded map pans to the typed place
 * while no boundary exists. Tapping the map goes through the permission dispatcher to a
 * polygon-drawing screen. The points it returns are kept in dataModel and points, mirrored into
 * geolocations, drawn as markers and a polygon, and their area is shown in areaText. Saving
 * validates the fields and geolocations before writing a Sites document.
 */
package com.android.myapplication.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.myapplication.R;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.CustomProgressDialog;
import com.android.myapplication.helper.HelperMethod;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.helper.WorkaroundMapFragment;
import com.android.myapplication.model.DataModel;
import com.android.myapplication.model.DrawingOption;
import com.android.myapplication.model.DrawingOptionBuilder;
import com.android.myapplication.model.Geolocation;
import com.android.myapplication.model.Question;
import com.android.myapplication.model.Sites;
import com.android.myapplication.model.Users;
import com.android.myapplication.utils.MapsUtils;
import com.android.myapplication.utils.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.maps.android.SphericalUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AddNewSiteActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    private static final String TAG = "AddNewSiteActivity";
    /**
     * Request code that links the drawing screen started in onMapClicked to its result in
     * onActivityResult.
     */
    private static final int RC_MAPS = 100;

    private WorkaroundMapFragment mapFragment;
    private TextView areaText;
    private EditText editCity, editLocation, editPinCode;
    private Button btnAsk, btnSave;
    private ImageView imgBack;

    private FirebaseFirestore db;
    /**
     * Assigned only inside the map click listener, so it is set before onMapClicked reads its
     * camera position.
     */
    private GoogleMap googleMap;
    private AlertDialog customProgressDialog;
    private SharedPrefs sharedPrefs;
    private Users users;
    private ScrollView scrollView;

    /**
     * Last result from the drawing screen, sent back to that screen as the "points" extra on the
     * next map tap.
     */
    private DataModel dataModel = new DataModel();
    /**
     * Empty until the drawing screen returns; while it is empty, onMapReady geocodes the typed
     * text instead of drawing a boundary.
     */
    private LatLng[] points = new LatLng[]{};
    /**
     * Boundary points in storable form, rebuilt from points in onMapReady; validation requires the
     * list to be non-empty.
     */
    private ArrayList<Geolocation> geolocations = new ArrayList<>();
    /**
     * Holds [location, city, pin code]. It starts as three nulls so each watcher can fill its own
     * slot before the other fields are typed.
     */
    private BehaviorSubject<String[]> fullAddressSubject = BehaviorSubject.createDefault(new String[3]);

    private Geocoder geocoder;
    /**
     * Holds the geocoding subscription so that onDestroy can end it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_site);

        geocoder = new Geocoder(this);

        // Runs before the map setup because the map callbacks use the views, user and dialog that
        // it initialises.
        findViewById();

        setupMapFragment();
    }

    private void setupMapFragment() {
        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);

            // When the fragment invokes this listener, the scroll view is asked not to intercept
            // the current touch gesture, so the map receives it.
            mapFragment.setListener(() ->
                    scrollView.requestDisallowInterceptTouchEvent(true));
        }
    }

    /**
     * Besides binding views, it loads the stored user, the Firestore instance and a non-cancelable
     * progress dialog, and wires the three address fields to fullAddressSubject.
     */
    private void findViewById() {
        editCity = findViewById(R.id.editCity);
        editLocation = findViewById(R.id.editLocation);
        editPinCode = findViewById(R.id.editPinCode);
        btnSave = findViewById(R.id.btnSave);
        btnAsk = findViewById(R.id.btnAsk);
        imgBack = findViewById(R.id.imgBack);
        areaText = findViewById(R.id.areaText);
        sharedPrefs = new SharedPrefs(this);
        db = FirebaseFirestore.getInstance();
        users = sharedPrefs.getUser();
        customProgressDialog = new CustomProgressDialog.Builder().setContext(this).build();
        customProgressDialog.setCancelable(false);
        btnSave.setOnClickListener(this);
        btnAsk.setOnClickListener(this);
        imgBack.setOnClickListener(view -> onBackPressed());
        scrollView = findViewById(R.id.scrollView);

        editCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The array is cloned so that an array already emitted to the debounced pipeline
                // is never changed afterwards; each field writes only its own slot, here index 1
                // for the city.
                final String[] addressArr = fullAddressSubject.getValue().clone();
                addressArr[1] = charSequence.toString();
                fullAddressSubject.onNext(addressArr);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String[] addressArr = fullAddressSubject.getValue().clone();
                // Slot 0 holds the location.
                addressArr[0] = charSequence.toString();
                fullAddressSubject.onNext(addressArr);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String[] addressArr = fullAddressSubject.getValue().clone();
                // Slot 2 holds the pin code.
                addressArr[2] = charSequence.toString();
                fullAddressSubject.onNext(addressArr);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the save and ask buttons use this listener; the back image has its own lambda.
        switch (view.getId()) {
            case R.id.btnSave:
                validation();
                break;
            case R.id.btnAsk:
                postQuestion();
                break;
        }
    }

    /**
     * Opens the question screen prefilled with a help subject and the stored user's name, phone
     * number and city.
     */
    private void postQuestion() {
        Question question = new Question();

        final String detailMsg = "Name: " + users.getName() + "\n" +
                "Phone Number: " + users.getMobile() + "\n" +
                "City: " + users.getCity();
        question.subject = "Need Help - Site Map";
        question.question = detailMsg;

        startActivity(AskQuestionActivity.questionIntent(this, question));
    }

    /**
     * Checks run in order and only the first problem is reported: a blank city, location or pin
     * code (whitespace-only counts as blank), then an empty boundary, then no connectivity.
     * saveSite is called only when every check passes.
     */
    private void validation() {
        if (editCity.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter City");
        } else if (editLocation.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter Location");
        } else if (editPinCode.getText().toString().trim().isEmpty()) {
            errorMsg("Please Enter Pincode");
        } else if (geolocations == null) {
            Toast.makeText(this, "Please select site coordinates.", Toast.LENGTH_SHORT).show();
        } else if (geolocations.size() < 1) {
            Toast.makeText(this, "Please select valid site coordinates", Toast.LENGTH_SHORT).show();
        } else {
            if (HelperMethod.isConnected(this)) {
                saveSite();
            } else {
                errorMsg("No internet connection");
            }
        }
    }

    private void saveSite() {
        // Shown before the asynchronous write and cancelled in both branches of the completion
        // listener.
        customProgressDialog.show();

        Sites sites = new Sites();
        sites.setGeolocation(geolocations);
        sites.setCity(editCity.getText().toString());
        sites.setPincode(editPinCode.getText().toString());
        sites.setLocation(editLocation.getText().toString());
        // Name and location both come from the location field, and the description adds the prefix
        // "My Site at " to it.
        sites.setName(editLocation.getText().toString());
        sites.setDescription("My Site at " + editLocation.getText().toString());
        sites.setUserId(users.getId());
        sites.setStatus("NEW");

        // document() with no path creates a new document with a generated ID, so each save adds a
        // site instead of overwriting one.
        db.collection(AppConstants.COLLECTION_MYSITE).document().set(sites)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.isComplete()) {
                        customProgressDialog.cancel();
                        errorMsg("Site Add Successfully. Refresh MySite Page to View");
                        // Closes the screen after a successful save.
                        onBackPressed();
                    } else {
                        customProgressDialog.cancel();
                        Exception err = task.getException();
                        Objects.requireNonNull(err);
                        Toast.makeText(this, "" + err.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void errorMsg(String errorMsg) {
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Package-private so the permission dispatcher can call it once fine location is available.
     */
    void onMapClicked() {
        // googleMap must already have been set by the map click listener in onMapReady.
        final CameraPosition cameraPosition = googleMap.getCameraPosition();
        Intent drawingIntent = new DrawingOptionBuilder()
                .withLocation(cameraPosition.target)
                .withMapZoom(cameraPosition.zoom + 1)
                .withFillColor(Color.argb(60, 0, 0, 255))
                .withStrokeColor(Color.argb(100, 255, 0, 0))
                .withStrokeWidth(8)
                .withCalculateLayoutHidden()
                .withRequestGPSEnabling(true)
                .withDrawingType(DrawingOption.DrawingType.POLYGON)
                .build(getApplicationContext());

        // The drawing screen receives the last returned boundary, or the empty initial DataModel
        // on the first tap.
        drawingIntent.putExtra("points", dataModel);
        startActivityForResult(drawingIntent, RC_MAPS);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // The map reference is stored on click, then the dispatcher either opens the drawing
        // screen or asks for fine location permission.
        googleMap.setOnMapClickListener(latLng -> {
            this.googleMap = googleMap;
            AddNewSiteActivityPermissionsDispatcher.onMapClickedWithPermissionCheck(this);
        });
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // With no boundary yet, the map follows the typed address; once points exist, this call
        // redraws the boundary instead. The branch is chosen each time getMapAsync delivers the
        // map.
        if (points.length == 0) {
            Disposable disposable = fullAddressSubject
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .map(addressArr -> {
                        Log.d(TAG, "addressArr: " + Arrays.toString(addressArr));
                        String locationVal = addressArr[0];
                        String cityVal = addressArr[1];
                        String pinCodeVal = addressArr[2];
                        List<Address> addresses;
                        StringBuilder address = new StringBuilder();
                        // Non-blank parts are joined in location, city, pin order. For example,
                        // location "A", city "B" and a blank pin give "A, B, ", while a pin alone
                        // gives just the pin.
                        if (locationVal != null && !TextUtils.isEmpty(locationVal.trim())) {
                            address.append(locationVal).append(", ");
                        }
                        if (cityVal != null && !TextUtils.isEmpty(cityVal.trim())) {
                            address.append(cityVal).append(", ");
                        }
                        if (pinCodeVal != null && !TextUtils.isEmpty(pinCodeVal.trim())) {
                            address.append(pinCodeVal);
                        }
                        // When all three parts are blank, an empty array is returned and no lookup
                        // is made; the subscriber ignores the empty array.
                        if (address.length() == 0) {
                            return new double[]{};
                        }
                        try {
                            String addressStr = address.toString();
                            Log.d(TAG, "addressStr: " + addressStr);
                            // Asks for up to 3 matches and uses only the first.
                            addresses = geocoder.getFromLocationName(addressStr, 3);
                            Log.d(TAG, "addresses: " + addresses);
                            if (!addresses.isEmpty()) {
                                Address addressTemp = addresses.get(0);
                                return new double[]{
                                        addressTemp.getLatitude(),
                                        addressTemp.getLongitude()
                                };
                            }
                        } catch (IOException e) {
                            // A failed lookup is logged and falls through to the empty result,
                            // which keeps the stream alive.
                            Log.e(TAG, "Geocoding error", e);
                        }

                        return new double[]{};
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(coords -> {
                        // Skips when nothing was found, or when a boundary arrived while the
                        // lookup was running, so a drawn polygon is not panned away.
                        if (coords.length == 0) return;
                        if (points.length != 0) return;
                        googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(new LatLng(coords[0], coords[1]), 16));
                    });
            disposables.add(disposable);
            return;
        }
        // Removes the markers and polygon from a previous result before drawing the new points.
        googleMap.clear();

        List<LatLng> latLngList = new ArrayList<>();
        // Rebuilt here so the list saved by saveSite matches the drawn points one for one.
        geolocations.clear();
        for (int i = 0; i < points.length; i++) {
            latLngList.add(points[i]);
            geolocations.add(new Geolocation(points[i].latitude, points[i].longitude));
            // Places one dot marker per point, anchored near the icon's centre.
            googleMap.addMarker(new MarkerOptions()
                    .position(latLngList.get(i))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dot_icon))
                    .anchor(0.4f, 0.4f)
                    .title("")
            );
        }

        if (latLngList.size() >= 1)
            drawPolygonDistancesAndArea(googleMap, latLngList);
    }

    private void drawPolygonDistancesAndArea(GoogleMap map, List<LatLng> polygonPolyline) {
        // PolygonOptions keeps the last value set, so the fill is argb(60,0,0,255) and the stroke
        // is argb(150,255,0,0).
        final Polygon polygon = map.addPolygon(new PolygonOptions()
                .clickable(true)
                .fillColor(R.color.colorblue)
                .strokeColor(Color.RED)
                .strokeWidth(3f)
                .fillColor(Color.argb(60, 0, 0, 255))
                .strokeColor(Color.argb(150, 255, 0, 0))
                .geodesic(true)
                .addAll(polygonPolyline));

        // SphericalUtil returns the enclosed area in square metres on the Earth's surface, and
        // StringUtils formats it for areaText.
        final double computedArea = SphericalUtil.computeArea(polygonPolyline);
        String polyDist = StringUtils.formatAreaSqFeet(computedArea);
        areaText.setText(polyDist);

        // Adds distance markers along the edges, then centres the polygon in the fragment's map,
        // passing 50.
        MapsUtils.drawDistancesMarkers(this, polygonPolyline, map, null);
        // Center polygon in map
        MapsUtils.centerPolygonInMap(mapFragment, map, polygon, 50);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which opens the drawing screen if fine location
        // was granted.
        AddNewSiteActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or empty result leaves the current points unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == RC_MAPS) {
                // Replaces the stored model and points, then requests the map again so that
                // onMapReady redraws it with the new boundary.
                dataModel = data.getExtras().getParcelable("points");
                points = dataModel.getPoints();
                mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                if (mapFragment != null) {
                    mapFragment.getMapAsync(this);

                    mapFragment.setListener(() ->
                            scrollView.requestDisallowInterceptTouchEvent(true));
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Ends the geocoding subscription so that no camera update reaches the map after the
        // activity is destroyed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; this is also the exit path after a successful save.
        finish();
    }
}
