/*
 * Lets the user choose an image from the gallery or take one with the camera, scales it to
 * 720x1280, shows it in the image view and sets it as the device wallpaper. Gallery picks and
 * camera shots both return through onActivityResult. Their request codes decide the branch, and
 * each branch shows the matching set button. A gallery image is set from the image view's drawing
 * cache, while a camera photo is set from the bmp field. When an ad is loaded, the gallery, camera
 * and set buttons show the ad in place of their action. A floating action menu opens store
 * listings through view intents.
 */
package com.gi.photographycamera.pro;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity itself is the click listener for the camera and set buttons and the touch listener
 * for the image view, all wired in initialize.
 */
public class wallpapereditorr extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Passed to getCameraRequestCode, which ignores its argument.
     */
    private static final String MEDIA_TYPE_IMAGE = null;
    private Button b;
    private Button ib;

    private ImageView iv;
    /**
     * Holds the scaled camera photo written by onActivityResult. The set button reads it, and it
     * stays null until a camera result arrives.
     */
    private Bitmap bmp;
    private Bitmap selectedImage;
    private Intent i;
    /**
     * Request code for the camera launch, taken from getCameraRequestCode, so it is 0. That keeps
     * it apart from RESULT_LOAD_IMG (1).
     */
    private int cameradata;


    private FloatingActionButton crazytire;
    private FloatingActionButton runnerrabbit;
    private FloatingActionButton wallpapereditor;
    private FloatingActionButton fitnesscoachh;
    private FloatingActionButton flappytire;
    private FloatingActionButton ultrawallpaper;

    private FloatingActionMenu fam;

    private Context context;

    private Activity activity;

    /**
     * Used for the camera request at startup and the storage request before a gallery pick. The
     * camera button uses MAIN_PERMISSIONS instead.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    private static final int MAIN_PERMISSIONS = 2;

    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    private AdView mAdView;

    private boolean permissionsOk;

    /**
     * Returns true below API 23, or when context or permissions is null, without checking
     * anything. Otherwise it returns false at the first permission not granted. For example,
     * CAMERA granted and READ_EXTERNAL_STORAGE denied gives false, and an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpapereditor);

        // The ads SDK is initialised before the interstitial and rewarded ads below are created
        // and loaded.
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Loaded once here. The set, set-gallery and camera handlers check isLoaded and show this
        // ad in place of their own action.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        // Gets the shared rewarded-ad instance and loads it. While it is loaded, the gallery
        // button only shows it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

//------------------------------adsRewarded------------------------------
mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
        new AdRequest.Builder().build());


        //permission request


        ActivityCompat.requestPermissions(this, new String
                [] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);

        // Both set buttons start from the layout's visibility. onActivityResult later shows at
        // most one of them, depending on where the image came from.
        Button gallery        = findViewById(R.id.galleryyy);
        Button set            = findViewById(R.id.set);
        Button setgallery            = findViewById(R.id.setgallery);
        Button capturecamera         = findViewById(R.id.camera);

        // Moves each button to the top of its parent's drawing order, so views declared later in
        // the layout don't cover them.
        gallery    .bringToFront();
        set        .bringToFront();
        setgallery .bringToFront();
        capturecamera    .bringToFront();


        crazytire = findViewById(R.id.fab2);
        runnerrabbit = findViewById(R.id.fab3);
        wallpapereditor = findViewById(R.id.fab4);
        fitnesscoachh = findViewById(R.id.fab6);
        flappytire = findViewById(R.id.fab7);
        ultrawallpaper= findViewById(R.id.fab8);

        fam = findViewById(R.id.fab_menu);

        fam.setMenuButtonColorNormal(getResources().getColor(R.color.blue_color_picker));
        fam.setMenuButtonColorPressed(getResources().getColor(R.color.blue_color_picker));

        // Each call makes a new listener. Every one dispatches by comparing the clicked view with
        // the six fields, so sharing one instance would behave the same.
        crazytire.setOnClickListener(onButtonClick());
        runnerrabbit.setOnClickListener(onButtonClick());
        wallpapereditor.setOnClickListener(onButtonClick());
        fitnesscoachh.setOnClickListener(onButtonClick());
        flappytire.setOnClickListener(onButtonClick());
        ultrawallpaper.setOnClickListener(onButtonClick());

        // Tapping the menu itself only closes it when it is open.
        fam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fam.isOpened()) {
                    fam.close(true);
                }

            }
        });

        // With a rewarded ad loaded, the tap only shows the ad. Otherwise it requests storage
        // permission and opens the picker at once, without waiting for the permission answer.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mRewardedVideoAd.isLoaded()){

                    mRewardedVideoAd.show();
                }

                    else {
                        ActivityCompat.requestPermissions(wallpapereditorr.this, new String
                                [] {Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

                        Intent gallary = new Intent(
                                Intent.ACTION_PICK);


                        gallary.setType("image/*");

                        // The result comes back with RESULT_LOAD_IMG (1), which onActivityResult
                        // sends to its gallery branch.
                        startActivityForResult(gallary, RESULT_LOAD_IMG);
                    }

            }
        });

        // Sets the wallpaper from whatever the image view currently shows, which is the scaled
        // gallery image after a successful pick.
        setgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (mInterstitialAd.isLoaded() ){
                  mInterstitialAd.show();
                }
                 else {

                       // buildDrawingCache must run first so that getDrawingCache returns the
                       // view's rendered bitmap.
                       iv.buildDrawingCache();
                       Bitmap bitmap = iv.getDrawingCache();
                       WallpaperManager myWallpaperManager
                    = WallpaperManager.getInstance(wallpapereditorr.this);
                    try {
                        myWallpaperManager.setBitmap(bitmap);

                                // The splash screen and the toast follow only a successful
                                // setBitmap. An IOException is logged and toasted.
                                Intent nw = new Intent(wallpapereditorr.this,  SpalshScreenActivity.class);
                                startActivity(nw);
                                Toast.makeText(getApplicationContext(),
                                                                "Wallpaper Updated",
                                                                Toast.LENGTH_LONG).show();

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Wallpaper not set",Toast.LENGTH_LONG).show();}

            }


        }});




        // Wires the camera and set buttons and iv. This must run in onCreate, because
        // onActivityResult uses iv.
        initialize();




        zoom = findViewById(R.id.zoomControls1);

        img = findViewById(R.id.imageView1);


    }


    //------------Other Apps Starts--------------//
    private View.OnClickListener onButtonClick() {
        // Each branch shows a short toast and opens a store listing with an ACTION_VIEW intent. A
        // view that matches none of the six fields opens nothing.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (v == crazytire) {
                                                                showToast("Crazy Tired 2D");
                                                                Intent crazytire2d    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app1"));
                                                                startActivity(crazytire2d);
                } else if (v == runnerrabbit) {
                                                                showToast("Runner Rabbit 2D");
                                                                Intent runnerrabbit2d    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app2"));
                                                                startActivity(runnerrabbit2d);
                } else if (v == wallpapereditor) {
                                                                showToast("Wallpaper Editor");
                                                                Intent wallpapereditorapp    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app3"));
                                                                startActivity(wallpapereditorapp);
                } else if (v == ultrawallpaper) {
                                                                showToast("Ultra Wallpaper 4K");
                                                                Intent ultrawallpaper4k    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app6"));
                                                                startActivity(ultrawallpaper4k);
                } else if (v == fitnesscoachh) {
                                                                showToast("Fitness Coach");
                                                                Intent fitnesscoachh    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app4"));
                                                                startActivity(fitnesscoachh);
                } else if (v == flappytire) {
                                                                showToast("Flappy Tire");
                                                                Intent flappytire    = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app5"));
                                                                startActivity(flappytire);
                }

                // Runs after every branch, so the menu closes even when the tapped view matched
                // nothing.
                fam.close(true);
            }
        };
    }
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * R.id.camera and R.id.set are the same buttons found in onCreate. Here their clicks are
     * routed to this activity's onClick.
     */
    private void initialize() {

        ib = findViewById(R.id.camera);
        b = findViewById(R.id.set);

        iv = findViewById(R.id.imageView1);

        b.setOnClickListener(this);
        ib.setOnClickListener(this);

        iv.setOnTouchListener(this);

    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id, so only the two buttons registered in initialize reach these
        // cases.
        switch(v.getId()){

            // Unlike the set-gallery button, this path sets the wallpaper from bmp, the camera
            // photo, through Context.setWallpaper, not from the image view's cache.
            case R.id.set:
                if (mInterstitialAd.isLoaded() ){
                    mInterstitialAd.show();
                }
                else{
                try {
                    iv.setVisibility(View.VISIBLE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize=100;
                    options.inScreenDensity = 100;
                    options.inDensity = 100;

                    // Redisplays the camera bitmap in the view before it is set as the wallpaper.
                    iv.setImageBitmap(bmp);
                    getApplicationContext().setWallpaper(bmp);

                    Intent nw = new Intent(wallpapereditorr.this,  SpalshScreenActivity.class);
                    startActivity(nw);
                    Toast.makeText(getApplicationContext(),"Wallpaper Updated",Toast.LENGTH_LONG).show();
                }    catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Wallpaper not set",Toast.LENGTH_LONG).show();
                }
            }
                break;


            // Requests camera permission under MAIN_PERMISSIONS and starts the capture intent with
            // request code 0 from getCameraRequestCode.
            case R.id.camera:


                if (mInterstitialAd.isLoaded() ){
                    mInterstitialAd.show();
                }else{
                ActivityCompat.requestPermissions(this, new String
                        [] {Manifest.permission.CAMERA}, MAIN_PERMISSIONS);

                // A capture intent with no output Uri returns a small bitmap in the "data" extra,
                // which the camera branch of onActivityResult reads.
                i=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                cameradata = getCameraRequestCode(MEDIA_TYPE_IMAGE);

                startActivityForResult(i, cameradata);
                Toast.makeText(getApplicationContext(),"Launching Camera...",Toast.LENGTH_SHORT).show();
                break;
            }



        }

    }


    /**
     * Branches on result and request code. RESULT_OK with code 1 is a gallery pick, RESULT_OK with
     * any other code (the camera uses 0) is a camera shot, and anything else resets the screen.
     * For example, a camera shot returns code 0 with RESULT_OK and takes the second branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // request code 1 is the gallery pick
        if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMG) {



            // The picker returns the chosen image as a content Uri, which is opened through the
            // content resolver.
            Uri selectedImageUri = data.getData();
            Bitmap bitmap;
            try {
                InputStream imageStream = this.getContentResolver().openInputStream(selectedImageUri);

                // decodeStream returns null for data it can't decode. The throw below turns that
                // into an IOException so the catch resets the screen.
                bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                if (bitmap == null) throw new IOException("Not an image: " + selectedImageUri);


                int width=720;
                int height=1280;
                boolean filter=true;

                // Scales to exactly 720x1280, ignoring the source aspect ratio. A 4000x3000
                // landscape photo is squeezed into a portrait frame, and filtering smooths the
                // result.
                bitmap = Bitmap.createScaledBitmap(bitmap,width,height,filter);
                //Set it to your ImageView
                iv.setImageBitmap(bitmap);

                // After a gallery pick only the set-gallery button is shown, because the set
                // button would use bmp rather than the gallery image.
                Button set=findViewById(R.id.set);
                Button setgallery=findViewById(R.id.setgallery);


                setgallery.setVisibility(View.VISIBLE);
                set.setVisibility(View.INVISIBLE);

            } catch (IOException e) {
                // A Uri that can't be opened or decoded gets the same reset as a cancelled pick.
                e.printStackTrace();


                Button set=findViewById(R.id.set);
                Button setgallery=findViewById(R.id.setgallery);


                Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
                setgallery.setVisibility(View.INVISIBLE);
                set.setVisibility(View.INVISIBLE);

                iv.setImageResource(R.drawable.backgroundproisa);

            }
        }


        else   if(resultCode == RESULT_OK)

        {


            // Reads the capture result from the "data" extra.
            bmp = (Bitmap) data.getExtras().get("data");

            int width=720;
            int height=1280;
            boolean filter=true;

            // Scales the photo to the same 720x1280 size as gallery images, with filtering.
            bmp = Bitmap.createScaledBitmap(bmp,width,height,filter);


            iv.setImageBitmap(bmp);


            Button set=findViewById(R.id.set);
            Button setgallery=findViewById(R.id.setgallery);


            // After a camera shot only the set button is shown, because it reads bmp, which now
            // holds this photo.
            setgallery.setVisibility(View.INVISIBLE);
            set.setVisibility(View.VISIBLE);

        }
        else{


            // Cancelled or failed results hide both set buttons and put the default background
            // back in the image view.
            Button set=findViewById(R.id.set);
            Button setgallery=findViewById(R.id.setgallery);

            Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
            setgallery.setVisibility(View.INVISIBLE);
            set.setVisibility(View.INVISIBLE);

            iv.setImageResource(R.drawable.backgroundproisa);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Ignores its argument and always returns 0, which is never equal to RESULT_LOAD_IMG.
     */
    private int getCameraRequestCode(String mediaTypeImage) {
        return 0;
    }


    /**
     * Returns false so touches on the image view aren't consumed and other handling still receives
     * them.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;

    }


    /**
     * img looks up R.id.imageView1, the same id as iv.
     */
    ZoomControls zoom;
    ImageView img;

    /**
     * Request code of the gallery pick. onActivityResult sends only this code to its gallery
     * branch; any other OK result goes to the camera branch.
     */
    private static int RESULT_LOAD_IMG=1;

}
