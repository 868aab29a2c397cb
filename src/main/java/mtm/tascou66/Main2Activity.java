/*
 * Shows the last saved snapshot of the counter screen. On creation it reads the object text, the
 * goal text and the count from the private preferences file named by MAIN_KEY, which MainActivity
 * fills from its save menu item. It then writes all three into one text view.
 */
package mtm.tascou66;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Main2Activity extends AppCompatActivity {

    TextView tv;
    SharedPreferences sharedPreferences ;
    SharedPreferences.Editor editor;
    String objeVerisi,
            goalVerisi;
    int scoreVerisi;
    Button button,
            button2;
    EditText editText, editText2, editText3;




    /**
     * These key strings and MAIN_KEY must equal those in MainActivity, or the reads below fall
     * back to their defaults.
     */
    private String OBJE_KEY = "com.example.mtm.tascou66.OBJE";
    private String GOAL_KEY = "com.example.mtm.tascou66.GOAL";
    private String SCORE_KEY = "com.example.mtm.tascou66.SCORE";

    private String MAIN_KEY = "com.example.mtm.tascou66.MAIN_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tv = (TextView) findViewById(R.id.textView);

        // Before the first save, the two strings read as "DO NOT FIND...." and the count as -1, so
        // the screen shows those defaults.
        objeVerisi = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).getString(OBJE_KEY, "DO NOT FIND....");
        goalVerisi = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).getString(GOAL_KEY, "DO NOT FIND....");
        scoreVerisi = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).getInt(SCORE_KEY, -1);

        tv.setText("OBJECT : "+objeVerisi+"\nGOAL : "+goalVerisi+"\nCOUNT :"+scoreVerisi);

    }

}
