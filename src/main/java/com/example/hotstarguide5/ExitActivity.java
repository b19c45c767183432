package com.example.hotstarguide5;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks whether to leave the app. Yes closes every screen of the app, No returns to the start
 * menu.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    public void Yes(View V)
    {
        finishAffinity();
    }

    public void No(View V)
    {
        finish();
    }
}
