/*
 * Hosts HomeFragment in R.id.container beneath the activity's toolbar, which is installed as the
 * action bar.
 */
package com.ixvinex.abhinews24.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.fragment.HomeFragment;

/**
 * The start: the home screen fragment under a toolbar with the app name.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager restores the existing HomeFragment itself, so adding
        // one only on first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }
}
