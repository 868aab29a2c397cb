/*
 * Runs a tap counter with a goal, a stopwatch, sound and vibration feedback, and a banner ad. The
 * plus and minus handlers share the count msayac, the parsed goal hedef and the flag mDevam. A tap
 * that finds the count equal to the goal stops and asks whether to go on. Any other tap moves the
 * count by one and writes it to the "saklama_alani.xml" preferences, so it survives a restart. The
 * options menu shares the app, cycles background colors, saves a snapshot of object, goal and
 * count under MAIN_KEY, or opens Main2Activity to show that snapshot. onDestroy frees the media
 * players that onCreate builds.
 */
package mtm.tascou66;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * These are the keys of the snapshot written by the save menu item; Main2Activity reads the
     * same strings from the same MAIN_KEY file.
     */
    private String OBJE_KEY = "com.example.mtm.tascou66.OBJE";
    private String GOAL_KEY = "com.example.mtm.tascou66.GOAL";
    private String SCORE_KEY = "com.example.mtm.tascou66.SCORE";

    /**
     * Shows the count as decimal text, which the save menu item parses back into the stored score.
     */
    public TextView metinAlani;
    public EditText editText,
            hedefAlani; //write the goal value
    Chronometer chronometer;
    EditText objeAlani, editText4;
    RelativeLayout relativeLayout;
    /**
     * Set by the YES button of the goal dialog so the next tap may move the count past the goal;
     * each tap that changes the count clears it again.
     */
    public boolean mDevam = false;
    /**
     * Parsed from hedefAlani on every plus or minus tap, so edits to the field take effect at the
     * next tap.
     */
    public int hedef;

    SharedPreferences sharedPreferences ;
    SharedPreferences.Editor editor;

    private String MAIN_KEY = "com.example.mtm.tascou66.MAIN_DATA";

    //////////////// arka plan rengi ////////////////
    int renksay = 0;
    int Chronometer;




    /**
     * Current count, restored from the "sayac" preference in onCreate and rewritten there by every
     * plus or minus tap that changes it.
     */
    public Integer msayac;

    /**
     * The "saklama_alani.xml" file holds the running count under "sayac", separate from the
     * MAIN_KEY snapshot file.
     */
    public SharedPreferences sPref;
    public SharedPreferences.Editor sPrefEditor;

    /**
     * Created once in onCreate and released in onDestroy, so the click handlers reuse the same
     * four players.
     */
    MediaPlayer arttirmaSesi, azaltmaSesi, stopSesi, hedefSesi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ////////////// Admob ////////////////////
        AdView adView = (AdView) findViewById(R.id.adView);
        // Requests one banner ad for the adView in the layout when the screen is created.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        ///////////End Admob/////////////

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Loads the font asset once and applies it to both the count view and the stopwatch.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "seven5.ttf");
        TextView counterView = (TextView) findViewById(R.id.textView);
        TextView chronometerView = (TextView) findViewById(R.id.chronometer);
        counterView.setTypeface(myTypeface);
        chronometerView.setTypeface(myTypeface);


        arttirmaSesi = MediaPlayer.create(this, R.raw.ses11); //Arttirma Sesi
        azaltmaSesi = MediaPlayer.create(this, R.raw.ses1); //Azaltma Sesi
        stopSesi = MediaPlayer.create(this, R.raw.beep1); //Stop
        hedefSesi = MediaPlayer.create(this, R.raw.beep2); //Hedefteyken
        // Final so the anonymous click handlers below can use it.
        final Vibrator titresim = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        chronometer = (Chronometer) findViewById(R.id.chronometer);
        chronometer.setText("00:00");

        Button start_button = (Button) findViewById(R.id.start_button);
        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                // Setting the base to the current elapsed time restarts the stopwatch from zero on
                // each tap rather than resuming it.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                chronometer.setText("00:00");

                if (SystemClock.elapsedRealtime() >= 10) {
                    azaltmaSesi.start();
                }

            }
        });

        Button stop_button = (Button) findViewById(R.id.stop_button);
        stop_button.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Stops the ticking display; a later start tap
                                               // resets the base, so the stopped time is not
                                               // resumed.
                                               chronometer.stop();
                                               if (SystemClock.elapsedRealtime() >= 10) {
                                                   stopSesi.start();
                                               }
                                           }
                                       }
        );

        objeAlani = (EditText) findViewById(R.id.abc);

        //////////// objeve uygulama kaydedip çekme için ////////////////////////////


        sPref = getSharedPreferences("saklama_alani.xml", Context.MODE_PRIVATE);

        metinAlani = (TextView) findViewById(R.id.textView);
        hedefAlani = (EditText) findViewById(R.id.hedsay);

        // A first run finds no "sayac" entry and starts at 0.
        msayac = sPref.getInt("sayac", 0);
        metinAlani.setText(msayac.toString());

        // Editor for the MAIN_KEY snapshot, kept as a field because the save menu item writes
        // through it later.
        sharedPreferences = getSharedPreferences(MAIN_KEY,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //Artir diyoruz burda
        Button artiButton = (Button) findViewById(R.id.artibtn);
        artiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty or non-numeric goal is not parsed: the tap asks for a goal and changes
                // nothing.
                try {
                    hedef = Integer.parseInt(hedefAlani.getText().toString()); //hedef değiskenine hedefalanına girdigimiz
                } catch (NumberFormatException e) {
                    Toast.makeText(MainActivity.this, "Enter a goal....", Toast.LENGTH_SHORT).show();
                    return;
                }

                // msayac unboxes for the comparison. With goal 5 and count 5, a tap leaves the
                // count at 5 and shows the dialog. After YES, the next tap goes to 6 and clears
                // mDevam, so a later tap that finds the count back at 5 stops there again.
                if (msayac == hedef && !mDevam)
                {
                    hedefSesi.start();
                    metinAlani.setText(msayac.toString());

                    titresim.vibrate(700);

                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("The goal has been reached...")
                            .setMessage("Do you want to continue?")

                            .setPositiveButton("YES", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Only sets the flag; the count moves on the user's next tap,
                                    // not now.
                                    mDevam = true;
                                }
                            })

                            .setNegativeButton("NO",new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Ends the whole process instead of just closing the dialog;
                                    // the count last written to "sayac" is kept.
                                    System.exit(0);
                                }
                            })

                            .show();

                }
                else
                {
                    // A normal step: a short vibration, then the count moves by one, is written to
                    // "sayac" and is shown.
                    titresim.vibrate(100);
                    sPrefEditor = sPref.edit();
                    sPrefEditor.putInt("sayac", ++msayac);
                    metinAlani.setText(""); //bir önceki sonu degerleri sifirliyoruz
                    metinAlani.setText(msayac.toString());
                    // commit writes the preference synchronously, so the new count is stored
                    // before the sound plays.
                    sPrefEditor.commit();

                    mDevam = false;

                    arttirmaSesi.start();

                }


            }
        });

        //Azalt diyoruz burda
        Button eksiButton = (Button) findViewById(R.id.eksibtn);
        eksiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hedef = Integer.parseInt(hedefAlani.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(MainActivity.this, "Enter a goal....", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same goal check as the plus button, so the minus button also stops at the goal,
                // for example when counting down from 10 to a goal of 3.
                if (msayac == hedef && !mDevam)
                {
                    hedefSesi.start();
                    metinAlani.setText(msayac.toString());
                    titresim.vibrate(700);


                    new AlertDialog.Builder(MainActivity.this)

                            .setTitle("The goal has been reached...")
                            .setMessage("Do you want to continue?")

                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    mDevam = true;


                                }
                            })

                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    System.exit(0);

                                }
                            })

                            .show();

                }
                else
                {
                    titresim.vibrate(100);
                    sPrefEditor = sPref.edit();
                    // Nothing bounds the count below, so decrementing from 0 stores -1.
                    sPrefEditor.putInt("sayac", --msayac);
                    metinAlani.setText("");
                    metinAlani.setText(msayac.toString());
                    sPrefEditor.commit();

                    mDevam = false;

                    azaltmaSesi.start();

                }
            }
        });

    }

    /**
     * Zeroes the in-memory count and the display and stops the stopwatch; "sayac" keeps its old
     * value until a later plus or minus tap writes a new count.
     */
    public void resetButton(View view)
    {
        msayac = 0;
        metinAlani.setText(msayac.toString());
        chronometer.stop();
        chronometer.setText("00:00");

    }

    /**
     * Also clears the goal field. The buttons then ask for a goal until a new one is typed.
     */
    public void resetAll(View view)
    {
        // The stopwatch keeps running here, unlike in resetButton.
        msayac = 0;
        hedefAlani.setText("");
        metinAlani.setText("");
        metinAlani.setText(msayac.toString());



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    ////////// Arka plan rengi ve paylaş /////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        int id = item.getItemId();
        // Looked up on each selection because every branch except share may change the background.
        relativeLayout = (RelativeLayout) findViewById(R.id.primary_relativeLayout);

        //noinspection SimplifiableIfStatement
        if (id == R.id.share)
        {

            // Sends fixed subject and body text through the system chooser; no count or goal is
            // included.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject ... ");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Text ...");
            startActivity(Intent.createChooser(shareIntent, "Share ..."));
        }


        else if ( id ==R.id.renk)
        {

            // renksay steps through screen1 to screen16, one per tap. At 16 the default branch
            // sets white and wraps it to 0, so 17 taps complete one cycle.
            switch (renksay) {
                case 0:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen1));
                    renksay++;
                    break;
                case 1:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen2));
                    renksay++;
                    break;
                case 2:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen3));
                    renksay++;
                    break;
                case 3:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen4));
                    renksay++;
                    break;
                case 4:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen5));
                    renksay++;
                    break;
                case 5:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen6));
                    renksay++;
                    break;
                case 6:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen7));
                    renksay++;
                    break;
                case 7:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen8));
                    renksay++;
                    break;
                case 8:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen9));
                    renksay++;
                    break;
                case 9:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen10));
                    renksay++;
                    break;
                case 10:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen11));
                    renksay++;
                    break;
                case 11:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen12));
                    renksay++;
                    break;
                case 12:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen13));
                    renksay++;
                    break;
                case 13:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen14));
                    renksay++;
                    break;
                case 14:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen15));
                    renksay++;
                    break;
                case 15:
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.screen16));
                    renksay++;
                    break;
                default:
                    relativeLayout.setBackgroundColor(Color.WHITE);
                    renksay = 0;
                    break;

            }
        }

        else if  (id ==R.id.button) //Kaydet Verileri
        {
        // Saving and the other non-share items reset the background to white without resetting
        // renksay, so the next color tap continues where the cycle left off.
        relativeLayout.setBackgroundColor(Color.WHITE);

        // Stores the raw field texts; the goal is saved as a string even though the counter parses
        // it as an int.
        editor.putString(OBJE_KEY, objeAlani.getText().toString());
        editor.putString(GOAL_KEY, hedefAlani.getText().toString());

        // metinAlani holds the decimal text of msayac here, so parsing it recovers the count, e.g.
        // "12" becomes 12.
        editor.putInt(SCORE_KEY, Integer.parseInt(metinAlani.getText().toString()));
        // Commits before the toast so the snapshot is written before Main2Activity can be opened
        // to read it.
        editor.commit();

        Toast.makeText(this, "Data were recorded....", Toast.LENGTH_SHORT).show();

        }
        else if (id ==R.id.button2) //Veriye git

        {

        relativeLayout.setBackgroundColor(Color.WHITE);

           // Main2Activity reads the snapshot in its onCreate, so it shows whatever the last save
           // stored.
           Intent intent = new Intent(MainActivity.this,Main2Activity.class);
           startActivity(intent);

        }

        else
        {
            relativeLayout.setBackgroundColor(Color.WHITE);
        }



        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the four players built in onCreate, freeing their native resources.
        arttirmaSesi.release();
        azaltmaSesi.release();
        stopSesi.release();
        hedefSesi.release();
    }

}
