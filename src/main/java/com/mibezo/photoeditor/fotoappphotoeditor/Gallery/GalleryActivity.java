/*
 * Builds the folder list from one MediaStore image query and fills in per-folder counts with
 * FolderCountTask; picking a folder runs ImageLoadTask, which loads that folder's images, or all
 * images, into a three-column grid. After a crop in UCropActivity, onActivityResult opens the
 * screen picked by the numeric MainActivity.pendingAction and hands it currentPath. Public fields
 * carry state to the helper classes: FolderItemCallback sets selectedBucketId and swaps the two
 * grids, and lastClickTime debounces taps by 800 ms. A native banner ad comes from AdManager's
 * cached ad or a fresh AdLoader.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_Activity;
import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Edit_Activity;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.AdLoadListener;
import unnamed.BaseActivity;
import unnamed.BitmapStorage;
import unnamed.CloseClickListener;
import unnamed.FolderModel;
import unnamed.NativeAdLoadedHandler;

/**
 * Image picker backed by MediaStore. It first shows a folder grid, then the images of the chosen
 * folder. The cropped pick is passed on to the editor chosen by MainActivity.pendingAction.
 */
public class GalleryActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public Uri cropSourceUri;
    /**
     * Path of the picked image as read by onActivityResult; it is passed on as the "path" extra,
     * or decoded for DripActivity.
     */
    public String currentPath;
    public Uri croppedUri;
    /**
     * Folder entries: index 0 is the "All Images" entry whenever the query returned any row, and
     * later entries come from the per-image bucket entries left after duplicate removal.
     */
    public ArrayList<FolderModel> folders;
    public ImageAdapter imageAdapter;
    public RecyclerView imageGrid;
    /**
     * Paths shown in the image grid; ImageLoadTask replaces the list object rather than filling
     * it, so each run builds a new ImageAdapter over it.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public RecyclerView folderList;
    public FolderAdapter folderAdapter;
    public ImageView closeButton;
    /**
     * Set true once a banner has been placed from the cached ad, after which resumes rebuild the
     * banner from AdManager.nativeAd instead of loading.
     */
    public boolean adLoaded;

    public TextView titleView;
    /**
     * elapsedRealtime ms of the last accepted folder tap or crop result, shared by
     * FolderItemCallback and onActivityResult.
     */
    public long lastClickTime;
    /**
     * Set by onPause and cleared by the next onResume, which then skips the ad work; in the normal
     * lifecycle only the first resume after creation reaches it.
     */
    public boolean wasPaused;
    /**
     * Empty means all images; otherwise it is the MediaStore bucket_id that ImageLoadTask filters
     * on.
     */
    public String selectedBucketId = "";
    /**
     * Makes the first cursor row also produce the "All Images" entry, once per instance.
     */
    public boolean addAllImagesEntry = true;

    public GalleryActivity() {
        folders = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        adLoaded = false;
        imageGrid = (RecyclerView) findViewById(R.id.gridViewImage);
        folderList = (RecyclerView) findViewById(R.id.gridViewListAlbum);
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageView) findViewById(R.id.closeScreen);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // _data is the file path column; bucket_id and bucket_display_name identify the folder
        // that holds each image.
        String[] projection =
                new String[] {
                    "_data", "bucket_id", "bucket_display_name", "_id"
                };
        Cursor query = getContentResolver().query(uri, projection, null, null, null);
        ArrayList<FolderModel> arrayList = new ArrayList<>();
        if (query != null) {
            // Every image row yields a folder entry, so a folder with 50 images yields 50 entries
            // here; any merging happens in the LinkedHashSet step.
            while (query.moveToNext()) {
                if (addAllImagesEntry) {
                    addAllImagesEntry = false;
                    int dataColumn = query.getColumnIndex("_data");
                    FolderModel folderModel = new FolderModel();
                    folderModel.bucketId = "";
                    folderModel.name = "All Images";
                    folderModel.coverPath = query.getString(dataColumn);
                    // The total comes from the row count, e.g. 120 rows → "All Images (120 )"; the
                    // cover is the first row's file.
                    folderModel.count = query.getCount();
                    arrayList.add(folderModel);
                }
                int bucketIdColumn = query.getColumnIndex("bucket_id");
                int bucketNameColumn = query.getColumnIndex("bucket_display_name");
                int bucketDataColumn = query.getColumnIndex("_data");
                FolderModel bucketFolder = new FolderModel();
                bucketFolder.bucketId = query.getString(bucketIdColumn);
                bucketFolder.name = query.getString(bucketNameColumn);
                bucketFolder.coverPath = query.getString(bucketDataColumn);
                // Per-folder counts start at 0 and are filled in later by FolderCountTask.
                bucketFolder.count = 0;
                query.getString(
                        query.getColumnIndexOrThrow("_id"));
                // Rows without a bucket name get no folder entry, though they still count toward
                // "All Images".
                if (bucketFolder.name != null) {
                    arrayList.add(bucketFolder);
                }
            }
            query.close();
            // Duplicates are dropped by FolderModel's equals and hashCode while first-seen order
            // is kept, so "All Images" stays at index 0.
            LinkedHashSet<FolderModel> linkedHashSet = new LinkedHashSet<>(arrayList.size());
            linkedHashSet.addAll(arrayList);
            arrayList = new ArrayList<>(linkedHashSet.size());
            Iterator<FolderModel> it = linkedHashSet.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
        }
        folders = arrayList;
        // The adapter holds this same list, so FolderCountTask's updates appear after its
        // notifyDataSetChanged.
        this.folderAdapter = new FolderAdapter(this, folders, new FolderItemCallback(this));
        folderList.setLayoutManager(new GridLayoutManager(this, 2));
        folderList.setAdapter(folderAdapter);
        // Started after the adapter is set, since its onPostExecute refreshes folderAdapter.
        new FolderCountTask().execute(new Void[0]);
        closeButton.setOnClickListener(
                new CloseClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad work runs only when this resume did not follow a pause; see wasPaused.
        if (!wasPaused) {
            RelativeLayout relativeLayoutBannerAd = findViewById(R.id.native_banner);
            if (!adLoaded) {
                // With no cached ad, one is requested, and NativeAdLoadedHandler receives the
                // banner container to fill.
                if (AdManager.nativeAd == null) {
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdManager.nativeId);
                    AdLoader adLoader = builder.forNativeAd(new NativeAdLoadedHandler(this, relativeLayoutBannerAd)).withAdListener(new AdLoadListener(this)).build();
                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    // With a cached ad, the banner layout is inflated and filled, it replaces
                    // whatever the container held, and AdManager is asked to preload the next ad.
                    View googleNativeValue = LayoutInflater.from(this).inflate(R.layout.google_native_banner, null);
                    NativeAdView nativeAdViewGoogleBanner = googleNativeValue.findViewById(R.id.ad_view_banner);
                    populateNativeAd(AdManager.nativeAd, nativeAdViewGoogleBanner);
                    relativeLayoutBannerAd.removeAllViews();
                    relativeLayoutBannerAd.addView(googleNativeValue);
                    AdManager.preloadNativeAd(this);
                    adLoaded = true;
                }
            } else {
                // Already loaded once, so the banner is rebuilt from AdManager.nativeAd.
                View googleNativeValue = LayoutInflater.from(this).inflate(R.layout.google_native_banner, null);
                NativeAdView nativeAdViewGoogleBanner = googleNativeValue.findViewById(R.id.ad_view_banner);
                populateNativeAd(AdManager.nativeAd, nativeAdViewGoogleBanner);
                relativeLayoutBannerAd.removeAllViews();
                relativeLayoutBannerAd.addView(googleNativeValue);
            }
        } else {
            wasPaused = false;
        }
    }
    /**
     * Registers the media, headline, body and call-to-action views on adView, copies the ad's
     * assets into them, and attaches the ad last, once every asset view is registered.
     */
    public void populateNativeAd(NativeAd ad, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is set only if the layout has an ad_media view.
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }

        TextView headlineView = adView.findViewById(R.id.ad_headline);

        TextView bodyView = adView.findViewById(R.id.ad_body);

        Button ctaButton = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(ctaButton);
        // Set other ad assets
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        // Assign native ad object to the native view
        adView.setNativeAd(ad);
    }

    @Override
    public void onBackPressed() {
        AdManager.clickCount++;
        // Back from the image grid returns to the folder list instead of
        // finishing. clickCount is raised on every back press.
        if (imageGrid.getVisibility() == View.VISIBLE) {
            imageGrid.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            // Restores the title that FolderItemCallback replaced with the folder name.
            titleView.setText("Select Image");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    /**
     * Launches UCropActivity directly with an explicit intent that carries the input and output
     * URIs and a fixed 1:1 aspect ratio; the result comes back to onActivityResult under
     * UCrop.REQUEST_CROP. Any exception while building or launching the intent shows a retry toast
     * instead.
     */
    public void startCrop(Uri sourceUri, String destinationUri) {
        try {

            Uri uriDestination = Uri.parse(destinationUri);
            Intent uCrop = new Intent();

            Bundle bundle = new Bundle();
            bundle.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri);
            bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, uriDestination);
            bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X,
                    1.0f);
            bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y,
                    1.0f);

            uCrop.setClass(GalleryActivity.this, UCropActivity.class);

            uCrop.putExtras(bundle);

            startActivityForResult(uCrop, UCrop.REQUEST_CROP);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful crops are handled here; the screens get currentPath, and the cropped
        // output URI is only checked for null.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri output = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // Drops a result that arrives within 800 ms of the last accepted tap or result, using
            // the same lastClickTime as FolderItemCallback.
            if ((SystemClock.elapsedRealtime() -
                    lastClickTime) < 800) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (output != null) {
                // 100, 200, 300 and 400 open Edit_Activity, Insta_SquareActivity,
                // Black_White_Activity and BlurActivity with the "path" extra; 500 prepares
                // bitmaps for DripActivity; any other value starts nothing.
                int pendingAction = MainActivity.pendingAction;
                Intent activityIntent = null;
                if (pendingAction == 100) {
                    activityIntent = new Intent(this, Edit_Activity.class);
                    activityIntent.putExtra("path", currentPath);

                } else if (pendingAction == 200) {
                    activityIntent = new Intent(this, Insta_SquareActivity.class);
                    activityIntent.putExtra("path", currentPath);
                } else if (pendingAction == 300) {
                    activityIntent = new Intent(this, Black_White_Activity.class);
                    activityIntent.putExtra("path", currentPath);
                } else if (pendingAction == 400) {
                    activityIntent = new Intent(this, BlurActivity.class);
                    activityIntent.putExtra("path", currentPath);
                } else if (pendingAction == 500) {
                    croppedUri = Uri.parse(currentPath);
                    croppedUri.toString();
                    // Any stored temp crop and mask bitmaps are deleted before the new source is
                    // stored.
                    BitmapStorage.delete(GalleryActivity.this, "temp_croped_bitmap.png");
                    BitmapStorage.cleared = true;
                    BitmapStorage.delete(GalleryActivity.this, "temp_croped_mask_bitmap.png");
                    // decodeFile returns null when the path can't be decoded; the result goes both
                    // to the static DripActivity.sourceBitmap and to temp_original_bitmap.png.
                    Bitmap targetImage = BitmapFactory.decodeFile(currentPath);
                    Objects.toString(targetImage);
                    DripActivity.sourceBitmap = targetImage;
                    if (targetImage == null){
                        BitmapStorage.delete(GalleryActivity.this, "temp_original_bitmap.png");
                    }
                    BitmapStorage.save(GalleryActivity.this, targetImage, "temp_original_bitmap.png");
                    activityIntent = new Intent(this, DripActivity.class);
                } else {
                    return;
                }
                startActivity(activityIntent);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable th = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast.makeText(getApplicationContext(), "Invalid Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads imagePaths for selectedBucketId and shows them in the image grid. onPreExecute
     * resets the list on the UI thread, doInBackground fills a local list and swaps it in, and
     * onPostExecute builds a fresh ImageAdapter with a GalleryItemClickListener on a three-column
     * grid.
     */
    public class ImageLoadTask
            extends AsyncTask<Void, Void, Void> {
        public final GalleryActivity activity = GalleryActivity.this;

        @Override
        protected Void doInBackground(Void... voidArr) {
            ArrayList<String> paths = new ArrayList<>();
            String[] projection = {"_data"};
            Cursor query;
            // An empty bucket id lists every image; otherwise the bucket_id selection argument
            // limits the query to one folder. Both queries sort newest date_modified first.
            if (selectedBucketId.equals("")) {
                query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
                while (query.moveToNext()) {
                    String string = query.getString(query.getColumnIndex("_data"));
                    paths.add(string);
                }
            } else {
                query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id =?", new String[]{selectedBucketId}, "date_modified DESC");
                while (query.moveToNext()) {

                    String string2 = query.getString(query.getColumnIndex("_data"));
                    paths.add(string2);
                }
            }
            query.close();
            // The field is swapped in only after the list is complete, and onPostExecute reads it
            // after that.
            imagePaths = paths;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            imageAdapter = new ImageAdapter(GalleryActivity.this, imagePaths, new GalleryItemClickListener(this));
            imageGrid.setLayoutManager(new GridLayoutManager(GalleryActivity.this, 3));
            imageGrid.setAdapter(imageAdapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imagePaths = new ArrayList<>();
        }
    }

    /**
     * Fills in image counts for each folder entry after index 0, one MediaStore query per bucket
     * id, then refreshes the folder adapter on the UI thread. Index 0 is skipped because the "All
     * Images" entry already holds its total.
     */
    public class FolderCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voidArr) {
            String[] projection =
                    new String[]{
                            "_data", "bucket_id", "bucket_display_name", "_id"
                    };
            // E.g. folders [All Images, Camera, Screenshots] → two queries, one for Camera's
            // bucket id and one for Screenshots'.
            for (int i = 1; i < folders.size(); i++) {
                Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id =?", new String[]{folders.get(i).bucketId}, "date_modified DESC");
                // A query with no rows leaves the entry's count at 0.
                if (query != null && query.getCount() > 0) {
                    FolderModel folderModel = folders.get(i);
                    folderModel.count = query.getCount();
                    folders.set(i, folderModel);
                }
                if (query != null) {
                    query.close();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (folderAdapter != null) {
                folderAdapter.notifyDataSetChanged();
            }
        }
    }
}
