/*
 * Shows one site passed in the launching intent: its name, description, a satellite map with its
 * boundary polygon, corner markers, edge distances and area, and live lists of the site's photos
 * and documents from Firestore. Two snapshot listeners keep the photo and document lists current
 * until onDestroy removes them; each photo update sorts the pictures newest first and rebuilds
 * both the horizontal photo list and a month-grouped timeline fragment. Once the map is ready, the
 * save and share buttons work from a map snapshot. Save uploads it as a PNG to Firebase Storage
 * and appends its download URL to the site's photos document. Share overlays a view onto the
 * snapshot, writes it to the cache and sends it through a FileProvider URI with the site address
 * and a map search link.
 */
package com.android.myapplication.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.myapplication.R;
import com.android.myapplication.activity.upload.UploadDocumentActivity;
import com.android.myapplication.adapter.DocumentsAdapter;
import com.android.myapplication.adapter.PhotosAdapter;
import com.android.myapplication.adapter.TimelineAdapter;
import com.android.myapplication.databinding.ActivityViewSiteBinding;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.CustomProgressDialog;
import com.android.myapplication.helper.HelperMethod;
import com.android.myapplication.helper.WorkaroundMapFragment;
import com.android.myapplication.helper.swipetimeline.GlideImageLoadingEngine;
import com.android.myapplication.helper.swipetimeline.TimelineFragment;
import com.android.myapplication.helper.swipetimeline.TimelineGroupType;
import com.android.myapplication.helper.swipetimeline.TimelineObject;
import com.android.myapplication.helper.swipetimeline.TimelineObjectClickListener;
import com.android.myapplication.model.Document;
import com.android.myapplication.model.Geolocation;
import com.android.myapplication.model.Photos;
import com.android.myapplication.model.Pics;
import com.android.myapplication.model.Sites;
import com.android.myapplication.utils.MapsUtils;
import com.android.myapplication.utils.StringUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.maps.android.SphericalUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

