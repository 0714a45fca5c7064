/*
 * Activity that only inflates the quote layout, binding no data to its views.
 */
package com.calsavex.vdm.vdm;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote);
    }
}