public class ViewSiteActivity extends AppCompatActivity implements OnMapReadyCallback, TimelineObjectClickListener {
  private ActivityViewSiteBinding binding;
  /**
   * The site being shown, read from the intent extra; nearly every method dereferences it, so it
   * must be set before any view or listener work starts.
   */
  private Sites sites;
  /**
   * Pictures currently displayed; the photos listener replaces this reference on each update, and
   * the photo adapter and timeline are built from whatever it holds at that moment.
   */
  private ArrayList<Pics> photoModelArrayList = new ArrayList<>();
  private FirebaseFirestore db;
  private WorkaroundMapFragment mapFragment;
  private TimelineFragment timelineFragment;
  private GoogleMap googleMap;
  /**
   * Built lazily on the first save and reused for later saves.
   */
  private AlertDialog progressDialog;
  /**
   * Stays null when there was no connection at startup, because getPhotos then registers nothing.
   */
  private ListenerRegistration photosListener;
  private ListenerRegistration docsListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityViewSiteBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Order matters: the site must be read first because setUIData reads it directly and the map
    // callback registered in initViews reads it later, and initViews must create db before
    // setUIData attaches the Firestore listeners.
    getIntentData();
    initViews();
    setUIData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the photos listener needs a null check; observeDocs always assigns docsListener during
    // onCreate.
    if (photosListener != null) {
      photosListener.remove();
    }
    docsListener.remove();
  }

  private void setUIData() {
    binding.txtName.setText(sites.getName());
    binding.txtDescription.setText(sites.getDescription());

    getPhotos();
    observeDocs();
  }

  private void getIntentData() {
    // Requires the launching intent to carry extras with a Serializable Sites under "object";
    // missing extras make getExtras return null and this line throws.
    sites = (Sites) getIntent().getExtras().getSerializable("object");
  }

  private void initViews() {
    db = FirebaseFirestore.getInstance();
    binding.imgBack.setOnClickListener(v -> onBackPressed());
    binding.recyclerViewPhoto.setHasFixedSize(true);
    binding.recyclerViewDocs.setHasFixedSize(true);
    binding.recyclerViewTimeLine.setHasFixedSize(true);

    binding.recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    binding.recyclerViewDocs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    binding.recyclerViewTimeLine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    // The map fragment is declared in the layout, so it is looked up rather than created; if it is
    // absent no map callback arrives and the save and share buttons stay disabled.
    mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    if (mapFragment != null) {
      mapFragment.getMapAsync(this);
      // When the fragment reports a touch, the enclosing scroll view is told not to intercept it,
      // so dragging the map pans the map instead of scrolling the page.
      mapFragment.setListener(() -> binding.scrollView.requestDisallowInterceptTouchEvent(true));
    }

    // Both snapshot buttons start disabled and are enabled only in onMapReady, since they need
    // googleMap.
    binding.shareSiteImageButton.setEnabled(false);
    binding.shareSiteImageButton.setOnClickListener(v -> shareSite());
    binding.saveSiteImageButton.setEnabled(false);
    binding.saveSiteImageButton.setOnClickListener(v -> saveMapSnapshot());

    binding.uploadDocButton.setEnabled(true);
    binding.uploadDocButton.setOnClickListener(v -> goToUploadDoc());
  }

  private void setTimeLineView() {
    // A new fragment is created on every photo update and replaces the previous one, so the
    // timeline always reflects the latest sorted list.
    timelineFragment = new TimelineFragment();
    ArrayList<TimelineObject> objectArrayList = new ArrayList<>();
    // The copy into a TimelineObject list compiles because Pics is a TimelineObject; the fragment
    // then groups these items by month.
    objectArrayList.addAll(photoModelArrayList);
    timelineFragment.setData(objectArrayList, TimelineGroupType.MONTH);
    timelineFragment.addOnClickListener(this);
    timelineFragment.setImageLoadEngine(new GlideImageLoadingEngine(getApplicationContext()));
    loadFragment(timelineFragment);
  }

  private void loadFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Replace whatever is in the timeline container with this fragment
    transaction.replace(R.id.containerTimeLine, fragment);
    // Commit the transaction
    transaction.commit();
  }

  private void getPhotos() {
    // Connectivity is checked only once; when offline a toast is shown, no listener is registered
    // and nothing else in this activity calls getPhotos again.
    if (HelperMethod.isConnected(this)) {
      // This listener fires on every change to matching photo documents, not just once, so the
      // adapter and timeline fragment are rebuilt on each update until onDestroy removes it.
      photosListener = db.collection(AppConstants.COLLECTION_PHOTOS).whereEqualTo("siteId", sites.getSiteId()).addSnapshotListener((value, error) -> {
        if (error != null) {
          Timber.e(error, "Listening to photos collection failed.");
          Toast.makeText(this, "An error occurred, try again", Toast.LENGTH_SHORT).show();
          return;
        }

        if (value == null) {
          Toast.makeText(this, "An error occurred, try again", Toast.LENGTH_SHORT).show();
          return;
        }

        List<DocumentSnapshot> documentSnapshotList = value.getDocuments();
        // A snapshot with no matching documents changes nothing, so any previously shown photos
        // and timeline stay on screen.
        if (documentSnapshotList.size() != 0) {
          for (DocumentSnapshot documentSnapshot : documentSnapshotList) {
            Photos photos = documentSnapshot.toObject(Photos.class);
            // Each document's pics list replaces the field instead of being merged, so with
            // several documents for the same site the one iterated last is what gets displayed.
            photoModelArrayList = photos.getPics();
          }

          // Two Date objects are reused by the comparator rather than allocated per comparison.
          Date date1 = new Date();
          Date date2 = new Date();
          // sort list in descending order by date
          Collections.sort(photoModelArrayList, (pics1, pics2) -> {
            date1.setTime(pics1.getCreated());
            date2.setTime(pics2.getCreated());
            return date2.compareTo(date1);
          });

          setupPhotoAdapter();
          setTimeLineView();
        }
      });
    } else {
      Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show();
    }
  }

  private void observeDocs() {
    // Unlike getPhotos this listener is attached without a connectivity check, so it is always
    // registered and onDestroy can remove it unconditionally.
    docsListener = db.collection(AppConstants.COLLECTION_DOCUMENT).whereEqualTo("siteId", sites.getSiteId()).addSnapshotListener((value, error) -> {
      if (error != null) {
        Toast.makeText(this, "Error updating documents", Toast.LENGTH_SHORT).show();
        return;
      }

      // An empty result only shows a toast; an adapter and visibility set by an earlier non-empty
      // update are left as they were.
      if (value == null || value.isEmpty()) {
        Toast.makeText(this, "No documents", Toast.LENGTH_SHORT).show();
        return;
      }

      // Each update builds a fresh adapter from all matching documents mapped to Document objects,
      // then reveals the documents section.
      binding.recyclerViewDocs.setAdapter(new DocumentsAdapter(value.toObjects(Document.class), this));
      binding.layoutDocs.setVisibility(View.VISIBLE);
    });
  }

  private void setupPhotoAdapter() {
    // The adapter receives the same list reference held in the field, which the next listener
    // update replaces rather than mutates.
    PhotosAdapter adapter = new PhotosAdapter(photoModelArrayList, ViewSiteActivity.this);
    binding.recyclerViewPhoto.setAdapter(adapter);
    binding.layoutPhotos.setVisibility(View.VISIBLE);
  }

  private void setupTimeLineAdapter() {
    TimelineAdapter adapter = new TimelineAdapter(photoModelArrayList, ViewSiteActivity.this);
    binding.recyclerViewTimeLine.setAdapter(adapter);
    binding.layoutTimeLine.setVisibility(View.VISIBLE);
  }

  @Override
  public void onMapReady(@NonNull GoogleMap googleMap) {
    // Kept so that save and share can take snapshots and read the camera target later.
    this.googleMap = googleMap;
    binding.shareSiteImageButton.setEnabled(true);
    binding.saveSiteImageButton.setEnabled(true);

    // Each geolocation becomes both a marker and a polygon vertex, in list order, so the order of
    // the stored points defines the outline drawn.
    ArrayList<Geolocation> geolocations = sites.getGeolocation();

    List<LatLng> latLngs = new ArrayList<>();
    for (int iGeo = 0; iGeo < geolocations.size(); iGeo++) {
      latLngs.add(new LatLng(
        geolocations.get(iGeo).getLatitude(),
        geolocations.get(iGeo).getLongitude()));

      googleMap.addMarker(new MarkerOptions().position(latLngs.get(iGeo))
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon))
        .anchor(0.4f, 0.4f)
        .title(""));
    }

    // set the map type to SATELLITE
    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

    // Create the polygon.
    Polygon plot = googleMap.addPolygon(new PolygonOptions()
      .clickable(false)
      .fillColor(Color.TRANSPARENT)
      .geodesic(true)
      .strokeColor(Color.RED)
      .strokeWidth(3)
      .addAll(latLngs));

    // SphericalUtil computes the geodesic area of the polygon in square metres, which
    // formatAreaSqFeet then turns into the displayed text.
    double area = SphericalUtil.computeArea(plot.getPoints());
    String formattedArea = StringUtils.formatAreaSqFeet(area);
    binding.areaText.setText(formattedArea);

    // Distance labels and camera centering both use the polygon's own point list, with 50 passed
    // as padding when fitting the polygon into the map fragment.
    MapsUtils.drawDistancesMarkers(this, plot.getPoints(), googleMap, null);
    MapsUtils.centerPolygonInMap(mapFragment, googleMap, plot, 50);
  }

  private void goToUploadDoc() {
    // The site travels to the upload screen; any document uploaded there reaches this screen
    // through the documents listener rather than a result callback.
    Intent intent = UploadDocumentActivity.newIntent(this, sites);
    startActivity(intent);
  }

  private void saveMapSnapshot() {
    // The buttons are disabled until the map is ready, but this guard still returns quietly if the
    // call comes early.
    if (googleMap == null) {
      Timber.w("google map isn't ready, can't get any image.");
      return;
    }

    // show progress dialog
    if (progressDialog == null) {
      progressDialog = new CustomProgressDialog.Builder().setContext(this).build();
    }
    // The dialog stays up across the snapshot, upload and Firestore write; each failure path and
    // the final completion dismiss it.
    progressDialog.show();

    googleMap.snapshot(bitmap -> {
      if (bitmap == null) {
        Timber.w("google map sent back a null bitmap.");
        Toast.makeText(ViewSiteActivity.this, "Error saving image, try again", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        return;
      }
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] data = baos.toByteArray();

      // A random UUID name means every save creates a new storage object under SiteImages instead
      // of overwriting an earlier one.
      final String imageUUID = UUID.randomUUID().toString() + ".png";
      StorageReference snapshotRef = FirebaseStorage.getInstance().getReference().child("SiteImages").child(imageUUID);
      UploadTask uploadTask = snapshotRef.putBytes(data);
      // Chaining makes the download URL request start only after the upload succeeds; rethrowing
      // the upload's exception fails the chained task so the failure listener runs.
      uploadTask.continueWithTask(task -> {
        if (!task.isSuccessful()) {
          throw task.getException();
        }
        // Continue with the task to get the download URL
        return snapshotRef.getDownloadUrl();
      }).addOnFailureListener(e -> {
        Timber.e(e, "Error uploading map snapshot");
        Toast.makeText(ViewSiteActivity.this, "Error saving image, try again", Toast.LENGTH_SHORT).show();
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }).addOnSuccessListener(uri -> {
        // add the image to the site
        addImageToDb(imageUUID, uri.toString());
      });
    });
  }

  private void addImageToDb(String imageName, String uri) {
    // The current time becomes the picture's created value, which the photos listener later uses
    // to sort it first.
    Pics image = new Pics(System.currentTimeMillis(), imageName, uri);

    CollectionReference photosRef = db.collection(AppConstants.COLLECTION_PHOTOS);
    photosRef.whereEqualTo("siteId", sites.getSiteId())
      .get()
      .continueWithTask(task -> {
        if (!task.isSuccessful()) {
          throw task.getException();
        }
        QuerySnapshot value = task.getResult();
        // The first save for a site creates its photos document with a server timestamp, the
        // siteId and a one-item pics list; later saves append to the first matching document's
        // list and write the whole list back.
        if (value.isEmpty()) {
          // site's photo doesn't exist
          Map<String, Object> photosDoc = new HashMap<>();
          List<Pics> photos = new ArrayList<>();
          photos.add(image);
          photosDoc.put("createdAt", FieldValue.serverTimestamp());
          photosDoc.put("siteId", sites.getSiteId());
          photosDoc.put("pics", photos);
          // Both branches pass through toBooleanTask because add and update return tasks of
          // different result types, while continueWithTask needs one type.
          return toBooleanTask(db.collection(AppConstants.COLLECTION_PHOTOS).add(photosDoc));
        } else {
          // site's photo exists
          DocumentSnapshot siteDoc = value.getDocuments().get(0);
          String photosDocId = siteDoc.getId();
          List<Pics> photos = siteDoc.toObject(Photos.class).getPics();
          photos.add(image);
          return toBooleanTask(photosRef.document(photosDocId).update("pics", photos));
        }
      }).addOnCompleteListener(task -> {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        if (!task.isSuccessful()) {
          Timber.e(task.getException(), "Error adding image to db");
          Toast.makeText(ViewSiteActivity.this, "Error saving image, try again", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(ViewSiteActivity.this, "Image uploaded", Toast.LENGTH_SHORT).show();
        }
      });
  }

  private <T> Task<Boolean> toBooleanTask(Task<T> targetTask) {
    // Maps a successful task of any result type to true and rethrows a failure, so callers only
    // need success or failure.
    return targetTask.continueWith(task -> {
      if (!task.isSuccessful()) {
        throw task.getException();
      } else {
        return true;
      }
    });
  }

  /**
   * Writes the bitmap as PNG into the images folder of the app cache and returns the file, or null
   * after logging any exception; callers must check for null.
   */
  private File createBitmapFile(Bitmap bitmap, String fileName) {
    try {
      // get the images cache dir
      File directory = new File(getCacheDir(), "images");
      // check if it exists, if not create a new directory
      if (!directory.exists()) {
        boolean result = directory.mkdirs();
        // The mkdirs result is only logged; if the folder was not created, opening the stream
        // below throws and the method returns null.
        Timber.d("images cache dir created? %s", result);
      }

      // finally create the bitmap file
      File file = new File(directory, fileName);
      FileOutputStream outputStream = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
      outputStream.flush();
      outputStream.close();
      return file;
    } catch (Exception e) {
      Timber.e(e, "Error creating bitmap file");
    }
    return null;
  }

  private void shareSite() {
    if (googleMap == null) {
      Timber.w("google map isn't ready, can't get any image.");
      return;
    }

    googleMap.snapshot(bitmap -> {
      if (bitmap == null) {
        Toast.makeText(ViewSiteActivity.this, R.string.error_sharing_image, Toast.LENGTH_SHORT).show();
        Timber.w("google map sent back a null bitmap.");
        return;
      }

      // Drawing viewSiteMapCanvas onto the snapshot overlays that view's current content on the
      // map image before it is saved.
      Canvas canvas = new Canvas(bitmap);
      binding.viewSiteMapCanvas.draw(canvas);

      // create a bitmap file out of the newly created bitmap of the map + other content
      File file = createBitmapFile(bitmap, sites.getSiteId() + ".png");
      // if file is null, then an error ocurred creating a bitmap file
      if (file == null) {
        Toast.makeText(ViewSiteActivity.this, R.string.error_sharing_image, Toast.LENGTH_SHORT).show();
        return;
      }

      // finally share the image
      Uri bmpUri = FileProvider.getUriForFile(ViewSiteActivity.this,
        getApplicationInfo().packageName + ".fileprovider",
        file);

      Intent shareIntent = new Intent(Intent.ACTION_SEND);

      LatLng latLngTarget = googleMap.getCameraPosition().target;
      // Locale.US keeps a dot as decimal separator on every device, and %f gives six decimals, so
      // a target of 12.5, 77.25 becomes 12.500000,77.250000.
      String googleMapsLink = String.format(Locale.US, "https://www.google.com/maps/search/?api=1&query=%f,%f", latLngTarget.latitude, latLngTarget.longitude);
      shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
      shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.plots"
          + "\n\n" + getString(R.string.site_address) + "\n" + sites.getLocation() + ", " + sites.getCity() + ", " + sites.getPincode()
          + "\n\n" + googleMapsLink);
      // The URI permission flags let the receiving app open the cached file through the content
      // URI.
      shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareIntent.setType("image/png");
      // A chooser is always shown, letting the user pick the target app each time.
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    });
  }

  @Override
  public void onTimelineObjectClicked(@NonNull TimelineObject timelineObject) {
    Intent intent = new Intent(this, ImageFullScreen.class);
    // Opens the tapped picture full screen, passing only its URL.
    intent.putExtra("url", timelineObject.getUrl());
    startActivity(intent);
  }

  @Override
  public void onTimelineObjectLongClicked(@NonNull TimelineObject timelineObject) {

  }
}
